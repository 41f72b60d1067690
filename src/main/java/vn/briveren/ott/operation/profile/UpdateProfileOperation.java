/*
 * Sends the user's profile edits to the server and merges the profile the server sends back into
 * the session. The constructor stores the edited Profile. buildRequest copies its non-blank text
 * fields, dob, status setting, gender and relationship into a protobuf UpdateProfile request.
 * processReply takes the returned profile and copies each field present in it onto the
 * SessionManager profile, or onto a fresh Profile when none exists. It then stores the result back
 * in SessionManager and saves its JSON under the "profile" preference key.
 */
package vn.briveren.ott.operation.profile;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.utils.Utils;


public class UpdateProfileOperation extends TCPOperation {
	public static final String TAG = "UpdateProfileOperation";
	/**
	 * The profile whose values buildRequest sends; it is set only by the constructor, and if null
	 * was passed, buildRequest returns an empty byte array instead of a request.
	 */
	public Profile localModelProfile = null;

	public UpdateProfileOperation(Profile profileModel) {
        // CommProfile.UpdateProfile.iD is also the extension that processReply looks for in the
        // reply.
        super(106, CommProfile.UpdateProfile.iD);
		this.localModelProfile = profileModel;
    }
	
	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailDebug("UpdateProfileOperation build request");
		if(localModelProfile == null){
			AppLog.tagApp().detailError("UpdateProfileOperation profile is null");
			return new byte[0];
		}
		
		CommModel.Profile.Builder profileBuilder = CommModel.Profile.newBuilder();
		// isBlank treats null, empty and whitespace-only values alike, so such text fields are
		// left unset in the request rather than sent.
		if(!org.apache.commons.lang3.StringUtils.isBlank(localModelProfile.getName())){
			profileBuilder.setName(localModelProfile.getName());
		}
		if(!org.apache.commons.lang3.StringUtils.isBlank(localModelProfile.getMood())){
			profileBuilder.setMood(localModelProfile.getMood());
		}
		if(!org.apache.commons.lang3.StringUtils.isBlank(localModelProfile.getTel())){
			profileBuilder.setTel(localModelProfile.getTel());
		}
		if(!org.apache.commons.lang3.StringUtils.isBlank(localModelProfile.getAddress())){
			profileBuilder.setAddress(localModelProfile.getAddress());
		}
		if(!org.apache.commons.lang3.StringUtils.isBlank(localModelProfile.getDescription())){
			profileBuilder.setProfileDescription(localModelProfile.getDescription());
		}
		if(!org.apache.commons.lang3.StringUtils.isBlank(localModelProfile.getVnum())){
			profileBuilder.setVnum(localModelProfile.getVnum());
		}
		// dob is sent only when it differs from -7505; with that value the field is left out of
		// the request.
		if(localModelProfile.getDob() != -7505){
			profileBuilder.setDob(localModelProfile.getDob());
		}
		AppLog.tagApp().e("UpdateProfileOperation UpdateProfile: ",
				AppHelper.newBuilderFromString(" status_setting: ").append(localModelProfile.getStatusSetting()).toString());
		// Status setting and relationship are always set, with no check, unlike the optional
		// fields above.
		profileBuilder.setStatusSetting(localModelProfile.getStatusSetting());
		// Gender is sent as 0 for MALE, 1 for FEMALE and 2 for OTHERS; a null or any other value
		// matches no branch and leaves gender unset.
		if(localModelProfile.getGender() == Contact.Gender.MALE){
			profileBuilder.setGender(0);
		}else if(localModelProfile.getGender() == Contact.Gender.FEMALE){
			profileBuilder.setGender(1);
		}else if(localModelProfile.getGender() == Contact.Gender.OTHERS){
			profileBuilder.setGender(2);
		}
		profileBuilder.setRelationship(localModelProfile.getRelationship());
		CommProfile.UpdateProfile.Request.Builder request = CommProfile.UpdateProfile.Request.newBuilder();
		request.setProfile(profileBuilder);
		return request.build().toByteArray();
	}

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().detailDebug("UpdateProfileOperation process reply");
		// Only reply type 0 is treated as success; every other type, or a missing type, is only
		// logged and leaves the session profile and stored JSON untouched.
		if(reply.hasType()){
			switch (reply.getType()) {
			case 0:
				if (reply.hasExtension(CommProfile.UpdateProfile.iD)) {
					CommProfile.UpdateProfile.Reply replyBuilder = reply.getExtension(CommProfile.UpdateProfile.iD);
					if(replyBuilder != null) {
						AppLog.tagApp().e("UpdateProfileOperation UpdateProfile OK");
						CommModel.Profile profile = replyBuilder.getProfile();
						Profile ottProfile;
						// The reply is applied onto the existing session profile, so fields the
						// reply omits keep their current values; a new empty Profile is used only
						// when there is no session manager or no profile in it.
						if(SessionManager.getInstance() != null && SessionManager.getInstance().getProfile() != null){
							ottProfile = SessionManager.getInstance().getProfile();
						}else{
							AppLog.tagApp().e("UpdateProfileOperation something not good!!!");
							Utils.logCall("UpdateProfileOperation something not good!!!");
							ottProfile = new Profile();
						}

						if(profile.hasName()) {
							ottProfile.setName(profile.getName());
						}
						// Avatar and cover come back as names that are prefixed with the session's
						// image base URL and a slash, e.g. base b and avatar x.jpg give b/x.jpg.
						if(profile.hasAvatar() && SessionManager.getInstance() != null) {
							ottProfile.setAvatar(SessionManager.getInstance().getSession().getImageBaseUrl() +
									"/" + profile.getAvatar());
						}
						if(profile.hasCover() && SessionManager.getInstance() != null){
							ottProfile.setCover(SessionManager.getInstance().getSession().getImageBaseUrl() +
									"/" + profile.getCover());
						}
						if(profile.hasMood()) {
							ottProfile.setMood(profile.getMood());
						}
						if(profile.hasTel()) {
							ottProfile.setTel(profile.getTel());
						}
						if(profile.hasAddress()) {
							ottProfile.setAddress(profile.getAddress());
						}
						if(profile.hasProfileDescription()) {
							ottProfile.setDescription(profile.getProfileDescription());
						}
						if(profile.hasVnum()) {
							ottProfile.setVnum(profile.getVnum());
						}
						if(profile.hasDob()) {
							ottProfile.setDob(profile.getDob());
						}
						if(profile.hasRelationship()) {
							ottProfile.setRelationship(profile.getRelationship());
						}
						// Unlike the has-checks above, gender is always overwritten: 0 gives MALE,
						// 1 FEMALE and any other number OTHERS, so a sent 2 and an unknown 7 both
						// read back as OTHERS.
						switch (profile.getGender()) {
						case 0:
							ottProfile.setGender(Contact.Gender.MALE);
							break;
						case 1:
							ottProfile.setGender(Contact.Gender.FEMALE);
							break;
						default:
							ottProfile.setGender(Contact.Gender.OTHERS);
							break;
						}
						
						// Telco is written to the session profile, or the current profile when the
						// session has none, and to ottProfile.
						if(replyBuilder.getProfile().hasTelco()){
							ottProfile.setTelco(replyBuilder.getProfile().getTelco());
							Profile sessionProfile = null;
							if(SessionManager.getInstance() != null){
								sessionProfile = SessionManager.getInstance().getProfile();
								if(sessionProfile == null){
									sessionProfile = AppHelper.getCurrentProfile();
								}
							}
							if(sessionProfile != null){
								sessionProfile.setTelco(replyBuilder.getProfile().getTelco());
							}
						}

						// When ottProfile came from SessionManager this re-sets the same object;
						// otherwise the fresh profile becomes the session profile.
						if(SessionManager.getInstance() != null){
							SessionManager.getInstance().setProfile(ottProfile);
						}

						// The JSON is saved even when SessionManager is missing, so in that case
						// the preference is the only place the merged profile lands.
						AppPrefManager.getInstance().setString("profile", ottProfile.toJson());
					} else {
						AppLog.tagApp().detailError("UpdateProfileOperation CommProfile.UpdateProfile.Reply null");
					}
				} else {
					AppLog.tagApp().detailError("UpdateProfileOperation UpdateProfile has not Extension");
				}
				break;
				
			// Types 1 to 5 fall through to default and are only logged with the reply type.
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			
			default:
				AppLog.tagApp().detailError(AppHelper.appendReplyType(reply,
						AppHelper.newBuilderFromString("UpdateProfileOperation UpdateProfile type: ")));
				break;
			}
		} else {			
			AppLog.tagApp().detailError("UpdateProfileOperation UpdateProfile has not type");
		}
	}	
}
