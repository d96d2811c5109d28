/*
 * Collects appended characters into a StringBuilder and gives back the accumulated text through
 * toString, passing each CharSink call directly to the builder.
 */
package net.calnodor.cursor;

/** A character sink that builds a string */
public final class BuilderSink implements CharSink {
    private final StringBuilder stringBuilder;

    /**
     * Starts with room for 1000 characters, and the builder grows past that as needed.
     */
    public BuilderSink() {
        this.stringBuilder = new StringBuilder(1000);
    }

    /**
     * Appends go into the caller's builder, so the caller sees the text as it builds up.
     */
    public BuilderSink(StringBuilder stringBuilder) {
        this.stringBuilder = stringBuilder;
    }


    @Override
    public final void appendChar(char ch) {
        stringBuilder.append(ch);
    }

    @Override
    public final void appendString(String s) {
        stringBuilder.append(s);
    }

    @Override
    public final void appendRange(String s, int start, int finish) {
        stringBuilder.append(s, start, finish);
    }

    @Override
    public final String toString() {
        return stringBuilder.toString();
    }
}
