/*
 * Opens NewsTextDetailActivity for a tapped ContentItemNews, passing it under "KEY_NEWS_DETAIL"
 * and then calling the activity's animateSlideIn.
 */
package app.ui.listener;

import android.content.Intent;

import com.briveren.tnvn.model.ContentItemNews;
import com.briveren.tnvn.ui.activity.NewsTextDetailActivity;
import com.briveren.tnvn.ui.activity.SearchHashtagActivity;

import app.ui.callback.NewsItemListener;

/**
 * Handles news-article taps in {@link SearchHashtagActivity}.
 * Opens {@link NewsTextDetailActivity} for the selected {@link ContentItemNews}.
 */
public class SearchNewsItemListener implements NewsItemListener {

    public final SearchHashtagActivity activity;

    public SearchNewsItemListener(SearchHashtagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNewsClick(ContentItemNews item) {
        // The intent is built from the application context but started by the activity, so it
        // opens in the activity's task.
        Intent intent = new Intent(activity.getApplicationContext(), NewsTextDetailActivity.class);
        intent.putExtra("KEY_NEWS_DETAIL", item);
        activity.startActivity(intent);
        activity.animateSlideIn();
    }
}
