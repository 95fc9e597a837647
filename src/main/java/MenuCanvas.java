/*
 * Shows the main menu as a full-screen picture stretched to the canvas size and turns taps into
 * navigation. The images, the help and about screens and the text table are built in showNotify
 * and dropped in hideNotify, so they exist only while the menu is on screen. Taps are matched
 * against fixed rectangles. Each match clears the midlet's logo screen, builds a fresh target
 * screen and hands it to the display, and a tap in the bottom-left corner ends the midlet.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuCanvas extends Canvas {
	SherWoodShooter midlet;
	Display display;
	Image menuImage;
	Image scaledMenuImage;
	SoundOptionsScreen soundScreen;
	HelpScreen helpScreen;
	HelpScreen aboutScreen;
	ResourceTable resourceTable;
	MenuCanvas2 levelMenu;

	/**
	 * Releases the images and screens while the menu is hidden.
	 */
	protected void hideNotify() {
		super.hideNotify();
		menuImage = null;
		scaledMenuImage = null;
		helpScreen = null;
		aboutScreen = null;
		resourceTable = null;
	}

	/**
	 * Reloads the menu image and text resources each time the menu is shown.
	 */
	protected void showNotify() {
		super.showNotify();
		this.soundScreen = new SoundOptionsScreen(this, midlet);
		setFullScreenMode(true);
		try {
			menuImage = Image.createImage("/menu.jpg");
			// The picture is rescaled on every showing to the current canvas size, so paint can
			// draw it at the origin.
			scaledMenuImage = scaleImage(menuImage, getWidth(), getHeight());
			helpScreen = new HelpScreen(midlet, "Help Screen");
			aboutScreen = new HelpScreen(midlet, "About Us");
			// The Help and About texts come from this table, looked up by key in pointerPressed.
			resourceTable = new ResourceTable("/carrom.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public MenuCanvas(SherWoodShooter midlet, Display display) {
		this.midlet = midlet;
		this.display = display;
	}

	// Menu entries are hit-tested against fixed screen regions.
	public void pointerPressed(int x, int y) {
		System.out.println("x== " + x + "y == " + y);
		// The menu items are vertical strips with roughly the same y span, told apart by x. The
		// strips do not overlap, so at most one of these four branches runs per tap.
		if (x < 190 && x > 155 && y > 139 && y < 266) {
			midlet.clearLogoScreen();
			this.levelMenu = new MenuCanvas2(midlet, display);
			display.setCurrent(this.levelMenu);
		}
		if (x > 109 && x < 143 && y > 139 && y < 270) {
			midlet.clearLogoScreen();
			this.soundScreen = new SoundOptionsScreen(this, midlet);
			display.setCurrent(this.soundScreen);
		}
		if (x < 100 && x > 68 && y > 139 && y < 265) {
			midlet.clearLogoScreen();
			helpScreen = new HelpScreen(midlet, "Help Screen");
			helpScreen.setTitle("Help");
			helpScreen.wrapText(resourceTable.lookup("Help1"));
			helpScreen.setFullScreenMode(true);
			display.setCurrent(helpScreen);
		}
		if (x > 20 && x < 50 && y > 125 && y < 260) {
			midlet.clearLogoScreen();
			aboutScreen = new HelpScreen(midlet, "About Us");
			aboutScreen.setTitle("About Us");
			aboutScreen.wrapText(resourceTable.lookup("About Us"));
			aboutScreen.setFullScreenMode(true);
			display.setCurrent(aboutScreen);
		}
		// bottom-left corner exits the application
		if (x > 0 && x < 20 && y > getHeight() - 20 && y < getHeight()) {
			midlet.destroyApp(true);
		}
	}

	public void paint(Graphics graphics) {
		graphics.drawImage(scaledMenuImage, 0, 0, 0);
	}

	/**
	 * Scales an image to the given size by nearest-neighbour sampling.
	 */
	public static Image scaleImage(Image image, int toWidth, int toHeight) {
		int width = image.getWidth();
		int srcWidth = image.getWidth();
		int height = image.getHeight();
		int[] srcPixels = new int[srcWidth * height];
		image.getRGB(srcPixels, 0, width, 0, 0, srcWidth, height);
		int[] pixels = new int[toWidth * toHeight];
		for (int y = 0; y < toHeight; y++) {
			int rowOffset = y * toWidth;
			// Integer division runs left to right, so the source row is picked first and then
			// multiplied by width. With height 320 and toHeight 640, y=3 gives 3*320/640=1, so
			// source row 1 is sampled.
			int srcRowOffset = y * height / toHeight * width;
			for (int x = 0; x < toWidth; x++) {
				// Columns are sampled the same way: with srcWidth 240 and toWidth 480, x=5 reads
				// source column 5*240/480=2.
				pixels[rowOffset + x] = srcPixels[srcRowOffset + x * srcWidth / toWidth];
			}
		}
		// The true flag keeps the alpha byte of each sampled pixel.
		Image scaled = Image.createRGBImage(pixels, toWidth, toHeight, true);
		return scaled;
	}
}
