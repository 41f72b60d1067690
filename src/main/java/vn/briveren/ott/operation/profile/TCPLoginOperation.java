/*
 * Performs the session login. buildRequest reads the stored user id and session id, and reloads
 * the session from app preferences if the session id is blank. It decodes both ids from Base64. If
 * either id is blank or cannot be decoded, it clears the session, sets the Authenticate state and
 * returns null. processReply checks the reply and, on the first failure, posts a Code notification
 * and stops. On success it copies session and profile fields into SessionManager, stores the SIP
 * account values, passes any active call to ReceiveNewCallOperation and posts two profile events.
 * It then saves the session, loads contacts and calls, and finally sets the state to Online.
 */
package vn.briveren.ott.operation.profile;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

import app.list.BaseItem2;
import app.model.Code;
import app.core.service.ContextService;
import app.core.service.EventService;
import app.download.Base64Util;

import com.google.protobuf.ByteString;


import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.operation.receive.ReceiveNewCallOperation;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.pubsub.event.GetProfileEvent;
import vn.briveren.ott.pubsub.event.UpdateProfileViewEvent;
import vn.briveren.ott.utils.Utils;

// login: on failure posts an error notification, on success loads the contact list
public class TCPLoginOperation extends TCPOperation {
  public static final String TAG = "TCPLoginOperation";

  /**
   * Wraps a string resource id in a Code and posts it on the EventService.getInstance() bus. When
   * that bus is null the notification is silently dropped.
   */
  private void postNotificationDialog(int msg) {
    Code notification = new Code(msg);
    EventBus bus = EventService.getInstance().eventBus;
    if (bus != null) {
      bus.post(notification);
    }
  }

  @Override
  public void processReply(CommModel.Reply reply) {
    AppLog.tagApp().e("Process reply: Login TCP");
    Utils.logCall("TCPLoginOperation processReply");


    // Most failures return directly. Only the missing-profile and empty-id cases use break.
    // Nothing follows the loop, so both ways leave without setting Online.
    do {

      if (!reply.hasType()) {
        Utils.logCall("TCPLoginOperation Login has not type");
        AppLog.tagApp().detailError("Login has not type");
        postNotificationDialog(R.string.system_error);
        return;
      }

      if (reply.getType() != 0) {
        Utils.logCall("TCPLoginOperation Login type: " + reply.getType());
        AppLog.tagApp().detailError(new StringBuilder("Login type: ").append(reply.getType()).toString());
        int msgRes;
        // Example: type 4 or 5 maps to force_update_app, and type 1001 or 1002 maps to
        // session_expire. Any other non-zero type, for example 7, maps to system_error.
        switch (reply.getType()) {
          case 4:
          case 5:
            msgRes = R.string.force_update_app;
            break;
          case 1001:
          case 1002:
            msgRes = R.string.session_expire;
            break;
          default:
            msgRes = R.string.system_error;
            break;
        }
        postNotificationDialog(msgRes);
        return;
      }

      if (!reply.hasExtension(CommProfile.Login.iD)) {
        Utils.logCall("TCPLoginOperation Login has not Extension");
        AppLog.tagApp().detailError("Login has not Extension");
        postNotificationDialog(R.string.system_error);
        return;
      }

      CommProfile.Login.Reply extension = reply.getExtension(CommProfile.Login.iD);
      if (extension == null) {
        Utils.logCall("TCPLoginOperation CommProfile.Login.Reply null - CommModel.Reply get extension null");
        AppLog.tagApp().detailError("CommProfile.Login.Reply null - CommModel.Reply get extension null");
        postNotificationDialog(R.string.system_error);
        return;
      }

      // Both session and profile must be present, because everything after this point reads from
      // both.
      if (!extension.hasSession() || !extension.hasProfile()) {
        Utils.logCall("TCPLoginOperation CommProfile.Login.Reply miss !r.hasSession() || !r.hasProfile()");
        AppLog.tagApp().detailError("CommProfile.Login.Reply miss something");
        postNotificationDialog(R.string.system_error);
        return;
      }

      // The local time is taken once, before the session fields are applied. The stored difference
      // is local minus server, so a local time of 10500 and a server time of 10000 store 500.
      Date now = new Date();
      //receive & update session
      CommModel.Session commSession = extension.getSession();
      // The image base URL is updated before the avatar and cover URLs are built from it. If the
      // reply omits it, the previously stored base URL is used.
      if (commSession.hasImageBaseUrl()) {
        SessionManager.getInstance().getSession().setImageBaseUrl(commSession.getImageBaseUrl());
      }
      if (extension.hasServerTime()) {
        SessionManager.getInstance().getSession().setDiffTime(now.getTime() - extension.getServerTime());
      }

      // item is the current session profile. If there is none, it is a new Profile built from the
      // stored user id. A null item ends the login with no notification.
      BaseItem2 item = null;
      if (SessionManager.getInstance() != null) {
        item = SessionManager.getInstance().getProfile();
        if (item == null) {
          Utils.logCall("TcpLoginOperation recreate profile");
          String uid = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);
          AppLog.tagApp().e("TCPLoginOperation TcpLoginOperation", new StringBuilder("processReply: uid ").append(uid).toString());
          item = new Profile(uid);
        }
      }
      if (item == null) {
        break;
      }

      // The profile id is always reset from preferences. An empty stored id posts general_error
      // and stops before any profile field is copied.
      item.setId(AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY));
      if (TextUtils.isEmpty(item.getId())) {
        AppLog.tagApp().detailError("Error update profile");
        postNotificationDialog(R.string.general_error);
        break;
      }
      //receive & update profile
      if (extension.getProfile().hasName()) {
        SessionManager.getInstance().getProfile().setName(extension.getProfile().getName());
      }
      if (extension.getProfile().hasTel()) {
        SessionManager.getInstance().getProfile().setTel(extension.getProfile().getTel());
      }
      if (extension.getProfile().hasAvatar()) {
        // The avatar URL is the base URL, a slash and the path, so a base of "img" and a path of
        // "a.png" give "img/a.png". A missing avatar is set to "".
        SessionManager.getInstance().getProfile().setAvatar(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + extension.getProfile().getAvatar());
      } else {
        SessionManager.getInstance().getProfile().setAvatar("");
      }
      if (extension.getProfile().hasCover()) {
        SessionManager.getInstance().getProfile().setCover(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + extension.getProfile().getCover());
      } else {
        SessionManager.getInstance().getProfile().setCover("");
      }

      if (extension.getProfile().hasMood()) {
        SessionManager.getInstance().getProfile().setMood(extension.getProfile().getMood());
      }
      if (extension.getProfile().hasAddress()) {
        SessionManager.getInstance().getProfile().setAddress(extension.getProfile().getAddress());
      }
      if (extension.getProfile().hasDob()) {
        SessionManager.getInstance().getProfile().setDob(extension.getProfile().getDob());
      }

      if (extension.getProfile().hasVnum()) {
        SessionManager.getInstance().getProfile().setVnum(extension.getProfile().getVnum());
      }
      if (extension.getProfile().hasPassChat()) {
        SessionManager.getInstance().getProfile().setPassChat(extension.getProfile().getPassChat());
      }
      if (extension.getProfile().hasRelationship()) {
        SessionManager.getInstance().getProfile().setRelationship(extension.getProfile().getRelationship());
      }

      if (extension.getProfile().hasGender()) {
        // Gender 0 maps to MALE and 1 to FEMALE. Any other value, such as 2, maps to OTHERS.
        switch (extension.getProfile().getGender()) {
          case 0:
            SessionManager.getInstance().getProfile().setGender(Contact.Gender.MALE);
            break;
          case 1:
            SessionManager.getInstance().getProfile().setGender(Contact.Gender.FEMALE);
            break;
          default:
            SessionManager.getInstance().getProfile().setGender(Contact.Gender.OTHERS);
        }
      }


      // Each SIP value stays null when the reply lacks it. Those nulls are passed unchanged to
      // insertOrUpdateSipAccount.
      String sipName = null, sipPassword = null, sipDomain = null, sipProxy = null;
      if (extension.hasSipUserName()) {
        sipName = extension.getSipUserName();
      }

      if (extension.hasSipDomain()) {
        sipDomain = extension.getSipDomain();
      }

      if (extension.hasSipPassword()) {
        sipPassword = extension.getSipPassword();
      }

      if (extension.hasSipProxy()) {
        sipProxy = extension.getSipProxy();
      }

      // The "sip_uid" value read from the "sip_pref" store is used only in the log line below.
      PreferenceProvider pref = PreferenceProvider.getInstance(ContextService.getInstance().context, "sip_pref");
      String anotherUser = pref.getRKString("sip_uid");

      // The SIP password is logged as "***", or as null when absent, so the secret never reaches
      // the log.
      AppLog.tagApp().detailWarning(new StringBuilder("name ").append(sipName).append(" pass ").append(sipPassword == null ? null : "***").append(" domain ").append(sipDomain).append(" proxy ").append(sipProxy).append(" user id ").append(SessionManager.getInstance().getProfile().getId()).append(" another user id ").append(anotherUser).toString());
      
      if (PreferenceProvider.getInstance(ContextService.getInstance().context) != null) {
        PreferenceProvider.getInstance(ContextService.getInstance().context).insertOrUpdateSipAccount(sipName, sipPassword, sipDomain, sipProxy);
      }

      // An active call in the login reply is handed to ReceiveNewCallOperation before the login
      // state becomes Online.
      if (extension.hasActiveCall()) {
        ReceiveNewCallOperation.process(extension.getActiveCall());
      }

      if (extension.getProfile().hasTelco()) {
        SessionManager.getInstance().getProfile().setTelco(extension.getProfile().getTelco());
      }

      AppLog.tagApp().e("TCPLoginOperation TCPLoginOperation", new StringBuilder("hasStatusSetting = ").append(extension.getProfile().hasStatusSetting()).toString());

      // When the reply has no status setting, 1 is stored in its place.
      if (extension.getProfile().hasStatusSetting()) {
        SessionManager.getInstance().getProfile().setStatusSetting(extension.getProfile().getStatusSetting());
      } else {
        SessionManager.getInstance().getProfile().setStatusSetting(1);
      }

      // UpdateProfileViewEvent and GetProfileEvent both carry the same SessionManager profile
      // object, and both are posted on the shared bus.
      EventService updateService = EventService.getSharedInstance();
      UpdateProfileViewEvent updateEvent = new UpdateProfileViewEvent(SessionManager.getInstance().getProfile());
      EventBus updateBus = updateService.eventBus;
      if (updateBus != null) {
        updateBus.post(updateEvent);
      }

      EventService profileService = EventService.getSharedInstance();
      GetProfileEvent profileEvent = new GetProfileEvent(SessionManager.getInstance().getProfile());
      EventBus profileBus = profileService.eventBus;
      if (profileBus != null) {
        profileBus.post(profileEvent);
      }

      // The session is saved and the contact and call lists are loaded before the state is set to
      // Online, so Online is set only after all of these calls have been made.
      SessionManager.getInstance().saveToDb();
      ContactManager.getInstance().listContactList();
      CallManager.getInstance().loadListCall();
      SessionManager.getInstance().setState(SessionManager.State.Online);

      Utils.logCall("TCPLoginOperation LOGIN SUCCESS");

    } while (false);
  }

  public TCPLoginOperation() {
    super(103, CommProfile.Login.iD);
    priority = -8;
  }

  @Override
  public byte[] buildRequest() {
    Utils.logCall("Build request: Login TCP");
    AppLog.tagApp().e("Build request: Login TCP");
    CommProfile.Login.Request.Builder builder = CommProfile.Login.Request.newBuilder();

    // The stored user id is read and written back unchanged.
    String uid = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);
    AppPrefManager.getInstance().setString(AppPrefManager.USER_ID_KEY, uid);
    String sid = SessionManager.getInstance().getSession().getId();
    // isBlank treats null, "" and whitespace alike. A blank id triggers a single reload from app
    // preferences before the id is checked again.
    if (org.apache.commons.lang3.StringUtils.isBlank(sid)) {
      SessionManager.getInstance().loadFromAppPreference();
      sid = SessionManager.getInstance().getSession().getId();
    }

    AppLog.tagApp().detailError(new StringBuilder("Login uid: ").append(uid).toString());

    // When either id is still blank, the stored token and session are cleared, the state becomes
    // Authenticate and no request bytes are returned.
    if (org.apache.commons.lang3.StringUtils.isBlank(uid) || org.apache.commons.lang3.StringUtils.isBlank(sid)) {
      SessionManager.getInstance().cleanToken();
      SessionManager.getInstance().clean();
      AppLog.tagApp().detailError("Invalid session, need to re-login");
      Utils.logCall("Invalid session: StringUtils.isEmpty(uid) || StringUtils.isEmpty(sid) => SessionManager cleanToken vs clean");
      SessionManager.getInstance().setState(SessionManager.State.Authenticate);
      return null;
    }

    ByteString userId = Base64Util.parseBase64(uid);
    ByteString sessionId = Base64Util.parseBase64(sid);

    // A null result from Base64Util.parseBase64 means the id could not be decoded, and it gets the
    // same clear-and-authenticate handling as a blank id.
    if (userId == null || sessionId == null) {
      SessionManager.getInstance().cleanToken();
      SessionManager.getInstance().clean();
      AppLog.tagApp().detailError("Invalid session, some id not good, need to re-login");
      Utils.logCall("Invalid session: ByteStringUtils.walaDecodeToByteString(uid) == null || ByteStringUtils.walaDecodeToByteString(sid) == null => SessionManager cleanToken vs clean");
      SessionManager.getInstance().setState(SessionManager.State.Authenticate);
      return null;
    }
    
    // The literal is never blank, so the app version field is set on every request that gets this
    // far.
    if (!org.apache.commons.lang3.StringUtils.isBlank("AND.1.0.3")) {
      AppLog.tagApp().e("TCPLoginOperation TCPLoginOperation ", "app_version:  AND.1.0.3");
      builder.setAppVersion("AND.1.0.3");
    }

    builder.setUserId(userId);
    builder.setSessionId(sessionId);
    AppLog.tagApp().detailError(new StringBuilder("Login uid after: ").append(uid).toString());
    // The session id is masked in this log line, while the user id is logged in full.
    Utils.logCall("TCPLoginOperation userId = " + uid + ", sessionId = ***");

    return builder.build().toByteArray();
  }
}
