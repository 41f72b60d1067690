/*
 * Dialog callback that ignores confirm. On cancel it re-runs SearchAvtivity.loadData for the
 * activity held by the given SearchResultCallback.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.SearchAvtivity;

import app.ui.callback.ConfirmListener;

public class SearchRetryListener implements ConfirmListener {
    public final SearchResultCallback callback;
    public SearchRetryListener(SearchResultCallback callback) { this.callback = callback; }
    @Override
    public void onConfirm() { }
    @Override
    public void onCancel() {
        SearchAvtivity.loadData(callback.searchActivity);
    }
}
