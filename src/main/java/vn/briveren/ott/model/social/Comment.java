/*
 * Turns a protobuf comment message into a Comment list item. It either fills a passed object or
 * creates one keyed by the Base64Util encoding of the message's comment id. copy rejects null or
 * incomplete messages by logging an error and returning null, so callers must check the result.
 * copy writes sender, text and time but leaves status for callers to set through setStatus.
 */
package vn.briveren.ott.model.social;

import app.download.Base64Util;
import app.list.BaseItem2;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Member;

public class Comment extends BaseItem2 {
    /**
     * sender and text start null, and time and status start at -7505 until copy or a setter writes
     * them.
     */
    public Member sender = null;
    public String text = null;
    public long time = -7505;
    public int status = -7505;
    
    public Comment(String id) {
        super(id);
    }
    
    public static Comment copy(Comment commentDes, final CommModel.Comment comment) {
        if (comment == null) {
            AppLog.tagApp().detailError("null");
            return null;
        }
        
        // All four of id, sender, text and time must be present. If any is missing, nothing is
        // written, even into a passed-in commentDes.
        if (!comment.hasCommentId() || !comment.hasSender() || !comment.hasText() || !comment.hasTime()) {
            AppLog.tagApp().detailError("system err");
            return null;
        }
        
        if (commentDes == null) {
            commentDes = new Comment(Base64Util.encodeBase64Object(comment.getCommentId()));
        }
        
        commentDes.setSender(Member.copy(comment.getSender()));
        commentDes.setText(comment.getText());
        commentDes.setTime(comment.getTime());
        return commentDes;
    }

    public Member getSender() {
        return sender;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public void setSender(Member sender) {
        this.sender = sender;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(long time) {
        this.time = time;
    }
    
}
