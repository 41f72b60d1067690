/*
 * Callback that passes a clicked TopicItemModel together with its int position.
 */
package app.ui.callback;

import com.briveren.tnvn.model.TopicItemModel;

public interface TopicItemListener {
    void onTopicItemClick(TopicItemModel topicItemModel,int position);
}
