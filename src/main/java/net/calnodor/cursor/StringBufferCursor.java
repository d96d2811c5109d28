/*
 * Cursor over a StringBuffer that copies marked text straight from the buffer, and keeps the
 * inherited reading and line tracking.
 */
package net.calnodor.cursor;

/** Cursor over a StringBuffer. */
public final class StringBufferCursor extends CharSequenceCursor {
    private final StringBuffer stringBuffer;

    public StringBufferCursor(StringBuffer stringBuffer) {
        super(stringBuffer);
        this.stringBuffer = stringBuffer;
    }

    @Override
    public final void appendFromMark(StringBuilder builder, int length) {
        if (mark == -1) {
            throw new IllegalStateException("no mark");
        }
        // Checks against the buffer's current length; for example, mark 3 with length 5 needs at
        // least 8 characters.
        if (mark + length > stringBuffer.length()) {
            throw new IndexOutOfBoundsException();
        }
        builder.append(stringBuffer, mark, mark + length);
    }
}
