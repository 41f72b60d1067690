/*
 * Renames the contact that has a given phone number, through an UpdateContact request.
 * buildRequest sends tel and the new name. processReply posts a Metadata event first, then merges
 * the server's copy of the contact into the local store and notifies subscribers. Every path ends
 * by posting one Message2 with a string resource id or -7505. A contact missing from the store
 * returns early with its own Message2.
 */
package vn.briveren.ott.operation.contact;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.model.Message2;
import app.model.Metadata;
import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ApiContactEvent;
import vn.briveren.ott.pubsub.event.UpdateContactEvent;

public class UpdateContactOperation extends TCPOperation {
	/**
	 * Both fields are required; if either is null, buildRequest logs an error and returns null.
	 */
	public String tel = null;
	public String name = null;
	
	public UpdateContactOperation (String tel, String name) {
		super(207, CommContact.UpdateContact.iD);
		this.tel = tel;
		this.name = name;
	}
	  
	@Override
	public byte[] buildRequest () {
		AppLog.tagApp().detailDebug("Build UpdateContact Request");

		if (tel == null || name == null) {
			AppLog.tagApp().detailError("tel or name null");
			return null;
		}
		CommContact.UpdateContact.Request.Builder builder = CommContact.UpdateContact.Request.newBuilder();
		builder.setTel(tel);
		builder.setNewName(name);

		return builder.build().toByteArray();

	}
	  
	@Override
	public void processReply (CommModel.Reply reply) {
		AppLog.tagApp().d("Process reply: UpdateContact");

		// Metadata is posted on every reply, before the type is examined.
		EventService eventService = EventService.getInstance();
		Metadata metadata = new Metadata();
		EventBus eventBus = eventService.eventBus;
		if (eventBus != null) {
			eventBus.post(metadata);
		}

		int result;
		if (!reply.hasType()) {
			AppLog.tagApp().detailError("UpdateContact has not type");
			result = R.string.system_error;
		} else if (reply.getType() == 0) {
			if (reply.hasExtension(CommContact.UpdateContact.iD)) {
				AppLog.tagApp().detailInfo("UpdateContact ok");
				CommContact.UpdateContact.Reply body = reply.getExtension(CommContact.UpdateContact.iD);
				CommModel.Contact cMD = body.getContact();
				// The lookup key is the Base64 encoding of the server's contactId, matching how
				// contacts are keyed in the store.
				Contact contact = OttRepository.getInstance().getContactDataSource()
								.getContact(Base64Util.encodeBase64Object(cMD.getContactId()));

				// A contact absent from the local store ends processing here, after the rename
				// result is sent.
				if (contact == null) {
					Message2 missingMessage = new Message2(-7505);
					EventBus missingBus = EventService.getInstance().eventBus;
					if (missingBus != null) {
						missingBus.post(missingMessage);
					}
					return;
				}
				// The server's fields, including the new name, overwrite the stored contact before
				// it is saved back.
				ContactList.copy(contact, cMD);

				// The contact is stored again after the copy, and only after that are update
				// events posted, so subscribers reading the store see the new data.
				OttRepository.getInstance().getContactDataSource().insertContact(contact);

				EventService updateService = EventService.getInstance();
				// UpdateContactEvent carries the merged contact object itself, and ApiContactEvent
				// follows it.
				UpdateContactEvent updateEvent = new UpdateContactEvent(contact.getId(), contact);
				EventBus updateBus = updateService.eventBus;
				if (updateBus != null) {
					updateBus.post(updateEvent);
				}
				EventService apiService = EventService.getInstance();
				ApiContactEvent apiEvent = new ApiContactEvent();
				EventBus apiBus = apiService.eventBus;
				if (apiBus != null) {
					apiBus.post(apiEvent);
				}

				// The reload flag is set and the session's contact last-update stamp is reset to
				// 0L.
				ContactManager.getInstance().setReloadContactList(true);
				SessionManager.getInstance().getSession().setContactLastUpdate(0L);

				result = -7505;
			} else {
				AppLog.tagApp().detailError("UpdateContact has not Extension");
				result = R.string.system_error;
			}
		} else {
			AppLog.tagApp().detailError("UpdateContact type: " + reply.getType());
			// Types 1 and 2 map to the invalid-phone and invalid-name messages; any other non-zero
			// type gives -7505.
			if (reply.getType() == 1) {
				result = R.string.tel_invalid_value;
			} else if (reply.getType() == 2) {
				result = R.string.name_invalid_value;
			} else {
				result = -7505;
			}
		}

		Message2 message = new Message2(result);
		EventBus resultBus = EventService.getInstance().eventBus;
		if (resultBus != null) {
			resultBus.post(message);
		}
	}
	
}
