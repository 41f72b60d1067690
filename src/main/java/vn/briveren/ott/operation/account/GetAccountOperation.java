/*
 * Sends an empty GetAccount request over TCP and reports the outcome on the shared EventService
 * bus. buildRequest supplies the payload; processReply handles the server's reply and maximumRetry
 * adds its own posts after the base retry handling. Both handlers first post a fresh Metadata and
 * then post a result: processReply posts a Message2 with a code, and maximumRetry posts a Level
 * with system_error. Every post is skipped when EventService's eventBus is null.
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

public class GetAccountOperation extends TCPOperation {
    public GetAccountOperation() {
        // Passes 244 and the GetAccount extension id to TCPOperation; processReply reads the reply
        // through the same extension id.
        super(244, CommAccount.GetAccount.iD);
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: GetAccount");
        return CommAccount.GetAccount.Request.newBuilder().build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        // The Metadata is posted before any branch, so subscribers get it for every reply, whether
        // or not it is valid.
        EventService instance = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus bus = instance.eventBus;
        if (bus != null) {
            bus.post(metadata);
        }

        // The code keeps -7505 only when type is 0 and the extension is present. Every other
        // branch replaces it with a string resource id, either system_error or the base class
        // mapping.
        int code = -7505;

        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommAccount.GetAccount.iD)) {
                    AppLog.tagApp().d("Process reply: GetAccount");
                } else code = R.string.system_error;
            } else {
                AppLog.tagApp().detailError("GetAccount type: " + reply.getType());
                code = replyGeneralErrorType(reply.getType());
            }
        } else {
            AppLog.tagApp().detailError("GetAccount has not type");
            code = R.string.system_error;
        }

        // The Message2 is posted on every path, including success, so on success subscribers
        // receive -7505 rather than an error id.
        Message2 message = new Message2(code);
        EventBus messageBus = EventService.getInstance().eventBus;
        if (messageBus != null) {
            messageBus.post(message);
        }
    }

    @Override
    public void maximumRetry() {
        // The base retry handling runs before the Metadata and system_error Level posts.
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
