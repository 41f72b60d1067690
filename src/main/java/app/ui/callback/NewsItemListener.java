/*
 * Callback interface that receives the ContentItemNews of a clicked entry.
 */
package app.ui.callback;

import com.briveren.tnvn.model.ContentItemNews;

public interface NewsItemListener {
    void onNewsClick(ContentItemNews contentItemNews);
}
