/*
 * Plain holder pairing one emoticon's resource id with its shortcut text, emoji code and emoji
 * file name. It has no logic beyond accessors, and each field stays null or 0 until set.
 */
package vn.briveren.ott.model.others;

public class EmoticonText {
    public int resourceId;
    public String simpleText;
    public String emojiCode;
    public String emojiFileName;

    public String getEmojiCode() {
        return emojiCode;
    }

    public String getEmojiFileName() {
        return emojiFileName;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getSimpleText() {
        return simpleText;
    }

    public void setEmojiCode(String emojiCode) {
        this.emojiCode = emojiCode;
    }

    public void setEmojiFileName(String emojiFileName) {
        this.emojiFileName = emojiFileName;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setSimpleText(String simpleText) {
        this.simpleText = simpleText;
    }
}
