/*
 * Applies profile changes for the signed-in user pushed by the server. Type 1 copies each field
 * present in the received profile onto the session profile, posts UpdateProfileViewEvent, and then
 * saves the session. Type 2 posts a Code built from the account_deleted string instead. Other
 * types are ignored. Both events go through EventService.getSharedInstance().
 */
package vn.briveren.ott.operation.receive;

import org.greenrobot.eventbus.EventBus;

import app.model.Code;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.pubsub.event.UpdateProfileViewEvent;
import vn.briveren.ott.utils.Utils;

public class ReceiveProfileOperation extends ReceiveOperation {
    public static final String TAG = "ReceiveProfileOperation";

    public ReceiveProfileOperation(byte[] receiveData) {
        super(receiveData, CommProfile.ReceiveProfile.rECEIVEPROFILE);
    }

    @Override
    public <T> T execute() {
        if (!getReceive().hasExtension(CommProfile.ReceiveProfile.rECEIVEPROFILE)) {
            AppLog.tagApp().e("ReceiveProfile had no extension");
        } else {
            CommProfile.ReceiveProfile receiveProfile = getReceive().getExtension(CommProfile.ReceiveProfile.rECEIVEPROFILE);
            AppLog.tagApp().e("Extension ReceiveProfile: " + receiveProfile.getType());
            Profile needUpdateProfile;
            if (receiveProfile.getType() == 1) {
                CommModel.Profile commProfile = receiveProfile.getProfile();
                // Without a session profile, a new empty Profile receives the changes. The code
                // here passes it only to the posted event.
                if (SessionManager.getInstance() != null && SessionManager.getInstance().getProfile() != null) {
                    needUpdateProfile = SessionManager.getInstance().getProfile();
                } else {
                    AppLog.tagApp().e("ReceiveProfileOperation something not good!!!");
                    Utils.logCall("ReceiveProfileOperation something not good!!!");
                    needUpdateProfile = new Profile();
                }
                // Each field is written only when the message has it, so any field the server left
                // out keeps its current value.
                if (commProfile.hasMood()) {
                    needUpdateProfile.setMood(commProfile.getMood());
                }
                // The avatar URL is the session's image base URL, a slash, then the received path;
                // base B and path x.jpg give B/x.jpg. This needs a SessionManager, and the cover
                // below is built the same way.
                if (commProfile.hasAvatar() && SessionManager.getInstance() != null) {
                    String newAvatar = SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + commProfile.getAvatar();
                    needUpdateProfile.setAvatar(newAvatar);
                }
                if (commProfile.hasCover() && SessionManager.getInstance() != null) {
                    String newCover = SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + commProfile.getCover();
                    needUpdateProfile.setCover(newCover);
                }
                if (commProfile.hasName()) {
                    needUpdateProfile.setName(commProfile.getName());
                }
                if (commProfile.hasDob()) {
                    needUpdateProfile.setDob(commProfile.getDob());
                }
                if (commProfile.hasGender()) {
                    Contact.Gender gender;
                    // Gender 0 maps to MALE and 1 to FEMALE; any other number, such as 5, maps to
                    // OTHERS.
                    switch (commProfile.getGender()) {
                        case 0:
                            gender = Contact.Gender.MALE;
                            break;
                        case 1:
                            gender = Contact.Gender.FEMALE;
                            break;
                        default:
                            gender = Contact.Gender.OTHERS;
                            break;
                    }
                    needUpdateProfile.setGender(gender);
                }
                // The view event is posted before the session is saved, so its handlers see the
                // updated object before it is written.
                EventService eventService = EventService.getSharedInstance();
                UpdateProfileViewEvent profileViewEvent = new UpdateProfileViewEvent(needUpdateProfile);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(profileViewEvent);
                }
                if(SessionManager.getInstance() != null){
                    SessionManager.getInstance().saveToDb();
                }
            } else if (receiveProfile.getType() == 2) {
                // Account was deleted
                Code accountDeleted = new Code(R.string.account_deleted);
                // The Code object itself is the posted event; no profile field is changed and
                // nothing is saved in this branch.
                EventBus eventBus = EventService.getSharedInstance().eventBus;
                if (eventBus != null) {
                    eventBus.post(accountDeleted);
                }
            }
        }

        return null;
    }
}
