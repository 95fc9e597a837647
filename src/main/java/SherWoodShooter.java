/*
 * This is the MIDlet entry point. It owns the display, opens four sound players from bundled
 * resources, and moves between the splash, logo, menu and game-over screens by handing new screens
 * to the display. A sound is chosen by a 1-based number that indexes the parallel soundFiles,
 * mimeTypes and players arrays. Number 3, the background track, loops and is the one
 * stopBackground halts. Before playing anything, playSound asks a newly built SoundOptionsScreen
 * whether sound is off.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.sensor.Data;

public class SherWoodShooter extends MIDlet {

	Display display;
	SplashCanvas splashScreen;
	MenuCanvas menuScreen;
	SoundOptionsScreen soundScreen;
	GameOverScreen gameOverScreen;
	/**
	 * Position i-1 here, in mimeTypes and in players all describe sound number i, so the three
	 * arrays must keep the same order.
	 */
	String soundFiles[] = { "welcome.mid", "hitgot.mid", "bg.mp3",
			"break.mp3" };
	String mimeTypes[] = { "audio/midi", "audio/midi", "audio/mpeg",
			"audio/mpeg" };
	Player[] players = new Player[soundFiles.length];
	SplashCanvas2 logoScreen;
	Data mDataBase;

	/**
	 * The constructor which initializes the application. Creates the screens
	 * and sound players and shows the first screen.
	 */
	public SherWoodShooter() {

		menuScreen = new MenuCanvas(this, display);
		soundScreen = new SoundOptionsScreen(menuScreen, this);

		// If one file fails to open, that slot and every later slot stay null. When playSound
		// stops the other sounds, it skips null entries.
		try {
			players[0] = Manager.createPlayer(new DataInputStream(getClass()
					.getResourceAsStream("/sound/welcome.mid")), "audio/midi");
			players[1] = Manager.createPlayer(new DataInputStream(getClass()
					.getResourceAsStream("/sound/hitgot.mid")), "audio/midi");

			players[2] = Manager.createPlayer(new DataInputStream(getClass()
					.getResourceAsStream("/sound/bg.mp3")), "audio/mpeg");

			players[3] = Manager.createPlayer(new DataInputStream(getClass()
					.getResourceAsStream("/sound/break.mp3")), "audio/mpeg");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MediaException e) {
			e.printStackTrace();
		}

		// The display is fetched here and the logo screen is the first one shown.
		display = Display.getDisplay(this);
		PlayCanvas mCanvas = new PlayCanvas(this, display);

		logoScreen = new SplashCanvas2(display, this);

		display.setCurrent(logoScreen);

	}

	public void showSplash() {
		splashScreen = new SplashCanvas(this);
		display.setCurrent(splashScreen);
	}

	public void clearLogoScreen() {
		this.logoScreen = null;
	}

	public void showGameOver(int level) {

		gameOverScreen = new GameOverScreen(this, level);
		display.setCurrent(gameOverScreen);
	}

	public void showMainMenu() {
		MenuCanvas mainMenu = new MenuCanvas(this, display);
		display.setCurrent(mainMenu);
	}

	/**
	 * Plays sound number i (1-based), stopping the other sounds, unless sound
	 * is switched off.
	 */
	public void playSound(int i) {
		System.out.println(i + " ");

		// The soundOff setting is read from a freshly built SoundOptionsScreen on every call.
		soundScreen = new SoundOptionsScreen(menuScreen, this);

		if (!soundScreen.soundOff) {
			System.out.println(i + "gdd ");
			try {

				// Every player except the requested one is released and stopped, so requesting a
				// sound silences the others.
				for (int index = 0; index < players.length; index++) {
					if ((i - 1) != index) {

						if (players[index] != null) {

							players[index].deallocate();
							players[index].stop();
						}
					}

				}

				int state = players[i - 1].getState();

				Player player = players[i - 1];

				// A player that is already running is left alone. Otherwise it is closed and
				// rebuilt from its resource file; for example, playSound(3) reopens /sound/bg.mp3
				// as audio/mpeg.
				if (state != Player.STARTED) {
					players[i - 1].close();
					players[i - 1] = Manager.createPlayer(new DataInputStream(
							getClass().getResourceAsStream(
									"/sound/" + soundFiles[i - 1])), mimeTypes[i - 1]);

					// Only the background sound loops, and a count of -1 means it repeats without
					// end.
					if (i == 3)
						players[2].setLoopCount(-1);

					players[i - 1].realize();
					players[i - 1].start();
				}

			}

			catch (Exception e) {
				System.out.println(" In Exception play " + (i - 1));
				e.printStackTrace();

			}
		}
	}

	/**
	 * Halts only player index 2, which is sound number 3 in playSound.
	 */
	public void stopBackground() {

		players[2].deallocate();
		try {
			players[2].stop();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	public void showMenuAgain() {
		MenuCanvas mainMenu = new MenuCanvas(this, display);
		display.setCurrent(mainMenu);

	}

	protected void destroyApp(boolean unconditional) {

		notifyDestroyed();
	}

	protected void pauseApp() {
	}

	/**
	 * The screens are set up in the constructor, so nothing is shown from here.
	 */
	protected void startApp() {
		Display display = Display.getDisplay(this);

	}
}
