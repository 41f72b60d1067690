/*
 * Requests the member list of one chat and attaches it to the locally stored chat. buildRequest
 * decodes chatID with Base64Util into the request's chat id, or returns null when chatID is null
 * or empty. processReply loads the chat from the repository and replaces its members with those in
 * the reply. It hands the chat to ChatManager if it is the active chat, and then posts a member
 * list view event. A Message2 result is posted on every branch except when the chat is not found.
 */
package vn.briveren.ott.operation.chat;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.model.Message2;

import app.download.Base64Util;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.MemberList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateMemberListViewEvent;
import vn.briveren.ott.utils.Utils;

public class ListMembersOperation extends TCPOperation {
    public static final String TAG = "ListMembersOperation";
    /**
     * Base64 text form of the chat id; it is decoded for the request and used as-is as the
     * repository lookup key.
     */
    public String chatID;

    public ListMembersOperation(String chatID) {
        super(142, CommChat.ListMembers.iD);
        this.chatID = chatID;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailInfo("Build ListMembers Request");
        if (TextUtils.isEmpty(chatID)) {
            AppLog.tagApp().detailError("Chat ID null");
            // No request bytes are built without a chat id.
            return null;
        } else {
            CommChat.ListMembers.Request.Builder builder = CommChat.ListMembers.Request.newBuilder();
            builder.setChatId(Base64Util.parseBase64(chatID));
            return builder.build().toByteArray();
        }
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        int messageId;
        // A missing type or a missing ListMembers extension yields system_error; a non-zero type
        // is mapped by replyGeneralErrorType.
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("ListMembers has not type");
            messageId = R.string.system_error;
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError("ListMembers type: " + reply.getType());
            messageId = replyGeneralErrorType(reply.getType());
        } else if (reply.hasExtension(CommChat.ListMembers.iD)) {
            AppLog.tagApp().detailInfo("Process ListMembers reply ok");
            CommChat.ListMembers.Reply response = reply.getExtension(CommChat.ListMembers.iD);
            AppLog.tagApp().detailError("ListMembers size: " + response.getMembersCount());
            Chat chat = OttRepository.getInstance().getChatDataSource().getChat(this.chatID);
            // An unknown chat ends processing here, before any member update, view event or result
            // event is posted.
            if (chat == null)
                return;
            ArrayList<Member> listMembers = new ArrayList<>();
            for (int i = 0; i < response.getMembersCount(); i++) {
                // Each member is tagged with the id of the chat read from storage, so every entry
                // in the list points back to this chat.
                Member member = new Member(response.getMembers(i).getMemberId());
                MemberList.copy(member, response.getMembers(i));
                member.setChatId(chat.getId());
                listMembers.add(member);
            }
            Utils.logChat("ListMembersOperation processReply size = " + listMembers.size());
            // No repository write follows; the updated chat reaches ChatManager only when it is
            // the active chat.
            chat.setMembers(listMembers);
            // return to chat manager
            if (ChatManager.getInstance().isActiveChat(chat.getId())) {
                ChatManager.getInstance().setChat(chat);
                AppLog.tagApp().detailError(
                        "ListMembers setChat: " + chat.getName() + " " + response.getMembersCount());
                String text = "ListMembersOperation processReply setChat = " + chat.getName();
                Utils.logChat(text);
            }
            // update UI
            UpdateMemberListViewEvent updateEvent = new UpdateMemberListViewEvent();
            EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null)
                eventBus.post(updateEvent);
            // -7505 is the value posted on success, the same as in the other chat operations.
            messageId = -7505;
        } else {
            messageId = R.string.system_error;
        }
        Message2 resultEvent = new Message2(messageId);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null)
            eventBus.post(resultEvent);
    }
}
