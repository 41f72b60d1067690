/*
 * Asks the server for the last active time of one user id and applies the answer locally. A
 * success reply must carry both the uid and the time. The repository contact for that uid, if one
 * exists, then gets the new active time, is saved back and is posted in an
 * UpdateContactListViewEvent. An UpdateActiveTimeEvent with the uid and time is posted whether or
 * not the contact is stored. Every path ends by posting a Level: -7505 on success and the system
 * error string otherwise.
 */
package vn.briveren.ott.operation.contact;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.core.service.EventService;
import app.model.Level;
import app.download.Base64Util;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateActiveTimeEvent;
import vn.briveren.ott.pubsub.event.UpdateContactListViewEvent;

public class GetLastActiveTimeOperation extends TCPOperation {
    /**
     * Base64 text that buildRequest converts with Base64Util.parseBase64; a null uid means no
     * request bytes.
     */
    public String uid = null;

    public GetLastActiveTimeOperation(String uid) {
        super(215, CommContact.GetLastActiveTime.iD);
        this.uid = uid;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: GetLastActiveTime");
        if (uid == null) {
            return null;
        }
        CommContact.GetLastActiveTime.Request.Builder builder = CommContact.GetLastActiveTime.Request.newBuilder();
        builder.setUid(Base64Util.parseBase64(uid));
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().d("Process reply: GetLastActiveTime");

        int messageCode;
        if (!reply.hasType()) { // không có Type
            AppLog.tagApp().detailError("GetLastActiveTime has not type");
            messageCode = R.string.system_error;
        } else if (reply.getType() == 0) { // OK
            if (!reply.hasExtension(CommContact.GetLastActiveTime.iD)) {
                messageCode = R.string.system_error;
                AppLog.tagApp().detailError("GetLastActiveTime has not Extension");
            } else {
                CommContact.GetLastActiveTime.Reply extension = reply.getExtension(CommContact.GetLastActiveTime.iD);
                // Both fields are required; if either is missing, each presence flag is logged and
                // the reply counts as a system error.
                if (extension.hasUid() && extension.hasLastActiveTime()) {
                    Map<String, Contact> listContactUpdate = new HashMap<>();
                    // The reply uid is converted with hexToBase64 so that it matches the key form
                    // used to query the contact repository.
                    Contact contact = OttRepository.getInstance().getContactDataSource().getContact(Base64Util.hexToBase64(extension.getUid()));
                    if (contact != null) {
                        contact.setActiveTime(extension.getLastActiveTime());
                        // Saved before the view event is posted, so the stored copy already holds
                        // the new time when listeners receive the event.
                        OttRepository.getInstance().getContactDataSource().insertContact(contact);
                        // The map holds at most this one contact, keyed by getId().
                        listContactUpdate.put(contact.getId(), contact);
                        EventBus eBus = EventService.getInstance().eventBus;
                        if (eBus != null) {
                            eBus.post(new UpdateContactListViewEvent(listContactUpdate));
                        }
                    }
                    EventBus eBus = EventService.getInstance().eventBus;
                    if (eBus != null) {
                        // Sent even when the contact is not stored locally, so views that know
                        // only the uid can still update.
                        eBus.post(new UpdateActiveTimeEvent(Base64Util.hexToBase64(extension.getUid()), extension.getLastActiveTime()));
                    }
                    // Success is reported with -7505 instead of a string resource.
                    messageCode = -7505;
                } else {
                    AppLog.tagApp().detailError(AppHelper.newBuilderFromString("GetLastActiveTime required: ").append(extension.hasUid()).toString());
                    AppLog.tagApp().detailError(AppHelper.newBuilderFromString("GetLastActiveTime required: ").append(extension.hasLastActiveTime()).toString());
                    messageCode = R.string.system_error;
                }
            }
        } else { // error
            AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper
                    .newBuilderFromString("GetLastActiveTime type: ")));
            messageCode = R.string.system_error;
        }
        // Level is sent on every path, success included.
        Level mDataVl = new Level(messageCode);
        EventBus eBus = EventService.getInstance().eventBus;
        if (eBus != null) {
            eBus.post(mDataVl);
        }
    }
}
