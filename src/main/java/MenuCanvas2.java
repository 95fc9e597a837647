/*
 * Shows a level-selection screen. showNotify loads the back-button image, and paint draws a
 * full-screen levels image with that button in the bottom-left corner. pointerPressed maps touch
 * regions to new PlayCanvas, LevelCanvas or ShootingCanvas screens, or returns to MenuCanvas.
 * hideNotify drops its references to those screens.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuCanvas2 extends Canvas{

	Display display;
	SherWoodShooter game;
	PlayCanvas playCanvas;
	LevelCanvas levelCanvas;
	ShootingCanvas shootingCanvas;
	Image backImage;
	MenuCanvas menuCanvas;
	
	protected void showNotify() {
		super.showNotify();
		try {
			backImage = Image.createImage("/back-b..png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	public MenuCanvas2(SherWoodShooter mid,Display display){
		
		
		this.display=display;
		this.game = mid;
		this.setFullScreenMode(true);
		
	}


	protected void paint(Graphics g) {
		try {
			g.drawImage(Image.createImage("/levels.png"), 0, 0, 0);
		} catch (IOException e) {
			e.printStackTrace();
		}
		g.drawImage(backImage, 10, getHeight()-40, 0);

	}
	protected void pointerPressed(int x, int y){
		super.pointerPressed(x, y);
		System.out.println(x+" cordinate "+ y);
		
		
		// Each region is tested on its own, with no else. The three level strips cover separate x
		// ranges: 120 to 140, 66 to 100 and 24 to 49.
		if(x < 140 && x > 120 && y > 140 && y < 260)
		{
			playCanvas = new PlayCanvas(game,display);
			display.setCurrent(playCanvas);
		}
		

		if(x > 66 && x < 100 && y > 137 && y < 266)
		{
			levelCanvas = new LevelCanvas(game,display);
			display.setCurrent(levelCanvas);
		}	

		
		if(x > 24 && x < 49 && y > 140 && y < 251)
		{
			shootingCanvas = new ShootingCanvas(game,display);
			display.setCurrent(shootingCanvas);
		}	

		// This is the same bottom-left 40 px square that LevelCanvas uses as its back button.
		if(x>0  && x<40 && y>getHeight()-40
				&& y < getHeight()  ) {

			game.stopBackground();
			menuCanvas = new MenuCanvas(game,display);
			display.setCurrent(menuCanvas);

		}
		
		

	}

	protected void hideNotify() {
		super.hideNotify();
		
		menuCanvas=null;
		playCanvas=null;
		levelCanvas=null;
		shootingCanvas=null;
	}
	
	
	
	
}
