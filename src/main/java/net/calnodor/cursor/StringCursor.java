package net.calnodor.cursor;

/** Cursor over a String. */
public final class StringCursor extends CharSequenceCursor {
    private final String string;

    /** Create cursor over a string */
    public StringCursor(String string) {
        super(string);
        this.string = string;
    }


    /** Append text from the mark to a string builder */
    @Override
    public final void appendFromMark(StringBuilder builder, int length) {
        if (mark == -1) {
            throw new IllegalStateException("no mark");
        }
        // There is no explicit bounds check here; StringBuilder.append throws
        // IndexOutOfBoundsException when mark + length exceeds the string.
        builder.append(string, mark, mark + length);
    }
}
