/*
 * Activates an account over an HTTP post, sending a name, a password, device details and, when
 * available, the Firebase push token. On a successful reply it creates and saves an authenticated
 * session and profile, and also stores the session id in the sip_pref preferences. processReply
 * posts a Metadata event first on every reply, then a Level event with the result code. timeOut
 * posts only the Metadata event.
 */
package vn.briveren.ott.operation.profile;

import android.os.Build;

import app.core.service.ContextService;
import app.core.service.EventService;
import app.download.Base64Util;
import app.model.Level;
import app.model.Metadata;
import app.util.AppHelper;

import com.google.firebase.iid.FirebaseInstanceId;

import org.greenrobot.eventbus.EventBus;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.HTTPPost3GOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.Session;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.utils.Utils;

public class ActiveAccountBy3GOperation extends HTTPPost3GOperation {
    public String name;
    public String password;

    public ActiveAccountBy3GOperation(String name, String password) {
        super(126, CommProfile.ActiveAccountBy3G.iD);
        this.name = name;
        this.password = password;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailDebug("Build Authenticate Request");

        CommProfile.ActiveAccountBy3G.Request.Builder builder = CommProfile.ActiveAccountBy3G.Request.newBuilder();
        builder.setName(name);
        builder.setPassword(password);
        builder.setPlatform(2);
        // The token is optional. If Firebase has no instance or token, the request is sent without
        // it and the gap is only logged.
        if (FirebaseInstanceId.getInstance() != null && FirebaseInstanceId.getInstance().getToken() != null) {
            builder.setToken(FirebaseInstanceId.getInstance().getToken());
        } else AppLog.tagApp().detailError("FirebaseInstanceId instance null or token null");
        builder.setDeviceName(Utils.getDeviceName());
        builder.setPlatformName(Utils.getDeviceModel());
        // The platform version is derived from the running SDK level through
        // Utils.getCompatibility.
        builder.setPlatformVersion(Utils.getCompatibility(Build.VERSION.SDK_INT));

        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().detailDebug("Process ActiveAccountBy3G reply");
        // Posted before the reply is examined, and also from timeOut, so a subscriber gets one
        // Metadata per finished request whether it succeeded, failed or timed out.
        Metadata doneEvent = new Metadata();
        EventBus doneBus = EventService.getInstance().eventBus;
        if (doneBus != null) {
            doneBus.post(doneEvent);
        }
        // result code reported on success
        int resultCode = -7505;

        if (!reply.hasType()) {
            AppLog.tagApp().detailError("ActiveAccountBy3G has not type");
            resultCode = R.string.system_error;
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("ActiveAccountBy3G type: ")));
            // Server types 1 to 5 map to specific validation messages, for example type 4 gives
            // str_password_short_invalid. Any other nonzero type gives system_error.
            switch (reply.getType()) {
                case 1:
                    resultCode = R.string.str_name_special_chracters_invalid;
                    break;
                case 2:
                    resultCode = R.string.str_name_too_long_invalid;
                    break;
                case 3:
                    resultCode = R.string.str_name_contains_provider_invalid;
                    break;
                case 4:
                    resultCode = R.string.str_password_short_invalid;
                    break;
                case 5:
                    resultCode = R.string.str_vinaphone_3g_invalid;
                    break;
                default:
                    resultCode = R.string.system_error;
                    break;
            }
        } else {
            if (reply.hasExtension(CommProfile.ActiveAccountBy3G.iD)) {
                AppLog.tagApp().detailInfo("Process ActiveAccountBy3G reply ok");
                CommProfile.ActiveAccountBy3G.Reply extension = reply.getExtension(CommProfile.ActiveAccountBy3G.iD);
                // The session must be installed first, because the next two lines set host and
                // port on whatever getSession returns.
                SessionManager.getInstance().setSession(new Session(Base64Util.encodeBase64Object(extension.getSessionId())));
                SessionManager.getInstance().getSession().setHost(extension.getHost());
                SessionManager.getInstance().getSession().setPort(extension.getPort());

                // The profile and the Authenticated state are set before saveToDb, so the save
                // happens after both.
                SessionManager.getInstance().setProfile(new Profile(extension.getUserId()));
                SessionManager.getInstance().setState(SessionManager.State.Authenticated);
                SessionManager.getInstance().saveToDb();

                // When no ContextService exists, the session id is not written to sip_pref, yet
                // the result still stays at the success value.
                if (ContextService.getInstance() != null)
                    PreferenceProvider.getInstance(ContextService.getInstance().context, "sip_pref")
                            .setRKString("session_id",
                            Base64Util.encodeBase64Object(extension.getSessionId()));
                else
                    AppLog.tagApp().detailError("ContextManager.getInstance() null");
            } else {
                AppLog.tagApp().detailError("ActiveAccountBy3G has not Extension");
                resultCode = R.string.system_error;
            }
        }

        Level resultEvent = new Level(resultCode);
        EventBus bus = EventService.getInstance().eventBus;
        if (bus != null) {
            bus.post(resultEvent);
        }
    }

    @Override
    public void timeOut() {
        AppLog.tagApp().detailWarning("ActiveAccountBy3G timeOut");
        Metadata doneEvent = new Metadata();
        EventBus bus = EventService.getInstance().eventBus;
        if (bus != null) {
            bus.post(doneEvent);
        }
    }
}
