/*
 * Opens a search result chosen on the search activity. When tabType is 3, the result is copied
 * into a LibraryListDetailModel and passed to the activity's openLibraryItem. Any other tab builds
 * a ContentItemNews and starts NewsTextDetailActivity with a slide-in animation. Only non-null
 * fields are copied, so absent values keep the new model's defaults.
 */
package app.ui.listener;

import android.content.Intent;

import com.briveren.tnvn.model.ContentItemNews;
import com.briveren.tnvn.model.ItemContentSearch;
import com.briveren.tnvn.model.LibraryListDetailModel;
import com.briveren.tnvn.ui.activity.NewsTextDetailActivity;
import com.briveren.tnvn.ui.activity.SearchAvtivity;

import app.ui.callback.EmptyMarker;

public class SearchItemListener implements EmptyMarker {
    public final SearchAvtivity activity;

    public SearchItemListener(SearchAvtivity searchActivity) {
        this.activity = searchActivity;
    }

    public void openSearchResult(ItemContentSearch contentItem) {
        if (activity.tabType == 3) {
            LibraryListDetailModel model = new LibraryListDetailModel();
            // The library branch keeps the id as a string, while the news branch below needs a
            // numeric id.
            model.setId(contentItem.getId() + "");
            if (contentItem.getTitle() != null) {
                model.setTitle(contentItem.getTitle());
            }
            if (contentItem.getPath() != null) {
                model.setPath(contentItem.getPath());
            }
            if (contentItem.getFileType() != null) {
                model.setFileType(contentItem.getFileType());
            }
            if (contentItem.getFileUrl() != null) {
                model.setFileUrl(contentItem.getFileUrl());
            }
            if (contentItem.getVideoLink() != null) {
                model.setVideoLink(contentItem.getVideoLink());
            }
            activity.openLibraryItem(model);
        } else {
            ContentItemNews newsItem = new ContentItemNews();
            // getId must parse as a decimal int here, because parseInt throws
            // NumberFormatException for text such as "12a".
            newsItem.setId(Integer.parseInt(contentItem.getId()));
            if (contentItem.getTitle() != null) {
                newsItem.setTitle(contentItem.getTitle());
            }
            if (contentItem.getImage() != null) {
                newsItem.setImage(contentItem.getImage());
            }
            // The intent is built with the application context but started from the activity, and
            // animateSlideIn runs after it starts.
            Intent intent = new Intent(activity.getApplicationContext(), NewsTextDetailActivity.class);
            intent.putExtra("KEY_NEWS_DETAIL", newsItem);
            activity.startActivity(intent);
            activity.animateSlideIn();
        }
    }
}
