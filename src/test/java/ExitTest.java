/*
 * Waits for the main menu, taps one spot and checks that the MIDlet stays alive, then presses the
 * bottom-left corner and checks that its context goes away.
 */
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitCornerDestroysTheMidlet() {
		SherWoodShooter midlet = Phone.start();
		Phone.await(MenuCanvas.class, 8000);
		Phone.tap(25, 385);
		assertNotNull(MIDletBridge.getMIDletContext(midlet));
		Phone.touch().pointerPressed(10, 390);
		// The press is sent without a sync, so this polls for up to two seconds.
		for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(midlet) != null; i++) {
			Phone.pause(20);
		}
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
