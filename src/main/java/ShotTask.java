import java.util.TimerTask;

import javax.microedition.lcdui.game.Sprite;

/**
 * Readies the next shot: back to bow frame 1, re-rotated to the current aim. Setting dragActive
 * lets the bow aim and shoot again, and lets FrameTask end the level on time-out.
 */
public class ShotTask extends TimerTask {
    final LevelCanvas owner;

    public ShotTask(LevelCanvas owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        System.out.print(" in abc timer");
        owner.bowIndex = 1;
        owner.arrowSprite = new Sprite(LevelCanvas.rotateImage(owner.arrowFrameImage, owner.aimOffset + owner.arrowDrift, owner.screenG));
        owner.bowSprites[owner.bowIndex] = new Sprite(LevelCanvas.rotateImage(owner.bowImages[owner.bowIndex], owner.aimOffset + owner.arrowDrift, owner.screenG));
        owner.bowSprites[owner.bowIndex].setPosition(owner.anchorX, owner.anchorY);
        owner.bowSprites[1].paint(owner.screenG);
        // painting is off while this task draws directly.
        owner.painting = false;
        owner.drawFrame();
        owner.painting = true;
        owner.dragActive = true;
    }
}
