/*
 * Uploads one photo file and a batch of pending messages as a single multipart request, then
 * matches each local message to the server's reply. buildRequest turns mListMessage into the
 * request's message list and sets the uid/sid params as it does so. processReply walks the reply
 * entries by index against mListMessage. For each entry it either keeps the local message or swaps
 * in the server copy across storage, chat state and the views. It then posts a completion or error
 * event; timeOut instead marks every message in the batch as failed.
 */
package vn.briveren.ott.operation.message;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.core.service.EventService;
import app.model.Message2;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;

import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.HTTPMultipartFileOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.DeleteMessageTempViewEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;
import vn.briveren.ott.pubsub.event.UploadMultiErrorEvent;
import vn.briveren.ott.pubsub.event.UploadPhotoMultiCompleteEvent;
import vn.briveren.ott.utils.Utils;

import app.text.StringUtils;

public class UploadPhotoMultiMediaOperation extends HTTPMultipartFileOperation {
	public static final String TAG = "UploadMultiMediaMultiMediaOperation";
	public File filePath;
	/**
	 * Order matters: processReply pairs reply entry i with element i of this list, and
	 * buildRequest sends the messages in this same order.
	 */
	public ArrayList<Message> mListMessage = null;

	/**
	 * Both constructors store the caller's list object itself, not a copy, so later changes to
	 * that list show up in this operation.
	 */
	public UploadPhotoMultiMediaOperation(ArrayList<Message> listMsg, String fileUrl) {
		super(191,
				CommMessage.UploadMultiMedia.iD,
				new File(fileUrl));
		mListMessage = listMsg;
		filePath = new File(fileUrl);
		this.priority = 0;
	}

	/**
	 * Same as the two-argument form but also passes the thumbnail file to the superclass; this
	 * class keeps no reference to it, so it never deletes it as UploadPhotoOperation does.
	 */
	public UploadPhotoMultiMediaOperation(ArrayList<Message> listMsg, String fileUrl, File fileThumb) {
		super(191,
				CommMessage.UploadMultiMedia.iD,
				new File(fileUrl), fileThumb);
		mListMessage = listMsg;
		filePath = new File(fileUrl);
		this.priority = 0;
	}

	@Override
	public void timeOut() {
		// Each message is marked MSG_SEND_ERROR, persisted, then pushed to the view one at a time;
		// a null list throws NullPointerException here.
		for (int i = 0; i < mListMessage.size(); i++) {
			mListMessage.get(i).setStatus(Message.Status.MSG_SEND_ERROR);
			OttRepository.getInstance().getMessageDataSource().insertMessage(mListMessage.get(i));
			EventService service = EventService.getInstance();
			UpdateMessageViewEvent event = new UpdateMessageViewEvent(mListMessage.get(i).getId(), mListMessage.get(i));
			EventBus eventBus = service.eventBus;
			// With no event bus the update is dropped without error; every post in this file
			// follows the same guard.
			if (eventBus != null) {
				eventBus.post(event);
			}
		}
	}

	@Override
	public void processReply(CommModel.Reply reply) {
		// Every branch below assigns code: R.string.system_error for each failure and -7505 when
		// the reply carries the extension.
		int code = 0;
		// This branch, the nonzero-type branch and the missing-extension branch all report the
		// whole batch with one UploadMultiErrorEvent; unlike timeOut, none of them change or
		// persist message status.
		if (!reply.hasType()) {
			AppLog.tagApp().detailError("UploadMultiMedia has not type");
			code = R.string.system_error;
			Utils.logChat("UploadMultiMediaMultiMediaOperation processReply has not type");
			EventService service = EventService.getInstance();
			UploadMultiErrorEvent errorEvent = new UploadMultiErrorEvent(mListMessage);
			EventBus eventBus = service.eventBus;
			if (eventBus != null) {
				eventBus.post(errorEvent);
			}
		} else if (reply.getType() != 0) {
			AppLog.tagApp().detailError("UploadMultiMedia type: " + reply.getType());
			code = R.string.system_error;
			Utils.logChat("UploadMultiMediaMultiMediaOperation processReply type != 0");
			EventService service = EventService.getInstance();
			UploadMultiErrorEvent errorEvent = new UploadMultiErrorEvent(mListMessage);
			EventBus eventBus = service.eventBus;
			if (eventBus != null) {
				eventBus.post(errorEvent);
			}
		} else if (reply.hasExtension(CommMessage.UploadMultiMedia.iD)) {
			AppLog.tagApp().detailInfo("UploadMultiMedia done");
			CommMessage.UploadMultiMedia.Reply msgList = reply.getExtension(CommMessage.UploadMultiMedia.iD);
			Utils.logChat("UploadMultiMediaMultiMediaOperation processReply msgList size " + msgList.getListMessageCount());
			ArrayList<Message> listMsgSendSuccess = new ArrayList<>();
			// Entry i is matched to mListMessage.get(i): with three messages sent and two entries
			// returned, entries 0 and 1 are handled and the third local message is left as is;
			// more entries than messages throws IndexOutOfBoundsException.
			for (int i = 0; i < msgList.getListMessageList().size(); i++) {
				// Status 0 puts the unchanged local message in the success list; any other status
				// takes the branch that replaces it with the server copy.
				if (msgList.getListMessage(i).getStatus() == 0 && msgList.getListMessage(i).getStatus() == 0) {
					listMsgSendSuccess.add(mListMessage.get(i));
				} else {
					// Records the local-to-server id mapping before the temporary message is
					// removed from storage further down.
					ChatManager.getInstance().setMessageSending(mListMessage.get(i).getId(), Base64Util.hexToBase64(msgList.getListMessage(i).getMessageId()));
					Message newMessage = new Message(Base64Util.hexToBase64(msgList.getListMessage(i).getMessageId()));
					MessageList.copy(newMessage, msgList.getListMessage(i));
					listMsgSendSuccess.add(newMessage);
					AppLog.tagApp().detailError("URL: " + ((PhotoMessage) newMessage.getData()).getThumbnail());
					Chat chat = OttRepository.getInstance().getChatDataSource().getChat(newMessage.getChatId());
					if (chat != null) {
						AppLog.tagApp().detailError("UploadMultiMedia update chat view");
						AppLog.tagApp().e("UploadMultiMediaMultiMediaOperation SHARERECEIVE: chat name " +
								chat.getName() + " message " + newMessage.getData().toString());
						// The range from the chat's last seen id to the new message is marked read
						// only when the chat has unread messages.
						if (chat.getUnReadCount() > 0) {
							ChatManager.markReadFromto(chat.getId(), chat.getLastSeenMessageId(), newMessage.getId());
						}
						// The chat is changed in memory and posted to the view before it is saved,
						// so the view receives the object ahead of storage.
						chat.setLastMessage(newMessage);
						EventService service = EventService.getInstance();
						UpdateChatViewEvent chatEvent = new UpdateChatViewEvent(chat.getId(), chat);
						EventBus eventBus = service.eventBus;
						if (eventBus != null) {
							eventBus.post(chatEvent);
						}
						OttRepository.getInstance().getChatDataSource().insert(chat);
					}
					// View events go out only while the chat screen is active and showing this
					// message's chat; storage is updated and the chat list flagged for reload
					// either way.
					if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(mListMessage.get(i).getChatId())) {
						AppLog.tagApp().detailError("UploadMultiMedia update message view");
						AppLog.tagApp().e("UploadMultiMediaMultiMediaOperation UploadMultiMedia", "processReply message.getId = " + mListMessage.get(i).getId() + ", newMessage.getId = " + newMessage.getId());
						EventService deleteService = EventService.getInstance();
						// The delete for the local id is posted before the update that carries the
						// new id.
						DeleteMessageTempViewEvent deleteEvent = new DeleteMessageTempViewEvent(mListMessage.get(i).getId());
						EventBus deleteEventBus = deleteService.eventBus;
						if (deleteEventBus != null) {
							deleteEventBus.post(deleteEvent);
						}
						EventService updateService = EventService.getInstance();
						UpdateMessageViewEvent updateEvent = new UpdateMessageViewEvent(newMessage.getId(), newMessage);
						EventBus updateEventBus = updateService.eventBus;
						if (updateEventBus != null) {
							updateEventBus.post(updateEvent);
						}
					}
					ChatManager.getInstance().setReloadChatList(true);
					Utils.logChat("UploadMultiMediaMultiMediaOperation processReply remove temp message " + mListMessage.get(i).toString());
					// The temporary row is removed by its local id, then the server copy is
					// inserted under its own id; both steps are needed so only the new row
					// remains.
					OttRepository.getInstance().getMessageDataSource().removeMessage(mListMessage.get(i).getId());
					Utils.logChat("UploadMultiMediaMultiMediaOperation processReply insert new message " + newMessage.toString());
					OttRepository.getInstance().getMessageDataSource().insertMessage(newMessage);
				}
			}

			// Posted once after the loop, with the kept local messages and the server copies in
			// reply order.
			EventService service = EventService.getInstance();
			UploadPhotoMultiCompleteEvent completeEvent = new UploadPhotoMultiCompleteEvent(listMsgSendSuccess);
			EventBus eventBus = service.eventBus;
			if (eventBus != null) {
				eventBus.post(completeEvent);
			}

			code = -7505;
		} else {
			AppLog.tagApp().detailError("UploadMultiMedia has not Extension");
			code = R.string.system_error;
			Utils.logChat("UploadMultiMediaMultiMediaOperation processReply not hasExtension");
			EventService service = EventService.getInstance();
			UploadMultiErrorEvent errorEvent = new UploadMultiErrorEvent(mListMessage);
			EventBus eventBus = service.eventBus;
			if (eventBus != null) {
				eventBus.post(errorEvent);
			}
		}
		// A Message2 is posted on every path, success or failure.
		Message2 resultEvent = new Message2(code);
		EventBus eventBus = EventService.getInstance().eventBus;
		if (eventBus != null) {
			eventBus.post(resultEvent);
		}
	}

	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailDebug("Build Request UploadMultiMedia");
		AppLog.tagApp().detailDebug("Build Request UploadMultiMedia path: " + filePath);
		CommMessage.UploadMultiMedia.Request.Builder builder = CommMessage.UploadMultiMedia.Request.newBuilder();

		// getSession() must return a session or this throws before any request bytes are built.
		String tkk = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);
		String tkks = SessionManager.getInstance().getSession().getId();
		String sid = StringUtils.orEmpty(tkks);

		HashMap<String, String> params = new HashMap<>();
		params.put("uid", tkk);
		params.put("sid", sid);
		// The params are set as a side effect of building the request, so they exist only after
		// buildRequest has run.
		this.setParams(params);

		ArrayList<CommModel.Message> list = new ArrayList<>();
		for (Message message : mListMessage) {
			CommModel.Message.Builder msgBuilder = CommModel.Message.newBuilder();
			msgBuilder.setMessageId(ByteString.copyFromUtf8(String.valueOf(message.getId())));
			msgBuilder.setType(message.getType().getValue());
			msgBuilder.setChatId(Base64Util.parseBase64(message.getChatId()));
			msgBuilder.setTime(message.getTime());
			CommModel.Member.Builder senderBuilder = CommModel.Member.newBuilder();
			senderBuilder.setMemberId(Base64Util.parseBase64(message.getSender().getId()));
			// A null sender name becomes empty; the avatar is passed with no such guard.
			String msg_name = (message.getSender().getName() != null) ? message.getSender().getName() : "";
			senderBuilder.setName(msg_name);
			senderBuilder.setAvatar(message.getSender().getAvatar());
			msgBuilder.setSender(senderBuilder.build());
			// smsout and state are sent as 0 for every message in the batch.
			msgBuilder.setSmsout(0);
			msgBuilder.setState(0);

			ByteString data = message.getDataWithByteString();

			msgBuilder.setData(data);
			list.add(msgBuilder.build());
		}
		// All messages go into one request, so the whole batch succeeds or fails on a single
		// reply.
		builder.addAllListMessage(list);
		MessageLite log = builder.build();
		Utils.logChat("UploadMultiMediaMultiMediaOperation buildRequest msgList size " + mListMessage.size());
		return log.toByteArray();
	}
}
