/*
 * Callback interface for home list interactions. It covers clicks on content items and events,
 * plus click, menu and long-press actions on SubmissionModel entries.
 */
package app.ui.callback;

import com.briveren.tnvn.model.ContentItemHome;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.response.SubmissionModel;

public interface HomeItemListener {
    void onHomeItemClick(ContentItemHome contentItemHome);
    void onEventClick(EventModel eventModel);
    void onSubmissionClick(SubmissionModel model);

    void onSubmissionMenuClick(SubmissionModel model);

    void onSubmissionLongClick(SubmissionModel tag);
}
