/*
 * Carries a list of sessions. The constructor discards the empty ArrayList made by the field
 * initializer, so passing null leaves the field null rather than empty.
 */
package vn.briveren.ott.pubsub.event;

import java.util.ArrayList;

import vn.briveren.ott.core.protobuf.comm.CommProfile;

public class ListSessionsEvent {
    public ArrayList<CommProfile.ListSessions.Session> arrayList = new ArrayList<>();

    public ListSessionsEvent(ArrayList<CommProfile.ListSessions.Session> arrayList) {
        this.arrayList = arrayList;
    }

    public ArrayList<CommProfile.ListSessions.Session> getArrayList() {
        return arrayList;
    }
}
