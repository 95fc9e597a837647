/*
 * Shows SplashCanvas2, then SplashCanvas, then MenuCanvas, each within four seconds.
 */
import org.junit.Test;

public class StartTest {

	@Test
	public void logoThenSplashThenMainMenuOnTheTimers() {
		Phone.start();
		Phone.await(SplashCanvas2.class);
		Phone.await(SplashCanvas.class, 4000);
		Phone.await(MenuCanvas.class, 4000);
	}
}
