/*
 * Pairs an int position with a checked state, both set by the only constructor.
 */
package vn.briveren.ott.pubsub.event;

public class ClickCheckBoxCallEvent {

    public int position;
    public boolean isChecked;

    public ClickCheckBoxCallEvent(int position, boolean isChecked) {
        this.position = position;
        this.isChecked = isChecked;
    }
}
