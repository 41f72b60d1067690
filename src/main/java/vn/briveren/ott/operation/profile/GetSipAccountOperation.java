/*
 * Fetches the signed-in user's SIP credentials over the TCP operation channel and stores them
 * locally. buildRequest sends an empty request. processReply checks the reply type and extension,
 * then writes user name, password, domain and proxy into the preference store. Last, it posts a
 * Message2 and a Level with the same message id on the shared event bus, so listeners learn the
 * outcome either way.
 */
package vn.briveren.ott.operation.profile;

import app.core.service.ContextService;
import app.core.service.EventService;
import app.model.Level;
import app.model.Message2;

import org.greenrobot.eventbus.EventBus;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.provider.PreferenceProvider;

public class GetSipAccountOperation extends TCPOperation {

    /**
     * Passes the operation code and the protobuf extension id; processReply later uses the same id
     * to pull the typed reply out of the envelope.
     */
    public GetSipAccountOperation() {
        super(115, CommProfile.GetSipAccount.iD);
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().detailDebug("GetSipAccount process reply");

        // -7505: no error message to show
        int messageId = -7505;
        if (reply.hasType()) {
            int replyType = reply.getType();
            // Only a type of 0 can lead to saving credentials; a missing type, a missing extension
            // or a null reply each end with system_error.
            if (replyType == 0) {
                if (reply.hasExtension(CommProfile.GetSipAccount.iD)) {
                    CommProfile.GetSipAccount.Reply data = reply.getExtension(CommProfile.GetSipAccount.iD);
                    if (data != null) {
                        AppLog.tagApp().detailInfo("GetSipAccount OK");

                        // The provider is checked for null first. With no preference store
                        // available, the reply still counts as success (the id stays the
                        // no-message value) but nothing is saved.
                        if (PreferenceProvider.getInstance(ContextService.getInstance().context) != null) {
                            PreferenceProvider.getInstance(ContextService.getInstance().context).insertOrUpdateSipAccount(
                                    data.getSipUserName(),
                                    data.getSipPassword(),
                                    data.getSipDomain(),
                                    data.getSipProxy());
                        }
                    } else {
                        AppLog.tagApp().detailError("CommProfile.GetSipAccount.Reply null");
                        messageId = R.string.system_error;
                    }
                } else {
                    AppLog.tagApp().detailError("GetSipAccount has not Extension");
                    messageId = R.string.system_error;
                }
            } else {
                AppLog.tagApp().detailError("GetSipAccount type: " + replyType);
                // A non-zero reply type is logged but, unlike a missing type or extension, gives
                // listeners no error text.
                messageId = -7505;
            }
        } else {
            AppLog.tagApp().detailError("GetSipAccount has not type");
            messageId = R.string.system_error;
        }

        // notify
        Message2 message = new Message2(messageId);
        // Both events carry the same id. A null bus skips that post silently, and the bus is read
        // again before the Level post.
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(message);
        }
        Level level = new Level(messageId);
        eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(level);
        }
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailDebug("GetSipAccount build request");
        // No fields are set, so the request serializes as an empty message.
        CommProfile.GetSipAccount.Request.Builder builder = CommProfile.GetSipAccount.Request.newBuilder();
        return builder.build().toByteArray();
    }
}
