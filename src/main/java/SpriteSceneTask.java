/*
 * Timer task that redraws the aiming pose on a ShootingCanvas. It rebuilds the arrow sprite and
 * bow sprite 1 from images rotated by arrowX plus arrowDrift, paints that bow at bowX, bowY,
 * redraws once, then sets aiming.
 */
import java.util.TimerTask;

import javax.microedition.lcdui.game.Sprite;

public class SpriteSceneTask
  extends TimerTask
{
 
	
  final ShootingCanvas scene;

  public SpriteSceneTask(final ShootingCanvas scene)
  {
    this.scene = scene;
  }

  public void run()
  {

		scene.bowIndex = 1;

       	scene.arrowSprite = new Sprite(ShootingCanvas.rotateImage(scene.aimArrowImage,(scene.arrowX) +scene.arrowDrift, scene.screenGraphics));
        scene.bowSprites[scene.bowIndex] = new Sprite(ShootingCanvas.rotateImage(scene.bowImages[scene.bowIndex], scene.arrowX
					+ scene.arrowDrift, scene.screenGraphics));
        scene.bowSprites[scene.bowIndex].setPosition(scene.bowX, scene.bowY);
       scene.bowSprites[1].paint(scene.screenGraphics);
		// drawing is false only while redraw runs and is left true afterwards.
		scene.drawing = false;
        scene.redraw();
        scene.drawing = true;
		scene.aiming = true;
   }
}
