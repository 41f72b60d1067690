/*
 * Home item listener for the search screen whose only active path is event clicks. These pass this
 * listener's activity to the static SearchAvtivity.openEvent. Home item clicks and the submission
 * click, long-click and menu callbacks are ignored.
 */
package app.ui.listener;

import com.briveren.tnvn.model.ContentItemHome;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.response.SubmissionModel;
import com.briveren.tnvn.ui.activity.SearchAvtivity;

import app.ui.callback.HomeItemListener;

public class SearchResultListener implements HomeItemListener {
    public final SearchAvtivity activity;

    public SearchResultListener(SearchAvtivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onHomeItemClick(ContentItemHome contentItem) {
    }

    @Override
    public void onEventClick(EventModel event) {
        // The activity is passed explicitly because openEvent is static.
        SearchAvtivity.openEvent(activity, event);
    }

    @Override
    public void onSubmissionClick(SubmissionModel submission) {
    }

    @Override
    public void onSubmissionLongClick(SubmissionModel submission) {
    }

    @Override
    public void onSubmissionMenuClick(SubmissionModel submission) {
    }
}
