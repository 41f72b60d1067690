/*
 * Plain holder pairing an emoji id with the id of the user who reacted with it.
 */
package vn.briveren.ott.model.message;

public class Reaction {
    public String iconEmojiId;
    public String userId;

    public String getIconEmojiId() {
        return iconEmojiId;
    }

    public void setIconEmojiId(String iconEmojiId) {
        this.iconEmojiId = iconEmojiId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
