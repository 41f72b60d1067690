package vn.briveren.ott.utils.mention;

import vn.briveren.ott.model.Member;

/**
 * A mention placed in the message box: the member it names, the text shown for it and where that
 * text stands in the box.
 */
public interface Mentionable {

    int getMentionLength();

    Member getMentionMember();

    String getMentionName();

    int getMentionOffset();

    void setMentionLength(int length);

    void setMentionName(String name);

    void setMentionOffset(int offset);

    void setMentionedMember(Member member);
}
