/*
 * Converts contact-card messages between the protobuf wire form and the app model. convertFrom
 * builds one BusinessContact per wire contact through copy, then prefers the locally stored
 * contact name. revertFrom walks the list back into a protobuf builder. The contact id changes
 * encoding at each crossing: hex becomes Base64 on the way in, and Base64 is parsed back on the
 * way out.
 */
package vn.briveren.ott.model.message;

import java.util.ArrayList;

import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.data.OttRepository;

public class ContactMessage extends BaseMessage {
    public final String _OBJECT_TYPE = "ContactMessage";

    public ArrayList<BusinessContact> contactList = new ArrayList<>();

    public ContactMessage() {
    }

    public ArrayList<BusinessContact> getContactList() {
        return contactList;
    }

    public void setContactList(ArrayList<BusinessContact> contactList) {
        this.contactList = contactList;
    }

    public static ContactMessage convertFrom(CommModel.ContactMessage pContactMessage) {
        ArrayList<BusinessContact> lContacts = new ArrayList<>();
        for (CommModel.ContactMessage.BusinessContact pBusinessContact : pContactMessage.getContactsList()) {
            BusinessContact lBusinessContact = new BusinessContact();
            copy(pBusinessContact, lBusinessContact);
            // Looks the contact up by the Base64 id that copy set. A local name replaces the wire
            // name only when it is non-empty, so a missing or blank local entry keeps the name
            // that was sent.
            Contact pContact = OttRepository.getInstance().getContactDataSource().getContact(lBusinessContact.getContactID());
            if (pContact != null && !pContact.getName().isEmpty()) {
                lBusinessContact.setName(pContact.getName());
            }
            lContacts.add(lBusinessContact);
        }
        ContactMessage lContactMessage = new ContactMessage();
        lContactMessage.setContactList(lContacts);
        return lContactMessage;
    }

    /**
     * Name and tel are always copied. Avatar, the viettalk flag and the contact id are copied only
     * when present on the wire, so absent ones keep the BusinessContact defaults of empty string
     * and false.
     */
    public static void copy(CommModel.ContactMessage.BusinessContact pSource, BusinessContact pDes) {
        pDes.setName(pSource.getName());
        pDes.setTel(pSource.getTel());
        if (pSource.hasAvatar()) {
            pDes.setAvatar(pSource.getAvatar());
        }
        if (pSource.hasViettalkUser()) {
            pDes.setViettalkUser(pSource.getViettalkUser());
        }
        if (pSource.hasContactId()) {
            pDes.setContactID(Base64Util.hexToBase64(pSource.getContactId()));
        }
    }

    public static CommModel.ContactMessage revertFrom(ContactMessage pMessage) {

        CommModel.ContactMessage.Builder builder = CommModel.ContactMessage.newBuilder();

        // A null message or an empty list logs a warning and returns a protobuf message with no
        // contacts, instead of failing.
        if (pMessage == null || pMessage.getContactList().size() <= 0) {
            AppLog.tagApp().detailWarning("Null ContactMessage");
            return builder.build();
        }

        for (int i = 0; i < pMessage.getContactList().size(); i++) {
            BusinessContact pCon = pMessage.getContactList().get(i);
            CommModel.ContactMessage.BusinessContact.Builder pbContact = CommModel.ContactMessage.BusinessContact.newBuilder();
            // Every field is set unconditionally, so each BusinessContact needs non-null strings,
            // because protobuf setters throw on null.
            pbContact.setName(pCon.getName());
            pbContact.setTel(pCon.getTel());
            pbContact.setAvatar(pCon.getAvatar());
            pbContact.setViettalkUser(pCon.isViettalkUser());
            pbContact.setContactId(Base64Util.parseBase64(pCon.getContactID()));
            builder.addContacts(pbContact.build());
        }
        return builder.build();
    }

    @Override
    public String toString() {
        return "ContactMessage{" +
                "contactList=" + contactList +
                '}';
    }
}
