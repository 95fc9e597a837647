/*
 * Runs one tick of the bird level, whose state lives entirely in the fields of the owning
 * LevelCanvas. Each tick it moves three flying birds up and to the right and respawns them, bobs
 * the single bird up and down, and slides struck birds off to the left. It also plays a delayed
 * sound, ends the level by time-out or at ten points, and repaints through drawFrame. The task
 * keeps no state of its own, so every change is visible to the canvas and to ShotTask, which share
 * the same fields.
 */
import java.io.IOException;
import java.util.TimerTask;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class FrameTask extends TimerTask {
    /**
     * Canvas whose fields this task reads and changes on every tick.
     */
    final LevelCanvas owner;

    public FrameTask(LevelCanvas owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The count stops at 300, so the time-out test further down stays true from then on until
        // it resets the count.
        if (owner.elapsedTicks < 300) owner.elapsedTicks++;
        // Moves 4 px right and 5 px up per tick until x reaches 250; from the respawn x of 30 that
        // takes 55 ticks (30 + 4 * 55 = 250).
        if (owner.bird12X < 250) {
            if (owner.bird12Alive) owner.bird12Sprite.nextFrame();
            owner.bird12X += 4;
            owner.bird12Y -= 5;
        } else if (!owner.bird12Alive && !owner.bird2Alive && !owner.bird3Alive) {
            // Reached only when this bird is off to the right and all three birds are dead. Birds
            // 1-2 and 2 then restart below the bottom edge, bird 2 starting 80 px lower.
            owner.bird12X = 30;
            owner.bird12Y = owner.getHeight();
            owner.bird12Alive = true;
            owner.bird2X = 70;
            owner.bird2Y = owner.getHeight() + 80;
            owner.bird2Alive = true;
            owner.bird12Sprite.setVisible(true);
            owner.bird2Sprite.setVisible(true);
        }
        if (owner.bird2X < 250) {
            // Bird 2 climbs 6 px per tick against 5 for the others, so its path is steeper.
            if (owner.bird2Alive) owner.bird2Sprite.nextFrame();
            owner.bird2X += 4;
            owner.bird2Y -= 6;
        } else if (owner.bird3X > 200) {
            // Once bird 2 is past x 250, birds 1-2 and 2 are respawned whenever bird 3 has passed
            // x 200, whether or not they are still alive.
            owner.bird12X = 30;
            owner.bird12Y = owner.getHeight();
            owner.bird12Alive = true;
            owner.bird2X = 70;
            owner.bird2Y = owner.getHeight() + 80;
            owner.bird2Alive = true;
            owner.bird12Sprite.setVisible(true);
            owner.bird2Sprite.setVisible(true);
        }
        if (owner.bird3X < 250) {
            if (owner.bird3Alive) owner.bird3Sprite.nextFrame();
            owner.bird3X += 4;
            owner.bird3Y -= 5;
        } else if (owner.bird12X > 200) {
            // Bird 3 restarts 20 px above the bottom once bird 1-2 has passed x 200.
            owner.bird3X = 20;
            owner.bird3Y = owner.getHeight() - 20;
            owner.bird3Alive = true;
            owner.bird3Sprite.setVisible(true);
        }
        // The single bird rises 10 px per tick until y drops to 150, then falls 10 px per tick
        // with the mirrored sprite until y reaches 300, where climbing is set again. From 300 a
        // climb takes 15 ticks. A dead bird is not moved.
        if (owner.birdY > 150 && owner.birdClimbing && owner.birdAlive) {
            owner.birdY -= 10;
            owner.bird1Sprite.nextFrame();
            owner.birdOppositeSprite.setVisible(false);
            owner.bird1Sprite.setVisible(true);
        } else if (owner.birdAlive) {
            owner.birdOppositeSprite.setVisible(true);
            owner.bird1Sprite.setVisible(false);
            owner.birdY += 10;
            owner.birdOppositeSprite.nextFrame();
            // The flag is cleared on every falling tick and set again only once y reaches 300, so
            // a fall always runs all the way down.
            owner.birdClimbing = false;
            if (owner.birdY >= 300) {
                owner.birdClimbing = true;
            }
        }
        // The time-out also needs ShotTask to have set dragActive.
        if (owner.elapsedTicks >= 300 && owner.dragActive) {
            owner.game.stopBackground();
            owner.elapsedTicks = 0;
            owner.game.stopBackground();
            owner.game.showGameOver(2);
            // Cancelling stops further runs of this task; the field is nulled after the game-over
            // screen has been requested.
            owner.timer.cancel();
            owner.timer = null;
        }
        // All hit flags move the single shared hitX, 10 or 15 px per tick. If two flags are set
        // together, their steps add up on the same tick. Each flag clears itself once hitX falls
        // below 10.
        if (owner.bird12Hit) {
            owner.hitX -= 10;
            if (owner.hitX < 10) owner.bird12Hit = false;
        }
        if (owner.spareFlag3) {
            owner.hitX -= 10;
            if (owner.hitX < 10) owner.spareFlag3 = false;
        }
        if (owner.bird2Hit) {
            owner.hitX -= 15;
            if (owner.hitX < 10) owner.bird2Hit = false;
        }
        if (owner.bird3Hit) {
            owner.hitX -= 15;
            if (owner.hitX < 10) owner.bird3Hit = false;
        }
        // After a hit on the single bird, it slides left 15 px per tick. Below x 10 its sprites are
        // reloaded with 46x41 frames and it restarts at (180, 300).
        if (owner.birdHit) {
            owner.birdX -= 15;
            System.out.print("  nokia ");
            if (owner.birdX < 10) {
                try {
                    // The images are loaded again and new sprites are built, so the bird returns
                    // with fresh 46x41 frames starting at frame 0.
                    owner.birdImage = Image.createImage("/birdsprite.png");
                    owner.bird1Sprite = new Sprite(owner.birdImage, 46, 41);
                    owner.birdOppositeImage = Image.createImage("/birdsprite_opposite.png");
                    owner.birdOppositeSprite = new Sprite(owner.birdOppositeImage, 46, 41);
                    owner.birdHit = false;
                    // The mirrored sprite is parked off screen at x -100 until the next fall makes
                    // it visible.
                    owner.birdOppositeSprite.setPosition(-100, 300);
                    owner.birdAlive = true;
                    owner.birdX = 180;
                    owner.birdY = 300;
                    owner.birdClimbing = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // While a sound is pending, the frame is redrawn every tick. The counter reaches 4 on the
        // fourth tick, and only then is sound 3 played and the counter reset.
        if (owner.soundPending) {
            owner.drawFrame();
            owner.soundDelayTicks++;
            if (owner.soundDelayTicks > 3) {
                owner.game.playSound(3);
                owner.soundPending = false;
                owner.soundDelayTicks = 0;
            }
        }
        // Ten points end the level with the winner screen for level 2. The timer is cancelled but
        // its field keeps the reference.
        if (owner.scoreValue >= 10) {
            owner.game.stopBackground();
            WinnerCanvas winnerCanvas = new WinnerCanvas(owner.game, owner.display, 2);
            owner.display.setCurrent(winnerCanvas);
            owner.timer.cancel();
        }
        // ShotTask clears painting around its own drawFrame call, so the two do not redraw in the
        // same window.
        if (owner.painting) {
            owner.drawFrame();
        }
    }
}
