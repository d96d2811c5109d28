package net.calnodor.cursor;

/** Cursor over a CharSequence representing a text */
public class CharSequenceCursor implements CharCursor {
    // The read index and the position are kept separately: reading past the end
    // advances the index but not the position.

    private final CharSequence input;
    /**
     * The line starts at 1 and the column at 0; the column counts characters read since the last
     * line break.
     */
    private int line = 1;
    private int column = 0;
    private int position = 0;
    private int index = 0;
    /**
     * -1 means no mark is set; setMark replaces it with the current read index.
     */
    int mark = -1;

    /** Create cursor for an input string. */
    public CharSequenceCursor(CharSequence input) {
        if (input == null) {
            throw new NullPointerException();
        }
        this.input = input;
    }

    /** Reads the next character, or -1 at the end of the input. */
    @Override
    public final int read() {
        int result;
        // The length is read on every call, so text added to a mutable input after construction
        // can still be read.
        if (index < input.length()) {
            result = input.charAt(index++);
            position++;
            if (result == '\r') {
                line++;
                column = 0;
            } else if (result == '\n') {
                // A '\n' right after '\r' is the second half of a CRLF pair and was already
                // counted with the '\r', so the line is not advanced twice. Here position equals
                // index, so position - 2 is the character before this one.
                if (position < 2 || input.charAt(position - 2) != '\r') {
                    line++;
                    column = 0;
                }
            } else {
                column++;
            }
        } else {
            // Past the end only the index moves, so each extra read needs its own unread before
            // the position changes again.
            index++;
            result = -1;
        }
        return result;
    }

    /** Append a portion of the text, starting at the mark, to a string builder. */
    @Override
    public void appendFromMark(StringBuilder stringBuilder, int length) {
        if (mark == -1) {
            throw new IllegalStateException("no mark");
        }
        if (mark + length > input.length()) {
            throw new IndexOutOfBoundsException();
        }
        stringBuilder.append(input, mark, mark + length);
    }

    /** Moves back one character. */
    @Override
    public final void unread() {
        if (index == 0) {
            throw new IllegalStateException("no backup charcter");
        }
        index--;
        // Undoing a read past the end leaves position, line and column unchanged, matching read.
        if (index < input.length()) {
            position--;
            char ch = input.charAt(index);
            if (ch == '\r' || ch == '\n' && (index < 1 || input.charAt(index - 1) != '\r')) {
                // Undoing a line break goes back to the end of the previous line.
                line--;
                column = 0;
                for (int i = index - 1; i >= 0 && input.charAt(i) != '\r' && input.charAt(i) != '\n'; i--) {
                    column++;
                }
            } else if (ch != '\n') {
                // The '\n' of a CRLF pair moved neither line nor column when read.
                column--;
            }
        }
    }

    /** Mark the current position and return the number of characters after it. */
    @Override
    public final int setMark() {
        mark = index;
        // For example, length 10 and index 4 gives 6. This is negative if reads ran past the end.
        return input.length() - mark;
    }

    /** Current line. */
    @Override
    public final long getLine() {
        return line;
    }

    /** Current column. */
    @Override
    public final long getColumn() {
        return column;
    }

    /** Current position. */
    @Override
    public final long getPosition() {
        return position;
    }

    /** Return a short piece of the current line up to the cursor, for error messages. */
    @Override
    public String toString() {
        int count = 0;
        // This is the last character read, clamped to the final character when reads ran past the
        // end.
        int finish = Math.min(index - 1, input.length() - 1);
        int start = 0;
        // This walks back at most 20 characters and skips trailing line breaks. The first break
        // after some text ends the piece, so a fully read "ab\ncd" gives "cd".
        for (int i = 0; i < finish + 1 && i < 20; i++) {
            char ch = input.charAt(finish - i);
            if (ch == '\r' || ch == '\n' && (finish - i - 1 < 0 || input.charAt(finish - i - 1) != '\r')) {
                if (count > 0) {
                    break;
                }
            } else if (ch != '\n') {
                start = finish - i;
                count++;
            }
        }
        // This is empty when nothing has been read.
        return start <= finish ? input.subSequence(start, finish + 1).toString() : "";
    }
}
