/*
 * Logs a user in over an HTTP post using a phone number and an OTT token. On success it installs
 * the session, the user id and the profile across SessionManager and two preference stores. The
 * caller must call setOttToken, and optionally setDeviceId, before the request is built, because
 * buildRequest reads those fields. processReply first posts a Metadata event on every reply, then
 * a Message2 event with the result code. The user id saved under USER_ID_KEY is what the upload
 * operations later send as their uid parameter.
 */
package vn.briveren.ott.operation.profile;

import android.os.Build;

import app.core.service.ContextService;
import app.core.service.EventService;
import app.download.Base64Util;
import app.model.Message2;
import app.model.Metadata;
import app.util.AppHelper;

import com.google.firebase.iid.FirebaseInstanceId;

import org.greenrobot.eventbus.EventBus;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.HTTPPostOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.Session;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.utils.Utils;

public class AuthenticateOperation extends HTTPPostOperation {
    public static final String TAG = "AuthenticateOperation";
    public String tel;
    /**
     * Both fields are filled by the setters below, not by the constructor. ottToken must be
     * non-null when buildRequest runs, because protobuf string setters reject null.
     */
    public String ottToken, deviceId;

    public AuthenticateOperation(String tel) {
        super(101, CommProfile.Authenticate.iD);
        this.tel = tel;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailDebug("Build Authenticate Request");

        CommProfile.Authenticate.Request.Builder builder = CommProfile.Authenticate.Request.newBuilder();
        builder.setUid(tel);
        // The same OTT token is sent as both the password and the access token.
        builder.setPassword(ottToken);
        builder.setAccessToken(ottToken);

        builder.setPlatform(2);
        // The Firebase token, when present, overwrites this value. deviceId is therefore only sent
        // when Firebase gives no token or throws.
        if (deviceId != null) builder.setToken(deviceId); // LoginActivity, RegisterOperation, ForgetPasswordOperation set none
        // Any exception from Firebase is swallowed, so the request is still built, carrying
        // deviceId or no token at all.
        try {
            if (FirebaseInstanceId.getInstance() != null && FirebaseInstanceId.getInstance().getToken() != null) {
                builder.setToken(FirebaseInstanceId.getInstance().getToken());
                Utils.logCall("AuthenticateOperation FirebaseInstanceId getToken");
            } else
                AppLog.tagApp().detailError("FirebaseInstanceId instance null or token null");
        } catch (Exception e) {
        }

        builder.setDeviceName(Utils.getDeviceName());
        builder.setPlatformName(Utils.getDeviceModel());
        builder.setPlatformVersion(Utils.getCompatibility(Build.VERSION.SDK_INT));
        com.google.protobuf.MessageLite authenticate = builder.build();
        Utils.logCall("AuthenticateOperation buildRequest");
        return authenticate.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().detailDebug("Process Authenticate reply");
        // Posted before any checks, so it fires for every reply whatever the outcome.
        Metadata doneEvent = new Metadata();
        EventBus doneBus = EventService.getInstance().eventBus;
        if (doneBus != null) {
            doneBus.post(doneEvent);
        }
        // result code reported on success
        int resultCode = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("Authenticate has not type");
            resultCode = R.string.system_error;
            Utils.logCall("AuthenticateOperation processReply not has type");
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Authenticate type: ")));
            // Type 1 and unlisted types both give system_error; types 2 to 5 give specific
            // messages, for example 5 gives account_not_existed.
            switch (reply.getType()) {
                case 1:
                    resultCode = R.string.system_error;
                    break;
                case 2:
                    resultCode = R.string.password_invalid;
                    break;
                case 3:
                    resultCode = R.string.flatform_invalid;
                    break;
                case 4:
                    resultCode = R.string.token_invalid;
                    break;
                case 5:
                    resultCode = R.string.account_not_existed;
                    break;
                default:
                    resultCode = R.string.system_error;
                    break;
            }
            Utils.logCall("AuthenticateOperation processReply type != 0 " + reply.getType());
        } else {
            if (!reply.hasExtension(CommProfile.Authenticate.iD)) {
                AppLog.tagApp().detailError("Authenticate has not Extension");
                resultCode = R.string.system_error;
            } else {
                CommProfile.Authenticate.Reply extension = reply.getExtension(CommProfile.Authenticate.iD);
                // All four fields (host, port, session id and user id) must be present. If any is
                // missing, the result is system_error and no session state is touched.
                if (extension == null || !extension.hasHost() || !extension.hasPort() || !extension.hasSessionId() || !extension.hasUserId()) {
                    AppLog.tagApp().detailError("CommProfile.Authenticate.Reply null");
                    resultCode = R.string.system_error;
                    Utils.logCall("AuthenticateOperation processReply CommProfile.Authenticate.Reply null");
                } else {
                    // The logged phone comes from SessionManager as it was before this login, not
                    // from tel.
                    AppLog.tagApp().detailDebug(AppHelper.newBuilderFromString("Authenticate success: ")
                            .append(SessionManager.getInstance().getPhone()).append(" with Host ")
                            .append(extension.getHost())
                            .append(" Port ").append(extension.getPort()).toString());
                    // The session is created first, so the host, port and new-account flag that
                    // follow land on this new session.
                    SessionManager.getInstance().setSession(new Session(Base64Util.encodeBase64Object(extension.getSessionId())));
                    SessionManager.getInstance().getSession().setHost(extension.getHost());
                    SessionManager.getInstance().getSession().setPort(extension.getPort());
                    SessionManager.getInstance().getSession().setNewCreated(extension.getIsCreateNew());
                    // The user id is stored Base64-encoded in two places: the default
                    // PreferenceProvider under my_id_byte_string, and AppPrefManager under
                    // USER_ID_KEY.
                    PreferenceProvider.getInstance(ContextService.getInstance().context).setString("my_id_byte_string", Base64Util.encodeBase64Object(extension.getUserId()));
                    AppPrefManager.getInstance().setString(AppPrefManager.USER_ID_KEY, Base64Util.encodeBase64Object(extension.getUserId()));
                    SessionManager.getInstance().setProfile(new Profile(extension.getUserId()));
                    SessionManager.getInstance().getProfile().setTel(tel);
                    // Hands the operation's inherited callback to SessionManager. The token and
                    // the Authenticated state are stored after saveToDb.
                    SessionManager.getInstance().setCallback(callback);
                    SessionManager.getInstance().saveToDb();
                    AppPrefManager.getInstance().setString("TOKEN_OTT", ottToken);
                    SessionManager.getInstance().setState(SessionManager.State.Authenticated);

                    // Same sip_pref session id write as in ActiveAccountBy3GOperation. If no
                    // context is available it is skipped, and the result still reports success.
                    if (ContextService.getInstance() != null) {
                        PreferenceProvider.getInstance(ContextService.getInstance().context, "sip_pref").setRKString("session_id",
                                Base64Util.encodeBase64Object(extension.getSessionId()));
                        Utils.logCall("AuthenticateOperation processReply save Session");
                    } else {
                        AppLog.tagApp().detailError("ContextManager.getInstance() null");
                        Utils.logCall("AuthenticateOperation processReply ContextManager.getInstance() null");
                    }
                }
            }
        }

        Message2 resultEvent = new Message2(resultCode);
        EventBus bus = EventService.getInstance().eventBus;
        if (bus != null) {
            bus.post(resultEvent);
        }
    }

    public void setOttToken(String ottToken) {
        this.ottToken = ottToken;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
