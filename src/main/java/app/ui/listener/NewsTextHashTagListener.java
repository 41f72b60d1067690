/*
 * On a hashtag tap, starts SearchHashtagActivity with the tag's title under the KEYWORD_SEARCH
 * extra, then calls retryLoadRelated on the detail activity.
 */
package app.ui.listener;

import android.content.Intent;

import com.briveren.tnvn.model.HashTagModel;
import com.briveren.tnvn.ui.activity.NewsTextDetailActivity;
import com.briveren.tnvn.ui.activity.SearchHashtagActivity;

import app.ui.callback.HashTagListener;

/**
 * Listener for hashtag clicks in news text detail.
 */
public class NewsTextHashTagListener implements HashTagListener {
    public final NewsTextDetailActivity activity;

    public NewsTextHashTagListener(NewsTextDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHashTagSelected(HashTagModel hashTag) {
        // Built from the application context but started through the activity, so it opens in the
        // activity's task.
        Intent intent = new Intent(activity.getApplicationContext(), SearchHashtagActivity.class);
        intent.putExtra("KEYWORD_SEARCH", hashTag.getTitle());
        activity.startActivity(intent);
        NewsTextDetailActivity.retryLoadRelated(activity);
    }
}
