package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Call;

/**
 * Carries one Call. The constructor replaces the null initializer with its argument.
 */
public class ReceiveCallListViewEvent {
    public Call call = null;

    public ReceiveCallListViewEvent(Call call) {
        this.call = call;
    }

    public Call getCall() {
        return call;
    }

}
