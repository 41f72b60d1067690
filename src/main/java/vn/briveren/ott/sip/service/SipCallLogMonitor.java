/*
 * Builds a call-log entry from the reply saved for the last outgoing or incoming call and the
 * current user's profile, stores it through CallProvider, adds a CALL message to the contact's
 * chat when one exists, and then clears the saved replies. Entries can also arrive as a broadcast
 * carrying a SipDataBundle: broadcast sends it, and onReceive unpacks it and hands its fields to
 * updateCallLog. Both logging methods are static synchronized, so they run one at a time under the
 * class lock.
 */
package vn.briveren.ott.sip.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.call.MakeCallReply;
import vn.briveren.ott.model.call.ReceiveNewCall;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.provider.CallProvider;
import vn.briveren.ott.provider.PreferenceProvider;

public class SipCallLogMonitor extends BroadcastReceiver {

    /**
     * Extra key under which broadcast stores the SipDataBundle and onReceive reads it back.
     */
    public static final String SIP_BUNDLE_DATA = "sip-bundle-data";

    public SipCallLogMonitor() {
    }

    public static void broadcast(Context context, final SipDataBundle bundle) {
        Intent intent = new Intent("vn.briveren.ott.sip.INSERT_LOG");
        // Limiting the intent to this app's own package keeps the broadcast from reaching
        // receivers in other apps.
        intent.setPackage(context.getPackageName());
        intent.putExtra(SIP_BUNDLE_DATA, bundle);
        context.sendBroadcast(intent);
    }

    public synchronized static void updateCallLog(Context context,
                                                  int callType, int callTimeEndType, long callTime,
                                                  String prefix, String uid, String phoneNumber, String dialNumber, String tempPhone) {

    }

    public static synchronized void updateCallLogBackup(Context context,
                                                        int callStatus, int callTimeEndType, long callTime,
                                                        String prefix, String uid, String phoneNumber, String dialNumber, String tempPhone) {

        // If the session has no profile in memory, it is reloaded from preferences once. If no
        // SessionManager instance exists, profile stays null and the method returns early.
        Profile profile = null;
        if (SessionManager.getInstance() != null) {
            profile = SessionManager.getInstance().getProfile();
            if (profile == null) {
                SessionManager.getInstance().loadFromAppPreference();
                profile = SessionManager.getInstance().getProfile();
            }
        }
        if (profile == null) {
            AppLog.tagApp().detailError("null");
            return;
        }
        // The saved replies are JSON strings under "make_call_reply" and "receive_new_call", and
        // an empty string stands for "none saved".
        PreferenceProvider pref = PreferenceProvider.getInstance(context, "sip_pref");
        String stringMakeCallReply = pref.getRKString("make_call_reply", "");
        String stringReceiveNewCall = pref.getRKString("receive_new_call", "");

        MakeCallReply makeCallReply = MakeCallReply.createFromJson(stringMakeCallReply);
        ReceiveNewCall receiveNewCall = ReceiveNewCall.createFromJson(stringReceiveNewCall);
        // With neither reply present, nothing is logged and the preferences are left as they are.
        if (receiveNewCall == null && makeCallReply == null) {
            AppLog.tagApp().detailError();
            return;
        }
        Call call = null;
        String contactId = null;

        // When both replies are present, the outgoing one wins: the user becomes the caller and
        // the callee comes from makeCallReply.
        if (makeCallReply != null) {
            call = new Call(makeCallReply.getId());
            call.setCallerId(profile.getId());
            call.setCallerName(profile.getName());
            call.setCallerAvatar(profile.getAvatar());
            call.setCallerTel(profile.getTel());

            call.setCalleeId(makeCallReply.getCalleeId());
            call.setCalleeName(makeCallReply.getCalleeName());
            call.setCalleeAvatar(makeCallReply.getCalleeAvatar());
            call.setCalleeTel(makeCallReply.getCalleeTel());

            call.setStartTime(callTime);
            call.setDuration(callTimeEndType);
            call.setCallFromMe(true);

            contactId = makeCallReply.getCalleeId();

            call.setType(Call.Type.A2A);

        } else if (receiveNewCall != null) {
            // For an incoming call the roles are reversed: the caller comes from the saved reply
            // and the user becomes the callee.
            call = new Call(receiveNewCall.getId());

            call.setCallerId(receiveNewCall.getCallerId());
            call.setCallerName(receiveNewCall.getCallerName());
            call.setCallerAvatar(receiveNewCall.getCallerAvatar());
            call.setCallerTel(receiveNewCall.getCallerTel());

            call.setCalleeId(profile.getId());
            call.setCalleeName(profile.getName());
            call.setCalleeAvatar(profile.getAvatar());
            call.setCalleeTel(profile.getTel());

            call.setStartTime(callTime);
            call.setDuration(callTimeEndType);
            call.setCallFromMe(false);

            contactId = receiveNewCall.getCallerId(); // in call from not me

            // Each known CommModel type maps to the Call type of the same name; any other type
            // only logs an error, and the call keeps whatever type Call starts with.
            if (receiveNewCall.getType() == CommModel.Call.Type.A2A) {
                call.setType(Call.Type.A2A);
            } else if (receiveNewCall.getType() == CommModel.Call.Type.A2P) {
                call.setType(Call.Type.A2P);
            } else if (receiveNewCall.getType() == CommModel.Call.Type.P2A) {
                call.setType(Call.Type.P2A);
            } else if (receiveNewCall.getType() == CommModel.Call.Type.GROUP) {
                call.setType(Call.Type.GROUP);
            } else {
                AppLog.tagApp().detailError("what call type " + receiveNewCall.getType());
            }

        }

        // At this point call is never null, because the early return above ensures that one of the
        // two branches ran.
        call.setCallEndTypeLocal(callStatus);
        call.setNumberOfCall(1);
        // The merge id is the call id followed by the start time in decimal, so id "abc" with
        // start time 1000 gives "abc1000".
        call.setMergeId(call.getId().concat(String.valueOf(call.getStartTime())));
        Map<String, Call> callMap = new HashMap<>();
        callMap.put(call.getId(), call);
        CallProvider.insertOrUpdateCall(context, call);

        String chatId = null;
        // contactId is the callee for an outgoing call and the caller for an incoming one. A chat
        // message is added only when that contact exists, has a chat id, and the chat is found.
        Contact contact = SqlDatabaseManager.getInstance().getContact(contactId);
        if (contact != null && contact.getChatId() != null) {
            chatId = contact.getChatId();
            Chat chat = SqlDatabaseManager.getInstance().getChat(chatId);
            if (chat != null) {
                // The message sender is always the caller, so for an outgoing call it is the
                // user's own profile.
                Member sender = new Member(call.getCallerId());
                sender.setName(call.getCallerName());
                sender.setAvatar(call.getCallerAvatar());
                sender.setTel(call.getCallerTel());

                Message message = new Message();
                message.setChatId(contact.getChatId());
                message.setSender(sender);
                message.setTime(System.currentTimeMillis());
                message.setType(Message.Type.CALL);
                message.setSmsout(Message.Sms.NONE);
                message.setState(Message.State.NORMAL);
                message.setStatus(Message.Status.MSG_SENDING);
                // The message counts as mine only for outgoing calls.
                message.setMine(call.isCallFromMe());
                SqlDatabaseManager.getInstance().insertMessage(message);

                chat.setLastMessage(message);
                // The chat is saved again with the new message as its last message.
                SqlDatabaseManager.getInstance().insertChat(chat);
            }
        }

        // checked call -> clear stored replies
        pref.setRKString("make_call_reply", "");
        // This line is reached only after a call entry was built; the early returns above leave
        // the saved replies in place for a later attempt.
        pref.setRKString("receive_new_call", "");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing intent, missing extras or a missing bundle each end the call quietly without
        // logging anything.
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        SipDataBundle bundle = extras.getParcelable(SIP_BUNDLE_DATA);
        if (bundle == null) {
            return;
        }
        // The bundle fields are passed by position: uidFrom goes into the prefix parameter, uidTo
        // into uid, and phoneNumberForInsertLog into phoneNumber.
        updateCallLog(context, bundle.callType, bundle.duration, bundle.callTime,
                bundle.uidFrom, bundle.uidTo, bundle.phoneNumberForInsertLog, bundle.dialNumber, bundle.tempPhone);
    }
}
