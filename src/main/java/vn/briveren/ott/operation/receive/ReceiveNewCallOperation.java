/*
 * Handles an incoming-call signal carried as a protobuf extension. execute pulls out the
 * ReceiveNewCall message and hands it to the static process method, which validates it, drops
 * stale signals, and copies its fields into a ReceiveNewCall model. It then records call state in
 * CallManager and in the "sip_pref" preferences. Finally it either posts a call notification or
 * starts the call screen flow together with SipService. Preference keys such as RECEIVE_CALLING
 * and IN_FULLSCREEN are both read and written here, so each signal sees the state left by the
 * previous one.
 */
package vn.briveren.ott.operation.receive;

import android.os.Build;
import android.util.Log;

import app.core.service.ContextService;

import app.download.Base64Util;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommCall;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.call.ReceiveNewCall;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.sip.service.SipService;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.notification.NotificationUtils;

public class ReceiveNewCallOperation extends ReceiveOperation {
    public ReceiveNewCallOperation(byte[] data) {
        // The same extension descriptor is what execute later checks for and reads from the
        // received message.
        super(data, CommCall.ReceiveNewCall.nEWCALL);
        Utils.logCall("ReceiveNewCallOperation constructor super(data, CommCall.ReceiveNewCall.nEWCALL)");
    }

    public static void process(CommCall.ReceiveNewCall call) {
        // All four fields are required; if any one is absent the signal is logged and discarded,
        // and nothing is stored.
        if (call == null || !call.hasType() || !call.hasTime() || !call.hasCallId() || !call.hasCallerId()) {
            AppLog.tagApp().detailError("receive new call miss something");
            return;
        }

        //bỏ qua nếu tín hiệu gọi đến đã quá 45 giây
        long time = (System.currentTimeMillis() - call.getTime());

        // The age is the device clock minus the sender's timestamp, so a signal sent 50000 ms ago
        // gives 50000 >= 45000 and is dropped without logging.
        if (time >= 45000L) {
            return;
        }

        if (ContextService.getInstance() == null) {
            AppLog.tagApp().detailError("ContextManager.getInstance() null");
            return;
        }
        // This one provider instance is used both to read the ringing flags below and to write the
        // new call state later.
        PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(ContextService.getInstance().context, "sip_pref");
        AppLog.tagApp().e(AppHelper.newBuilderFromString("ReceiveNewCall ReceiveNewCall RECEIVE_CALLING = ").append(preferenceProvider.getRKBoolean("RECEIVE_CALLING", false)).toString());

        //đang có cuộc gọi đến và không ở màn hình fullscreen
        if (preferenceProvider.getRKBoolean("RECEIVE_CALLING", false)
                && !preferenceProvider.getRKBoolean("IN_FULLSCREEN", false)) {
            // When another incoming call is already ringing outside fullscreen, a backgrounded app
            // ignores the new signal. In the foreground, the old call notification is cancelled
            // and the new call replaces it.
            if (SessionManager.getInstance().isAppInBackground()) {
                return;
            }

            NotificationUtils.getInstance().cancelCallNotification(false);
        }

        ReceiveNewCall newCall = new ReceiveNewCall(call.getCallId());
        AppLog.tagApp().e(AppHelper.newBuilderFromString("ReceiveNewCall getCallId(): ").append(Base64Util.encodeBase64Object(call.getCallId())).toString());
        // Only codes 0 to 3 are mapped; any other value leaves the model's type unset.
        switch (call.getType()) {
            case 0:
                newCall.setType(CommModel.Call.Type.A2A);
                break;
            case 1:
                newCall.setType(CommModel.Call.Type.A2P);
                break;
            case 2:
                newCall.setType(CommModel.Call.Type.P2A);
                break;
            case 3:
                newCall.setType(CommModel.Call.Type.GROUP);
                break;
        }
        newCall.setTime(call.getTime());
        // The caller id is stored Base64-encoded, the same encoding used when logging the call id
        // above.
        newCall.setCallerId(Base64Util.encodeBase64Object(call.getCallerId()));
        if (call.hasCallerName()) {
            newCall.setCallerName(call.getCallerName());
        }

        if (call.hasCallerTel()) {
            newCall.setCallerTel(call.getCallerTel());
        } else {
            AppLog.tagApp().detailWarning("caller tel is optional - so fake UI some case not good");
        }

        if (call.hasPort()) {
            newCall.setPort(call.getPort());
        }
        if (call.hasHost()) {
            newCall.setHost(call.getHost());
        }
        Utils.logCall(AppHelper.newBuilderFromString("CommCall.ReceiveNewCall: ").append(newCall.toString()).append("\n\n").toString());

        if (ContextService.getInstance() != null) {
            // The provider is cleared before the new call id becomes current, so no state from an
            // earlier call is attached to this one.
            CallManager.getInstance().clearProvider();
            CallManager.getInstance().setCallIdCurrent(newCall.getId());

            if (call.hasCallerAvatar()) {
                // For example, base URL "B" and avatar "x" give "B/x_thumb.png". The URL goes only
                // to CALLER_AVATAR, and the model's avatar is set to empty.
                String avatar = SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + call.getCallerAvatar() + "_thumb.png";
                newCall.setCallerAvatar("");
                preferenceProvider.setRKString("CALLER_AVATAR", avatar);
            }

            CallManager.getInstance().setReceiveNewCall(newCall);

            //clear make_call
            preferenceProvider.setRKString("make_call", "");
            //clear make_call_reply
            preferenceProvider.setRKString("make_call_reply", "");
            // The outgoing-call keys are emptied and the new call is saved in its string form
            // under receive_new_call.
            preferenceProvider.setRKString("receive_new_call", newCall.toString());
            //có cuộc gọi mới đến chuẩn bị đổ
            preferenceProvider.setRKBoolean("calling", false);
            // Setting this flag is what makes the check near the top treat the next signal as a
            // second, concurrent incoming call.
            preferenceProvider.setRKBoolean("RECEIVE_CALLING", true);
            // Stored as 1 when the app is in the background and 0 otherwise.
            preferenceProvider.setRKInt("CALL_IN_BACKGROUND", SessionManager.getInstance().isAppInBackground() ? 1 : 0);

            Log.e("callIn", "ReceiveNewCall = " + newCall.toString());

            // On API 29 and up in the background, a call notification is shown instead of opening
            // the call screen and starting SipService.
            if (SessionManager.getInstance().isAppInBackground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NotificationUtils.getInstance().notificationCall(ContextService.getInstance().context);
            } else {
                CallManager.getInstance().callIn(newCall.getCallerTel(), newCall.getCallerName(), null,
                        SessionManager.getInstance().isAppInBackground(), CallManager.getInstance().isPushCall());
                SipService.startSipService(ContextService.getInstance().context);
            }

        } else {
            AppLog.tagApp().detailError("ContextManager.getInstance() null");
        }
    }

    @Override
    public <T> T execute() {
        // execute returns null on every path; its only effect is the call to process.
        if (!getReceive().hasExtension(CommCall.ReceiveNewCall.nEWCALL)) {
            AppLog.tagApp().detailError("ReceiveNewCall had no extension");
            return null;
        }

        CommCall.ReceiveNewCall call = getReceive().getExtension(CommCall.ReceiveNewCall.nEWCALL);
        process(call);
        return null;
    }
}
