/*
 * Holds one call-history entry and builds it from a CommModel.Call protobuf message. copy checks
 * the required fields and converts the hex ids. It turns avatar keys into thumbnail URLs from the
 * current session and maps the numeric type and class codes to enums. It then decides whether the
 * signed-in profile placed the call, and from that derives callEndTypeLocal, numberOfCall and
 * mergeId. CallList later reads those derived fields to group nearby calls, changing numberOfCall
 * and mergeId on the entries it walks.
 */
package vn.briveren.ott.model;

import java.util.Objects;

import app.download.Base64Util;
import app.list.BaseItem2;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.protobuf.comm.CommModel;

import org.apache.commons.lang3.StringUtils;
public class Call extends BaseItem2 {
    // caller id is base 64
    public String callerId = "";
    public String callerName = "";
    public String callerAvatar = "";
    public String callerTel = "";

    // callee id is base 64
    public String calleeId = "";
    public String calleeName = "";
    public String calleeAvatar = "";
    public String calleeTel = "";

    /**
     * Copied as-is from typeCaller and typeCallee when the message has them, otherwise left at 0.
     */
    public int callerType = 0;
    public int calleeType = 0;


    /**
     * CallList treats start-time gaps under 600000 as falling within ten minutes, so values are
     * expected in milliseconds.
     */
    public long startTime;

    /**
     * type and callClass stay null when copy meets a code it does not map.
     */
    public Type type;
    public long duration;
    public boolean seen;
    public CallClass callClass;

    /**
     * Holds the hexToBase64 form of the message's callId, while the constructor receives the raw
     * callId.
     */
    public String callId = "";

    public String tempPhone = "";

    /**
     * Set only by copy's profile check: true when the signed-in user's tel or id matches the
     * caller.
     */
    public boolean callFromMe = false;
    /**
     * copy never sets isOnline or isFriend, and hashCode leaves them out even though equals
     * compares them.
     */
    public boolean isOnline;
    public boolean isFriend;

    public int callEndState = -7505;
    // -7505 not set value

    public int callEndTypeLocal = -7505;
    /**
     * copy starts each built entry at 1, and CallList.calculatorMergeId adds one for every call
     * folded into this one.
     */
    public int numberOfCall = -7505;
    /**
     * Entries that share a mergeId form one group: copy gives each call its own key, and CallList
     * overwrites it on folded calls with their anchor's key.
     */
    public String mergeId = null; // merge from id
    /**
     * Nothing in copy assigns it, so it stays -7505 unless setIdAutoIncrease is called.
     */
    public int idAutoIncrease = -7505;
    public boolean checked;




    /**
     * Returns null without building anything when callId, callerId, calleeId, startTime, type or
     * duration is absent. Each optional field is copied only when its has-check passes, so the
     * field defaults survive otherwise.
     */
    public static Call copy(CommModel.Call call) {

        if (!(call.hasCallId()
                && call.hasCallerId()
                && call.hasCalleeId()
                && call.hasStartTime()
                && call.hasType()
                && call.hasDuration())
        ) {
            AppLog.tagApp().detailError("comm model call miss required");
            return null;
        }

        Call itemCall = new Call(call.getCallId());
        // The constructor keeps the message's callId untouched, while the callId field gets the
        // hexToBase64 form; both party ids are converted the same way below.
        itemCall.setCallId(Base64Util.hexToBase64(call.getCallId()));

        itemCall.setCallerId(Base64Util.hexToBase64(call.getCallerId()));
        if (call.hasCallerName()) itemCall.setCallerName(call.getCallerName());
        if (call.hasCallerAvatar()) {

            // An avatar key k becomes the session's image base URL, a slash, k and _thumb.png, so
            // a session must exist whenever the message carries an avatar.
            itemCall.setCallerAvatar(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + call.getCallerAvatar() + "_thumb.png");
        }
        if (call.hasCallerTel()) itemCall.setCallerTel(call.getCallerTel());

        itemCall.setCalleeId(Base64Util.hexToBase64(call.getCalleeId()));
        if (call.hasCalleeName()) itemCall.setCalleeName(call.getCalleeName());
        if (call.hasCalleeAvatar())
            itemCall.setCalleeAvatar(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + call.getCalleeAvatar() + "_thumb.png");

        if (call.hasCalleeTel()) itemCall.setCalleeTel(call.getCalleeTel());

        itemCall.setStartTime(call.getStartTime());
        // Codes 0 to 3 map to A2A, A2P, P2A and GROUP. Any other code only logs and leaves type
        // null, which then matches none of the callEndTypeLocal branches.
        switch (call.getType()) {
            case 0:
                itemCall.setType(Type.A2A);
                break;
            case 1:
                itemCall.setType(Type.A2P);
                break;
            case 2:
                itemCall.setType(Type.P2A);
                break;

            case 3:
                itemCall.setType(Type.GROUP);
                break;
            default:
                AppLog.tagApp().detailError("what type " + call.getType());

        }
        // Codes 0, 1, 2 and 4 map to the four classes. Code 3 or any other code logs and leaves
        // callClass null, which the missed checks below count as not MISSED.
        switch (call.getCallClass()) {
            case 0:
                itemCall.setCallClass(CallClass.UNKNOWN);
                break;
            case 1:
                itemCall.setCallClass(CallClass.ESTABLISHED);
                break;
            case 2:
                itemCall.setCallClass(CallClass.REJECTED);
                break;
            case 4:
                itemCall.setCallClass(CallClass.MISSED);
                break;
            default:
                AppLog.tagApp().detailError("what type call " + call.getCallClass());
        }
        itemCall.setDuration(call.getDuration());

        if (call.hasSeen()) {
            itemCall.setSeen(call.getSeen());
        }

        if (call.hasTempPhone()) {
            itemCall.setTempPhone(call.getTempPhone());
        }

        if (call.hasTypeCaller()) {
            itemCall.setCallerType(call.getTypeCaller());
        }
        if (call.hasTypeCallee()) {
            itemCall.setCalleeType(call.getTypeCallee());
        }

        // Starts false, so a missing session or profile makes the call read as incoming.
        itemCall.setCallFromMe(false);

        if (SessionManager.getInstance() != null
                && SessionManager.getInstance().getProfile() != null) {
            String myTel = SessionManager.getInstance().getProfile().getTel();
            String myId = SessionManager.getInstance().getProfile().getId();
            // The tel test compares the profile tel with the raw callerTel, while the id test
            // compares the profile id with the converted callerId, the same form stored in
            // callerId. An empty profile tel or id never matches.
            if ((!StringUtils.isEmpty(myTel) && myTel.equals(call.getCallerTel()))
                    || (!StringUtils.isEmpty(myId) && myId.equals(Base64Util.hexToBase64(call.getCallerId())))) {
                itemCall.setCallFromMe(true);

            }
        } else {
            AppLog.tagApp().detailError("null");
        }

        // set call end state: 0 missed, 1 received, 2 call out, 3 app to phone call out

        if (itemCall.getType() == Type.A2A) {
            // Example: an incoming A2A call with duration 0 and class MISSED gives 0. Duration 0
            // with REJECTED, or any positive duration, gives 1. An outgoing A2A call gives 2
            // whatever its duration or class.
            if (itemCall.isCallFromMe()) {
                itemCall.setCallEndTypeLocal(2);
            } else {

                if (itemCall.getDuration() > 0 || itemCall.getCallClass() != CallClass.MISSED) {
                    itemCall.setCallEndTypeLocal(1);
                } else {
                    itemCall.setCallEndTypeLocal(0);
                }
            }
        } else if (itemCall.getType() == Type.A2P) {

            // App-to-phone calls get 3 whatever their direction or outcome.
            itemCall.setCallEndTypeLocal(3);
        } else if (itemCall.getType() == Type.P2A) {
            // Phone-to-app calls use the same missed test as incoming A2A calls, without looking
            // at callFromMe.
            if(itemCall.getDuration() > 0 || itemCall.getCallClass() != CallClass.MISSED)
            {
                itemCall.setCallEndTypeLocal(1);
            }
            else {
                itemCall.setCallEndTypeLocal(0);
            }

        } else if (itemCall.getType() == Type.GROUP) {
            // GROUP calls only log, so callEndTypeLocal stays -7505; CallList counts that as not
            // missed because it differs from 0.
            AppLog.tagApp().detailWarning( "call group type" );
        } else {
            AppLog.tagApp().detailWarning( "what type " + call.getType() );

        }
        itemCall.setNumberOfCall(1);
        // The default group key is the entry's id followed by the decimal start time, for example
        // id x and start 1700 give x1700, so an unmerged call heads its own group.
        itemCall.setMergeId(itemCall.getId().concat(String.valueOf(itemCall.getStartTime())));
        return itemCall;
    }

    public enum CostType {
        CALL_FREE,
        CALL_OUT,
    }

    public enum CallClass {
        UNKNOWN,         //Chua biet trang thai cuoc goi
        ESTABLISHED,     //cuoc goi gui va nhan duoc
        REJECTED,        //cuoc goi bi tu choi
        MISSED           //cuoc goi bo nho

    }

    public enum Type {
        A2A,        // nguoi nhan va goi day du, app to app,
        A2P,        // app to phone
        P2A,        // phone to app
        GROUP       // call group
    }

    /**
     * Both constructors pass the id to BaseItem2; copy uses the String form with the raw callId.
     */
    public Call(String id) {
        super(id);
    }

    public Call(ByteString id) {
        super(id);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    public CallClass getCallClass() {
        return callClass;
    }

    public void setCallClass(CallClass callClass) {
        this.callClass = callClass;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCallerName() {
        return callerName;
    }

    public void setCallerName(String callerName) {
        this.callerName = callerName;
    }

    public String getCallerAvatar() {
        return callerAvatar;
    }

    public void setCallerAvatar(String callerAvatar) {
        this.callerAvatar = callerAvatar;
    }

    public String getCallerTel() {
        return callerTel;
    }

    public void setCallerTel(String callerTel) {
        this.callerTel = callerTel;
    }

    public String getCalleeName() {
        return calleeName;
    }

    public void setCalleeName(String calleeName) {
        this.calleeName = calleeName;
    }

    public String getCalleeAvatar() {
        return calleeAvatar;
    }

    public void setCalleeAvatar(String calleeAvatar) {
        this.calleeAvatar = calleeAvatar;
    }

    public String getCalleeTel() {
        return calleeTel;
    }

    public void setCalleeTel(String calleeTel) {
        this.calleeTel = calleeTel;
    }


    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public int getCallerType() {
        return callerType;
    }

    public void setCallerType(int callerType) {
        this.callerType = callerType;
    }

    public int getCalleeType() {
        return calleeType;
    }

    public void setCalleeType(int calleeType) {
        this.calleeType = calleeType;
    }

    public String getTempPhone() {
        return tempPhone;
    }

    public void setTempPhone(String tempPhone) {
        this.tempPhone = tempPhone;
    }

    public boolean isCallFromMe() {
        return callFromMe;
    }

    public void setCallFromMe(boolean callFromMe) {
        this.callFromMe = callFromMe;
    }

    public int getCallEndState() {
        return callEndState;
    }

    public void setCallEndState(int callEndState) {
        this.callEndState = callEndState;
    }

    public int getCallEndTypeLocal() {
        return callEndTypeLocal;
    }

    public void setCallEndTypeLocal(int callEndTypeLocal) {
        this.callEndTypeLocal = callEndTypeLocal;
    }

    public int getNumberOfCall() {
        return numberOfCall;
    }

    public void setNumberOfCall(int numberOfCall) {
        this.numberOfCall = numberOfCall;
    }

    public String getMergeId() {
        return mergeId;
    }

    public void setMergeId(String mergeId) {
        this.mergeId = mergeId;
    }

    /**
     * Jumps to 2 from any lower value, including 1 or the -7505 marker, and otherwise adds one: 1
     * gives 2, 2 gives 3, -7505 gives 2.
     */
    public int increaseNumberOfCall() {
        if (this.numberOfCall < 2) {
            numberOfCall = 2;

        } else {
            numberOfCall++;
        }
        return numberOfCall;
    }

    public int getIdAutoIncrease() {
        return idAutoIncrease;
    }

    public void setIdAutoIncrease(int idAutoIncrease) {
        this.idAutoIncrease = idAutoIncrease;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    public boolean isOnline() {
        return isOnline;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public String getCallerId() {
        return callerId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public void setCalleeId(String calleeId) {
        this.calleeId = calleeId;
    }

    /**
     * Compares every field. Objects.equals is used only for mergeId, the one String field that
     * defaults to null; the other strings start empty and the enums compare by identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Call.class != o.getClass()) return false;
        Call call = (Call) o;
        return startTime == call.startTime &&
                duration == call.duration &&
                seen == call.seen &&
                callerType == call.callerType &&
                calleeType == call.calleeType &&
                callFromMe == call.callFromMe &&
                callEndState == call.callEndState &&
                callEndTypeLocal == call.callEndTypeLocal &&
                numberOfCall == call.numberOfCall &&
                idAutoIncrease == call.idAutoIncrease &&
                checked == call.checked &&
                callerId.equals(call.callerId) &&
                callerName.equals(call.callerName) &&
                callerAvatar.equals(call.callerAvatar) &&
                callerTel.equals(call.callerTel) &&
                calleeId.equals(call.calleeId) &&
                calleeName.equals(call.calleeName) &&
                calleeAvatar.equals(call.calleeAvatar) &&
                calleeTel.equals(call.calleeTel) &&
                type == call.type &&
                callClass == call.callClass &&
                callId.equals(call.callId) &&
                tempPhone.equals(call.tempPhone) &&
                Objects.equals(mergeId, call.mergeId) &&
                isOnline == call.isOnline &&
                isFriend == call.isFriend;
    }

    /**
     * Hashes the same fields as equals except isOnline and isFriend, which still keeps equal
     * objects hashing equally.
     */
    @Override
    public int hashCode() {
        return Objects.hash(callerId, callerName, callerAvatar, callerTel, calleeId, calleeName, calleeAvatar, calleeTel, startTime, type, duration, seen, callerType, calleeType, callClass, callId, tempPhone, callFromMe, callEndState, callEndTypeLocal, numberOfCall, mergeId, idAutoIncrease, checked);
    }
}
