/*
 * Plays the birds level, opened at x 80 on the level menu, in the same way as the apples level. It
 * waits for dragActive, shoots by tapping or by dragging along the top edge, and checks scoreValue
 * and the hit flags. Each test returns to the main menu for the next one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class Level2Test {

	@BeforeClass
	public static void start() {
		Phone.start();
	}

	static LevelCanvas openReady() {
		LevelCanvas level = Phone.openLevel(80, LevelCanvas.class);
		Phone.release(60, 60);
		Phone.until(() -> level.dragActive);
		return level;
	}

	@Test
	public void readyHitAimedMissAndBack() {
		LevelCanvas level = openReady();
		Phone.tap(60, 60);
		assertEquals(1, level.scoreValue);
		assertTrue(level.bird12Hit);

		Phone.until(() -> level.dragActive);
		// A rightward pull keeps drawX at 0, and the release sends the arrow left to x -30 or less
		// with no score.
		Phone.dragSideways(8);
		assertEquals(0, level.drawX);
		Phone.release(60, 60);
		assertEquals(1, level.scoreValue);
		assertTrue(level.arrowSprite.getX() <= -30);
		Phone.backToMenu();
	}

	@Test
	public void climbingBirdIsHitOnce() {
		LevelCanvas level = openReady();
		Phone.dragSideways(-40);
		// Its second climb: the other birds are off the arrow's line then.
		Phone.until(() -> !level.birdClimbing);
		Phone.until(() -> level.birdClimbing);
		// Releasing while the climbing bird is between y 190 and 230 puts it on the leftward
		// arrow's line.
		Phone.until(() -> level.birdY >= 190 && level.birdY <= 230);
		Phone.release(60, 60);
		assertTrue(level.birdHit);
		assertEquals(1, level.scoreValue);

		Phone.until(() -> level.dragActive);
		// A second straight shot after the hit leaves the score at 1, so the climbing bird counts
		// only once.
		Phone.tap(60, 60);
		assertEquals(1, level.scoreValue);
		Phone.backToMenu();
	}

	@Test
	public void hiddenAndShownAgainReadiesTheBowAndRunsOneClock() {
		LevelCanvas level = openReady();
		Phone.tap(60, 60);
		Phone.interrupt(level);
		Phone.until(() -> level.dragActive);
		// After the interruption, one second may add no more than six ticks, which shows that a
		// single clock runs.
		level.elapsedTicks = 0;
		Phone.pause(1000);
		assertTrue(level.elapsedTicks <= 6);
		Phone.backToMenu();
	}

	@Test
	public void tenthBirdWins() {
		LevelCanvas level = openReady();
		// Starting from nine makes this straight hit the tenth, and the winner screen follows.
		level.scoreValue = 9;
		Phone.tap(60, 60);
		Phone.tapEndScreen(WinnerCanvas.class);
	}

	@Test
	public void timeOutWhileAimingEndsTheGame() {
		LevelCanvas level = openReady();
		level.elapsedTicks = 300;
		Phone.tapEndScreen(GameOverScreen.class);
	}
}
