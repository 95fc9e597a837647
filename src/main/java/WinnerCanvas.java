/*
 * Shows a winner picture centred on a red background, and any tap opens a new main menu. The
 * picture is loaded in showNotify and released in hideNotify, so it is held only while the canvas
 * is visible.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WinnerCanvas extends Canvas {
	/**
	 * @uml.property  name="winnerImage"
	 */
	Image winnerImage;
	/**
	 * @uml.property  name="midlet"
	 */
	SherWoodShooter midlet;
	/**
	 * @uml.property  name="display"
	 */
	Display display;
	/**
	 * @uml.property  name="level"
	 */
	int level;

	public WinnerCanvas(SherWoodShooter midlet, Display display, int level) {
		super.setFullScreenMode(true);

		this.midlet = midlet;
		this.display = display;
		this.level = level;
	}

	protected void showNotify() {
		super.showNotify();

		try {
			if (level == 1) {
				winnerImage = Image.createImage("/winner2.png");
			}

			if (level == 2) {
				winnerImage = Image.createImage("/winner2.png");
			}

			if (level == 3) {
				winnerImage = Image.createImage("/winner2.png");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	protected void hideNotify() {
		super.hideNotify();
		winnerImage = null;
	}

	public void pointerPressed(int x, int y) {
		MenuCanvas startGame = new MenuCanvas(midlet, display);

		display.setCurrent(startGame);

	}

	protected void paint(Graphics g) {
		g.setColor(255, 0, 0);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		// Centring subtracts half the image size from half the screen size; for example, a 100
		// pixel wide image on a 240 pixel screen starts at x=70.
		g.drawImage(winnerImage, getWidth() / 2 - winnerImage.getWidth() / 2,
				getHeight() / 2 - winnerImage.getHeight() / 2, 0);

	}
}
