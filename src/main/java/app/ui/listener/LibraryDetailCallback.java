/*
 * Observer that merges one page of library detail items into LibraryDetailActivity's shared
 * detailList and adapter. It updates the activity's isLoadingMore and isRefreshing flags and shows
 * or hides the no-data text. Status "1" with rows appends the page, and clears the list first when
 * a refresh is in progress. The codes "-1" and "-999" return early, leaving the flags and the
 * empty message untouched.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.model.LibraryListDetailModel;
import com.briveren.tnvn.model.response.ResponseListLibraryDetail;
import com.briveren.tnvn.ui.activity.LibraryDetailActivity;

import androidx.lifecycle.Observer;

import java.util.List;

import app.dialog.AppUtils;

public class LibraryDetailCallback implements Observer {
    public final LibraryDetailActivity activity;

    public LibraryDetailCallback(LibraryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object result) {
        ResponseListLibraryDetail response = (ResponseListLibraryDetail) result;
        if (response.status != null && response.status.equals("-1")) {
            AppUtils.showUpdateRequired(activity);
            return;
        } else if (response.status != null && response.status.equals("1") && response.data != null && response.data.size() > 0) {
            List<LibraryListDetailModel> items = response.data;
            // A full page sets isLoadingMore true and a short one sets it false. Example: with
            // pageSize 20, 20 items gives true and 7 items gives false.
            activity.isLoadingMore = items.size() >= activity.pageSize;

            if (activity.isRefreshing) {
                // Clearing only on refresh means a normal page is appended to what is already
                // shown, while a refresh replaces it.
                activity.detailList.clear();
            }
            activity.detailList.addAll(items);
            activity.adapter.resetLoading();
            activity.adapter.notifyDataSetChanged();

        } else if (response.status != null && response.status.equals("-2")) {
            AppUtils.openLoginScreen(activity);
        } else if (response.status != null && response.status.equals("-4")) {
            AppUtils.restartToLogin(activity);
        } else if (response.status != null && response.status.equals("-999")) {
            AppUtils.requestLogin(new LibraryDetailRetryListener(this));
            return; // Don't stop refresh/show empty
        }
        // Reached for "1", "-2", "-4" and any other code. A "1" with empty data leaves the old
        // items in place even during a refresh, because clearing happens only in the success
        // branch.
        activity.isRefreshing = false;

        // Show empty message
        if (activity.detailList.size() <= 0) {
            // The check uses the merged list, not this response: a page with no rows still hides
            // the text if earlier items remain.
            activity.binding.noDataText.setVisibility(View.VISIBLE);
        } else {
            activity.binding.noDataText.setVisibility(View.GONE);
        }
    }
}
