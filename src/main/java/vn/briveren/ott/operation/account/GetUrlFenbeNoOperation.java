/*
 * Asks the server for a URL for a given amount and posts that URL in a GetUrlBankTransferEvent.
 * The amount is set in the constructor and copied into the request when buildRequest runs.
 * processReply posts a Metadata, then the URL event only if the reply has type 0, the extension
 * and a url. It ends with a Message2 code. maximumRetry runs the base handling and then posts a
 * Metadata and a system_error Level.
 */
package vn.briveren.ott.operation.account;

import org.greenrobot.eventbus.EventBus;

import app.model.Level;
import app.model.Message2;
import app.model.Metadata;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommAccount;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.pubsub.event.GetUrlBankTransferEvent;

public class GetUrlFenbeNoOperation extends TCPOperation {
    /**
     * The field is public and read only in buildRequest, so a change made before buildRequest runs
     * alters what is sent.
     */
    public int amount;

    public GetUrlFenbeNoOperation(int amount) {
        super(247, CommAccount.GetUrlFenbeNo.iD);
        this.amount = amount;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: GetUrlFenbeNo");
        CommAccount.GetUrlFenbeNo.Request.Builder builder = CommAccount.GetUrlFenbeNo.Request.newBuilder();
        // The int is passed to the request builder unchanged, with no range check.
        builder.setAmount(amount);
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        EventService instance = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus bus = instance.eventBus;
        if (bus != null) {
            bus.post(metadata);
        }

        // -7505 is the value Message2 gets unless system_error is set. That happens only when the
        // type is missing or the extension is absent.
        int code = -7505;

        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommAccount.GetUrlFenbeNo.iD)) {
                    CommAccount.GetUrlFenbeNo.Reply extension = reply.getExtension(CommAccount.GetUrlFenbeNo.iD);
                    // An extension without a url posts no event, but the code stays -7505. Success
                    // with a url and success without one therefore send the same Message2.
                    if (extension.hasUrl()) {
                        AppLog.tagApp().d("Process reply: GetUrlFenbeNo url: " + extension.getUrl());
                        EventService service = EventService.getInstance();
                        GetUrlBankTransferEvent event = new GetUrlBankTransferEvent(extension.getUrl());
                        EventBus eventBus = service.eventBus;
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                    }
                } else code = R.string.system_error;
            } else {
                // A non-zero type is only logged. It does not call replyGeneralErrorType, so code
                // keeps -7505. For example, type 3 yields Message2(-7505).
                AppLog.tagApp().detailError("GetUrlFenbeNo type: " + reply.getType());
            }
        } else {
            AppLog.tagApp().detailError("GetUrlFenbeNo has not type");
            code = R.string.system_error;
        }

        // The Message2 is posted on every path, after any URL event.
        Message2 message = new Message2(code);
        EventBus messageBus = EventService.getInstance().eventBus;
        if (messageBus != null) {
            messageBus.post(message);
        }
    }

    @Override
    public void maximumRetry() {
        // The base handling runs before the Metadata and the system_error Level are posted.
        super.maximumRetry();

        EventService instance = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus bus = instance.eventBus;
        if (bus != null) {
            bus.post(metadata);
        }

        Level level = new Level(R.string.system_error);
        AppLog.tagApp().detailError("MAX RETRY GETACCOUNT");
        EventBus errorBus = EventService.getInstance().eventBus;
        if (errorBus != null) {
            errorBus.post(level);
        }
    }
}
