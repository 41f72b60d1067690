package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.core.protobuf.comm.CommAccount;

public class GetScTopupInfoEvent {

    /**
     * Declared before the field; member order has no runtime effect.
     */
    public GetScTopupInfoEvent(CommAccount.GetScTopupInfo.Reply r) {
        this.r = r;
    }

    public CommAccount.GetScTopupInfo.Reply r;

    public CommAccount.GetScTopupInfo.Reply getR() {
        return r;
    }

    public void setR(CommAccount.GetScTopupInfo.Reply r) {
        this.r = r;
    }
}
