/*
 * Fetches the list of report contents over HTTP POST and passes it on. buildRequest sends a
 * GetListReportContent request and only logs the reportVersion given to the constructor.
 * processReply gives the reply extension to the optional callback, then posts its ReportContent
 * entries in a GetListReportContentEvent on the shared EventBus.
 */
package vn.briveren.ott.operation.chat;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.HTTPPostOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommSocial;
import vn.briveren.ott.pubsub.event.GetListReportContentEvent;
import vn.briveren.ott.utils.Utils;

public class GetListReportContentOperation extends HTTPPostOperation {
    public static final String TAG = GetListReportContentOperation.class.getName();
    public String reportVersion;

    public GetListReportContentOperation(String reportVersion) {
        super(325, CommSocial.GetListReportContent.iD);
        this.reportVersion = reportVersion;
    }

    @Override
    public byte[] buildRequest() {
        Log.e(TAG, "buildRequest: ");
        AppLog.tagApp().e(new StringBuilder("Build Request: GetListReportContentOperation reportVersion = ").append(this.reportVersion).toString());
        // The request is built with no fields set, so its bytes do not depend on reportVersion.
        CommSocial.GetListReportContent.Request request = CommSocial.GetListReportContent.Request.newBuilder().build();
        Log.e(TAG, "buildRequest: " + request.toString());
        Utils.logChat("Build Request: GetListReportContentOperation chatId = " + this.reportVersion);
        return request.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        Log.e(TAG, "processReply: ");

        // Neither failure branch calls the callback or posts an event, and a zero-type reply
        // without the extension does neither either, so listeners hear nothing in those cases.
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("GetListReportContentOperation has not type");
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError(new StringBuilder("GetChatListOperation type: ").append(reply.getType()).toString());
            replyGeneralErrorType(reply.getType());
        } else if (reply.hasExtension(CommSocial.GetListReportContent.iD)) {
            AppLog.tagApp().e("Process reply: GetListReportContentOperation");
            CommSocial.GetListReportContent.Reply extension = reply.getExtension(CommSocial.GetListReportContent.iD);
            // The callback gets the raw extension before the event is posted, and is skipped when
            // null.
            if (callback != null)
                callback.onResponse(extension);


            Log.e(TAG, new StringBuilder().append("processReply: ").append(extension.getReportContentsCount()).toString());

            // Entries are copied one by one into a new list so the event carries a plain List; a
            // reply with zero entries posts an empty list.
            List<CommModel.ReportContent> reportContents = new ArrayList<>();
            for (int i = 0; i < extension.getReportContentsCount(); i++) {

                reportContents.add(extension.getReportContents(i));

            }

            EventService instance = EventService.getInstance();
            GetListReportContentEvent event = new GetListReportContentEvent(reportContents);
            EventBus eventBus = instance.eventBus;
            // No event is posted when the bus is null, though the callback has already run.
            if (eventBus != null) {
                eventBus.post(event);
            }


        }
    }

}
