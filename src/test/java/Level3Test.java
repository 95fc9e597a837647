/*
 * Plays the squirrels level, opened at x 35 on the level menu. Straight shots wait until a
 * squirrel in the downward path is out. Each test checks score, hit and the arrow's position, and
 * returns to the main menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class Level3Test {

	@BeforeClass
	public static void start() {
		Phone.start();
	}

	static ShootingCanvas openReady() {
		ShootingCanvas level = Phone.openLevel(35, ShootingCanvas.class);
		Phone.release(60, 60);
		Phone.until(() -> level.aiming);
		return level;
	}

	/** Shoots straight down once one of the squirrels in that path is out. */
	static void shootDown(ShootingCanvas level) {
		Phone.until(() -> level.squirrelIndex % level.squirrelCount <= 2);
		Phone.tap(60, 60);
	}

	@Test
	public void readyHitMissAndBackWhileAiming() {
		ShootingCanvas level = openReady();
		shootDown(level);
		assertEquals(1, level.score);
		assertTrue(level.hit);
		// While the arrow is still out, the back corner keeps this level on show; the later
		// backToMenu works only after aiming resumes.
		Phone.tap(20, 380);
		assertSame(level, Phone.current());

		Phone.until(() -> level.aiming);
		Phone.dragSideways(-42);
		Phone.release(60, 60);
		assertEquals(1, level.score);
		assertTrue(level.arrowSprite.getX() >= 260);
		Phone.until(() -> level.aiming);
		Phone.backToMenu();
	}

	@Test
	public void hiddenAndShownAgainReadiesTheBowAndRunsOneClock() {
		ShootingCanvas level = openReady();
		Phone.tap(60, 60);
		Phone.interrupt(level);
		Phone.until(() -> level.aiming);
		level.elapsedTicks = 0;
		// This level gets a looser bound than the others: two seconds may add no more than five
		// ticks.
		Phone.pause(2000);
		assertTrue(level.elapsedTicks <= 5);
		Phone.backToMenu();
	}

	@Test
	public void tenthSquirrelWins() {
		ShootingCanvas level = openReady();
		level.score = 9;
		shootDown(level);
		Phone.tapEndScreen(WinnerCanvas.class);
	}

	@Test
	public void timeOutWhileAimingEndsTheGame() {
		ShootingCanvas level = openReady();
		// Here 120 ticks is enough for the game-over screen, where the other levels use 300.
		level.elapsedTicks = 120;
		Phone.tapEndScreen(GameOverScreen.class);
	}
}
