/*
 * Cursor over a StringBuilder that copies marked text straight from the builder, and keeps the
 * inherited reading and line tracking.
 */
package net.calnodor.cursor;

/** Cursor over a StringBuilder. */
public final class StringBuilderCursor extends CharSequenceCursor {
    private final StringBuilder stringBuilder;

    public StringBuilderCursor(StringBuilder stringBuilder) {
        super(stringBuilder);
        this.stringBuilder = stringBuilder;
    }

    @Override
    public final void appendFromMark(StringBuilder builder, int length) {
        // A mark of -1 means setMark has not been called yet.
        if (mark == -1) {
            throw new IllegalStateException("no mark");
        }
        // Mark 2 with length 4 copies indexes 2 to 5, so the builder must hold at least 6
        // characters.
        if (mark + length > stringBuilder.length()) {
            throw new IndexOutOfBoundsException();
        }
        builder.append(stringBuilder, mark, mark + length);
    }
}
