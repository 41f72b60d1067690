/*
 * Click handler that moves SearchAvtivity to the contact tab, tabType 4, and searches contacts for
 * the current keyword on the click thread. After resetting results, it flips each select/unselect
 * pair so only the contact tab reads as selected, and shows only the contact container. Matches go
 * into one inflated section whose vertical RecyclerView reports selections back through
 * onContactSelected.
 */
package app.ui.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.SearchAvtivity;

import java.util.List;

import p.search.adapter.ContactSearchAdapter;
import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;

import vn.briveren.ott.OttApi;
import vn.briveren.ott.model.Contact;

public class SearchContactTabClick extends DebouncedClickListener {
    public final SearchAvtivity searchActivity;

    public SearchContactTabClick(SearchAvtivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        SearchAvtivity.resetResults(searchActivity);

        // Update tab UI
        searchActivity.rltTinTucSelect.setVisibility(View.GONE);
        searchActivity.rltTintucUnSelect.setVisibility(View.VISIBLE);
        searchActivity.rltTienIchSelect.setVisibility(View.GONE);
        searchActivity.rltTienIchUnSelect.setVisibility(View.VISIBLE);
        searchActivity.rltThuVienSelect.setVisibility(View.GONE);
        searchActivity.rltThuVienUnSelect.setVisibility(View.VISIBLE);
        // Of the five pairs, only the contact pair is reversed, with its selected view visible and
        // its unselected view gone.
        searchActivity.rltDanhbaSelect.setVisibility(View.VISIBLE);
        searchActivity.rltDanhBaUnSelect.setVisibility(View.GONE);
        searchActivity.rltTinNhanSelect.setVisibility(View.GONE);
        searchActivity.rltTinNhanUnSelect.setVisibility(View.VISIBLE);
        searchActivity.lnAddViewDanhBa.setVisibility(View.VISIBLE);
        searchActivity.lnAddViewTinNhan.setVisibility(View.GONE);
        searchActivity.recyclerViewListChild.setVisibility(View.GONE);
        // The event, competition and e-book text tabs are all marked unselected.
        searchActivity.setTabSelected(searchActivity.tvEventTab, false);
        searchActivity.setTabSelected(searchActivity.tvCompTab, false);
        searchActivity.setTabSelected(searchActivity.tvEBookTab, false);
        searchActivity.tabType = 4;
        // Emptying lnAddViewDanhBa before adding makes a repeated click show one fresh section,
        // not a stack of old ones.
        searchActivity.lnAddViewDanhBa.removeAllViews();
        // The old contact list is emptied before the reference is replaced by the new search
        // result.
        searchActivity.listContact.clear();

        // The returned list becomes the activity's listContact, so the size test, the adapter and
        // later reads all use this one list.
        searchActivity.listContact = OttApi.getInstance().searchContact(searchActivity.keyword);

        if (searchActivity.listContact.size() > 0) {
            searchActivity.tvNoResultSearch.setVisibility(View.GONE);
            List<Contact> items = searchActivity.listContact;
            new StringBuilder("addViewItemOTTContact - list: ").append(items.size()).toString();
            AppUtils.doNothing();
            // attachToRoot is false, so the section is configured before being added to
            // lnAddViewDanhBa once, after the adapter is set.
            View view = LayoutInflater.from(searchActivity).inflate(R.layout.add_view_search, searchActivity.lnAddViewDanhBa, false);
            TextView title = view.findViewById(R.id.tvHeader);
            RecyclerView rcvListCovid = view.findViewById(R.id.recyclerViewList);
            LinearLayout lnView = view.findViewById(R.id.lnView);
            lnView.setBackgroundColor(searchActivity.getResources().getColor(R.color.white));
            title.setText("Liên hệ");

            if (items.size() > 0) {
                rcvListCovid.setMotionEventSplittingEnabled(false);
                // The RecyclerView is told its size does not change with adapter updates, and it
                // is kept out of nested scrolling.
                rcvListCovid.setHasFixedSize(true);
                rcvListCovid.setNestedScrollingEnabled(false);

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(searchActivity);
                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rcvListCovid.setLayoutManager(mLayoutManager);

                // The adapter's callback passes both the contact and a type value straight to
                // onContactSelected.
                ContactSearchAdapter mAdapter = new ContactSearchAdapter(searchActivity, items,
                        (contact, type) -> searchActivity.onContactSelected(contact, type)
                );
                rcvListCovid.setAdapter(mAdapter);
            }
            searchActivity.lnAddViewDanhBa.addView(view);

        } else {
            // No matches shows the shared no-results text. The contact container stays empty since
            // its views were removed earlier in this click.
            searchActivity.tvNoResultSearch.setVisibility(View.VISIBLE);
        }
    }
}
