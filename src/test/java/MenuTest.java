/*
 * Checks the main menu's regions: the start region opens the level menu, whose back corner
 * returns, while taps outside every region keep the same menu.
 */
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

	@BeforeClass
	public static void start() {
		Phone.start();
	}

	@Test
	public void startRegionOpensTheLevelMenuWhoseBackCornerReturns() {
		Phone.await(MenuCanvas.class, 8000);
		Phone.tap(170, 200);
		Phone.await(MenuCanvas2.class);
		Phone.tap(20, 380);
		Phone.await(MenuCanvas.class);
	}

	@Test
	public void tapOutsideEveryRegionLeavesTheMenu() {
		MenuCanvas menu = Phone.await(MenuCanvas.class, 8000);
		Phone.tap(220, 60);
		Phone.tap(130, 320);
		assertSame(menu, Phone.current());
	}
}
