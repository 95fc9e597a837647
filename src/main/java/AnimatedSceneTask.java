/*
 * Timer task that redraws the aiming pose on a PlayCanvas. It rebuilds the arrow sprite and bow
 * sprite 1 from images rotated by arrowX plus arrowDelta, paints that bow at bowX, bowY, renders
 * one frame, then sets aiming.
 */
import java.util.TimerTask;

import javax.microedition.lcdui.game.Sprite;

public class AnimatedSceneTask
  extends TimerTask
{
 
  final PlayCanvas scene;

  public AnimatedSceneTask(final PlayCanvas scene)
  {
    this.scene = scene;
  }

  public void run()
  {
			scene.bowIndex = 1;

        	scene.arrowSprite = new Sprite(PlayCanvas.rotateImage(scene.arrowFrame,(scene.arrowX) +scene.arrowDelta, scene.gameGraphics));
        	scene.bowSprites[scene.bowIndex] = new Sprite(PlayCanvas.rotateImage(scene.bowFrames[scene.bowIndex], scene.arrowX
					+ scene.arrowDelta, scene.gameGraphics));
        	scene.bowSprites[scene.bowIndex].setPosition(scene.bowX, scene.bowY);
            scene.bowSprites[1].paint(scene.gameGraphics);
			// painting is false only while renderFrame runs and is left true afterwards.
			scene.painting = false;
            scene.renderFrame();
            scene.painting = true;
			scene.aiming = true;
	}
}
