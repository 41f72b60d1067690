/*
 * Builds a report request that names one entity and lists report entries, then hands the typed
 * reply to an optional callback. buildRequest reads the user id from AppPrefManager and the
 * session id from SessionManager when it runs, so both must be set before the operation is sent.
 * processReply drops replies that have no type and passes non-zero types to replyGeneralErrorType.
 * It reaches the callback only when the reply has type 0 and carries the SendReportAbuse
 * extension.
 */
package vn.briveren.ott.operation.chat;

import android.util.Log;

import java.util.ArrayList;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.HTTPMultipartOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommSocial;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.utils.Utils;

public class SendReportAbuseOperation extends HTTPMultipartOperation {
    public static final String TAG = SendReportAbuseOperation.class.getName();


    public String chatId;
    public ArrayList<CommModel.ReportContent> reportContentList;
    /**
     * Sent unchanged as the request's entity type. The field is public, so a caller can change it
     * after construction, as long as buildRequest has not run yet.
     */
    public int entityType = 1;


    public SendReportAbuseOperation(String chatId, ArrayList<CommModel.ReportContent> reportContentList) {
        super(326, CommSocial.SendReportAbuse.iD);
        this.chatId = chatId;
        this.reportContentList = reportContentList;
    }


    @Override
    public byte[] buildRequest() {
        Log.e(TAG, "buildRequest: ");
        AppLog.tagApp().e("Build Request: SendReportAbuseOperation reportVersion = ");

        CommSocial.SendReportAbuse.Request.Builder builder = CommSocial.SendReportAbuse.Request.newBuilder();

        String userId = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);
        String sessionId = SessionManager.getInstance().getSession().getId();
        builder.setUserId(userId);
        builder.setSessionId(sessionId);

        builder.setEntityType(entityType);
        // An empty chatId leaves the entity id unset rather than sending an empty string. A null
        // chatId throws a NullPointerException here.
        if(!chatId.isEmpty()){
            builder.setEntityId(chatId);
        }

        // Each entry is rebuilt with only its report content and report id, so no other field set
        // on the caller's ReportContent is sent. An empty list gives a request with no report
        // contents.
        for (int i = 0; i < reportContentList.size(); i++){
            CommModel.ReportContent.Builder reportContentBuilder = CommModel.ReportContent.newBuilder();

            reportContentBuilder.setReportContent(reportContentList.get(i).getReportContent());
            reportContentBuilder.setReportId(reportContentList.get(i).getReportId());

            builder.addReportContents(reportContentBuilder.build());
        }

        CommSocial.SendReportAbuse.Request request = builder.build();
        // the session id is left out of the log
        Log.e(TAG, "buildRequest: " + request.toBuilder().clearSessionId().build().toString());
        Utils.logChat("Build Request: SendReportAbuseOperation chatId = ");

        return request.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        Log.e(TAG, "processReply: " + reply.getType());
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("SendReportAbuseOperation has not type");
            return;
        }
        if (reply.getType() != 0) {
            AppLog.tagApp().detailError("GetChatListOperation type: " + reply.getType());
            replyGeneralErrorType(reply.getType());
            return;
        }
        // A successful reply without the extension ends here, so the callback is never called for
        // it.
        if (!reply.hasExtension(CommSocial.SendReportAbuse.iD)) {
            return;
        }
        AppLog.tagApp().e("Process reply: SendReportAbuseOperation");
        CommSocial.SendReportAbuse.Reply reportReply = reply.getExtension(CommSocial.SendReportAbuse.iD);

        // The callback is optional; when it is null, the reply is only logged.
        if (callback != null) {
            callback.onResponse(reportReply);
        }

        Log.e(TAG, "processReply: " + reportReply.getStatus());

        ArrayList<ChatList> chatList = new ArrayList<>();
    }
}
