/*
 * Member that also records a message id and a position. It is built from either a string or a
 * protobuf ByteString, passed unchanged to the matching Member constructor.
 */
package vn.briveren.ott.newcomponent.data.model.submodel;

import com.google.protobuf.ByteString;

import vn.briveren.ott.model.Member;

public class MentionedMember extends Member {
    /**
     * Starts as an empty string rather than null, and position starts at 0, until the setters run.
     */
    public String messageId = "";

    public int position;

    public MentionedMember(String value) {
        super(value);
    }

    public MentionedMember(ByteString data) {
        super(data);
    }

    public String getMessageId() {
        return messageId;
    }

    public int getPosition() {
        return position;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
