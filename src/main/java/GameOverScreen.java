/*
 * Full-screen game-over canvas. showNotify loads the image each time the screen appears, paint
 * centres it on a red fill, and hideNotify drops it again. Any tap cancels the timer and returns
 * the midlet to the menu.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameOverScreen extends Canvas{
	Image image;
	SherWoodShooter midlet;
	Timer timer = new Timer();
	
	int level;
	public GameOverScreen(SherWoodShooter midlet, int level){
		this.midlet = midlet;
		this.setFullScreenMode(true);
		this.level = level;
	}
	public void pointerPressed(int x, int y)
	{
		System.out.println("x== "+x+"y == "+y);
		// Any tap returns to the menu, for good, so the timer's thread is ended.
		timer.cancel();
		midlet.clearLogoScreen();
		midlet.showMenuAgain();
	}

	public void paint(Graphics g) {

		g.setColor(255,0,0);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());

		// The image is null until showNotify has loaded it. Centring example: on a 240-wide canvas
		// a 100-wide image gets x = 120 - 50 = 70.
		g.drawImage(image, this.getWidth()/2 - image.getWidth()/2, this.getHeight()/2 - image.getHeight()/2, 0);



	}
	public void showNotify() {
		try {
			// Every level value, including ones outside 1 to 3, loads the same image.
			if(level ==1)
			{
				image = Image.createImage("/gameover2.png");
			}
			if(level ==2)
			{
				image = Image.createImage("/gameover2.png");
			}
			if(level ==3)
			{
				image = Image.createImage("/gameover2.png");
			}
			else{
			image = Image.createImage("/gameover2.png");
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void hideNotify() {
		// Dropping the reference lets the image be collected while hidden; showNotify loads it
		// again on the next show.
		image = null;

	}
}
