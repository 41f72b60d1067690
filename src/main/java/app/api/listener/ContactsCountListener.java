/*
 * Switches the contacts screen between its results list and its search warning according to how
 * many contacts a filter matched.
 */
package app.api.listener;

import android.view.View;

import app.transfer.contacts.ContactsAdapter;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferChoseContacts;

public class ContactsCountListener implements ContactsAdapter.OnFilterResultListener {
    public final ActivityMoneyTransferChoseContacts.LoadContactsTask owner;

    public ContactsCountListener(ActivityMoneyTransferChoseContacts.LoadContactsTask loadContactsTask) {
        owner = loadContactsTask;
    }

    @Override
    public void onFilterCount(int count) {
        // A count above zero shows the recycler and hides the warning; zero or a negative count
        // does the reverse, so only one of the two is visible.
        if (count > 0) {
            owner.activity.searchWarningText.setVisibility(View.GONE);
            owner.activity.contactsRecycler.setVisibility(View.VISIBLE);
        } else {
            owner.activity.searchWarningText.setVisibility(View.VISIBLE);
            owner.activity.contactsRecycler.setVisibility(View.GONE);
        }
    }
}
