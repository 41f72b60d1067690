/*
 * Requests the member list of one chat over TCP and, on a successful reply, replaces the locally
 * stored members of that chat with the ones the server returned. buildRequest turns the base64
 * chatID into bytes for the protobuf request. processReply rewrites the member table and the chat
 * record through OttRepository, swaps in the refreshed chat in ChatManager when that chat is
 * active, and notifies views over the shared EventBus. Both methods read chatID, so it must hold
 * the base64 ID before the request is built.
 */
package vn.briveren.ott.operation.chat;

import android.text.TextUtils;

import app.download.Base64Util;
import app.model.Message2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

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
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMemberListViewEvent;
import vn.briveren.ott.utils.Utils;

public class GetListMembersOperation extends TCPOperation {
	public static final String TAG = "GetListMembersOperation";

	public String chatID;

	public GetListMembersOperation(String id) {
		super(164, CommChat.GetListMembers.iD);

		this.chatID = id;
	}

	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailInfo("Build GetListMembersOperation Request");
		// An empty or null ID yields a null request body instead of a request for no chat.
		if (TextUtils.isEmpty(chatID)) {
			AppLog.tagApp().detailError("Chat ID null");
			return null;
		}

		CommChat.GetListMembers.Request.Builder b = CommChat.GetListMembers.Request.newBuilder();
		b.setChatId(Base64Util.parseBase64(chatID));
		return b.build().toByteArray();
	}

	@Override
	public void processReply(CommModel.Reply reply) {
		// Default result for any path that is not a successful reply; the error branch replaces it
		// with the result of replyGeneralErrorType, and the success branch overrides it.
		int stringRes = R.string.system_error;
		if (!reply.hasType()) {
			AppLog.tagApp().detailError("GetListMembersOperation has not type");
		} else if (reply.getType() != 0) {
			AppLog.tagApp().detailError(new StringBuilder("GetListMembersOperation type: ").append(reply.getType()).toString());
			stringRes = replyGeneralErrorType(reply.getType());

		} else if (reply.hasExtension(CommChat.GetListMembers.iD)) {
			AppLog.tagApp().detailInfo("Process GetListMembersOperation reply ok");

			CommChat.GetListMembers.Reply extension = reply.getExtension(CommChat.GetListMembers.iD);
			AppLog.tagApp().detailError(new StringBuilder("GetListMembersOperation size: ").append(extension.getMembersCount()).toString());

			Chat commChat = OttRepository.getInstance().getChatDataSource().getChat(chatID);
			// With no locally stored chat there is nothing to attach members to, so the method
			// returns here and no Message2 is posted.
			if (commChat == null) return;

			// Old rows are deleted first so members absent from the reply do not survive; the loop
			// below rebuilds the full list from the reply.
			OttRepository.getInstance().getMemberDataSource().deleteAllMemberOfChat(chatID);

			ArrayList<Member> memberList = new ArrayList<Member>();
			// Each member starts from its server ID, takes its other fields through
			// MemberList.copy, and is tied to the stored chat's ID; a reply with zero members
			// leaves the chat with an empty list.
			for (int i = 0; i < extension.getMembersCount(); i++) {
				Member m = new Member(extension.getMembers(i).getMemberId());
				MemberList.copy(m, extension.getMembers(i));
				m.setChatId(commChat.getId());
				memberList.add(m);
			}

			Utils.logChat(new StringBuilder().append("GetListMembersOperation processReply size = ").append(memberList.size()).toString());
			commChat.setMembers(memberList);
			// The chat is saved with its new member list, then the same members are inserted into
			// the member table.
			OttRepository.getInstance().getChatDataSource().insert(commChat);

			OttRepository.getInstance().getMemberDataSource().insertMulti(commChat.getMembers());

			// Only the chat currently active in ChatManager is replaced by the refreshed object.
			if (ChatManager.getInstance().isActiveChat(commChat.getId())) {
				ChatManager.getInstance().setChat(commChat);
				AppLog.tagApp().detailError(
						new StringBuilder()
								.append("ListMembers setChat: ").append(commChat.getName()).append(" ").append(extension.getMembersCount()).toString());
				Utils.logChat(new StringBuilder("GetListMembersOperation processReply setChat = ").append(commChat.getName()).toString());
			}

			// Each post is skipped when the bus is null; the stored data is still updated in that
			// case.
			EventService memberService = EventService.getInstance();
			UpdateMemberListViewEvent memberEvent = new UpdateMemberListViewEvent();
			EventBus memberBus = memberService.eventBus;
			if (memberBus != null) {
				memberBus.post(memberEvent);
			}
			EventService chatService = EventService.getInstance();
			UpdateChatViewEvent chatEvent = new UpdateChatViewEvent(commChat.getId(), commChat);
			EventBus chatBus = chatService.eventBus;
			if (chatBus != null) {
				chatBus.post(chatEvent);
			}
			// Success replaces the default error resource with this fixed value before the shared
			// post below.
			stringRes = -7505;
		}

		// Reached by the no-type, error-type, missing-extension and success paths alike, carrying
		// whichever stringRes was chosen.
		Message2 message2 = new Message2(stringRes);
		EventBus eventBus = EventService.getInstance().eventBus;
		if (eventBus != null) {
			eventBus.post(message2);
		}
	}
}
