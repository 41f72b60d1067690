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
    @Override
    public void onChanged() {

    }

    /**
     * List sorting throws IllegalArgumentException when a comparator breaks its contract; here
     * that is printed instead of propagated, leaving whatever order the failed sort produced.
     */
    public void sortViaName() {
        try {
            sortByType(new SortContact(SortContact.Type.NAME));
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    /**
     * Sorts the given list, not this one; a null list is ignored.
     */
    public void sortWithName(ContactList obj) {
        if (obj == null) return;
        obj.sortByType(new SortContact(SortContact.Type.NAME));
    }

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

    public void sortWithActiveTime(ContactList obj) {
        if (obj != null) {
            AppLog.tagApp().detailInfo("size " + obj.mapSize());
            obj.sortByType(new SortContact(SortContact.Type.ACTIVE_TIME));
        }
    }

    /**
     * Merges into an existing object: fields absent from the protobuf keep their old values,
     * except avatar and fullname, which are cleared, and activeTime, which is reset.
     */
    public static void copy(OttContact obj, CommModel.Contact protobuf) {
        if (protobuf.hasName())
            obj.setName(protobuf.getName());
        if (protobuf.hasAvatar()) {
            // The avatar URL is the base URL, a slash, the avatar id, then _thumb.png: base B and
            // id a1 give B/a1_thumb.png.
            obj.setAvatar(SessionManager.getInstance().getSession()
                    .getImageBaseUrl() + "/" + protobuf.getAvatar() + "_thumb.png");
        } else {
            obj.setAvatar("");
        }
        if (protobuf.hasTel())
            obj.setTel(protobuf.getTel());
        // Same code mapping as the Contact overload below.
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
            obj.setType(type);
        }
        if (protobuf.hasChatId())
            obj.setChatId(Base64Util.hexToBase64(protobuf.getChatId()));
        // Stored as elapsed ms: a server time 40,000 ms before now gives 40000, which isOnline
        // accepts. Without one, 31 days in ms is used.
        obj.setActiveTime(
                protobuf.hasActiveTime()
                        ? System.currentTimeMillis() - protobuf.getActiveTime()
                        : 2678400000L);
        if (protobuf.hasBlock())
            obj.setBlock(protobuf.getBlock());
        if (protobuf.hasBlocked())
            obj.setBlocked(protobuf.getBlocked());

        if (protobuf.hasTelco())
            obj.setTypeTelco(protobuf.getTelco());
        if(protobuf.hasFullName()){
            obj.setFullname(protobuf.getFullName());
        }
        else {
            obj.setFullname("");
        }
    }

    /**
     * Same merge rules as the OttContact overload, plus gender and relationship: absent means
     * OTHERS or NO_RELATIONSHIP, and an unknown code keeps the old value.
     */
    public static void copy(Contact obj, CommModel.Contact protobuf) {
        if (protobuf.hasName()) {
            obj.setName(protobuf.getName());
            // Locale.US keeps upper-casing independent of the device locale.
            String temp = protobuf.getName().toUpperCase(Locale.US);
            obj.setUppercaseName(Utils.removeMark(temp) + ", " + temp);
            // The comma and space make uppercaseName at least two characters long, so substring(0,
            // 1) cannot throw even for an empty name.
            obj.setFirstChar(obj.getUppercaseName().substring(0, 1));
        }
        if (protobuf.hasAvatar()) {
            obj.setAvatar(SessionManager.getInstance().getSession()
                    .getImageBaseUrl() + "/" + protobuf.getAvatar() + "_thumb.png");
        } else {
            obj.setAvatar("");
        }
        if (protobuf.hasMood())
            obj.setMood(protobuf.getMood());
        if (protobuf.hasTel())
            obj.setTel(protobuf.getTel());
        if (protobuf.hasAddress())
            obj.setAddress(protobuf.getAddress());
        if (protobuf.hasDob())
            obj.setDob(protobuf.getDob());
        if (protobuf.hasGender()) {
            if (protobuf.getGender() == 0) {
                obj.setGender(Contact.Gender.MALE);
            } else if (protobuf.getGender() == 1) {
                obj.setGender(Contact.Gender.FEMALE);
            } else if (protobuf.getGender() == 2) {
                obj.setGender(Contact.Gender.OTHERS);
            }
        } else {
            obj.setGender(Contact.Gender.OTHERS);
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
            obj.setType(type);
        }
        if (protobuf.hasDistance())
            obj.setDistance(protobuf.getDistance());
        if (protobuf.hasChatId())
            obj.setChatId(Base64Util.hexToBase64(protobuf.getChatId()));
        obj.setActiveTime(
                protobuf.hasActiveTime()
                        ? System.currentTimeMillis() - protobuf.getActiveTime()
                        : 2678400000L);
        if (protobuf.hasBlock())
            obj.setBlock(protobuf.getBlock());
        if (protobuf.hasBlocked())
            obj.setBlocked(protobuf.getBlocked());
        if (protobuf.hasRelationship()) {
            if (protobuf.getRelationship() == 1) {
                obj.setRelationship(Contact.Relationship.MARRIED);
            } else if (protobuf.getRelationship() == 2) {
                obj.setRelationship(Contact.Relationship.SEARCHING);
            } else if (protobuf.getRelationship() == 3) {
                obj.setRelationship(Contact.Relationship.ALONE);
            } else if (protobuf.getRelationship() == 4) {
                obj.setRelationship(Contact.Relationship.IN_A_RELATIONSHIP);
            } else if (protobuf.getRelationship() == 0) {
                obj.setRelationship(Contact.Relationship.NO_RELATIONSHIP);
            }
        } else {
            obj.setRelationship(Contact.Relationship.NO_RELATIONSHIP);
        }
        if (protobuf.hasKeyBlock())
            obj.setKeyBlock(Base64Util.hexToBase64(protobuf.getKeyBlock()));
        if (protobuf.hasCover())
            obj.setCover(protobuf.getCover());
        if (protobuf.hasFollow())
            obj.setFollow(protobuf.getFollow());
        if (protobuf.hasHiddenTimeline())
            obj.setHidden_timeline(protobuf.getHiddenTimeline());
        // The contact description is stored in description; the contact_description field is not
        // set here.
        if (protobuf.hasContactDescription())
            obj.setDescription(protobuf.getContactDescription());
        if (protobuf.hasDeleted())
            obj.setDeleted(protobuf.getDeleted());
        if (protobuf.hasTelco())
            obj.setTypeTelco(protobuf.getTelco());
        if(protobuf.hasFullName()){
            obj.setFullname(protobuf.getFullName());
        }
        else {
            obj.setFullname("");
        }
    }
}
