/*
 * Holds one mention inside a text: the shown name, the member it points to, and where it sits as a
 * start offset plus a length. The Mentionable getters and setters read and write the same public
 * fields directly, so code may use either path.
 */
package vn.briveren.ott.model;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

import vn.briveren.ott.utils.mention.Mentionable;

public class Mention implements Mentionable {

    public String mentionName;
    public Member mentionedMember;
    public int offset;
    public int length;

    @Override
    public String toString() {
        // Builds the text by reflection over every field; the two false flags leave out transient
        // and static fields, and the null arguments give no buffer and no upper class limit.
        return new ReflectionToStringBuilder(Mention.this, ToStringStyle.DEFAULT_STYLE, null, null, false, false).toString();
    }

    @Override
    public int getMentionLength() {
        return length;
    }

    @Override
    public Member getMentionMember() {
        return mentionedMember;
    }

    @Override
    public String getMentionName() {
        return mentionName;
    }

    @Override
    public int getMentionOffset() {
        return offset;
    }

    @Override
    public void setMentionLength(int length) {
        this.length = length;
    }

    @Override
    public void setMentionName(String name) {
        this.mentionName = name;
    }

    @Override
    public void setMentionOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public void setMentionedMember(Member member) {
        this.mentionedMember = member;
    }
}
