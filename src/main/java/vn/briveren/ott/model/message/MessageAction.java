/*
 * Pairs a message id with the scope that an action on that message applies to; getMessageAction
 * derives the scope from who sent the message.
 */
package vn.briveren.ott.model.message;

public class MessageAction {
    public String messageId;
    public UserAction.ActionOption actionOption;

    public MessageAction(String pMessageId, UserAction.ActionOption pOption) {
        this.messageId = pMessageId;
        this.actionOption = pOption;
    }

    public static MessageAction getMessageAction(Message pMessage) {
        // Your own messages get the ALL option and everyone else's get ONLY_ME. The message must
        // be non-null.
        UserAction.ActionOption pOption = pMessage.isMine() ? UserAction.ActionOption.ALL : UserAction.ActionOption.ONLY_ME;
        return new MessageAction(pMessage.getId(), pOption);
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public UserAction.ActionOption getActionOption() {
        return actionOption;
    }

    public void setActionOption(UserAction.ActionOption actionOption) {
        this.actionOption = actionOption;
    }
}
