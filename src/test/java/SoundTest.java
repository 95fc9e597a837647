/*
 * Switches sound off and on through the options screen and checks, on the players array, whether
 * playSound replaces players. It also checks the options screen's back corner.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {

	@Test
	public void offAndOnReturnToTheMenuAndPlaySoundHonoursThem() {
		SherWoodShooter midlet = Phone.start();
		Phone.await(MenuCanvas.class, 8000);

		Phone.tap(125, 200);
		Phone.await(SoundOptionsScreen.class);
		Phone.tap(80, 200);
		Phone.await(MenuCanvas.class);
		assertTrue(SoundOptionsScreen.soundOff);
		// The copy lets the loop prove that playSound(2) replaced no player while sound was off.
		Player[] before = midlet.players.clone();
		midlet.playSound(2);
		for (int i = 0; i < before.length; i++) {
			assertSame(before[i], midlet.players[i]);
		}

		Phone.tap(125, 200);
		Phone.await(SoundOptionsScreen.class);
		Phone.tap(120, 200);
		Phone.await(MenuCanvas.class);
		assertFalse(SoundOptionsScreen.soundOff);
		// With sound on, playSound(2) must replace the player at index 1 and keep the one at index
		// 2.
		Player hit = midlet.players[1];
		Player background = midlet.players[2];
		midlet.playSound(2);
		assertNotSame(hit, midlet.players[1]);
		assertSame(background, midlet.players[2]);
	}

	@Test
	public void backCornerReturnsToTheMenu() {
		Phone.start();
		Phone.await(MenuCanvas.class, 8000);
		Phone.tap(125, 200);
		SoundOptionsScreen sound = Phone.await(SoundOptionsScreen.class);
		// (15, 360) lies outside the back corner and changes nothing; (15, 385) lies inside it.
		Phone.tap(15, 360);
		assertSame(sound, Phone.current());
		Phone.tap(15, 385);
		Phone.await(MenuCanvas.class);
	}
}
