/*
 * Shows a splash picture over a red background. Each time the canvas becomes visible, it schedules
 * a MenuTimeoutTask on its own timer to run 2.5 seconds later.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas {

	/**
	 * @uml.property  name="midlet"
	 */
	SherWoodShooter midlet;
	/**
	 * @uml.property  name="splashImage"
	 */
	Image splashImage;
	/**
	 * @uml.property  name="timer"
	 */
	Timer timer;

	public SplashCanvas(SherWoodShooter midlet) {

		this.midlet = midlet;
		setFullScreenMode(true);

		try {
			splashImage = Image.createImage("/splash.png");

			timer = new Timer();
		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	public void pointerPressed(int x, int y) {
		System.out.println("x== " + x + "y == " + y);
	}

	public void paint(Graphics g) {

		g.setColor(255, 0, 0);

		g.fillRect(0, 0, getWidth(), getHeight());

		g.drawImage(splashImage, 0, 0, 0);

	}

	public void showNotify() {

		// The delay is given in milliseconds.
		timer.schedule(new MenuTimeoutTask(this), 2500);

	}

}
