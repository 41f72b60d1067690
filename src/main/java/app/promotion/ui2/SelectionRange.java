/*
 * Start and end offsets that TextEditor.deleteRange reads; both stay -1 until they are set.
 */
package app.promotion.ui2;

public class SelectionRange {
    public int end = -1;
    public int start = -1;

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
