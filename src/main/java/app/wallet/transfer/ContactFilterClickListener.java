/*
 * Click handler for the contact-picker filter button. Each click flips the activity's
 * contactsLoaded flag, re-sorts the shared contacts list in place by wallet membership, swaps the
 * button icon and tells the adapter to redraw.
 */
package app.wallet.transfer;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Contact;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.SelectContactsTransferActivity;

import java.util.Collections;

import app.res2.DrawableResources;

public class ContactFilterClickListener implements View.OnClickListener {

    public final SelectContactsTransferActivity activity;

    public ContactFilterClickListener(SelectContactsTransferActivity activity) {
        this.activity = activity;
    }

    // Toggles the contact ordering by wallet membership and updates the filter icon
    @Override
    public void onClick(View v) {
        // contactsLoaded doubles as the toggle state: true means the descending order and
        // clear-filter icon are showing, so this click switches to ascending order with the plain
        // filter icon.
        if (activity.contactsLoaded) {
            activity.contactsLoaded = false;
            activity.filterButton.setBackground(activity.getDrawable(DrawableResources.icon_filter));
            Collections.sort(activity.contacts, Contact.COMPARE_BY_ISVNPTPAY_ASC);
        } else {
            activity.contactsLoaded = true;
            activity.filterButton.setBackground(activity.getDrawable(DrawableResources.clear_filter));
            Collections.sort(activity.contacts, Contact.COMPARE_BY_ISVNPTPAY_DESC);
        }
        // Collections.sort reorders the list without notifying the adapter, so the list view only
        // shows the new order after this call.
        activity.adapter.notifyDataSetChanged();
    }

}
