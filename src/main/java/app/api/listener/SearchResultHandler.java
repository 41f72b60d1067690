/*
 * Reacts to the contact filter's match count by switching the fragment, reached through the
 * ContactsLoadTask, between its contact list, an empty-search view and a single-number row. It
 * reads the fragment's current search text, so those views must exist when a result arrives.
 */
package app.api.listener;

import android.text.TextUtils;
import android.view.View;

import app.util2.WalletUtils;
import app.transfer.contacts.ContactsAdapter;

public class SearchResultHandler implements ContactsAdapter.OnFilterResultListener {

    public final ChooseWalletFragment.ContactsLoadTask owner;

    public SearchResultHandler(ChooseWalletFragment.ContactsLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFilterCount(int count) {
        // Any match shows the list and hides the warning, the empty view and the number row. Other
        // branches leave the warning as it is.
        if (count > 0) {
            owner.fragment.searchWarningText.setVisibility(View.GONE);
            owner.fragment.contactsLayout.setVisibility(View.VISIBLE);
            owner.fragment.emptySearchView.setVisibility(View.GONE);
            owner.fragment.phoneLayout.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(owner.fragment.searchText)) {
                owner.fragment.contactsLayout.setVisibility(View.GONE);
                // A query of exactly 10 characters is offered as a phone number that is not in the
                // contacts when detectCarrier returns a non-empty result. The length test uses the
                // raw text, while carrier detection uses the trimmed text with its spaces removed.
                if (owner.fragment.searchText.length() == 10
                        && !app.util2.WalletUtils.detectCarrier(owner.fragment.searchText.trim().replaceAll(" ", "")).equalsIgnoreCase("")) {
                    owner.fragment.emptySearchView.setVisibility(View.GONE);
                    owner.fragment.phoneLayout.setVisibility(View.VISIBLE);
                    owner.fragment.nameText.setText(WalletUtils.formatNumberGrouped(owner.fragment.searchText));
                    owner.fragment.phoneText.setText("Số điện thoại chưa có trong danh bạ");
                } else {
                    // Otherwise the empty view is shown and echoes the query back.
                    owner.fragment.emptySearchView.setVisibility(View.VISIBLE);
                    owner.fragment.phoneLayout.setVisibility(View.GONE);

                    owner.fragment.inputEmptyText.setText(owner.fragment.searchText);
                }
            } else {
                // With an empty query and no matches, the plain list view is restored.
                owner.fragment.contactsLayout.setVisibility(View.VISIBLE);
                owner.fragment.emptySearchView.setVisibility(View.GONE);
                owner.fragment.phoneLayout.setVisibility(View.GONE);
            }

        }
    }
}
