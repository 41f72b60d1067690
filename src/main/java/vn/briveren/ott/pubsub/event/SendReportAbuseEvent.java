/*
 * Pairs a chat id with a list of ReportContent entries. The list is stored by reference, so the
 * sender's later changes to it show through getReportContents.
 */
package vn.briveren.ott.pubsub.event;

import java.util.ArrayList;

import vn.briveren.ott.core.protobuf.comm.CommModel;

public class SendReportAbuseEvent {
    public String chatId;
    public ArrayList<CommModel.ReportContent> reportContents;


    public SendReportAbuseEvent(String chatId, ArrayList<CommModel.ReportContent> reportContents) {
        this.chatId = chatId;
        this.reportContents = reportContents;
    }

    public String getChatId() {
        return chatId;
    }

    public ArrayList<CommModel.ReportContent> getReportContents() {
        return reportContents;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * Replaces the list reference outright, and the list previously held is no longer reachable
     * from this event.
     */
    public void setReportContents(ArrayList<CommModel.ReportContent> reportContents) {
        this.reportContents = reportContents;
    }
}
