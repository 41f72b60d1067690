/*
 * Logs the user out over TCP and puts the client into its post-logout state. On a type-0 reply
 * with the Logout extension, processReply switches the core into standby and marks the session
 * Expired. It then posts a Level with the resulting id. If no reply arrives in time, timeOut posts
 * a Status2 with logout_error instead.
 */
package vn.briveren.ott.operation.profile;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.model.Level;
import app.model.Status2;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.OttCore;
import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;

public class LogoutOperation extends TCPOperation {

    public LogoutOperation() {
        super(104, CommProfile.Logout.iD);
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        // -7505: no error message to show
        int messageId = -7505;
        if (reply.hasType()) {
            int replyType = reply.getType();
            if (replyType == 0) {
                if (reply.hasExtension(CommProfile.Logout.iD)) {
                    AppLog.tagApp().e("Process Logout reply");

                    // Standby is entered before the session is marked Expired. Both happen only on
                    // success, so a failed logout leaves the session state untouched.
                    OttCore.getInstance().enterStandbyMode();

                    SessionManager.getInstance().setState(SessionManager.State.Expired);

                    // success
                    messageId = -7505;

                } else {
                    messageId = R.string.system_error;
                }

            } else {
                AppLog.tagApp().detailError("Logout type: " + replyType);
                // A non-zero type is passed to replyGeneralErrorType from TCPOperation, and the
                // Level carries whatever id it returns.
                messageId = replyGeneralErrorType(replyType);
            }
        } else {
            AppLog.tagApp().detailError("Logout has not type");
            messageId = R.string.system_error;
        }

        // notify
        Level level = new Level(messageId);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(level);
        }
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Logout Request");
        CommProfile.Logout.Request.Builder builder = CommProfile.Logout.Request.newBuilder();
        return builder.build().toByteArray();
    }

    @Override
    public void timeOut() {
        AppLog.tagApp().detailError("TIME OUT LOGOUT");

        // A timeout reports through Status2, a different event type from the Level posted by
        // processReply. Listeners must subscribe to both to see every outcome.
        Status2 status = new Status2(R.string.logout_error);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(status);
        }
    }
}
