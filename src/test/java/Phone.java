import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Starts the MIDlet once per test JVM in MicroEmulator's headless mode and touches the screen on
 * show through the emulator's own event queue.
 */
public class Phone {

	static SherWoodShooter midlet;

	static SherWoodShooter start() {
		if (midlet == null) {
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
					"--resizableDevice", "240", "400", "SherWoodShooter" });
			midlet = (SherWoodShooter) MIDletBridge.getCurrentMIDlet();
		}
		return midlet;
	}

	static Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	static DisplayAccess touch() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	static void press(int x, int y) {
		touch().pointerPressed(x, y);
		sync();
	}

	static void drag(int x, int y) {
		touch().pointerDragged(x, y);
		sync();
	}

	static void release(int x, int y) {
		touch().pointerReleased(x, y);
		sync();
	}

	static void tap(int x, int y) {
		press(x, y);
		release(x, y);
	}

	/** Waits until the events queued so far, and those they queue, have run. */
	static void sync() {
		for (int round = 0; round < 2; round++) {
			final CountDownLatch done = new CountDownLatch(1);
			Display.getDisplay(midlet).callSerially(new Runnable() {
				public void run() {
					done.countDown();
				}
			});
			try {
				done.await(20, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Waits for a screen of the given type to be on show and returns it. */
	static <T> T await(Class<T> type, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!type.isInstance(current())) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("expected " + type.getName() + " but " + current() + " is on show");
			}
			pause(20);
		}
		sync();
		return type.cast(current());
	}

	static <T> T await(Class<T> type) {
		return await(type, 3000);
	}

	/** Waits up to six seconds for the condition, then asserts it. */
	static void until(BooleanSupplier condition) {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			pause(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * From the main menu, opens the level menu and presses a level's region there; the release of
	 * that touch is left to the test, since it is the level's first release.
	 */
	static <T> T openLevel(int x, Class<T> type) {
		await(MenuCanvas.class, 8000);
		tap(170, 200);
		await(MenuCanvas2.class);
		press(x, 200);
		return await(type);
	}

	/** Leaves a level by its back corner and the level menu by its own. */
	static void backToMenu() {
		tap(20, 380);
		await(MenuCanvas2.class);
		tap(20, 380);
		await(MenuCanvas.class);
	}

	/** Waits for a winner or game-over screen and taps it. */
	static void tapEndScreen(Class<?> type) {
		await(type);
		tap(120, 200);
		await(MenuCanvas.class);
	}

	/** Level drags along the top edge, one pixel a step: leftward (steps < 0) or rightward. */
	static void dragSideways(int steps) {
		int x = steps < 0 ? 74 : 76;
		press(x, 50);
		for (int i = 0; i <= Math.abs(steps); i++) {
			drag(x + (steps < 0 ? -i : i), 50);
		}
	}

	/** Shows another screen and then the level again, as an incoming call would. */
	static void interrupt(Displayable level) {
		Display.getDisplay(midlet).setCurrent(new Form("call"));
		sync();
		Display.getDisplay(midlet).setCurrent(level);
		sync();
	}

	static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
