/*
 * Holds how many times one emoji was used as a reaction on a message, and builds such counts from
 * the protobuf message's reaction list.
 */
package vn.briveren.ott.model.message;

import java.util.ArrayList;
import java.util.List;

import vn.briveren.ott.core.protobuf.comm.CommModel;

public class ReactCount {
    public String iconEmojiId;
    public int emojiCount;

    public static List<ReactCount> copy(List<CommModel.Message.ReactCount> reactCountList) {
        List<ReactCount> reactCounts = new ArrayList<>();
        // Keeps the protobuf order and makes one entry per element; an empty input list gives an
        // empty, non-null list.
        for (CommModel.Message.ReactCount reactCount : reactCountList) {
            ReactCount rCount = new ReactCount();
            rCount.setIconEmojiId(reactCount.getEmojiId());
            rCount.setEmojiCount(reactCount.getEmojiCount());
            reactCounts.add(rCount);
        }
        return reactCounts;
    }

    public String getIconEmojiId() {
        return iconEmojiId;
    }

    public void setIconEmojiId(String iconEmojiId) {
        this.iconEmojiId = iconEmojiId;
    }

    public int getEmojiCount() {
        return emojiCount;
    }

    public void setEmojiCount(int emojiCount) {
        this.emojiCount = emojiCount;
    }
}
