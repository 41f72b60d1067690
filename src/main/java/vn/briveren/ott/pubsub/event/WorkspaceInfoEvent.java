/*
 * Carries either a workspace code string or a protobuf WorkSpace, depending on which constructor
 * is used. The other field stays null until its setter is called. Both values can be replaced
 * after construction.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.core.protobuf.comm.CommModel;

public class WorkspaceInfoEvent {
    public String         code;
    public CommModel.WorkSpace workSpace;

    /**
     * Only code is set here, so getWorkSpace returns null unless setWorkSpace is called.
     */
    public WorkspaceInfoEvent(String code) {
        this.code = code;
    }

    /**
     * Only workSpace is set here, so getCode returns null unless setCode is called.
     */
    public WorkspaceInfoEvent(CommModel.WorkSpace workSpace) {
        this.workSpace = workSpace;
    }

    public String getCode() {
        return code;
    }

    public CommModel.WorkSpace getWorkSpace() {
        return workSpace;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setWorkSpace(CommModel.WorkSpace workSpace) {
        this.workSpace = workSpace;
    }
}
