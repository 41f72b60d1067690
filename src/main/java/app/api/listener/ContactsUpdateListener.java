package app.api.listener;

import android.view.View;

import app.transfer.contacts.ContactsAdapter;

/**
 * After a search of the phone book: with matches the list shows, with none the "not found"
 * warning shows instead.
 */
public class ContactsUpdateListener implements ContactsAdapter.OnFilterResultListener {
    public final ChooseWalletFragment.ContactsLoadTask owner;

    public ContactsUpdateListener(ChooseWalletFragment.ContactsLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFilterCount(int count) {
        if (count > 0) {
            owner.fragment.searchWarningText.setVisibility(View.GONE);
            owner.fragment.contactsRecycler.setVisibility(View.VISIBLE);
        } else {
            owner.fragment.searchWarningText.setVisibility(View.VISIBLE);
            owner.fragment.contactsRecycler.setVisibility(View.GONE);
        }
    }
}
