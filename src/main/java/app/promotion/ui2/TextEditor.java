/*
 * Holds a string and edits it in place. insertText splices text in at a position under a length
 * cap and reports how many characters went in, and deleteRange cuts out the characters between a
 * SelectionRange's start and end.
 */
package app.promotion.ui2;

public class TextEditor {
    public String text = "";

    public int length() {
        return this.text.length();
    }

    /**
     * Null or empty input returns 0 and leaves the text unchanged, and a start outside 0..length
     * throws.
     */
    public int insertText(String insertedText, int start, int limit) {
        if (insertedText != null && !insertedText.equals("")) {
            String prefix;
            String currentText;
            int insertedLength = insertedText.length();
            if (start < 0) {
                throw new IllegalArgumentException("Start position must be non-negative");
            } else if (start > this.text.length()) {
                throw new IllegalArgumentException("Start position must be less than the actual text length");
            } else {
                if (start > 0) {
                    prefix = this.text.substring(0, start);
                } else {
                    prefix = "";
                }
                // A start equal to the length means appending, so nothing follows the insertion.
                if (start < 0 || start >= this.text.length()) {
                    currentText = "";
                } else {
                    currentText = this.text.substring(start, this.text.length());
                }
                // Truncate the inserted text so the result does not exceed the limit
                if (this.text.length() + insertedText.length() > limit) {
                    // Example: text "abcd" (4) with "xyz" and limit 6 keeps "xy" and returns 2. If
                    // the text length equals limit, it inserts nothing and returns 0; if the text
                    // is longer than limit, the negative length makes substring throw.
                    insertedLength = limit - this.text.length();
                    insertedText = insertedText.substring(0, insertedLength);
                }
                this.text = prefix.concat(insertedText).concat(currentText);
                return insertedLength;
            }
        }
        return 0;
    }

    /**
     * A start of 0 or less, or past the end, keeps no prefix; an end outside 0..length-1 keeps no
     * suffix. Example: "hello" with start 1 and end 3 gives "h"+"lo" = "hlo"; an end of -1, the
     * default, drops everything from start on.
     */
    public void deleteRange(SelectionRange range) {
        String prefix;
        if (range.start <= 0 || range.start > this.text.length()) {
            prefix = "";
        } else {
            prefix = this.text.substring(0, range.start);
        }
        String suffix;
        if (range.end >= 0 && range.end < this.text.length()) {
            suffix = this.text.substring(range.end, this.text.length());
        } else {
            suffix = "";
        }
        this.text = prefix.concat(suffix);
    }
}
