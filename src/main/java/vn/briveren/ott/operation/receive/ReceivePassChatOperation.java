/*
 * Applies a chat-password change pushed by the server to the current user's profile, saves the
 * session, and broadcasts the change. Types 0 and 1 store the received password, and type 2 clears
 * it and reloads the contact list. Any other type changes no profile field but is still saved and
 * posted.
 */
package vn.briveren.ott.operation.receive;

import org.greenrobot.eventbus.EventBus;

import app.util.AppHelper;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.operation.contact.ListContactListOperation;
import vn.briveren.ott.pubsub.event.SettingPasswordEvent;

public class ReceivePassChatOperation extends ReceiveOperation {

	public ReceivePassChatOperation(byte[] receiveData) {
		super(receiveData, CommChat.ReceivePassChat.rECEIVEPASSCHAT);
	}

	@Override
	public <T> T execute() {
		AppLog.tagApp().detailInfo("ReceivePassChat");
		if (!getReceive().hasExtension(CommChat.ReceivePassChat.rECEIVEPASSCHAT)) {
			AppLog.tagApp().detailError("CommChat.ReceivePassChat had no ReceivePassChat");
		} else {
			CommChat.ReceivePassChat passChat = getReceive().getExtension(CommChat.ReceivePassChat.rECEIVEPASSCHAT);
			// Falls back to AppHelper's current profile when the session has none; with no
			// SessionManager the profile stays null and every setter is skipped.
			Profile myProfile;
			if (SessionManager.getInstance() != null) {
				myProfile = SessionManager.getInstance().getProfile();
				if (myProfile == null) {
					myProfile = AppHelper.getCurrentProfile();
				}
			} else {
				myProfile = null;
			}
			switch (passChat.getType()) {
				case 0:
					if (myProfile != null) {
						myProfile.setPassChat(passChat.getPass());
					}
					break;
				case 1:
					if (myProfile != null) {
						myProfile.setPassChat(passChat.getPass());
					}
					break;
				case 2:
					// Password removed: clear it and reload the contact list
					if (myProfile != null) {
						myProfile.setPassChat("");
					}
					// The contact list is reloaded for type 2 even when no profile was found.
					new ListContactListOperation().fire();
					break;
			}
			// Saving comes after the switch so that the password change just made is written,
			// whichever type arrived.
			if (SessionManager.getInstance() != null) {
				SessionManager.getInstance().saveToDb();
			}

			EventService eventService = EventService.getInstance();
			// The event carries the password exactly as received, even for type 2, where the
			// profile itself was set to an empty value.
			SettingPasswordEvent passwordEvent = new SettingPasswordEvent(passChat.getPass(), passChat.getType());
			EventBus eventBus = eventService.eventBus;
			if (eventBus != null) {
				eventBus.post(passwordEvent);
			}
		}
		return null;
	}
}
