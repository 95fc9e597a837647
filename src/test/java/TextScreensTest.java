/*
 * Opens the help and about screens from the main menu and checks their titles and text against the
 * screen's lines array. It also checks scrolling by taps on the right edge and wrapText's line
 * breaking. The wrapping checks compare each line's pixel width with the room the test computes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextScreensTest {

	@BeforeClass
	public static void start() {
		Phone.start();
	}

	/** Opens a text screen from the main menu by the region at x. */
	static HelpScreen open(int x) {
		Phone.await(MenuCanvas.class, 8000);
		Phone.tap(x, 200);
		return Phone.await(HelpScreen.class);
	}

	/**
	 * Concatenates only the first lineCount entries, since entries beyond that may be left over
	 * from earlier text.
	 */
	static String joined(HelpScreen screen) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < screen.lineCount; i++) {
			text.append(screen.lines[i]);
		}
		return text.toString();
	}

	@Test
	public void helpShowsItsTextInRowsAndScrolls() {
		HelpScreen help = open(85);
		assertEquals("Help", help.title);
		// The help text comes from the "help1" key, and the wrapped lines end with one extra
		// space.
		String text = new ResourceTable("/carrom.txt").lookup("help1");
		assertEquals(text + " ", joined(help));
		assertTrue(help.lineCount > 8);

		// The upper tap scrolls up and stops at 0, and the lower tap scrolls down: two down and
		// one up leave firstLine at 1.
		Phone.tap(210, 100);
		assertEquals(0, help.firstLine);
		Phone.tap(210, 300);
		Phone.tap(210, 300);
		assertEquals(2, help.firstLine);
		Phone.tap(210, 100);
		assertEquals(1, help.firstLine);
		// lineCount taps reach the end, where lastVisibleLine equals lineCount and one more tap
		// leaves firstLine unchanged.
		for (int i = 0; i < help.lineCount; i++) {
			Phone.tap(210, 300);
		}
		assertEquals(help.lineCount, help.lastVisibleLine);
		int last = help.firstLine;
		Phone.tap(210, 300);
		assertEquals(last, help.firstLine);
		Phone.tap(120, 200);
		Phone.await(MenuCanvas.class);
	}

	@Test
	public void textSetterWrapsWordsNewlinesAndLongWords() {
		HelpScreen help = open(85);
		// Usable width: the screen width less the width of an "M", less 55 and 10 pixels of
		// margin.
		int room = help.screenWidth - help.font.stringWidth("M") - 55 - 10;

		// A newline forces a break; only the final line, "two ", gains the trailing space.
		help.wrapText("one\ntwo");
		assertEquals(2, help.lineCount);
		assertEquals("one", help.lines[0]);
		assertEquals("two ", help.lines[1]);

		String words = "alpha beta gamma delta epsilon zeta eta theta iota kappa lambda";
		help.wrapText(words);
		assertEquals(words + " ", joined(help));
		assertTrue(help.lineCount > 2);
		for (int i = 0; i < help.lineCount; i++) {
			assertTrue(help.lines[i].endsWith(" "));
			assertTrue(help.font.stringWidth(help.lines[i]) <= room);
		}

		// A word wider than the room is split over several lines, and every piece still fits.
		String word = "wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww";
		help.wrapText(word);
		assertEquals(word + " ", joined(help));
		assertTrue(help.lineCount > 1);
		for (int i = 0; i < help.lineCount; i++) {
			assertTrue(help.font.stringWidth(help.lines[i]) <= room);
		}
		Phone.tap(120, 200);
		Phone.await(MenuCanvas.class);
	}

	@Test
	public void aboutUsShowsItsText() {
		HelpScreen about = open(35);
		assertEquals("About Us", about.title);
		assertEquals("An archery game for touch phones. ", joined(about));
		Phone.tap(120, 200);
		Phone.await(MenuCanvas.class);
	}
}
