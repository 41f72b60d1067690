/*
 * Asks the server over a 3G HTTP POST whether the device's line has an account, sending the push
 * token and device details, and acts on the returned account state. On a type 0 reply,
 * processReply copies the phone number into the current profile and switches on the state. Some
 * states pick an activity class to open; an active account with a password instead installs a new
 * authenticated session, saves it and stores its id in preferences. The method ends by posting a
 * Message2 and, only when a class was picked, a CheckAccountReplyEvent naming it.
 */
package vn.briveren.ott.operation.profile;

import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;
import app.model.Metadata;
import app.core.service.ContextService;
import app.core.service.EventService;
import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.HTTPPost3GOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.Session;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.pubsub.event.CheckAccountReplyEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.activity.RegisterActivity;
import vn.briveren.ott.view.activity.UpdateUser3GVinaPhoneProfileActivity;

/**
 * The Class CheckAccountBy3GOperation.
 *
 */
public class CheckAccountBy3GOperation extends HTTPPost3GOperation {

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().detailDebug( "Process CheckAccountBy3G reply");
		Metadata hideEvent = new Metadata();
		EventBus bus = EventService.getInstance().eventBus;
		if (bus != null) {
			bus.post(hideEvent);
		}
		String nameContact = "";
		Class<?> showEnterOTPClass = null;
		// Stays -7505 unless an error branch sets a string id; states 2 and 3, and any state
		// outside -1 to 3, leave it untouched as well.
		int errorContentId = -7505;
		boolean nonPassWord = false;
		if (!reply.hasType()) {
			errorContentId = R.string.system_error;
			AppLog.tagApp().detailError("CheckAccountBy3G has not type");
		} else {
			if (reply.getType() == 0) {
				if (reply.hasExtension(CommProfile.CheckAccountBy3G.iD)) {
					CommProfile.CheckAccountBy3G.Reply rlp = reply.getExtension(CommProfile.CheckAccountBy3G.iD);
					if(null != rlp){
						// Written to the profile SessionManager already holds, before the state is
						// known; the active-with-password branch later replaces that profile and
						// sets tel again.
						SessionManager.getInstance().getProfile().setTel(rlp.getTel());
						AppLog.tagApp().detailError( new StringBuilder("CommProfile.CheckAccountBy3G.Reply TEL: ").append(rlp.getTel()).toString() );
						//Note: -1: NOT_EXISTED, 0: ACTIVE , 1: INACTIVE, 2: BOT, 3: SYSTEM
						switch (rlp.getState()) {
						case -1:
							AppLog.tagApp().detailDebug("NOT_EXISTED");
								showEnterOTPClass = RegisterActivity.class;
								break;
						case 0:
							AppLog.tagApp().detailDebug("ACTIVE");
							AppLog.tagApp().detailDebug( new StringBuilder("CheckAccountBy3G success: ").append(SessionManager.getInstance().getPhone()).append(" with Host ").append(rlp.getHost()).append(" Port ").append(rlp.getPort()).toString());
							nonPassWord = rlp.getNonePassword();
							if(rlp.hasName()){
								nameContact = rlp.getName();
							}
							// With nonePassword set, the user is sent to the profile-update screen
							// instead of being logged in, so no session is created on this path.
							if (nonPassWord) {
								showEnterOTPClass = UpdateUser3GVinaPhoneProfileActivity.class;
							} else {
								// The session id arrives as hex and is stored base64-encoded; the
								// preference write below repeats the same conversion so both
								// copies match.
								SessionManager.getInstance().setSession(new Session(Base64Util.hexToBase64(rlp.getSessionId())));
								SessionManager.getInstance().getSession().setHost(rlp.getHost());
								SessionManager.getInstance().getSession().setPort(rlp.getPort());
								// A fresh Profile keyed by the reply's user id replaces the
								// earlier one, which is why tel has to be set again on the next
								// line.
								SessionManager.getInstance().setProfile(new Profile(rlp.getUserId()));
								SessionManager.getInstance().getProfile().setTel(rlp.getTel());
								SessionManager.getInstance().setState(SessionManager.State.Authenticated);
								// Persists only after the session, host, port, profile and
								// Authenticated state are all in place, so the saved record is
								// complete.
								SessionManager.getInstance().saveToDb();

								if (ContextService.getInstance() == null) {
									AppLog.tagApp().detailError( "ContextManager.getInstance() null");
								} else {
									PreferenceProvider.getInstance(
											ContextService.getInstance().context,
											"sip_pref").setRKString(
													"session_id",
													Base64Util.hexToBase64(rlp.getSessionId()));
								}
							}
							break;
						case 1:
							AppLog.tagApp().detailDebug( "INACTIVE");
								showEnterOTPClass = UpdateUser3GVinaPhoneProfileActivity.class;
							break;
						case 2:
							AppLog.tagApp().detailWarning( "BOT");

							break;
						case 3:
							AppLog.tagApp().detailWarning( "SYSTEM");

							break;
						}
					} else {
						AppLog.tagApp().detailError("CommProfile.CheckAccountBy3G.Reply null");
						errorContentId = R.string.system_error;
					}
				} else {
					AppLog.tagApp().detailError("CheckAccountBy3G has not Extension");
					errorContentId = R.string.system_error;
				}
			} else {
				AppLog.tagApp().detailError("CheckAccountBy3G type: " + reply.getType());
				// Note: 1 TEL_NOT_VINAPHONE
				if (reply.getType() == 1) {
					errorContentId = R.string.str_checkaccount_non_vinaphone;
				} else {
					errorContentId = R.string.system_error;
				}
			}
		}

		// Posted on every path and before any reply event; on success it carries -7505.
		Message2 errorEvent = new Message2(errorContentId);
		EventBus errorBus = EventService.getInstance().eventBus;
		if (errorBus != null) {
			errorBus.post(errorEvent);
		}
		// Null for state 0 with a password, for states 2 and 3, for unknown states and for every
		// error branch, so those paths post no CheckAccountReplyEvent.
		if (showEnterOTPClass != null) {
			EventService eventService = EventService.getInstance();
			CheckAccountReplyEvent replyEvent = new CheckAccountReplyEvent(showEnterOTPClass, nonPassWord, true, nameContact);
			EventBus replyBus = eventService.eventBus;
			if (replyBus != null) {
				replyBus.post(replyEvent);
			}
		}
	}

	/**
	 * Instantiates a new check account by3 g operation.
	 *
	 */
	public CheckAccountBy3GOperation() {
		super(125, CommProfile.CheckAccountBy3G.iD);
	}

	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailDebug("Build Authenticate Request");
		CommProfile.CheckAccountBy3G.Request.Builder builder = CommProfile.CheckAccountBy3G.Request.newBuilder();
		builder.setPlatform(2);
		// The token is sent only when both the instance and its token are non-null; otherwise the
		// request goes out without a token field and the gap is logged.
		if (FirebaseInstanceId.getInstance() != null && FirebaseInstanceId.getInstance().getToken() != null) {
			builder.setToken(FirebaseInstanceId.getInstance().getToken());
		} else {
			AppLog.tagApp().detailError("FirebaseInstanceId instance null or token null");
		}
		builder.setDeviceName(Utils.getDeviceName());
		builder.setPlatformName(Utils.getDeviceModel());
		builder.setPlatformVersion(Utils.getCompatibility(Build.VERSION.SDK_INT));
		return builder.build().toByteArray();
	}

}
