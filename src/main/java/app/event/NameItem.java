/*
 * Wraps a plain text string as a list entry whose getType always reports 1.
 */
package app.event;

public class NameItem implements ListItem {
    public String text;

    public NameItem(int position, String text) {
        this.text = text;
    }

    @Override
    public int getType() {
        return 1;
    }
}
