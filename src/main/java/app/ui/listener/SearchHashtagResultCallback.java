/*
 * Observes hashtag search responses and appends each page of results to the activity's list and
 * adapter. Status 1 with data adds the items, shows the list and allows more loading. Status 1
 * without data stops further loading and, on the first page, shows the no-result message. Statuses
 * -1, -2 and -4 hand off to AppUtils prompts and login screens. Status -999 asks for login with a
 * SearchHashtagCallback that reloads on cancel.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.model.response.ResponseSearchHashTag;
import com.briveren.tnvn.ui.activity.SearchHashtagActivity;

import androidx.lifecycle.Observer;

import app.util.AppHelper;
import app.dialog.AppUtils;

public class SearchHashtagResultCallback implements Observer {
    public final SearchHashtagActivity searchActivity;

    public SearchHashtagResultCallback(SearchHashtagActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onChanged(Object response) {
        final ResponseSearchHashTag responseSearch = (ResponseSearchHashTag) response;
        // A null or unlisted status matches no branch, so the list, the message and canLoadMore
        // are all left as they were.
        if (responseSearch.getStatus() != null && responseSearch.getStatus().equals("-1")) {
            AppUtils.showUpdateRequired(searchActivity);
        } else if (responseSearch.getStatus() != null && responseSearch.getStatus().equals("1")) {
            if (responseSearch.getData() != null && responseSearch.getData().size() > 0) {
                AppHelper.newBuilderFromString("responseSearch: ")
                        .append(responseSearch.getData().size())
                        .toString();
                AppUtils.doNothing();

                // Results are appended rather than replaced, so items grows with each page; the
                // adapter is then pointed at that same list and told the whole data set changed.
                searchActivity.items.addAll(responseSearch.getData());
                searchActivity.adapter.items = searchActivity.items;
                searchActivity.adapter.notifyDataSetChanged();

                searchActivity.recyclerViewListChild.setVisibility(View.VISIBLE);
                searchActivity.tvNoResultSearch.setVisibility(View.GONE);
                searchActivity.canLoadMore = true;
            } else {
                // The empty message appears only when page 0 returns nothing; an empty later page
                // keeps the earlier results on screen and only sets canLoadMore to false.
                if (SearchHashtagActivity.getPage(searchActivity) == 0) {
                    searchActivity.recyclerViewListChild.setVisibility(View.GONE);
                    searchActivity.tvNoResultSearch.setVisibility(View.VISIBLE);
                }
                searchActivity.canLoadMore = false;
            }
        } else if (responseSearch.getStatus() != null && responseSearch.getStatus().equals("-2")) {
            AppUtils.openLoginScreen(searchActivity);
        } else if (responseSearch.getStatus() != null && responseSearch.getStatus().equals("-4")) {
            AppUtils.restartToLogin(searchActivity);
        } else if (responseSearch.getStatus() != null && responseSearch.getStatus().equals("-999")) {
            AppUtils.requestLogin(new SearchHashtagCallback(this));
        }
    }
}
