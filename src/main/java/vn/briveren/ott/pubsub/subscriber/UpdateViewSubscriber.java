package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ChatMoreClearEvent;
import vn.briveren.ott.pubsub.event.ChatMoreDeleteEvent;
import vn.briveren.ott.pubsub.event.DeleteChatEvent;
import vn.briveren.ott.pubsub.event.EditMessageEvent;
import vn.briveren.ott.pubsub.event.HideDialogEvent;
import vn.briveren.ott.pubsub.event.ReceiveUpdateContactEvent;
import vn.briveren.ott.pubsub.event.UpdateActiveTimeEvent;
import vn.briveren.ott.pubsub.event.UpdateBlockListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateChatListEvent;
import vn.briveren.ott.pubsub.event.UpdateChatListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateChatStatusEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateContactEvent;
import vn.briveren.ott.pubsub.event.UpdateContactListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateLeaveGroupViewEvent;
import vn.briveren.ott.pubsub.event.UpdateRemoveMeGroupEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class UpdateViewSubscriber {
    public void handleUpdateActiveTime(UpdateActiveTimeEvent event) {

    }

    public void handleUpdateBlockListView(UpdateBlockListViewEvent event) {

    }

    public void handleUpdateChatDeleteView(DeleteChatEvent event) {

    }

    public void handleUpdateChatListView(UpdateChatListViewEvent event) {

    }

    public void handleUpdateChatStatus(UpdateChatStatusEvent event) {

    }

    public void handleUpdateChatView(UpdateChatViewEvent event) {

    }

    public void handleUpdateContactListView(UpdateContactListViewEvent event) {

    }

    public void handleUpdateContactView(UpdateContactEvent event) {

    }

    public void onEvent(ChatMoreClearEvent event) {

    }

    public void onEvent(ChatMoreDeleteEvent event) {

    }

    public void onEvent(EditMessageEvent event) {

    }

    public void onEvent(HideDialogEvent event) {

    }

    public void onEvent(ReceiveUpdateContactEvent event) {

    }

    public void onEvent(UpdateChatListEvent event) {

    }

    public void onEvent(UpdateRemoveMeGroupEvent event) {

    }

    public void onUpdateLeaveGroup(UpdateLeaveGroupViewEvent event) {

    }
}
