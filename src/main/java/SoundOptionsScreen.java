/*
 * Full-screen sound settings canvas that draws one background image and maps tap areas to actions.
 * One area goes to the main menu. Two others set the shared soundOff flag and then return to the
 * menu.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SoundOptionsScreen extends Canvas {
	Image backgroundImage;
	MenuCanvas menu;
	SherWoodShooter midlet;
	/**
	 * Static, so the setting is shared by every instance and readable without one.
	 */
	static boolean soundOff;

	public SoundOptionsScreen(MenuCanvas menu, SherWoodShooter midlet) {
		this.menu = menu;
		this.midlet = midlet;
		this.setFullScreenMode(true);

		try {
			backgroundImage = Image.createImage("/sound.jpg");
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	protected void paint(Graphics g) {

            g.drawImage(backgroundImage, 0, 0, 0);


	}

	public void pointerPressed(int x, int y) {
		System.out.print("x== " + x + "y ==" + y);

		if (x>0 && x<30 && y>370 && y<400)
		{
			midlet.showMainMenu();
		}


		// The on area's x range (112 to 133) and the off area's (65 to 93) don't overlap, so a tap
		// sets soundOff at most once.
		if(x>111 && x<134 && y>131 && 257>y)
		{
			midlet.clearLogoScreen();
			this.soundOff = false;
			midlet.showMenuAgain();
			System.out.println("on");
		}
		if(x>64 && x<94 && y>135 && 269>y)
		{
			midlet.clearLogoScreen();
			this.soundOff = true;
			midlet.showMenuAgain();
			System.out.println("off");
		}
	}




}
