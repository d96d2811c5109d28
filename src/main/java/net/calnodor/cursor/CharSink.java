package net.calnodor.cursor;

/** Protocol for a sink that receives characters */
public interface CharSink {
    /** Append a character to the sink */
    void appendChar(char ch);

    /** Append an entire string to the sink */
    void appendString(String s);

    /** Append the characters of a string from start (inclusive) to end (exclusive) */
    void appendRange(String s, int start, int end);
}
