/*
 * Created by ContactAdapter for each bound item, it hands the contact captured at bind time to the
 * adapter's listener. The cast cannot fail because ContactListener extends ContactSelectListener,
 * but the listener must be set.
 */
package app.recharge.grid;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.ContactSelectListener;

public class ContactClickListener implements View.OnClickListener {
    public final ContactAdapter adapter;
    public final UIV3Contacts contact;

    public ContactClickListener(ContactAdapter adapter, UIV3Contacts contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        ((ContactSelectListener) adapter.listener).onContactSelected(contact);
    }
}
