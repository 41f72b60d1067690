package vn.briveren.ott.pubsub.event;

import java.util.List;

/**
 * Carries a list of strings, stored by reference. The setter swaps the whole list, so a reader
 * sees whichever list was set last.
 */
public class ReceiveDelHistoryCallEvent {
    public List<String> listDelHistoryCall;

    public ReceiveDelHistoryCallEvent(List<String> listDelHistoryCall) {
        this.listDelHistoryCall = listDelHistoryCall;
    }

    public List<String> getListDelHistoryCall() {
        return listDelHistoryCall;
    }

    public void setListDelHistoryCall(List<String> listDelHistoryCall) {
        this.listDelHistoryCall = listDelHistoryCall;
    }
}
