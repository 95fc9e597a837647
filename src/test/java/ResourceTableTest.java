/*
 * Loads /table.txt and checks that keys are stored lower-case, that lookups ignore case and join
 * an entry's lines, and that empty, preamble or missing keys give null.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ResourceTableTest {

	@Test
	public void readsKeyedEntries() {
		ResourceTable table = new ResourceTable("/table.txt");
		assertEquals(2, table.keys.size());
		assertEquals("title key", table.keys.elementAt(0));
		assertEquals("first linesecond line", table.lookup("TITLE Key"));
		assertEquals("x", table.lookup("other"));
		assertNull(table.lookup(""));
		assertNull(table.lookup("skipped preamble"));
		assertNull(table.lookup("missing"));
	}
}
