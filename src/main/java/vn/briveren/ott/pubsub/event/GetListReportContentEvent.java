/*
 * Holds a List of CommModel.ReportContent, readable and replaceable through a getter and setter as
 * well as through the public field.
 */
package vn.briveren.ott.pubsub.event;

import java.util.List;

import vn.briveren.ott.core.protobuf.comm.CommModel;

public class GetListReportContentEvent {
    /**
     * Stored as the reference passed in, so later changes to that list show through
     * getReportContentList.
     */
    public List<CommModel.ReportContent> reportContentList;

    public GetListReportContentEvent(List<CommModel.ReportContent> reportContentList) {
        this.reportContentList = reportContentList;
    }

    public List<CommModel.ReportContent> getReportContentList() {
        return reportContentList;
    }

    public void setReportContentList(List<CommModel.ReportContent> reportContentList) {
        this.reportContentList = reportContentList;
    }
}
