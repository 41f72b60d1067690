package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.AutoAnswerEvent;
import vn.briveren.ott.pubsub.event.CallEndEvent;
import vn.briveren.ott.pubsub.event.CallOutEvent;
import vn.briveren.ott.pubsub.event.CallServiceEvent;
import vn.briveren.ott.pubsub.event.CallTimeOutEvent;
import vn.briveren.ott.pubsub.event.CalleeAcceptedEvent;
import vn.briveren.ott.pubsub.event.CalleeBusyEvent;
import vn.briveren.ott.pubsub.event.CalleeRejectedEvent;
import vn.briveren.ott.pubsub.event.CallerCanceledEvent;
import vn.briveren.ott.pubsub.event.KeepAliveCallReplyEvent;
import vn.briveren.ott.pubsub.event.KeepCallAliveEvent;
import vn.briveren.ott.pubsub.event.MakeCallErrorEvent;
import vn.briveren.ott.pubsub.event.OtherCalleeAcceptedEvent;
import vn.briveren.ott.pubsub.event.OtherCalleeRejectedEvent;
import vn.briveren.ott.pubsub.event.RegisterSipErrorEvent;
import vn.briveren.ott.pubsub.event.RegisterSipSuccessEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class CallSubscriber {
    public void onAutoAnswer(AutoAnswerEvent event) {

    }

    public void onCallEnd(CallEndEvent event) {

    }

    public void onCallOut(CallOutEvent event) {

    }

    public void onCallService(CallServiceEvent event) {

    }

    public void onCallTimeOut(CallTimeOutEvent event) {

    }

    public void onCalleeAccepted(CalleeAcceptedEvent event) {

    }

    public void onCalleeBusy(CalleeBusyEvent event) {

    }

    public void onCalleeRejected(CalleeRejectedEvent event) {

    }

    public void onCallerCanceled(CallerCanceledEvent event) {

    }

    public void onEvent(RegisterSipSuccessEvent event) {

    }

    public void onKeepAliveCallReply(KeepAliveCallReplyEvent event) {

    }

    public void onKeepCallAlive(KeepCallAliveEvent event) {

    }

    public void onMakeCallError(MakeCallErrorEvent event) {

    }

    public void onOtherCalleeAccepted(OtherCalleeAcceptedEvent event) {

    }

    public void onOtherCalleeRejected(OtherCalleeRejectedEvent event) {

    }

    public void onRegisterSipError(RegisterSipErrorEvent event) {

    }
}
