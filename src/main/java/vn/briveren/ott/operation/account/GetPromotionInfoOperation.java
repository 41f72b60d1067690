package vn.briveren.ott.operation.account;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;

import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommAccount;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.pubsub.event.PromotionEvent;

/**
 * Fetches promotion info and forwards the reply in a PromotionEvent. No Metadata or result message
 * is sent.
 */
public class GetPromotionInfoOperation extends TCPOperation {
    public GetPromotionInfoOperation() {
        super(249, CommAccount.GetPromotionInfo.iD);
    }

    @Override
    public byte[] buildRequest() {
        return CommAccount.GetPromotionInfo.Request.newBuilder().build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        // Type and extension are not checked; an absent extension yields protobuf's default Reply.
        CommAccount.GetPromotionInfo.Reply extension = reply.getExtension(CommAccount.GetPromotionInfo.iD);
        EventService instance = EventService.getInstance();
        PromotionEvent event = new PromotionEvent(extension);
        EventBus bus = instance.eventBus;
        if (bus != null) {
            bus.post(event);
        }
    }
}
