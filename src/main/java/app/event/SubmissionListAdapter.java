/*
 * Lists SubmissionModel entries in a single row layout that shows the avatar, name, code and
 * province, total points, and vote and share counts. onBindViewHolder fills each row from the
 * model, substitutes defaults for missing fields, and enables or dims the vote area based on the
 * session login token and the submission's voting status. Row, vote and share taps are debounced
 * and forwarded to the SubmissionListener when one is set. The list grows in place through
 * addItems, which notifies the appended range, or is replaced through setItems, which sends no
 * notification.
 */
package app.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.response.SubmissionModel;

import java.util.List;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;
import app.ui.callback.SubmissionListener;
import app.util.AppHelper;

public class SubmissionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SubmissionListener listener;
    public List<SubmissionModel> submissions;
    public Context context;

    /**
     * Keeps the given list by reference, so later appends change the caller's list too.
     */
    public SubmissionListAdapter(Context context, List<SubmissionModel> submissions, int numberShare) {
        this.submissions = submissions;
        this.context = context;
    }

    public void addItems(List<SubmissionModel> items) {
        // Ignores null or empty input and a missing list. Notification starts at the old size: 5
        // existing items plus 3 new ones reports 3 items inserted from position 5.
        if (items != null && submissions != null && items.size() >= 1) {
            int itemCount = submissions.size();
            submissions.addAll(items);
            notifyItemRangeInserted(itemCount, items.size());
        }
    }

    public void setItems(List<SubmissionModel> items) {
        // Replaces the list without notifying the RecyclerView, so the caller has to trigger a
        // refresh for the change to show.
        this.submissions = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (submissions == null) {
            return 0;
        }
        return submissions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every row is a SubmissionViewHolder because onCreateViewHolder inflates one layout for
        // every view type.
        SubmissionViewHolder submissionViewHolder = (SubmissionViewHolder) holder;
        final SubmissionModel submission = submissions.get(position);
        // A missing avatar link becomes an empty string, so the loader is never handed null.
        String imageLinkAvatar = "";
        if (submission.getLinkAvatar() != null) {
            imageLinkAvatar = submission.getLinkAvatar();
        }
        if (submissionViewHolder.avatar != null) {
            ((com.bumptech.glide.RequestBuilder) AppHelper.loadImageWithPlaceholder(submissionViewHolder.avatar, imageLinkAvatar, 2131233216))
                    .into(submissionViewHolder.avatar);
        }
        if (submission.getSubmitInfo() != null && submission.getSubmitInfo().getFullName() != null) {
            submissionViewHolder.name.setText(submission.getSubmitInfo().getFullName());
        } else {
            // Clearing the name stops a recycled row from showing the previous row's name.
            submissionViewHolder.name.setText("");
        }
        String description = "";
        if (submission.getSubmissionCode() != null) {
            // With code 123 and a province, the description reads "SBD: 123 . " followed by the
            // province name. Without either it stays empty.
            description = AppHelper.newBuilderFromString("SBD: ").append(submission.getSubmissionCode()).append(" . ").toString();
        }
        if (submission.getSubmitInfo() != null && submission.getSubmitInfo().getLocationTinh() != null && submission.getSubmitInfo().getLocationTinh().getName() != null) {
            description = AppHelper.newBuilderFromString(description).append(submission.getSubmitInfo().getLocationTinh().getName()).toString();
        }
        submissionViewHolder.description.setText(description);
        String point = "0 điểm";
        if (submission.getPoint() != null) {
            point = AppUtils.normalizeNumber(submission.getPoint()) + " điểm";
        }
        // Vote and share counts default to "0" and are shown with a leading plus; a pointVote of
        // 12 appears as "+12".
        String pointShare = "0";
        if (submission.getPointShare() != null) {
            pointShare = submission.getPointShare();
        }
        String pointVote = "0";
        if (submission.getPointVote() != null) {
            pointVote = submission.getPointVote();
        }
        submissionViewHolder.point.setText(point);
        submissionViewHolder.voteCount.setText("+" + pointVote);
        submissionViewHolder.shareCount.setText("+" + pointShare);
        // Voting is dimmed for a logged-in user unless the voting status is "1"
        if (AppSession.loginToken.length() < 1 ||
                ((submission.getVottingStatus() != null) && submission.getVottingStatus().equals("1"))
        ) {
            // An empty login token keeps voting enabled too. Both branches set enabled and alpha,
            // so a recycled row never carries over the previous row's state.
            submissionViewHolder.voteLayout.setEnabled(true);
            submissionViewHolder.voteLayout.setAlpha(1f);
        } else {
            // Disabled rows drop to 55% opacity. A disabled view performs no click, so the vote
            // handler below does not fire.
            submissionViewHolder.voteLayout.setEnabled(false);
            submissionViewHolder.voteLayout.setAlpha(0.55f);
        }
        submissionViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null)
                    listener.onSubmissionSelected(submission);
            }
        });
        // A tap on the vote area is forwarded as onSubmissionDelete, with this row's submission.
        submissionViewHolder.voteLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onSubmissionDelete(submission);
                }
            }
        });
        // Share taps pass the row's submission to onSubmissionShare when a listener is set.
        submissionViewHolder.shareLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onSubmissionShare(submission);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every view type.
        View view = LayoutInflater.from(context).inflate(R.layout.item_child_dsbt, parent, false);
        SubmissionViewHolder vh = new SubmissionViewHolder(view);
        return vh;
    }

    /**
     * Caches the row's views once, when the holder is created, including the vote and share
     * containers that take the taps.
     */
    public static class SubmissionViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView name;
        public TextView description;
        public TextView point;
        public TextView voteCount;
        public TextView shareCount;
        public LinearLayout voteLayout;
        public LinearLayout shareLayout;

        public SubmissionViewHolder(View itemView) {
            super(itemView);
            ImageView imgHeart = itemView.findViewById(R.id.imgHeart);
            avatar = itemView.findViewById(R.id.imgAvatar);
            name = itemView.findViewById(R.id.tvName);
            description = itemView.findViewById(R.id.tvDescription);
            point = itemView.findViewById(R.id.tvPoint);
            voteCount = itemView.findViewById(R.id.tvNumberBinhChon);
            shareCount = itemView.findViewById(R.id.tvNumberShare);
            voteLayout = itemView.findViewById(R.id.lnBinhChon);
            shareLayout = itemView.findViewById(R.id.lnShare);
        }
    }
}
