package net.calnodor.cursor;

/** Protocol for a character cursor with a mark */
public interface CharCursor {
    /** Read the next character, or -1 at the end */
    int read();

    /** Append text from the mark to a string builder */
    void appendFromMark(StringBuilder stringBuilder, int length);

    /** Backup one character */
    void unread();

    /** Set the mark on the current position and return the number of characters after it */
    int setMark();

    /** Current line */
    long getLine();

    /** Current column */
    long getColumn();

    /** Current overall position */
    long getPosition();
}
