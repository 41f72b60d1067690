/*
 * Supplies the generic Type for List<Contact> so Gson can rebuild the contact list cached as JSON.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Contact;

import java.util.List;

public class ContactListType extends TypeToken<List<Contact>> {
    public ContactListType() {
        super();
    }
}
