/*
 * Applies a server-pushed membership change to a chat that is already stored. It needs a chat id
 * and a type, and it loads the chat by the base64 form of the hex id. Type 0 replaces matching
 * members, 1 appends new ones, 2 removes members and 3 handles leaving. When the current user is
 * the one removed or leaving, the self-cleanup paths clear that chat's messages and members. In
 * most branches the chat is saved back through the chat data source. ChatManager is refreshed and
 * a view event is posted only when the chat is active. ADD, REMOVE and LEAVE by others then fall
 * through to a final UpdateChatViewEvent. UPDATE, unknown types and leaving by self return before
 * it.
 */
package vn.briveren.ott.operation.receive;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.download.Base64Util;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.MemberList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateAddMemberViewEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateLeaveGroupViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMemberListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateRemoveMeGroupEvent;
import vn.briveren.ott.pubsub.event.UpdateRemoveMemberEvent;

import app.core.service.EventService;

public class ReceiveMembersOperation extends ReceiveOperation {
  public ReceiveMembersOperation(byte[] data) {
    // The extension passed to the base class is the same one execute checks for and reads.
    super(data, CommChat.ReceiveMembers.rECEIVEMEMBERS);
  }

  @Override public <T> T execute() {
    if (!getReceive().hasExtension(CommChat.ReceiveMembers.rECEIVEMEMBERS)) {
      AppLog.tagApp().detailError("CommChat.ReceiveMembers had no extension");
    } else {
      CommChat.ReceiveMembers receiveMembers =
          getReceive().getExtension(CommChat.ReceiveMembers.rECEIVEMEMBERS);
      // Both fields are required, and without either one nothing is loaded, saved or posted.
      if (!receiveMembers.hasChatId() || !receiveMembers.hasType()) {
        AppLog.tagApp().detailDebug("CommChat.ReceiveMembers null required");
        return null;
      }
      // The chat id arrives as hex and is converted to base64 before the lookup. A chat that is
      // not stored makes the whole message a no-op.
      Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(receiveMembers.getChatId()));
      if (chat == null) {
        AppLog.tagApp().detailDebug("Chat null");
        return null;
      }
      List<CommModel.Member> listMembers;
      // This flag is set in REMOVE or LEAVE when the current user appears in the member list, and
      // it chooses the cleanup path below.
      boolean isRemoveMe = false;
      Member memberDb;
      Member memberProtoBuf;

      switch (receiveMembers.getType()) {
        case 0: { // UPDATE
          AppLog.tagApp().e("ReceiveMembers: UPDATE");
          // With an empty member list the chat is still re-saved and the member-list view is still
          // refreshed.
          if (receiveMembers.getMembersCount() > 0) {
            listMembers = receiveMembers.getMembersList();
            for (int k = 0; k < listMembers.size(); k++) {
              memberProtoBuf = new Member(listMembers.get(k).getMemberId());
              MemberList.copy(memberProtoBuf, listMembers.get(k));
              memberProtoBuf.setChatId(chat.getId());

              // There is no break, so every in-memory entry with the same id is replaced. A member
              // that is not yet in the chat is not added to the list, but it is still written to
              // the member store.
              for (int i = 0; i < chat.getMembers().size(); i++) {
                Member member = chat.getMembers().get(i);
                if (member.getId().equals(memberProtoBuf.getId())) {
                  chat.getMembers().set(i, memberProtoBuf);
                }
              }
              OttRepository
                  .getInstance()
                  .getMemberDataSource()
                  .update(memberProtoBuf);
            }
          }
          // The chat is written back through insert here as well, even though this is an update.
          OttRepository
              .getInstance()
              .getChatDataSource()
              .insert(chat);

          // Only the open chat gets its ChatManager copy replaced and its view refreshed.
          if (ChatManager.getInstance().isActiveChat(chat.getId())) {
            ChatManager.getInstance().setChat(chat);
            EventService eventService = EventService.getInstance();
            UpdateMemberListViewEvent updateMemberListViewEvent = new UpdateMemberListViewEvent();
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
              eventBus.post(updateMemberListViewEvent);
            }
          }
          // Returning here skips the shared UpdateChatViewEvent at the end of execute.
          return null;
        }

        case 1: { // ADD
          AppLog.tagApp().d("ReceiveMembers: ADD " + receiveMembers.getMembersCount());
          if (receiveMembers.getMembersCount() > 0) {
            listMembers = receiveMembers.getMembersList();
            for (int k = 0; k < listMembers.size(); k++) {
              memberProtoBuf = new Member(listMembers.get(k).getMemberId());
              MemberList.copy(memberProtoBuf, listMembers.get(k));
              memberProtoBuf.setChatId(chat.getId());
              // Members are appended without a duplicate check, so an id already in the chat ends
              // up listed twice.
              chat.getMembers().add(memberProtoBuf);
              OttRepository
                  .getInstance()
                  .getMemberDataSource()
                  .insert(memberProtoBuf);
            }
          }
          OttRepository
              .getInstance()
              .getChatDataSource()
              .insert(chat);

          if (ChatManager.getInstance().isActiveChat(chat.getId())) {
            ChatManager.getInstance().setChat(chat);
            EventService eventService = EventService.getInstance();
            UpdateAddMemberViewEvent updateAddMemberViewEvent = new UpdateAddMemberViewEvent(true);
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
              eventBus.post(updateAddMemberViewEvent);
            }
          }
          break;
        }

        case 2: { // REMOVE
          AppLog.tagApp()
              .d("ReceiveMembers: REMOVE " + receiveMembers.getMembersCount());

          if (receiveMembers.getMembersCount() > 0) {
            listMembers = receiveMembers.getMembersList();
            for (int k = 0; k < listMembers.size(); k++) {
              // Ids are compared in base64 form, so each member id is converted from hex before
              // the session check.
              if (SessionManager.getInstance().isMe(Base64Util.hexToBase64(listMembers
                  .get(k)
                  .getMemberId()))) {
                isRemoveMe = true;
                chat.setHideChat(true);
                chat.setDisable(true);
                // The break stops the loop when the current user is found. Members listed after
                // the current user in the same message are not removed.
                break;
              } else {
                for (int i = 0; i < chat.getMembers().size(); i++) {
                  memberDb = chat.getMembers().get(i);
                  // The break after the removal stops at the first match. Because of it, the index
                  // shift caused by remove never matters.
                  if (memberDb.getId().equals(Base64Util.hexToBase64(listMembers.get(k).getMemberId()))) {
                    memberDb = chat.getMembers().remove(i);
                    memberDb.setChatId(chat.getId());
                    OttRepository
                        .getInstance()
                        .getMemberDataSource()
                        .delete(memberDb);
                    break;
                  }
                }
              }
            }
          }
          OttRepository
              .getInstance()
              .getChatDataSource()
              .insert(chat);

          // When the current user was removed, the chat row stays hidden and disabled. Its
          // messages are deleted, the unread count is updated after that, and every stored member
          // of the chat is deleted.
          if (isRemoveMe) {
            Log.e("ReceiveMembers  ","REMOVE  me "+chat.isDisable());
            List<ByteString> listChatId = new ArrayList<>();
            listChatId.add(Base64Util.parseBase64(chat.getId()));
            // The removal view event goes out only if this chat is open. The shared chat update at
            // the end is posted either way.
            if (ChatManager.getInstance().isActiveChat(chat.getId())) {
              EventService eventService = EventService.getInstance();
              UpdateRemoveMeGroupEvent updateRemoveMeGroupEvent = new UpdateRemoveMeGroupEvent();
              EventBus eventBus = eventService.eventBus;
              if (eventBus != null) {
                eventBus.post(updateRemoveMeGroupEvent);
              }
            }
            OttRepository
                .getInstance()
                .getMessageDataSource()
                .removeMessageWitchChat(chat.getId());
            ChatManager.getInstance().updateUnreadCount();
            OttRepository
                .getInstance()
                .getMemberDataSource()
                .deleteAllMemberOfChat(chat.getId());
          } else {
            if (ChatManager.getInstance().isActiveChat(chat.getId())) {
              ChatManager.getInstance().setChat(chat);
              EventService eventService = EventService.getInstance();
              UpdateRemoveMemberEvent updateRemoveMemberEvent = new UpdateRemoveMemberEvent();
              EventBus eventBus = eventService.eventBus;
              if (eventBus != null) {
                eventBus.post(updateRemoveMemberEvent);
              }
            }
          }

          break;
        }
        // Unlike REMOVE, finding the current user neither stops the loop nor disables the chat, so
        // other listed members are still removed.
        case 3: // LEAVE
          AppLog.tagApp().d("ReceiveMembers: LEAVE");
          if (receiveMembers.getMembersCount() > 0) {
            listMembers = receiveMembers.getMembersList();
            for (int k = 0; k < listMembers.size(); k++) {
              if (SessionManager.getInstance().isMe(Base64Util.hexToBase64(listMembers
                  .get(k)
                  .getMemberId()))) {
                isRemoveMe = true;
                chat.setHideChat(true);
              } else {
                memberProtoBuf = new Member(listMembers.get(k).getMemberId());
                MemberList.copy(memberProtoBuf, listMembers.get(k));
                // There is no break after a removal, so the element that shifts into index i is
                // skipped. For example, with members [A, A], removing at i=0 leaves [A], i becomes
                // 1, and one A remains.
                for (int i = 0; i < chat.getMembers().size(); i++) {
                  memberDb = chat.getMembers().get(i);
                  if (memberDb.getId().equals(memberProtoBuf.getId())) {
                    memberDb = chat.getMembers().remove(i);
                    memberDb.setChatId(chat.getId());
                    OttRepository
                        .getInstance()
                        .getMemberDataSource()
                        .delete(memberDb);
                  }
                }
              }
            }
          }
          // The chat is saved even when it is about to be removed below.
          OttRepository
              .getInstance()
              .getChatDataSource()
              .insert(chat);

          // When the current user left, the chat is removed, its messages are cleared and the
          // unread count is updated. The chat is then removed again and all its members are
          // deleted.
          if (isRemoveMe) {
            OttRepository
                .getInstance()
                .getChatDataSource()
                .removeChat(chat.getId());
            List<ByteString> listChatId = new ArrayList<>();
            listChatId.add(Base64Util.parseBase64(chat.getId()));

            // Unlike the other branches, this one also requires ChatManager.active() before
            // touching the open chat's view.
            if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(chat.getId())) {
              EventService eventService = EventService.getInstance();
              UpdateLeaveGroupViewEvent updateLeaveGroupViewEvent = new UpdateLeaveGroupViewEvent("");
              EventBus eventBus = eventService.eventBus;
              if (eventBus != null) {
                eventBus.post(updateLeaveGroupViewEvent);
              }
            }
            OttRepository
                .getInstance()
                .getMessageDataSource()
                .removeMessageWitchChat(chat.getId());
            ChatManager.getInstance().updateUnreadCount();
            OttRepository
                .getInstance()
                .getChatDataSource()
                .removeChat(chat.getId());
            OttRepository
                .getInstance()
                .getMemberDataSource()
                .deleteAllMemberOfChat(chat.getId());
            EventService eventService = EventService.getInstance();
            // The event carries the id list with a null chat. It is posted sticky, so EventBus
            // keeps it for subscribers that register later.
            UpdateChatViewEvent removedChatViewEvent = new UpdateChatViewEvent(listChatId, null);
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
              eventBus.postSticky(removedChatViewEvent);
            }
            // Returning here skips the final UpdateChatViewEvent, because the chat no longer
            // exists.
            return null;
          } else {
            if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(chat.getId())) {
              ChatManager.getInstance().setChat(chat);
              EventService eventService = EventService.getInstance();
              UpdateMemberListViewEvent updateMemberListViewEvent = new UpdateMemberListViewEvent();
              EventBus eventBus = eventService.eventBus;
              if (eventBus != null) {
                eventBus.post(updateMemberListViewEvent);
              }
            }
          }
          break;
        // Unknown types change nothing and post no events.
        default:
          AppLog.tagApp().d("ReceiveMembers: OTHER");
          return null;
      }
      // This is reached by ADD, REMOVE and LEAVE by others. It is posted whether or not the chat
      // is active.
      EventService eventService = EventService.getInstance();
      UpdateChatViewEvent updateChatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
      EventBus eventBus = eventService.eventBus;
      if (eventBus != null) {
        eventBus.post(updateChatViewEvent);
      }
    }
    return null;
  }
}
