/*
 * Callback that passes a clicked TitleItemNews together with its int position.
 */
package app.ui.callback;

import com.briveren.tnvn.model.TitleItemNews;

public interface TitleItemListener {
    void onTitleItemClick(TitleItemNews titleItemNews, int position);
}
