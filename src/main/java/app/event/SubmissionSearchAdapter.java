/*
 * Shows submission search results as rows with an image, submission code, submitter name and
 * province, and supports paging by appending further results. Each bind copies the adapter's click
 * listener and the row's submission into the holder. The holder's click handler then passes that
 * submission back through SubmissionClickListener.
 */
package app.event;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.UserInfo;
import com.briveren.tnvn.model.response.SubmissionModel;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;

public class SubmissionSearchAdapter extends RecyclerView.Adapter {
    public List<SubmissionModel> items = new ArrayList<>();
    public SubmissionSearchAdapter.SubmissionClickListener listener;

    /**
     * Uses the passed list itself when it is not null, so later appends also change the caller's
     * list.
     */
    public SubmissionSearchAdapter(List<SubmissionModel> list,
                                   SubmissionSearchAdapter.SubmissionClickListener clickListener) {
        this.listener = clickListener;
        if (list != null) {
            this.items = list;
        }
    }

    public void appendItems(List<SubmissionModel> data) {
        if (data != null && data.size() > 0) {
            items.addAll(data);
            // The inserted range starts at the old size: with 10 rows and 5 new ones, rows 10 to
            // 14 are announced. Null or empty input changes nothing and sends no notification.
            notifyItemRangeInserted(items.size() - data.size(), data.size());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        SubmissionSearchAdapter.SubmissionViewHolder viewHolder =
                (SubmissionSearchAdapter.SubmissionViewHolder) holder;
        SubmissionModel submission = items.get(position);

        // Set on every bind so that a recycled holder reports to this adapter's current listener.
        viewHolder.listener = this.listener;

        if (submission != null) {
            // update view
            viewHolder.submission = submission;
            // Glide shows the placeholder while the avatar link loads and keeps it if loading
            // fails.
            com.bumptech.glide.Glide.with(viewHolder.imageView)
                       .load(submission.getLinkAvatar())
                       .error(R.drawable.image_placeholder)
                       .placeholder(R.drawable.image_placeholder)
                       .into(viewHolder.imageView);

            // Each text starts empty and is always written back, so a recycled row never keeps a
            // previous submitter's code, name or city when a field is missing.
            String title = "";
            String name = "";
            String city = "";
            if (submission.getSubmissionCode() != null) {
                // The code is inserted into a localized format string rather than shown raw.
                title = viewHolder.itemView.getContext()
                                           .getString(R.string.submission_code,
                                                   submission.getSubmissionCode());
            }
            UserInfo userInfo = submission.getSubmitInfo();
            if (userInfo != null) {
                name = userInfo.getFullName() != null ? userInfo.getFullName() : "";
                if (userInfo.getLocationTinh() != null &&
                    userInfo.getLocationTinh().getName() != null) {
                    city = userInfo.getLocationTinh().getName();
                }
            }
            viewHolder.codeView.setText(title);
            viewHolder.nameView.setText(name);
            viewHolder.cityView.setText(city);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = AppHelper.inflateView(parent, R.layout.item_submission_search_result, parent,
                false);
        return new SubmissionViewHolder(view);
    }

    /**
     * Holds the row's views plus the submission and listener from the latest bind, which the click
     * handler reads.
     */
    public static class SubmissionViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView codeView;
        public final TextView cityView;
        public final ImageView imageView;
        public SubmissionModel submission;
        public SubmissionSearchAdapter.SubmissionClickListener listener;

        public SubmissionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.itemSubmissionSearchResultName);
            codeView = itemView.findViewById(R.id.itemSubmissionSearchResultCode);
            cityView = itemView.findViewById(R.id.itemSubmissionSearchResultCity);
            imageView = itemView.findViewById(R.id.itemSubmissionSearchResultImage);

            itemView.setOnClickListener(view -> {
                // The click is ignored while the row has no adapter position, such as during
                // removal. It is also ignored before a listener and a submission have been bound.
                if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null &&
                    submission != null) {
                    listener.onSubmissionClick(submission);
                }
            });
        }
    }

    /**
     * Receives the submission of the tapped row.
     */
    public interface SubmissionClickListener {
        void onSubmissionClick(SubmissionModel submission);
    }
}
