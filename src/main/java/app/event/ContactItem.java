/*
 * Wraps a Contact as a list entry whose getType always reports 2, which sets it apart from
 * NameItem's 1.
 */
package app.event;

import com.briveren.tnvn.model.Contact;

public class ContactItem implements ListItem {
    public Contact contact;

    public ContactItem(int position, Contact contact) {
        this.contact = contact;
    }

    @Override
    public int getType() {
        return 2;
    }
}
