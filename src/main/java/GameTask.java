import java.util.TimerTask;

/**
 * This task, which is run repeatedly, advances the game clock and state and
 * triggers redraws of the ShootingCanvas.
 */

public class GameTask extends TimerTask {
	final ShootingCanvas game;

	public GameTask(ShootingCanvas game) {
		super();
		this.game = game;
	}

	/**
	 * Animate the various parts of the scene.
	 */
	public void run() {

		//
		// The clock and the scoreboard.

		if (game.elapsedTicks < 120) {

			// The clock stops at 120 ticks, the game-over threshold checked below.
			game.elapsedTicks++;
		}

		//
		// Move the squirrel.
		//
		if (game.squirrelVisible) {

			game.squirrelIndex++;
		}
		// hit by
		// shooting.
		if (game.hit) {
			// After a hit the marker slides 15 px left per tick; once past 0 the squirrel is shown
			// again.
			game.hitX -= 15;

			if (game.hitX < 0) {
				game.hit = false;
				game.squirrelVisible = true;

			}
		}

		//
		// Every 20 ticks pick new random movement values.
		//

		if ((game.elapsedTicks % 20) == 0) {
			// Runs on tick 0 as well as every 20th tick.
			game.moveStep = game.random.nextInt(200);
			game.pullLimit = game.random.nextInt(380);

			// Redraws until the value is at least 150, giving a pull limit from 150 to 379.
			while (game.pullLimit < 150) {
				game.pullLimit = game.random.nextInt(380);
			}
		}
		/***** Game Over ***** **/
		if (game.elapsedTicks >= 120 ) {
			
			// Time-out ends the game only while aiming. Otherwise the clock stays at 120 and this
			// check repeats every tick.
			if(game.aiming){
				game.shooter.stopBackground();
			game.elapsedTicks = 0;
			game.shooter.stopBackground();
			game.shooter.showGameOver(3);
			game.timer.cancel();
			game.timer = null;
			
			}

		}
		
		/*****Winner*****/

		if (game.score >= 10) {
			game.shooter.stopBackground();

			// Cancelling the timer stops further runs of this task after the win screen appears.
			game.timer.cancel();
			WinnerCanvas winnerScreen = new WinnerCanvas(game.shooter,
					game.display, 3);
			game.display.setCurrent(winnerScreen);

		}

		if (game.drawing) {
			game.redraw();

		}

	}
}
