/*
 * Shows a ranked list of submissions in rows of the item_child_bxh layout, each with an avatar,
 * full name, a code-and-province line, a point total and a rank badge. The rank is the row
 * position plus one, so the list must already be in rank order. The first three rows get their own
 * badge drawables with white text, and the rest share a fourth with black text. setSubmissions
 * swaps the list without redrawing, while appendSubmissions grows the held list in place and
 * notifies only the new range. Taps reach the SubmissionListener through a debounced listener.
 */
package app.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.response.SubmissionModel;

import java.util.List;

import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;
import com.bumptech.glide.RequestBuilder;
import app.ui.callback.SubmissionListener;
import app.util.AppHelper;

public class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adds to the list object the adapter holds, so that list must accept addAll, and the list
     * passed to the constructor or setter grows as well. Null or empty input, or no list yet, is
     * ignored. Example: 10 rows plus 5 new ones notifies an insertion at positions 10 to 14, and
     * existing rows are not rebound.
     */
    public void appendSubmissions(List<SubmissionModel> newSubmissions) {
        if (newSubmissions == null || submissions == null || newSubmissions.size() < 1) {
            return;
        }
        int start = submissions.size();
        submissions.addAll(newSubmissions);
        notifyItemRangeInserted(start, newSubmissions.size());
    }

    public List<SubmissionModel> submissions;
    public SubmissionListener listener;

    /**
     * The stage argument is accepted but not stored.
     */
    public RankingAdapter(Context context, List<SubmissionModel> submissions, int stage) {
        this.submissions = submissions;
        this.context = context;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the rows to refresh.
     */
    public void setSubmissions(List<SubmissionModel> submissions) {
        this.submissions = submissions;
    }

    public Context context;

    @Override
    public int getItemCount() {
        if (submissions == null) return 0;
        return submissions.size();
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankingViewHolder mHolder = (RankingViewHolder) holder;
        SubmissionModel submission = submissions.get(position);

        String link = "";
        if (submission.getLinkAvatar() != null) {
            link = submission.getLinkAvatar();
        }
        if (mHolder.avatar != null){
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(mHolder.avatar, link, R.drawable.event_default))
                    .into(mHolder.avatar);
        }

        // The name is cleared, then set only when both the submit info and its full name are present.
        mHolder.nameView.setText("");
        if (submission.getSubmitInfo() != null) {
            if (submission.getSubmitInfo().getFullName() != null) {
                mHolder.nameView.setText(submission.getSubmitInfo().getFullName());
            }
        }

        String description = "";
        // Example: code "A12" with a province name gives "SBD: A12 . " followed by the name. With
        // no code the line is only the province name, and with neither it is empty.
        if (submission.getSubmissionCode() != null) {
            description = AppHelper.newBuilderFromString("SBD: ").append(submission.getSubmissionCode()).append(" . ").toString();
        }
        if (submission.getSubmitInfo() != null) {
            if (submission.getSubmitInfo().getLocationTinh() != null) {
                if (submission.getSubmitInfo().getLocationTinh().getName() != null) {
                    description = AppHelper.newBuilderFromString(description).append(submission.getSubmitInfo().getLocationTinh().getName()).toString();
                }
            }
        }
        mHolder.descriptionView.setText(description);

        String point = "";
        // Points pass through normalizeNumber before the suffix; a null point shows "0 điểm".
        if (submission.getPoint() != null) {
            point = AppUtils.normalizeNumber(submission.getPoint()) + " điểm";
        } else {
            point = "0 điểm";
        }
        mHolder.pointView.setText(point);
        // Example: position 7 falls to the last branch and shows "8". Every branch sets
        // background, colour and text, so a row recycled from the top three loses its highlight.
        if (position == 0) {
            mHolder.sttBackground.setBackground(context.getResources().getDrawable(R.drawable.ic_event_stt_1));
            mHolder.sttView.setTextColor(context.getResources().getColor(R.color.white));
            mHolder.sttView.setText("1");
        } else if (position == 1) {
            mHolder.sttBackground.setBackground(context.getResources().getDrawable(R.drawable.ic_event_stt_2));
            mHolder.sttView.setTextColor(context.getResources().getColor(R.color.white));
            mHolder.sttView.setText("2");
        } else if (position == 2) {
            mHolder.sttBackground.setBackground(context.getResources().getDrawable(R.drawable.ic_event_stt_3));
            mHolder.sttView.setTextColor(context.getResources().getColor(R.color.white));
            mHolder.sttView.setText("3");
        } else {
            mHolder.sttBackground.setBackground(context.getResources().getDrawable(R.drawable.ic_event_stt_4));
            mHolder.sttView.setTextColor(context.getResources().getColor(R.color.black));
            mHolder.sttView.setText(position + 1 + "");
        }
        // Rebound each time, so a tap reports the submission now shown in this row; when the
        // listener is null the tap does nothing.
        mHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onSubmissionSelected(submission);
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_child_bxh, parent, false);
        return new RankingViewHolder(view);
    }

    /**
     * Holds the row views found once at inflation; sttBackground carries the badge drawable behind
     * sttView.
     */
    public static class RankingViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public RelativeLayout sttBackground;
        public TextView nameView;
        public TextView descriptionView;
        public TextView pointView;
        public TextView sttView;

        public RankingViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.imgAvatar);
            nameView = itemView.findViewById(R.id.tvName);
            descriptionView = itemView.findViewById(R.id.tvDescription);
            pointView = itemView.findViewById(R.id.tvPoint);
            sttView = itemView.findViewById(R.id.tvStt);
            sttBackground = itemView.findViewById(R.id.rltStt);
        }
    }

}
