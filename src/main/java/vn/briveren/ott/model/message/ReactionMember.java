/*
 * Pairs an emoji id with the reacting Member and is Serializable, so Java serialization of it also
 * needs a non-null Member to be serializable.
 */
package vn.briveren.ott.model.message;

import java.io.Serializable;

import vn.briveren.ott.model.Member;

public class ReactionMember implements Serializable {
    public String iconEmojiId;
    public Member member;

    public String getIconEmojiId() {
        return iconEmojiId;
    }

    public void setIconEmojiId(String iconEmojiId) {
        this.iconEmojiId = iconEmojiId;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }
}
