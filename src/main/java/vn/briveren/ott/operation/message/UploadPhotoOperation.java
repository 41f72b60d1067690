/*
 * Uploads one photo message and its file as a multipart request and, on a good reply, replaces the
 * local temporary message with the server's copy. buildRequest wraps the single message and sets
 * the uid/sid params. processReply chooses the outcome from the reply's type and extension, and
 * reuses timeOut in two of its failure branches to mark the message failed. On success the
 * thumbnail file is deleted and the chat's last message and read state are updated. Views are
 * refreshed if the chat is open, and the temporary row in storage is swapped for the new one.
 */
package vn.briveren.ott.operation.message;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

import app.model.Message2;

import app.core.service.EventService;
import app.download.Base64Util;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;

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
import vn.briveren.ott.utils.Utils;

import app.text.StringUtils;

import org.apache.commons.io.FileUtils;
public class UploadPhotoOperation extends HTTPMultipartFileOperation {
	public static final String TAG = "UploadPhotoOperation";
	/**
	 * The same local message object is used for building the request, for failure marking and for
	 * the storage swap.
	 */
	public final Message message;
	public final File filePath;
	public boolean isCamera = false;
	/**
	 * Deleted after a successful reply; left null by the constructors that don't take it, and
	 * FileUtils.deleteQuietly then does nothing.
	 */
	public File fileThumb;

	/**
	 * No thumbnail and isCamera stays false; unlike the batch upload, no priority is set here.
	 */
	public UploadPhotoOperation(Message message, String fileUrl) {
		super(189,
				CommMessage.SendMediaMessage.iD,
				new File(fileUrl));
		this.message = message;
		filePath = new File(fileUrl);
	}

	/**
	 * Only this constructor keeps fileThumb. The other two leave fileThumb null. All three register
	 * SendMediaMessage.iD, the reply processReply reads.
	 */
	public UploadPhotoOperation(Message message, String fileUrl, File fileThumb, boolean isCamera) {
		super(189,
				CommMessage.SendMediaMessage.iD,
				new File(fileUrl), fileThumb);
		this.message = message;
		filePath = new File(fileUrl);
		this.isCamera = isCamera;
		this.fileThumb = fileThumb;
	}

	public UploadPhotoOperation(Message message, String fileUrl, boolean isCamera) {
		super(189,
				CommMessage.SendMediaMessage.iD,
				new File(fileUrl));
		this.message = message;
		filePath = new File(fileUrl);
		this.isCamera = isCamera;
	}

	@Override
	public void timeOut() {
		// The status is set before the insert so the stored copy carries MSG_SEND_ERROR, and the
		// same object is then posted to the view.
		message.setStatus(Message.Status.MSG_SEND_ERROR);
		OttRepository.getInstance().getMessageDataSource().insertMessage(message);
		EventService service = EventService.getInstance();
		UpdateMessageViewEvent event = new UpdateMessageViewEvent(message.getId(), message);
		EventBus eventBus = service.eventBus;
		if (eventBus != null) {
			eventBus.post(event);
		}
	}

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().detailError("Process Reply UploadPhoto message.getId = " + message.getId());
		int code;
		// A reply with no type only logs and posts the error code; unlike the next two failure
		// branches it does not call timeOut, so the message keeps its current status.
		if (!reply.hasType()) {
			AppLog.tagApp().detailError("UploadPhoto has not type");
			code = R.string.system_error;
		} else if (reply.getType() != 0) {
			AppLog.tagApp().detailError("UploadPhoto type: " + reply.getType());
			timeOut();
			code = R.string.system_error;
		} else if (reply.hasExtension(CommMessage.SendMediaMessage.iD)) {
			AppLog.tagApp().detailInfo("UploadPhoto done");
			CommMessage.SendMediaMessage.Reply msgReply = reply.getExtension(CommMessage.SendMediaMessage.iD);
			// The local-to-server id mapping is recorded first, before the temporary message is
			// removed further down.
			ChatManager.getInstance()
					.setMessageSending(message.getId(),
							Base64Util.hexToBase64(msgReply.getMessage().getMessageId()));
			// The thumbnail is removed only once the server has accepted the upload; the failure
			// branches keep it.
			FileUtils.deleteQuietly(fileThumb);
			Message newMessage = new Message(Base64Util.hexToBase64(msgReply.getMessage().getMessageId()));
			MessageList.copy(newMessage, msgReply.getMessage());
			AppLog.tagApp().detailError("URL: " + ((PhotoMessage) newMessage.getData()).getThumbnail());
			Log.e(TAG, "processReply: " + ((PhotoMessage) newMessage.getData()).getThumbnail());

			// The chat is looked up with the chat id from the reply, converted by hexToBase64, not
			// with the local message's chat id.
			Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(msgReply.getMessage().getChatId()));
			if (chat != null) {
				AppLog.tagApp().detailError("UploadPhoto update chat view");
				AppLog.tagApp().e("UploadPhotoOperation SHARERECEIVE: chat name " + chat.getName() + " message " + newMessage.getData().toString());
				if (chat.getUnReadCount() > 0) {
					ChatManager.markReadFromto(chat.getId(), chat.getLastSeenMessageId(), newMessage.getId());
				}
				chat.setLastMessage(newMessage);
				EventService service = EventService.getInstance();
				UpdateChatViewEvent chatEvent = new UpdateChatViewEvent(chat.getId(), chat);
				EventBus eventBus = service.eventBus;
				if (eventBus != null) {
					eventBus.post(chatEvent);
				}
				OttRepository.getInstance().getChatDataSource().insert(chat);
			}
			// The active-chat check uses the local message's chat id, and setChat receives
			// whatever the lookup above returned, null included.
			if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(message.getChatId())) {
				AppLog.tagApp().detailError("UploadPhoto update message view");
				ChatManager.getInstance().setChat(chat);
				AppLog.tagApp().e("UploadPhotoOperation UploadPhoto", "processReply message.getId = " + message.getId() + ", newMessage.getId = " + newMessage.getId());
				EventService deleteService = EventService.getInstance();
				DeleteMessageTempViewEvent deleteEvent = new DeleteMessageTempViewEvent(message.getId());
				EventBus deleteEventBus = deleteService.eventBus;
				if (deleteEventBus != null) {
					deleteEventBus.post(deleteEvent);
				}
				EventService updateService = EventService.getInstance();
				// Unlike the batch upload, this update event is built with an extra true argument.
				UpdateMessageViewEvent updateEvent = new UpdateMessageViewEvent(newMessage.getId(), newMessage, true);
				EventBus updateEventBus = updateService.eventBus;
				if (updateEventBus != null) {
					updateEventBus.post(updateEvent);
				}
			}
			// Whether or not the chat is open, the chat list is flagged for reload and the
			// temporary row is swapped for the server copy.
			ChatManager.getInstance().setReloadChatList(true);
			Utils.logChat("UploadPhotoOperation processReply remove temp message " + message.toString());
			OttRepository.getInstance().getMessageDataSource().removeMessage(message.getId());
			Utils.logChat("UploadPhotoOperation processReply insert new message " + newMessage.toString());
			OttRepository.getInstance().getMessageDataSource().insertMessage(newMessage);
			// The success code matches the batch upload; every failure branch here uses
			// R.string.system_error.
			code = -7505;
		} else {
			AppLog.tagApp().detailError("UploadPhoto has not Extension");
			timeOut();
			code = R.string.system_error;
		}
		Message2 resultEvent = new Message2(code);
		EventBus eventBus = EventService.getInstance().eventBus;
		if (eventBus != null) {
			eventBus.post(resultEvent);
		}
	}

	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().e("UploadPhotoOperation UploadPhoto", "buildRequest message.getId = " + message.getId());
		AppLog.tagApp().e("Build Request UploadPhoto");
		AppLog.tagApp().e("Build Request UploadPhoto path: " + filePath);
		CommMessage.SendMediaMessage.Request.Builder builder = CommMessage.SendMediaMessage.Request.newBuilder();

		String tkk = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);
		// getSession() must return a session, or this throws before any request bytes exist.
		String tkks = SessionManager.getInstance().getSession().getId();
		String sid = StringUtils.orEmpty(tkks);

		HashMap<String, String> params = new HashMap<>();
		params.put("uid", tkk);
		params.put("sid", sid);
		this.setParams(params);

		// Fields are filled the same way as in the batch upload, but the result is set as the
		// single message rather than added to a list.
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
		msgBuilder.setSmsout(0);
		msgBuilder.setState(0);

		ByteString data = message.getDataWithByteString();

		msgBuilder.setData(data);
		builder.setMessage(msgBuilder.build());
		MessageLite log = builder.build();

		Utils.logChat("UploadPhoto buildRequest message.getId = " + message.toString());
		return log.toByteArray();
	}

}
