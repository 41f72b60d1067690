/*
 * Builds a GetContact request from a phone number, a Base64 contact ID or both, and turns the
 * server reply into events on the bus. processReply first posts a bare Metadata. On success it
 * converts the reply contact into a model Contact and posts a GetContactEvent carrying the
 * makeCall, addFriend and fireCode values. It then posts a Level whose code is a string resource
 * for the failures it recognises, or the initial value -7505 when no branch replaces it. The flags
 * must be set before the reply arrives, because processReply reads them only then.
 */
package vn.briveren.ott.operation.contact;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.model.Level;
import app.model.Metadata;
import app.download.Base64Util;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.pubsub.event.GetContactEvent;

import org.apache.commons.lang3.StringUtils;
/**
 * Fetches one contact by phone number, contact ID or both, and reports the outcome through
 * GetContactEvent and Level.
 */
public class GetContactOperation extends TCPOperation {
    /**
     * Either tel or contactID must be non-empty when buildRequest runs; otherwise no request bytes
     * are produced.
     */
    public String tel = null;
    public String contactID = null;
    public boolean makeCall = false;
    public boolean addFriend = false;
    /**
     * Passed through unchanged in GetContactEvent; stays -1 unless the three-argument constructor
     * supplies another value.
     */
    public int fireCode = -1;

    public GetContactOperation(String contactID) {
        // 201 and the GetContact extension id go to TCPOperation, and processReply reads the reply
        // extension under the same id.
        super(201, CommContact.GetContact.iD);
        this.contactID = contactID;
    }

    public GetContactOperation(String tel, String contactID) {
        super(201, CommContact.GetContact.iD);
        this.tel = tel;
        this.contactID = contactID;
    }

    public GetContactOperation(String tel, String contactID, int fireCodeConfig) {
        super(201, CommContact.GetContact.iD);
        this.tel = tel;
        this.contactID = contactID;
        this.fireCode = fireCodeConfig;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public void setMakeCall(boolean makeCall) {
        this.makeCall = makeCall;
    }

    public void setAddFriend(boolean addFriend) {
        this.addFriend = addFriend;
    }

    @Override
    public byte[] buildRequest() {
        try {
            AppLog.tagApp().e("Build Request: GetContact" +
                    " ID" + contactID +
                    " /Tel: " + tel +  " fireCode = " + fireCode );
            CommContact.GetContact.Request.Builder builder = CommContact.GetContact.Request.newBuilder();
            // StringUtils.isEmpty treats null and "" alike, so two blank values give nothing to
            // look up and null is returned.
            if (StringUtils.isEmpty(tel) && StringUtils.isEmpty(contactID)) {
                AppLog.tagApp().detailError("miss params");
                return null;
            }
            if (!StringUtils.isEmpty(tel)) {
                builder.setTel(tel);
            }
            if (!StringUtils.isEmpty(contactID)) {
                // contactID is held as Base64 text and converted to bytes for the protobuf field;
                // any exception thrown while building is caught below and turns into null.
                builder.setContactId(Base64Util.parseBase64(contactID));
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
        // Posted before the reply is inspected, so subscribers get it on every path, ahead of
        // GetContactEvent and Level.
        Metadata mDataEx = new Metadata();
        EventBus eBus = EventService.getInstance().eventBus;
        if (eBus != null) {
            eBus.post(mDataEx);
        }
        // Stays -7505 on success and on reply types other than 1, so the final Level carries that
        // value in those cases.
        int messageCode = -7505;
        if (!reply.hasType()) { // không có Type
            AppLog.tagApp().detailError("GetContact has not type");
            messageCode = R.string.system_error;
        } else if (reply.getType() == 0) { // OK
            if (!reply.hasExtension(CommContact.GetContact.iD)) {
                messageCode = R.string.system_error;
                AppLog.tagApp().detailError("GetContact has not Extension");
            } else {
                CommContact.GetContact.Reply extension = reply.getExtension(CommContact.GetContact.iD);
                CommModel.Contact c = extension.getContact();
                // The Contact is created from the raw reply id and then filled by ContactList.copy
                // from the protobuf contact.
                Contact contact = new Contact(c.getContactId());
                ContactList.copy(contact, c);
                AppLog.tagApp().d("Contact: " + contact.getName());

                eBus = EventService.getInstance().eventBus;
                if (eBus != null) {
                    eBus.post(new GetContactEvent(contact, makeCall, addFriend, fireCode));
                }
            }
        } else {
            AppLog.tagApp().detailDebug(AppHelper
                    .appendReplyType(reply, AppHelper.newBuilderFromString("GetContact type: ")));
            // Type 1 maps to the invalid-number message. Type 2 posts a GetContactEvent with a
            // null contact and the same flags, so listeners still get an answer. Any other type is
            // only logged.
            if (reply.getType() == 1) {// số không tồn tại
                messageCode = R.string.tel_invalid_value;
            } else if (reply.getType() == 2) {
                eBus = EventService.getInstance().eventBus;
                if (eBus != null) {
                    eBus.post(new GetContactEvent(null, makeCall, addFriend, fireCode));
                }
            }
        }
        // Level is sent on every path, after any GetContactEvent.
        Level mDataVl = new Level(messageCode);
        eBus = EventService.getInstance().eventBus;
        if (eBus != null) {
            eBus.post(mDataVl);
        }
    }
}
