/*
 * Keeps an ItemCollection of Contact items and adds name, active-time and distance sorts built
 * from SortContact. It also offers two static copies that fill an OttContact or a Contact from a
 * CommModel.Contact message. Each copy writes only the fields the message carries, with three
 * exceptions: avatar and full name are cleared when absent, and activeTime always gets an elapsed
 * value. The Contact copy also defaults gender and relationship when they are absent. Avatars
 * become thumbnail URLs built from the current session's image base URL, so a session must exist
 * before copying.
 */
package vn.briveren.ott.model;

import java.util.Locale;
import java.util.Map;

import app.download.Base64Util;
import app.list.ItemCollection;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.api.OttContact;
import vn.briveren.ott.model.others.SortContact;
import vn.briveren.ott.utils.Utils;

public class ContactList extends ItemCollection<Contact> {
    /**
     * Empty, so this collection adds no work of its own when notified of a change.
     */
    @Override
    public void onChanged() {

    }

    /**
     * Sorts this list by name. An IllegalArgumentException raised while sorting is printed and not
     * rethrown.
     */
    public void sortViaName() {
        try {
            sortByType(new SortContact(SortContact.Type.NAME));
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    /**
     * Sorts the list passed in, not this one, by name. A null argument is ignored.
     */
    public void sortWithName(ContactList contacts) {
        if (contacts == null) return;
        contacts.sortByType(new SortContact(SortContact.Type.NAME));
    }

    /**
     * Uses the same name comparator as sortViaName but goes through the variant without events,
     * and it catches no exception.
     */
    public void sortWithNameWithoutEvent() {
        sortByTypeWithoutEvent(new SortContact(SortContact.Type.NAME));
    }

    public void addWithSortViaNameWithoutEvent(Contact contact) {
        addWithSort(contact, new SortContact(SortContact.Type.NAME));
    }

    public void insertOrUpdateWithSortViaTime(Map<String, Contact> map) {
        insertOrUpdateWithSort(map, new SortContact(SortContact.Type.NAME));
    }

    public void insertOrUpdateWithSortViaActiveTime(Map<String, Contact> map) {
        insertOrUpdateWithSort(map, new SortContact(SortContact.Type.ACTIVE_TIME));
    }

    public void insertOrUpdateWithSortViaDistance(Map<String, Contact> map) {
        insertOrUpdateWithSort(map, new SortContact(SortContact.Type.DISTANCE));
    }

    /**
     * Logs the given list's map size, then sorts that list by active time. A null argument is
     * ignored.
     */
    public void sortWithActiveTime(ContactList contacts) {
        if (contacts != null) {
            AppLog.tagApp().detailInfo("size " + contacts.mapSize());
            contacts.sortByType(new SortContact(SortContact.Type.ACTIVE_TIME));
        }
    }

    /**
     * Fills only the fields an OttContact shares with the message. Unlike the Contact copy, it
     * sets no uppercase name, first letter, mood, gender, relationship, distance or key block.
     */
    public static void copy(OttContact contact, CommModel.Contact protobuf) {
        if (protobuf.hasName())
            contact.setName(protobuf.getName());
        // The avatar id becomes <image base URL>/<id>_thumb.png; for example, base B and id a1
        // give B/a1_thumb.png. A missing avatar is cleared to empty.
        if (protobuf.hasAvatar()) {
            contact.setAvatar(SessionManager.getInstance().getSession()
                    .getImageBaseUrl() + "/" + protobuf.getAvatar() + "_thumb.png");
        } else {
            contact.setAvatar("");
        }
        if (protobuf.hasTel())
            contact.setTel(protobuf.getTel());
        // Codes 1 to 5 pick a type, and any other code, including 0, gives NONE. When the message
        // has no type field, the previous type is kept.
        if (protobuf.hasType()) {
            OttContact.Type type;
            switch (protobuf.getType()) {
                case 1:
                    type = OttContact.Type.PCONTACT;
                    break;
                case 2:
                    type = OttContact.Type.VCONTACT;
                    break;
                case 3:
                    type = OttContact.Type.SYSTEM;
                    break;
                case 4:
                    type = OttContact.Type.VT_USER;
                    break;
                case 5:
                    type = OttContact.Type.NONE_VT_USER;
                    break;
                default:
                    type = OttContact.Type.NONE;
                    break;
            }
            contact.setType(type);
        }
        // The chat id arrives as hex and is stored as base64.
        if (protobuf.hasChatId())
            contact.setChatId(Base64Util.hexToBase64(protobuf.getChatId()));
        // Stored as elapsed ms, computed as now minus the message value. With no value it becomes
        // 2678400000 ms, which is 31 days.
        contact.setActiveTime(
                protobuf.hasActiveTime()
                        ? System.currentTimeMillis() - protobuf.getActiveTime()
                        : 2678400000L);
        if (protobuf.hasBlock())
            contact.setBlock(protobuf.getBlock());
        if (protobuf.hasBlocked())
            contact.setBlocked(protobuf.getBlocked());

        if (protobuf.hasTelco())
            contact.setTypeTelco(protobuf.getTelco());
        // The full name is cleared to empty when absent, so a value from an earlier copy does not
        // survive.
        if(protobuf.hasFullName()){
            contact.setFullname(protobuf.getFullName());
        }
        else {
            contact.setFullname("");
        }
    }

    /**
     * Fills a Contact from the message, including the derived sort and display fields that the
     * OttContact copy leaves out.
     */
    public static void copy(Contact contact, CommModel.Contact protobuf) {
        if (protobuf.hasName()) {
            contact.setName(protobuf.getName());
            // Uppercasing with Locale.US keeps the result independent of the device locale.
            // uppercaseName becomes removeMark(temp) + ", " + temp.
            String temp = protobuf.getName().toUpperCase(Locale.US);
            contact.setUppercaseName(Utils.removeMark(temp) + ", " + temp);
            // substring(0, 1) needs a non-empty string, and uppercaseName always has at least the
            // two characters of the ", " separator.
            contact.setFirstChar(contact.getUppercaseName().substring(0, 1));
        }
        if (protobuf.hasAvatar()) {
            contact.setAvatar(SessionManager.getInstance().getSession()
                    .getImageBaseUrl() + "/" + protobuf.getAvatar() + "_thumb.png");
        } else {
            contact.setAvatar("");
        }
        if (protobuf.hasMood())
            contact.setMood(protobuf.getMood());
        if (protobuf.hasTel())
            contact.setTel(protobuf.getTel());
        if (protobuf.hasAddress())
            contact.setAddress(protobuf.getAddress());
        if (protobuf.hasDob())
            contact.setDob(protobuf.getDob());
        // Codes 0, 1 and 2 map to MALE, FEMALE and OTHERS. Any other code leaves the gender as it
        // was, while a missing field sets OTHERS.
        if (protobuf.hasGender()) {
            if (protobuf.getGender() == 0) {
                contact.setGender(Contact.Gender.MALE);
            } else if (protobuf.getGender() == 1) {
                contact.setGender(Contact.Gender.FEMALE);
            } else if (protobuf.getGender() == 2) {
                contact.setGender(Contact.Gender.OTHERS);
            }
        } else {
            contact.setGender(Contact.Gender.OTHERS);
        }
        if (protobuf.hasType()) {
            Contact.Type type;
            switch (protobuf.getType()) {
                case 1:
                    type = Contact.Type.PCONTACT;
                    break;
                case 2:
                    type = Contact.Type.VCONTACT;
                    break;
                case 3:
                    type = Contact.Type.SYSTEM;
                    break;
                case 4:
                    type = Contact.Type.VT_USER;
                    break;
                case 5:
                    type = Contact.Type.NONE_VT_USER;
                    break;
                default:
                    type = Contact.Type.NONE;
                    break;
            }
            contact.setType(type);
        }
        // Distance keeps its previous value when the message has none.
        if (protobuf.hasDistance())
            contact.setDistance(protobuf.getDistance());
        if (protobuf.hasChatId())
            contact.setChatId(Base64Util.hexToBase64(protobuf.getChatId()));
        // The value is elapsed ms. For example, a message value 20000 ms before now gives 20000,
        // which Contact.isOnline treats as online. A missing value gives 31 days, so the contact
        // reads as offline.
        contact.setActiveTime(
                protobuf.hasActiveTime()
                        ? System.currentTimeMillis() - protobuf.getActiveTime()
                        : 2678400000L);
        if (protobuf.hasBlock())
            contact.setBlock(protobuf.getBlock());
        if (protobuf.hasBlocked())
            contact.setBlocked(protobuf.getBlocked());
        // Codes 0 to 4 map to the Relationship constants. Any other code keeps the old value, and
        // a missing field sets NO_RELATIONSHIP.
        if (protobuf.hasRelationship()) {
            if (protobuf.getRelationship() == 1) {
                contact.setRelationship(Contact.Relationship.MARRIED);
            } else if (protobuf.getRelationship() == 2) {
                contact.setRelationship(Contact.Relationship.SEARCHING);
            } else if (protobuf.getRelationship() == 3) {
                contact.setRelationship(Contact.Relationship.ALONE);
            } else if (protobuf.getRelationship() == 4) {
                contact.setRelationship(Contact.Relationship.IN_A_RELATIONSHIP);
            } else if (protobuf.getRelationship() == 0) {
                contact.setRelationship(Contact.Relationship.NO_RELATIONSHIP);
            }
        } else {
            contact.setRelationship(Contact.Relationship.NO_RELATIONSHIP);
        }
        // The key block is also hex on the wire and is stored as base64.
        if (protobuf.hasKeyBlock())
            contact.setKeyBlock(Base64Util.hexToBase64(protobuf.getKeyBlock()));
        if (protobuf.hasCover())
            contact.setCover(protobuf.getCover());
        if (protobuf.hasFollow())
            contact.setFollow(protobuf.getFollow());
        if (protobuf.hasHiddenTimeline())
            contact.setHidden_timeline(protobuf.getHiddenTimeline());
        // The message's contact description goes into description; this copy never writes
        // contact_description.
        if (protobuf.hasContactDescription())
            contact.setDescription(protobuf.getContactDescription());
        if (protobuf.hasDeleted())
            contact.setDeleted(protobuf.getDeleted());
        if (protobuf.hasTelco())
            contact.setTypeTelco(protobuf.getTelco());
        // As in the OttContact copy, a missing full name is cleared to empty.
        if(protobuf.hasFullName()){
            contact.setFullname(protobuf.getFullName());
        }
        else {
            contact.setFullname("");
        }
    }
}
