/*
 * Carries a list of Profile results. The list is stored by reference, and setList replaces it
 * wholesale rather than merging entries.
 */
package vn.briveren.ott.pubsub.event;

import java.util.ArrayList;

import vn.briveren.ott.core.protobuf.comm.CommModel;

public class SearchMemberEvent {
    public ArrayList<CommModel.Profile> list;

    public SearchMemberEvent(ArrayList<CommModel.Profile> list) {
        this.list = list;
    }

    public ArrayList<CommModel.Profile> getList() {
        return list;
    }

    public void setList(ArrayList<CommModel.Profile> list) {
        this.list = list;
    }
}
