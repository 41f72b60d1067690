/*
 * Collects fifteen chat-view callbacks in one class, each with an empty body, so a subclass
 * overrides just the updates it handles while the rest return at once. Fourteen take a single
 * event object; onUpdateMember takes none. No handler calls another, so the order of events is up
 * to the caller.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.AddMemberSuccessEvent;
import vn.briveren.ott.pubsub.event.UpdateActiveTimeEvent;
import vn.briveren.ott.pubsub.event.UpdateAddMeGroupEvent;
import vn.briveren.ott.pubsub.event.UpdateAddMemberViewEvent;
import vn.briveren.ott.pubsub.event.UpdateAvatarSuccessEvent;
import vn.briveren.ott.pubsub.event.UpdateChatBlockEvent;
import vn.briveren.ott.pubsub.event.UpdateChatPerMissionErrorEvent;
import vn.briveren.ott.pubsub.event.UpdateChatPerMissionEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateInfoGroupEvent;
import vn.briveren.ott.pubsub.event.UpdateLeaveGroupViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMemberListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateOwnerSuccessEvent;
import vn.briveren.ott.pubsub.event.UpdateRemoveMemberEvent;

public class UpdateChatViewSubscriber {

    public void handleUpdateChatView(UpdateChatViewEvent event) {

    }

    public void handleUpdateActiveTime(UpdateActiveTimeEvent event) {

    }

    public void onAddMemberSuccess(AddMemberSuccessEvent event) {

    }

    public void onUpdateAddMe(UpdateAddMeGroupEvent event) {

    }

    public void onUpdateAddMember(UpdateAddMemberViewEvent event) {

    }

    public void onUpdateAvatarSuccess(UpdateAvatarSuccessEvent event) {

    }

    /**
     * The name speaks of a group name change, but the parameter type is UpdateInfoGroupEvent.
     */
    public void onUpdateChangeNameGroup(UpdateInfoGroupEvent event) {

    }

    /**
     * The error event and UpdateChatPerMissionEvent go to separate methods, so a subclass can
     * handle one without the other.
     */
    public void onUpdateChatPerMissionErrorSetting(UpdateChatPerMissionErrorEvent event) {

    }

    public void onUpdateChatPerMissionSetting(UpdateChatPerMissionEvent event) {

    }

    public void onUpdateLeaveGroup(UpdateLeaveGroupViewEvent event) {

    }

    public void onUpdateListMember(UpdateMemberListViewEvent event) {

    }


    public void handleUpdateChatBlock(UpdateChatBlockEvent event) {

    }

    /**
     * With no parameter, a caller can signal a member change without a payload, and an override
     * gets no data to read.
     */
    public void onUpdateMember() {

    }

    public void onUpdateOwnerSuccess(UpdateOwnerSuccessEvent event) {

    }

    public void onUpdateRemoveMember(UpdateRemoveMemberEvent event) {

    }


}
