package app.shared.core.listener;

import com.briveren.tnvn.model.ContentItemHome;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.response.SubmissionModel;

import app.ui.callback.HomeItemListener;

/**
 * Item clicks of the contest lists. The list adapters report through HomeItemListener, whose
 * calls are passed on to the methods below.
 */
public interface OnEventItemClickListener extends HomeItemListener {
    void onItemClickHome(ContentItemHome contentHome);

    void onItemClickEvent(EventModel eventModel);

    void onSubmissionClick(SubmissionModel submissionModel);

    void onSubmissionVote(SubmissionModel submissionModel);

    void onLoadMore();

    void onSubmissionShare(SubmissionModel submissionModel);

    @Override
    default void onHomeItemClick(ContentItemHome contentItemHome) {
        onItemClickHome(contentItemHome);
    }

    @Override
    default void onEventClick(EventModel eventModel) {
        onItemClickEvent(eventModel);
    }

    @Override
    default void onSubmissionMenuClick(SubmissionModel model) {
        onSubmissionVote(model);
    }

    @Override
    default void onSubmissionLongClick(SubmissionModel tag) {
        onSubmissionShare(tag);
    }
}
