/*
 * Pairs an int position with a checked state, both set by the only constructor.
 */
package vn.briveren.ott.pubsub.event;

public class ClickCheckBoxChatEvent {
    public int position;
    public boolean isChecked;

    public ClickCheckBoxChatEvent(int position, boolean isChecked) {
        this.position = position;
        this.isChecked = isChecked;
    }
}
