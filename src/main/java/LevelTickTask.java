/*
 * Runs one tick of the apple level on a PlayCanvas. It counts ticks up to 300 and steps the
 * apple-hit animation. It shows game over 1 if time runs out while aiming and no hit is animating,
 * shows the winner screen at ten apples, and repaints while painting is set.
 */
import java.util.TimerTask;

public class LevelTickTask extends TimerTask {
    final PlayCanvas game;

    public LevelTickTask(PlayCanvas game) {
        this.game = game;
    }

    @Override
    public void run() {
        if (game.elapsedTicks < 300) {
            game.elapsedTicks++;
        }
        // hitIndex advances once per tick during a hit. At 8 it moves hitX to 20, and the flag
        // clears on the tick it reaches 18.
        if (game.appleHit) {
            game.hitIndex++;
            if (game.hitIndex > 17) {
                game.appleHit = false;
            }
            if (game.hitIndex == 8) {
                game.hitX = 20;
            }
        }
        // A running hit animation postpones the time-out until the animation ends.
        if (game.elapsedTicks >= 300 && game.aiming && !game.appleHit) {
            game.midlet.stopBackground();
            game.elapsedTicks = 0;
            game.timer.cancel();
            game.timer = null;
            game.midlet.showGameOver(1);
        }
        if (game.applesCollected >= 10) {
            game.midlet.stopBackground();
            // The timer is cancelled before the winner screen is made current.
            game.timer.cancel();
            WinnerCanvas winnerCanvas = new WinnerCanvas(game.midlet, game.display, 1);
            game.display.setCurrent(winnerCanvas);
        }
        if (game.painting) {
            game.renderFrame();
        }
    }
}
