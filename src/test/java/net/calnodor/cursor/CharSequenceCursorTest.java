package net.calnodor.cursor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Lookahead over line breaks: reading a break, unreading it and reading it again counts it once. */
public class CharSequenceCursorTest {

	@Test
	public void unreadOfALineBreakRestoresLineAndColumn() {
		// Both kinds of break are checked; with \r\n the pair must count as one break.
		for (String text : new String[] { "ab\ncd", "ab\r\ncd" }) {
			CharSequenceCursor cursor = new StringCursor(text);
			// Every character is read, unread and read again, so each break is crossed forward
			// twice.
			while (cursor.read() != 'c') {
				cursor.unread();
				cursor.read();
			}
			assertEquals(text, 2, cursor.getLine());
			assertEquals(text, 1, cursor.getColumn());
			cursor.unread();
			assertEquals(text, 2, cursor.getLine());
			assertEquals(text, 0, cursor.getColumn());
			while (cursor.getPosition() > 2) {
				cursor.unread();
			}
			assertEquals(text, 1, cursor.getLine());
			assertEquals(text, 2, cursor.getColumn());
		}
	}
}
