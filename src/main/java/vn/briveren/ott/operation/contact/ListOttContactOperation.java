/*
 * Fetches the full contact list from time 0 and hands the result to the operation's callback as a
 * ListOttContactResponse. It uses no event bus, database or session. Each outcome produces exactly
 * one callback with a success flag, a code and a list. Failures carry a null list. Success carries
 * the unblocked contacts as OttContact objects with code 0.
 */
package vn.briveren.ott.operation.contact;

import java.util.ArrayList;
import java.util.List;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.model.api.ListOttContactResponse;
import vn.briveren.ott.model.api.OttContact;

public class ListOttContactOperation extends TCPOperation {
    public static final String TAG = ListOttContactOperation.class.getSimpleName();

    public ListOttContactOperation() {
        super(200, CommContact.ListContacts.iD);
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().e(TAG + "Build Request");
        CommContact.ListContacts.Request.Builder builder = CommContact.ListContacts.Request.newBuilder();
        builder.setLastTime(0L);
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        // Without a callback the reply is dropped silently, since there is nowhere to deliver it.
        if (callback == null)
            return;
        AppLog.tagApp().e("Process reply: ListContactList");

        if (!reply.hasType()) {
            AppLog.tagApp().detailError("ListContacts has not type");
            // A reply without a type is reported with code 1006.
            ListOttContactResponse response = new ListOttContactResponse(false, 1006, null);
            callback.onResponse(response);
        } else if (reply.getType() != 0) {
            // The server's non-zero type is passed through as the failure code.
            ListOttContactResponse response = new ListOttContactResponse(false, reply.getType(), null);
            callback.onResponse(response);
        } else if (!reply.hasExtension(CommContact.ListContacts.iD)) {
            AppLog.tagApp().detailError("ListContacts has not Extension");
            // This branch is reached only after the type check passed, so getType() is 0 here and
            // the failure is reported with code 0.
            ListOttContactResponse response = new ListOttContactResponse(false, reply.getType(), null);
            callback.onResponse(response);
        } else {
            CommContact.ListContacts.Reply contactReply = reply.getExtension(CommContact.ListContacts.iD);
            AppLog.tagApp().e(TAG + " Contact count: " + contactReply.getContactsCount());

            if (contactReply.getContactsCount() == 0) {
                // an empty list is reported as a successful response
                ListOttContactResponse response = new ListOttContactResponse(true, 0, new ArrayList<OttContact>());
                callback.onResponse(response);
            } else {

                List<OttContact> mapContacts = new ArrayList<>();

                for (int i = 0; i < contactReply.getContactsCount(); i++) {

                    AppLog.tagApp().e(TAG + " Contact name : " + contactReply.getContacts(i).getName());

                    OttContact co;
                    // Each contact is built fresh from the reply rather than merged with a stored
                    // record.
                    co = new OttContact(contactReply.getContacts(i).getContactId());
                    ContactList.copy(co, contactReply.getContacts(i));

                    // Blocked contacts are dropped, so a reply holding only blocked contacts still
                    // succeeds with an empty list.
                    if (!co.getBlock())
                        mapContacts.add(co);
                }
                ListOttContactResponse response = new ListOttContactResponse(true, 0, mapContacts);
                callback.onResponse(response);
                // Logged after the callback returns, so it runs only if onResponse does not throw.
                AppLog.tagApp().e("ListContactList update view: " + mapContacts.size());
            }

        }
    }
}
