/*
 * Compares contacts by one field, chosen once by the Type passed to the constructor: name, active
 * time or distance.
 */
package vn.briveren.ott.model.others;

import app.list.ItemComparator;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Contact;

/**
 * compare by name: sort ascending
 * compare by activeTime: sort ascending
 * compare by distance: ascending
 */
public class SortContact extends ItemComparator<Contact> {

    public SortContact.Type type;

    public SortContact(Type type) {
        this.type = type;
    }

    @Override
    public int compare(Contact o1, Contact o2) {
        if (o1 == null || o2 == null) {
            return 0;
        }
        if (type == Type.NAME) {
            // A null uppercase name on either side makes the pair compare equal.
            if (o1.getUppercaseName() == null || o2.getUppercaseName() == null) {
                return 0;
            }
            return o1.getUppercaseName().compareToIgnoreCase(o2.getUppercaseName());
        } else if (type == Type.ACTIVE_TIME) {
            // Only the sign of the difference is returned, so the result is always -1, 0 or 1. For
            // example, active times 30 and 10 give 1.
            return o1.getActiveTime() - o2.getActiveTime() > 0 ? 1 : (o1.getActiveTime() - o2.getActiveTime() < 0 ? -1 : 0);
        } else if (type == Type.DISTANCE) {
            // A zero distance on either side makes the pair compare equal, whatever the other
            // contact's distance is.
            if (o1.getDistance() == 0 || o2.getDistance() == 0) {
                return 0;
            }
            return o1.getDistance() - o2.getDistance() > 0 ? 1 : (o1.getDistance() - o2.getDistance() < 0 ? -1 : 0);
        } else {
            AppLog.tagApp().detailWarning("please check your type!!!");
            return 0;
        }
    }

    public enum Type {
        NAME,
        ACTIVE_TIME,
        DISTANCE
    }
}
