/*
 * Builds the same DeleteMessage request as DeleteMessageOperation, with the same command number
 * and extension. processReply only posts Metadata and never reads the reply, so no message, chat
 * or view state changes and no Message2 alert is posted.
 */
package vn.briveren.ott.operation.message;

import org.greenrobot.eventbus.EventBus;

import app.model.Metadata;
import app.core.service.EventService;
import app.download.Base64Util;

import java.util.List;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.message.MessageAction;
import vn.briveren.ott.model.message.UserAction;

public class DeleteMessageSMSErrorOperation extends TCPOperation {
	
	public String chatId;
	
	public List<MessageAction> messageActions = null;
	
	@Override
	public void processReply(CommModel.Reply reply) {
		// The reply's type and extension are not inspected. The only effect is this event, skipped
		// when the bus is null.
		Metadata endRequestEvent = new Metadata();
		EventBus eventBus = EventService.getInstance().eventBus;
		if (eventBus != null) {
			eventBus.post(endRequestEvent);
		}
	}
	
	public DeleteMessageSMSErrorOperation(String chatId, List<MessageAction> messageActions) {
		super(177, CommMessage.DeleteMessage.iD);
		this.chatId = chatId;
		this.messageActions = messageActions;
	}
	
	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailError("Build Request: DeleteMessage ");
		CommMessage.DeleteMessage.Request.Builder builder = CommMessage.DeleteMessage.Request.newBuilder();
		// If either field is null, null is returned before anything is encoded.
		if (chatId == null || messageActions == null) {
			return null;
		}
		
		builder.setChatId(Base64Util.parseBase64(chatId));
		
		for (MessageAction messageAction : messageActions) {
			CommMessage.DeleteMessage.MessageAction.Builder action = CommMessage.DeleteMessage.MessageAction.newBuilder();
			action.setMessageId(Base64Util.parseBase64(messageAction.getMessageId()));
			// ALL is encoded as 1 and any other option as 0, the same encoding
			// DeleteMessageOperation uses.
			action.setActionOption(messageAction.getActionOption() == UserAction.ActionOption.ALL ? 1 : 0);
			builder.addMessageActions(action);
		}
		CommMessage.DeleteMessage.Request deleteMessageRequest = builder.build();
		return deleteMessageRequest.toByteArray();
	}
}
