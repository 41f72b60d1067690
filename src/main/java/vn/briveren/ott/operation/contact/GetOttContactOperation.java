/*
 * Looks up one contact by phone number with the same GetContact request, but answers through the
 * callback inherited from TCPOperation instead of the event bus. Each OttContactDetailResponse
 * carries a success flag, a code and, on success, a Contact built from the reply. When callback is
 * null the reply is only logged.
 */
package vn.briveren.ott.operation.contact;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.model.api.OttContactDetailResponse;

import org.apache.commons.lang3.StringUtils;
public class GetOttContactOperation extends TCPOperation {
    public String tel = null;

    public GetOttContactOperation(String tel) {
        // Uses the same 201 and GetContact extension id as GetContactOperation, so the server sees
        // an ordinary GetContact that carries only tel.
        super(201, CommContact.GetContact.iD);
        this.tel = tel;
    }

    @Override
    public byte[] buildRequest() {
        try {
            AppLog.tagApp().e("Build Request: GetContact" +
                    " ID /Tel: " + tel);
            CommContact.GetContact.Request.Builder builder = CommContact.GetContact.Request.newBuilder();
            // A null or empty tel yields null request bytes.
            if (StringUtils.isEmpty(tel)) {
                AppLog.tagApp().detailError("miss params");
                return null;
            }
            if (!StringUtils.isEmpty(tel)) {
                builder.setTel(tel);
            }
            return builder.build().toByteArray();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().e("Process reply: GetContact");
        if (callback != null) {
            if (!reply.hasType()) { // không có Type
                AppLog.tagApp().detailError("GetContact has not type");
                // 1006 marks a reply without a type and is kept apart from the server type codes
                // 0, 1 and 2 handled below.
                callback.onResponse(new OttContactDetailResponse(false, 1006, null));
            } else if (reply.getType() == 0) { // OK
                if (!reply.hasExtension(CommContact.GetContact.iD)) {
                    AppLog.tagApp().detailError("GetContact has not Extension");
                    // The type is 0 in this branch, so this failure carries code 0 with a false
                    // flag; callers must check the flag, not the code alone.
                    callback.onResponse(new OttContactDetailResponse(false, reply.getType(), null));
                } else {
                    CommContact.GetContact.Reply extension = reply.getExtension(CommContact.GetContact.iD);
                    CommModel.Contact c = extension.getContact();
                    Contact contact = new Contact(c.getContactId());
                    ContactList.copy(contact, c);
                    AppLog.tagApp().e("Contact: " + contact.getName());

                    // Only this path reports true together with a non-null contact.
                    callback.onResponse(new OttContactDetailResponse(true, 0, contact));
                }
            } else {
                AppLog.tagApp().detailDebug(AppHelper
                        .appendReplyType(reply, AppHelper.newBuilderFromString("GetContact type: ")));
                // Types 1 and 2 are passed through as the response code, with no contact.
                if (reply.getType() == 1) {// số không tồn tại
                    callback.onResponse(new OttContactDetailResponse(false, 1, null));
                } else if (reply.getType() == 2) {
                    callback.onResponse(new OttContactDetailResponse(false, 2, null));
                }
            }
        }
    }
}
