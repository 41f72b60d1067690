/*
 * Observes general search responses and feeds each result page into SearchAvtivity. Status 1 with
 * data adds the items, records the response's search type, shows the list and marks that more
 * pages are available. Status 1 without data marks that no more pages are available. Statuses -1,
 * -2 and -4 hand off to AppUtils prompts and login screens, and -999 asks for login with a
 * SearchRetryListener built around this observer.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.model.response.ResponseSearch;
import com.briveren.tnvn.ui.activity.SearchAvtivity;

import androidx.lifecycle.Observer;

import app.util.AppHelper;
import app.dialog.AppUtils;

public class SearchResultCallback implements Observer {
    public final SearchAvtivity searchActivity;

    public SearchResultCallback(SearchAvtivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onChanged(Object response) {
        final ResponseSearch responseSearch = (ResponseSearch) response;
        // A null or unlisted status matches no branch, so the activity's list, search type and
        // has-more flag are left unchanged.
        if (responseSearch.getStatus() != null && responseSearch.getStatus().equals("-1")) {
            AppUtils.showUpdateRequired(searchActivity);
        } else if (responseSearch.getStatus() != null && responseSearch.getStatus().equals("1")) {
            AppHelper.newBuilderFromString("onChanged- responseSearch ")
                    .append(responseSearch.getData() != null ? responseSearch.getData().size() : 0)
                    .toString();
            AppUtils.doNothing();
            if (responseSearch.getData() != null && responseSearch.getData().size() > 0) {
                SearchAvtivity.addContentItems(searchActivity, responseSearch.getData());
                // The stored search type is overwritten each time a non-empty page arrives, and
                // empty pages leave it as it was.
                searchActivity.searchType = responseSearch.getSearchType();
                searchActivity.recyclerViewListChild.setVisibility(View.VISIBLE);
                searchActivity.tvNoResultSearch.setVisibility(View.GONE);
                SearchAvtivity.setHasMore(searchActivity, true);
            } else {
                SearchAvtivity.setHasMore(searchActivity, false);
                // Only an empty first page (page 0) swaps the list for the no-result message; an
                // empty later page keeps the results already shown.
                if (searchActivity.page == 0) {
                    searchActivity.recyclerViewListChild.setVisibility(View.GONE);
                    searchActivity.tvNoResultSearch.setVisibility(View.VISIBLE);
                }
            }
        } else if (responseSearch.getStatus() != null && responseSearch.getStatus().equals("-2")) {
            AppUtils.openLoginScreen(searchActivity);
        } else if (responseSearch.getStatus() != null && responseSearch.getStatus().equals("-4")) {
            AppUtils.restartToLogin(searchActivity);
        } else if (responseSearch.getStatus() != null && responseSearch.getStatus().equals("-999")) {
            AppUtils.requestLogin(new SearchRetryListener(this));
        }
    }
}
