/*
 * Confirm-dialog listener used after a login request from SearchHashtagResultCallback: cancel asks
 * the hashtag search activity to load again through the holder, and confirm does nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.SearchHashtagActivity;

import app.ui.callback.ConfirmListener;

public class SearchHashtagCallback implements ConfirmListener {
    public final SearchHashtagResultCallback holder;

    public SearchHashtagCallback(SearchHashtagResultCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        SearchHashtagActivity.requestLoad(holder.searchActivity);
    }
}
