/*
 * Builds a Notification list item from a protobuf notification message, filling a given object or
 * one created with the Base64Util encoding of the notification id. The integer type is mapped to
 * the Type enum, the source is converted with Member.copy, and the other required fields are
 * copied as they are. Optional unseen, refId and keyNotification are written only when present, so
 * a reused object keeps its older values for them. Null or incomplete messages return null after
 * an error is logged.
 */
package vn.briveren.ott.model.social;

import app.download.Base64Util;
import app.list.BaseItem2;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Member;

public class Notification extends BaseItem2 {
    /*
    LIKE, COMMENT, FOLLOW_USER, FOLLOW_POST, SHARE
     */
    public enum Type {
        LIKE,
        COMMENT,
        FOLLOW_USER,
        FOLLOW_POST,
        SHARE
    }
    
    public Type type = null;
    public Member source = null;
    public ByteString userId = null;
    public String data = null;
    public long time = -7505;
    /**
     * A new notification counts as seen unless the message says otherwise.
     */
    public boolean unseen = false;
    public ByteString refId = null;
    public ByteString keyNotification = null;
    
    public Notification(String id) {
        super(id);
    }
    
    public static Notification copy(Notification notificationDes, final CommModel.Notification notification) {
        
        if (notification == null) {
            AppLog.tagApp().detailError("null");
            return null;
        }
        
        // Id, type, source, userId, data and time are all required. If any is missing, nothing is
        // written, even into a passed-in notificationDes.
        if (!notification.hasNotificationId() || !notification.hasType() || !notification.hasSource() ||
        !notification.hasUserId() || !notification.hasData() ||
        !notification.hasTime()) {
            AppLog.tagApp().detailError("Error Null: Required");
            return null;
        }
        
        if (notificationDes == null) {
            notificationDes = new Notification(Base64Util.encodeBase64Object(notification.getNotificationId()));
        }
        
        // handle notification type here
        switch (notification.getType()) {
            // Codes follow enum order from 0 for LIKE to 4 for SHARE, so code 3 becomes
            // FOLLOW_POST.
            case 0:
                notificationDes.setType(Type.LIKE);
                break;
            case 1:
                notificationDes.setType(Type.COMMENT);
                break;
            case 2:
                notificationDes.setType(Type.FOLLOW_USER);
                break;
            case 3:
                notificationDes.setType(Type.FOLLOW_POST);
                break;
            case 4:
                notificationDes.setType(Type.SHARE);
                break;
            default:
                // An unknown code, for example 7, only logs. A new object keeps a null type and a
                // reused one keeps its previous type, while the remaining fields are still copied.
                AppLog.tagApp().detailError("NEW TYPE " + notification.getType());
        }
        
        // The source is converted into the app's Member model rather than kept as the protobuf
        // message.
        notificationDes.setSource(Member.copy(notification.getSource()));
        notificationDes.setUserId(notification.getUserId());
        notificationDes.setData(notification.getData());
        notificationDes.setTime(notification.getTime());
        
        if (notification.hasUnseen()) {
            notificationDes.setUnseen(notification.getUnseen());
        }
        if (notification.hasRefId()) {
            notificationDes.setRefId(notification.getRefId());
        }
        if (notification.hasKeyNotification()) {
            notificationDes.setKeyNotification(notification.getKeyNotification());
        }
        return notificationDes;
    }

    public String getData() {
        return data;
    }

    public ByteString getKeyNotification() {
        return keyNotification;
    }

    public ByteString getRefId() {
        return refId;
    }

    public Member getSource() {
        return source;
    }

    public long getTime() {
        return time;
    }

    public Type getType() {
        return type;
    }

    public ByteString getUserId() {
        return userId;
    }

    public boolean isUnseen() {
        return unseen;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setKeyNotification(ByteString keyNotification) {
        this.keyNotification = keyNotification;
    }

    public void setRefId(ByteString refId) {
        this.refId = refId;
    }

    public void setSource(Member source) {
        this.source = source;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setUnseen(boolean unseen) {
        this.unseen = unseen;
    }

    public void setUserId(ByteString userId) {
        this.userId = userId;
    }
    
}
