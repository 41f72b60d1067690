/*
 * Debounced click handler that switches SearchAvtivity to tabType 2. It resets results and sets
 * each tab header's selected and unselected views by hand. It also hides the contact and message
 * panels, deselects the event, comp and e-book tabs, and reloads data.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.SearchAvtivity;

import app.dialog.DebouncedClickListener;

public class SearchTabNewsClickListener extends DebouncedClickListener {
    public final SearchAvtivity activity;

    public SearchTabNewsClickListener(SearchAvtivity act) {
        this.activity = act;
    }

    @Override
    public void onDebouncedClick(View v) {
        SearchAvtivity.resetResults(activity);

        // Each header has a selected and an unselected view, and one of each pair is shown, except
        // the contact and message headers, whose unselected view depends on login.
        activity.rltTinTucSelect.setVisibility(View.GONE);
        activity.rltTintucUnSelect.setVisibility(View.VISIBLE);
        activity.rltTienIchSelect.setVisibility(View.VISIBLE);
        activity.rltTienIchUnSelect.setVisibility(View.GONE);
        activity.rltThuVienSelect.setVisibility(View.GONE);
        activity.rltThuVienUnSelect.setVisibility(View.VISIBLE);
        activity.rltDanhbaSelect.setVisibility(View.GONE);
        activity.rltTinNhanSelect.setVisibility(View.GONE);
        activity.lnAddViewDanhBa.setVisibility(View.GONE);
        activity.lnAddViewTinNhan.setVisibility(View.GONE);
        activity.recyclerViewListChild.setVisibility(View.VISIBLE);

        // When logged out, both views of the contact and message headers are gone, so those tabs
        // disappear entirely.
        if (activity.isLoggedIn) {
            activity.rltDanhBaUnSelect.setVisibility(View.VISIBLE);
            activity.rltTinNhanUnSelect.setVisibility(View.VISIBLE);
        } else {
            activity.rltDanhBaUnSelect.setVisibility(View.GONE);
            activity.rltTinNhanUnSelect.setVisibility(View.GONE);
        }

        activity.setTabSelected(activity.tvEventTab, false);
        activity.setTabSelected(activity.tvCompTab, false);
        activity.setTabSelected(activity.tvEBookTab, false);

        activity.tabType = 2;
        activity.loadData();
    }
}
