/*
 * Requests one page of a chat's messages of a single media type and applies the server's reply.
 * The static factories fill a Builder with a direction, a count and view flags, and build() copies
 * them onto a new operation. buildRequest encodes those fields into a GetListMessage request.
 * processReply then converts each returned message in order, sets avatar visibility from the next
 * message and the shared static messageAfter, updates stored messages that the reply deletes or
 * edits, posts a view event for the active chat, saves the batch, posts a LoadMoreEvent and
 * finally a Code result.
 */
package vn.briveren.ott.operation.message;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

import app.model.Code;

import app.util.AppHelper;

import app.download.Base64Util;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ErrorGetListMessageEvent;
import vn.briveren.ott.pubsub.event.LoadMoreEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageListFileViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageListImageViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageListLinkViewEvent;
import vn.briveren.ott.utils.Utils;

/**
 * Instance fields hold the request parameters set by Builder.build(); processReply reads them
 * again to tag the events it posts.
 */
public class GetListMediaMessageOperation extends TCPOperation {
	public final static String TAG = "GetListMediaMessageOperation";
	/**
	 * Used as the page size by every factory except loadMoreForPinnedViewJump, which asks for 2,
	 * and as the Builder's default.
	 */
	public static final int DEFAULT_COUNT = 20;
	public int messageCount;
	public String chatId;
	public String messageId;
	/**
	 * Holds one of the Direction constants; it is sent unchanged in the request and echoed back in
	 * the LoadMoreEvent when a single known message comes back.
	 */
	public int direction;
	/**
	 * When true, buildRequest accepts a missing messageId and leaves the message id out of the
	 * request; the Builder overwrites this from its isFirstLoad field.
	 */
	public boolean isFirstTimeLoadChat;
	/**
	 * Static, so one value is shared by every instance; it is cleared before each reply is processed.
	 * It holds the last message seen in the current reply that is shown and not mine.
	 */
	public static Message messageAfter;
	/**
	 * This flag and the next two are not used to build the request; they are passed unchanged into
	 * whichever view-update event processReply posts.
	 */
	public boolean isMaintainPosition = false;
    public boolean isLoadForJump = false;
    public boolean isLoadingHistory = false;
    /**
     * Must be set before buildRequest runs, and before a non-empty reply is processed for an
     * active chat, because both call type.getValue().
     */
    public Message.Type type;
    public boolean isLoadMoreForPinnedViewJump = false;

	/**
	 * Integer codes sent as the request direction: firstLoad and getLowerMessage use DESC,
	 * getUpperMessage uses ASC and getCenterMessage uses CENTER.
	 */
	public static class Direction {
		public static final int DESC = 0;
		public static final int ASC = 1;
		public static final int CENTER = 2;
	}

	public GetListMediaMessageOperation() {
		super(190, CommMessage.GetListMessage.iD, -2);
		this.isFirstTimeLoadChat = false;
	}

	// first load
	public static GetListMediaMessageOperation firstLoad(String chatId, Message.Type type) {
		// No messageId is set; withFirstLoad(true) is what lets buildRequest go ahead without one.
		return Builder.newBuilder().withChatId(chatId)
				.withDirection(Direction.DESC)
				.withMessageCount(DEFAULT_COUNT).withFirstLoad(true).withType(type)
				.build();
	}

    // get middle message
    public static GetListMediaMessageOperation getCenterMessage(String chatId, String messageId, Message.Type type) {
        // Needs a non-empty messageId, or buildRequest returns null.
        return Builder.newBuilder().withChatId(chatId)
                .withMessageId(messageId)
                .withDirection(Direction.CENTER)
                .withMessageCount(DEFAULT_COUNT).withType(type)
                .build();
    }

	// get upper messages
	public static GetListMediaMessageOperation getUpperMessage(String chatId, String messageId, Message.Type type) {
		return Builder.newBuilder().withChatId(chatId)
				.withMessageId(messageId)
				.withDirection(Direction.ASC)
				.withMessageCount(DEFAULT_COUNT).withType(type)
				.build();
	}

	// get lower messages
	public static GetListMediaMessageOperation getLowerMessage(String chatId, String messageId, Message.Type type) {
		// Same direction as firstLoad but anchored on messageId, with maintainPosition and
		// loadingHistory set so the view event asks the list to keep its place while older items
		// are added.
		return Builder.newBuilder().withChatId(chatId)
				.withMessageId(messageId)
				.withDirection(Direction.DESC)
				.withMessageCount(DEFAULT_COUNT)
				.withMaintainPosition(true).withLoadingHistory(true).withType(type)
				.build();
	}

    public static GetListMediaMessageOperation loadMoreForPinnedViewJump(String chatId, String messageId, Message.Type type) {
        // Asks for only 2 messages and sets the pinned-jump flag; isLoadForJump stays at the
        // Builder default of false.
        return Builder.newBuilder().withChatId(chatId)
                .withMessageId(messageId)
                .withDirection(Direction.DESC)
                .withMessageCount(2)
                .withLoadMoreForPinnedViewJump(true)
                .withType(type)
                .build();
    }

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().detailError("GetListMediaMessageOperation Process reply: GetListMessage");
		int errorCode;
		// A reply with no type skips all message handling and reports the system_error string
		// resource id as the result code.
		if (reply.hasType()) {
			// A non-zero reply type is logged and reported with the same code used for a handled
			// reply; no messages are read.
			if (reply.getType() != 0) {
				AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("GetListMediaMessageOperation GetListMessage type: ")));
				errorCode = -7505;
			} else if (reply.hasExtension(CommMessage.GetListMessage.iD)) {
				CommMessage.GetListMessage.Reply extension = reply
						.getExtension(CommMessage.GetListMessage.iD);
				// An empty page posts ErrorGetListMessageEvent carrying the requested messageId
				// (null on a first load); nothing is saved and no view or LoadMoreEvent is posted.
				if (extension.getMessagesCount() <= 0) {
					AppLog.tagApp().e(AppHelper.newBuilderFromString("GetListMediaMessageOperation History count: ").append(extension.getMessagesCount()).toString());
					EventService eventService = EventService.getInstance();
					ErrorGetListMessageEvent errorEvent = new ErrorGetListMessageEvent(messageId);
					EventBus eventBus = eventService.eventBus;
					if (eventBus != null) {
						eventBus.post(errorEvent);
					}
				} else {
					// Keyed by message id in server order; a repeated id replaces the earlier
					// value but keeps the first entry's position.
					Map<String, Message> messages = new LinkedHashMap<>();
					MessageList messageList = new MessageList();
					android.util.Log.e(TAG, AppHelper.newBuilderFromString("GetListMessage processReply: r.getMessagesCount() ").append(extension.getMessagesCount()).append(" opId ").append(getUniqueID()).toString());
					Utils.logChat("GetListMediaMessageOperation processReply: r.getMessagesCount() " + extension.getMessagesCount());
					// Cleared so avatar decisions in this reply never link to a message left over
					// from an earlier reply on any instance.
					messageAfter = null;
					// Must run in index order, because each call looks at message i+1 and at the
					// messageAfter left by earlier calls.
					for (int i = 0; i < extension.getMessagesCount(); i++) {
						processMessageData(extension, messages, i);
					}
                    // The view event is posted only while this chat is active, and it is posted
                    // before the batch is saved locally.
                    if (ChatManager.getInstance().isActiveChat(chatId)) {
                        // Only three type values are matched; for any other type no view event is
                        // posted, but the messages are still saved below.
                        if (type.getValue() == 1) {
                            UpdateMessageListImageViewEvent updateMessageListImageViewEvent = new UpdateMessageListImageViewEvent(isLoadForJump, messages, isMaintainPosition, isLoadingHistory, isFirstTimeLoadChat);
                            android.util.Log.e(TAG, AppHelper.newBuilderFromString("processReply: ").append(updateMessageListImageViewEvent.toString()).append(" size ").append(messages.size()).toString());
                            EventBus eventBus = EventService.getInstance().eventBus;
                            if (eventBus != null) {
                                eventBus.post(updateMessageListImageViewEvent);
                            }
                        } else if (type.getValue() == 16) {
                            UpdateMessageListFileViewEvent updateMessageListFileViewEvent = new UpdateMessageListFileViewEvent(isLoadForJump, messages, isMaintainPosition, isLoadingHistory, isFirstTimeLoadChat);
                            android.util.Log.e(TAG, AppHelper.newBuilderFromString("processReply: ").append(updateMessageListFileViewEvent.toString()).append(" size ").append(messages.size()).toString());
                            EventBus eventBus = EventService.getInstance().eventBus;
                            if (eventBus != null) {
                                eventBus.post(updateMessageListFileViewEvent);
                            }
                        } else if (type.getValue() == 19) {
                            UpdateMessageListLinkViewEvent updateMessageListLinkViewEvent = new UpdateMessageListLinkViewEvent(isLoadForJump, messages, isMaintainPosition, isLoadingHistory, isFirstTimeLoadChat);
                            android.util.Log.e(TAG, AppHelper.newBuilderFromString("processReply: ").append(updateMessageListLinkViewEvent.toString()).append(" size ").append(messages.size()).toString());
                            EventBus eventBus = EventService.getInstance().eventBus;
                            if (eventBus != null) {
                                eventBus.post(updateMessageListLinkViewEvent);
                            }
                        }
                    }
					AppLog.tagApp().w(AppHelper.newBuilderFromString("Message count: ").append(messages.size()).toString());
					// save to local
					messageList.insertOrUpdateWithoutEvent(messages);
					OttRepository.getInstance().getMessageDataSource().insertMessageList(messageList);
                    // After the save, the first entry is looked up in storage. Example: a reply
                    // holding exactly one message that the lookup finds posts LoadMoreEvent(true,
                    // messageId, direction); a reply of 20 messages posts LoadMoreEvent(false).
                    if (messageList.mapSize() > 0) {
                        Message checkExist = OttRepository.getInstance().getMessageDataSource().getMessage(messageList.get(0).getId());
                        if (messageList.mapSize() == 1 && checkExist != null) {
                            EventService eventService = EventService.getInstance();
                            LoadMoreEvent loadMoreEvent = new LoadMoreEvent(true, messageId, direction);
                            EventBus eventBus = eventService.eventBus;
                            if (eventBus != null) {
                                eventBus.post(loadMoreEvent);
                            }
                        } else {
                            EventService eventService = EventService.getInstance();
                            LoadMoreEvent loadMoreEvent = new LoadMoreEvent(false);
                            EventBus eventBus = eventService.eventBus;
                            if (eventBus != null) {
                                eventBus.post(loadMoreEvent);
                            }
                        }
                    }
				}
				// Set for both the empty and the non-empty page, so the final Code event carries
				// the same value in either case.
				errorCode = -7505;
			} else {
				AppLog.tagApp().detailError("GetListMediaMessageOperation GetListMessage has not Extension");
				errorCode = vn.briveren.ott.R.string.system_error;
			}
		} else {
			AppLog.tagApp().detailError("GetListMediaMessageOperation GetListMessage has not type");
			errorCode = vn.briveren.ott.R.string.system_error;
		}
		// Every branch above reaches this point, so each reply posts exactly one Code event
		// whenever the event bus exists.
		Code resultEvent = new Code(errorCode);
		EventBus eventBus = EventService.getInstance().eventBus;
		if (eventBus != null) {
			eventBus.post(resultEvent);
		}
	}

	/**
	 * Converts the message at index i into a Message model, applies its side effects to stored
	 * messages and adds it to messageMap; the last message in the reply has no messageNext.
	 */
	private void processMessageData(CommMessage.GetListMessage.Reply extension, Map<String, Message> messageMap, int i) {
		CommModel.Message message = extension.getMessages(i);
		CommModel.Message messageNext = null;
		if (i < extension.getMessagesCount() - 1) {
			messageNext = extension.getMessages(i + 1);
		}
		Message messageModel = new Message(message.getMessageId());
		MessageList.copy(messageModel, message);

		// A message with state 2 marks the stored message named by its refMsg as deleted. refMsg
		// arrives as hex and is converted to Base64 before the lookup; the step is skipped if no
		// such message is stored.
		if (message.getState() == 2) {
			Message deletedMessage = OttRepository.getInstance().getMessageDataSource().getMessage(Base64Util.hexToBase64(message.getRefMsg()));
			if (deletedMessage != null) {
				deletedMessage.setState(Message.State.DELETED);
				OttRepository.getInstance().getMessageDataSource().insertMessage(deletedMessage);
			}
		}


        // Avatar visibility depends on this message, the next one in the reply and messageAfter,
        // the last shown message from someone else that was seen earlier in this reply.
        if (messageNext != null) {
            // chenh lech thoi gian hoac khac sender
            if (MessageList.isTimeMessage(messageModel, messageNext)) { //lay thoi gian dua vao message~bef
                messageModel.setShowAvatar(true);
                if (!messageModel.isShowAvatar() && messageAfter != null && AppHelper.isSenderId(messageModel, messageAfter.getSender().getId())) {
                    messageAfter.setShowAvatar(true);
                }
            } else if (!message.getSender().getMemberId().equals(messageNext.getSender().getMemberId())) {
                if (!MessageList.isShowMessage(messageModel) && messageAfter != null && AppHelper.isSenderId(messageModel, messageAfter.getSender().getId())) {
                    messageAfter.setShowAvatar(true);
                } else if (MessageList.isShowMessage(messageModel)) {
                    messageModel.setShowAvatar(true);
                }
            } else {
                if (messageAfter != null) {
                    if (!MessageList.isShowMessage(messageNext)) {
                        messageAfter.setShowAvatar(true);
                    }
                }
            }
        } else {
            // The last message of the reply always shows its avatar. Example: in a two-message
            // reply, index 1 lands here and index 0 is judged against it.
            messageModel.setShowAvatar(true);
        }

		// messageAfter is moved only after the avatar decision above, so that decision still sees
		// the previous value; messages from the current user and hidden messages never become
		// messageAfter.
		if (MessageList.isShowMessage(messageModel) && !messageModel.isMine()) {
			messageAfter = messageModel;
		}

		// An edit message copies its new data onto the stored message named by refMsg and marks it
		// EDITED; it is skipped when the edit carries no data or the target is not stored. The
		// edit message itself is still added to the map.
		if (messageModel.getType() == Message.Type.EDIT_MSG) {
			Message oldMessage = OttRepository.getInstance().getMessageDataSource().getMessage(Base64Util.hexToBase64(message.getRefMsg()));
			if (oldMessage != null) {
				if (messageModel.getData() != null) {
					oldMessage.setState(Message.State.EDITED);
					oldMessage.setData(messageModel.getData());
					OttRepository.getInstance().getMessageDataSource().insertMessage(oldMessage);
				}
			}
		}

		messageMap.put(messageModel.getId(), messageModel);
	}

	@Override
	public byte[] buildRequest() {
		Utils.logChat(AppLog.logThen(AppLog.tagApp(), AppHelper.newBuilderFromString("GetListMediaMessageOperation start buildRequest chatId ").append(this.chatId).
						append(" messageId ").append(this.messageId).append(" isFirstLoad ").append(isFirstTimeLoadChat).toString(), "GetListMediaMessageOperation start buildRequest chatId ").append(this.chatId).append(" messageId ")
				.append(this.messageId)
				.append(" isFirstLoad ").append(isFirstTimeLoadChat)
				.toString());

		if (chatId == null || chatId.isEmpty()) {
			return null;
		}
		if (!isFirstTimeLoadChat) {
			if (messageId == null || messageId.isEmpty())
				return null;
		}
		CommMessage.GetListMessage.Request.Builder builder = CommMessage.GetListMessage.Request.newBuilder();
		// Ids are held as Base64 strings and parsed back to bytes for the protobuf fields.
		builder.setChatId(Base64Util.parseBase64(chatId));
		if (!isFirstTimeLoadChat)
			builder.setMessageId(Base64Util.parseBase64(messageId));
		// Count, media type value and direction are always sent; with the default count the server
		// is asked for 20 messages.
		builder.setMessageNumber(messageCount);
		builder.setType(type.getValue());
		builder.setDirection(direction);
		CommMessage.GetListMessage.Request request = builder.build();
		Utils.logChat(AppLog.logThen(AppLog.tagApp(), AppHelper.newBuilderFromString("GetListMediaMessageOperation buildRequest ").append(request.toString()).toString(), "GetListMediaMessageOperation buildRequest ").append(request.toString()).toString());
		return request.toByteArray();
	}

	/**
	 * A fresh Builder has no type and no ids, so callers must set at least chatId and type; each
	 * factory above does this.
	 */
	public static final class Builder {
		/**
		 * Defaults to the page size, so a caller that never calls withMessageCount still asks for
		 * 20.
		 */
		public int messageCount = DEFAULT_COUNT;
		public String chatId;
		public String messageId;
		public int direction;
		/**
		 * Copied by build() into the operation's isFirstTimeLoadChat.
		 */
		public boolean isFirstLoad;
		public boolean isMaintainPosition = false;
        public boolean isLoadForJump = false;
        public boolean isLoadingHistory = false;
        public final boolean isFirstTimeLoadChat = false;
        public Message.Type type;
        public boolean isLoadMoreForPinnedViewJump = false;

		public Builder() {
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		/**
		 * Each call creates a new operation from the Builder's current values, so one Builder can
		 * produce several independent operations.
		 */
		public GetListMediaMessageOperation build() {
			GetListMediaMessageOperation getListMessageOperation = new GetListMediaMessageOperation();
			getListMessageOperation.messageCount = messageCount;
			getListMessageOperation.chatId = chatId;
			getListMessageOperation.direction = direction;
			getListMessageOperation.messageId = messageId;
			getListMessageOperation.isFirstTimeLoadChat = isFirstLoad;
            getListMessageOperation.isLoadForJump = isLoadForJump;
            getListMessageOperation.isMaintainPosition = isMaintainPosition;
            getListMessageOperation.isLoadingHistory = isLoadingHistory;
            getListMessageOperation.isLoadMoreForPinnedViewJump = isLoadMoreForPinnedViewJump;
            // The type is copied as given; if none was set it stays null on the operation.
            getListMessageOperation.type = type;
			return getListMessageOperation;
		}

		public Builder withMessageCount(int messageCount) {
			this.messageCount = messageCount;
			return this;
		}

		public Builder withChatId(String chatId) {
			this.chatId = chatId;
			return this;
		}

		public Builder withMessageId(String messageId) {
			this.messageId = messageId;
			return this;
		}

		public Builder withDirection(int direction) {
			this.direction = direction;
			return this;
		}

		public Builder withFirstLoad(boolean isFirstLoad) {
			this.isFirstLoad = isFirstLoad;
			return this;
		}

        public Builder withMaintainPosition(boolean isMaintainPosition) {
            this.isMaintainPosition = isMaintainPosition;
            return this;
        }

        public Builder withLoadForJump(boolean isLoadForJump) {
            this.isLoadForJump = isLoadForJump;
            return this;
        }

        public Builder withLoadMoreForPinnedViewJump(boolean isLoadMoreForPinnedViewJump) {
            this.isLoadMoreForPinnedViewJump = isLoadMoreForPinnedViewJump;
            return this;
        }

        public Builder withLoadingHistory(boolean isLoadingHistory) {
            this.isLoadingHistory = isLoadingHistory;
            return this;
        }

        public Builder withType(Message.Type type) {
            this.type = type;
            return this;
        }
	}
}
