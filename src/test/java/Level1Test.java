/*
 * Plays the apples level in the shared emulator. Each test opens the level from the menus and
 * waits for the bow to aim. It then shoots by tapping the shooting square, or by dragging along
 * the top edge and releasing, and asserts on the level's fields. Every test ends on the main menu,
 * through backToMenu or the end screen's tap, so the next test can start there.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class Level1Test {

	@BeforeClass
	public static void start() {
		Phone.start();
	}

	/** Opens the apples level; the release of the opening touch lands in the shooting square. */
	static PlayCanvas openReady() {
		PlayCanvas level = Phone.openLevel(130, PlayCanvas.class);
		Phone.release(60, 60);
		Phone.until(() -> level.aiming);
		return level;
	}

	@Test
	public void readyHitMissAndBack() {
		PlayCanvas level = openReady();
		Phone.tap(60, 60);
		assertEquals(1, level.applesCollected);
		assertFalse(level.appleSprite2.isVisible());

		Phone.until(() -> level.aiming);
		// A 42-step leftward pull sends the arrow away from the apples, and it ends at x 260 or
		// beyond without scoring.
		Phone.dragSideways(-42);
		Phone.release(60, 60);
		assertEquals(1, level.applesCollected);
		assertTrue(level.arrowSprite.getX() >= 260);
		Phone.backToMenu();
	}

	@Test
	public void hiddenAndShownAgainReadiesTheBowAndRunsOneClock() {
		PlayCanvas level = openReady();
		Phone.tap(60, 60);
		Phone.interrupt(level);
		Phone.until(() -> level.aiming);
		// Zeroing the counter and waiting one second checks that only one timer runs after the
		// interruption, allowing at most six ticks.
		level.elapsedTicks = 0;
		Phone.pause(1000);
		assertTrue(level.elapsedTicks <= 6);
		Phone.backToMenu();
	}

	@Test
	public void tenthAppleWins() {
		PlayCanvas level = openReady();
		level.applesCollected = 9;
		Phone.tap(60, 60);
		Phone.tapEndScreen(WinnerCanvas.class);
	}

	@Test
	public void timeOutWhileAimingEndsTheGame() {
		PlayCanvas level = openReady();
		// Forcing the counter to 300 while the bow is aimed is enough to bring up the game-over
		// screen.
		level.elapsedTicks = 300;
		Phone.tapEndScreen(GameOverScreen.class);
	}

	@Test
	public void releasesThatShootNothingAndTheMirroredFlight() {
		PlayCanvas level = openReady();
		assertEquals(0, level.applesCollected);
		// Releases at (200, 60) and (60, 200) fall outside the shooting square, so the bow stays
		// aimed and the arrow stays at y 0.
		Phone.tap(200, 60);
		Phone.tap(60, 200);
		assertTrue(level.aiming);
		assertEquals(0, level.arrowSprite.getY());

		// A rightward drag leaves pullX at 0, yet the release still shoots, to the bow's left, and
		// scores.
		Phone.dragSideways(8);
		assertEquals(0, level.pullX);
		Phone.release(60, 60);
		assertTrue(level.arrowSprite.getX() < level.bowX);
		assertEquals(1, level.applesCollected);
		Phone.backToMenu();
	}
}
