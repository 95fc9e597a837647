/*
 * Full-screen splash that paints a logo centred on the screen. Each time it is shown, it plays
 * sound 1 and schedules a one-shot task on its timer. After 2500 ms that task cancels the timer
 * and calls showSplash on the midlet. Hiding the splash drops the logo and calls clearLogoScreen.
 */
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas2 extends Canvas {
	
	private Timer timer = new Timer();
	
	private Image logoImage;
	
	private SherWoodShooter shooter;
	
	public SplashCanvas2(Display display, SherWoodShooter shooter) {
		setFullScreenMode(true);
		this.shooter = shooter;
		
		try {
			// Loaded once here; showNotify loads another logo only after hideNotify has cleared
			// this one.
			logoImage = Image.createImage("/logo.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//Paints the splash screen
	protected void paint(Graphics g) {
		System.out.println("ll");
		g.drawImage(logoImage, getWidth()/2, getHeight()/2, Graphics.VCENTER
				| Graphics.HCENTER);
	}
	
	private class SchedulerTask extends TimerTask {
		
		public void run() {
			dismiss();
		}  
	}
	
	private void dismiss(){
		System.out.println("1");
		// Cancelling ends the timer thread after this one-shot run.
		timer.cancel(); //cancel the schedule
		shooter.showSplash();
	}
	
	static void dismiss(SplashCanvas2 owner){
		// Static entry point that lets other code dismiss a given splash.
		owner.dismiss();
	}
	
	//playing sound 1 and reloading the logo if it was cleared
	protected void showNotify() {
		System.out.println("ll");
		shooter.playSound(1);
		try {
			if (logoImage == null) {
				// The image loaded here differs from the one in the constructor, and repaint asks
				// for it to be shown.
				logoImage = Image.createImage("/mapps_lab_logo.png");
				repaint();
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		// SchedulerTask will invoke dismiss after 2500 milliseconds
		timer.schedule(new SchedulerTask(),2500);
		System.out.println("2");
	}
	
	//Clearing variables when the splash is hidden
	protected void hideNotify(){
		// Nulling the image makes the next showNotify load the logo again.
		logoImage = null;
		shooter.clearLogoScreen();
	}
}
