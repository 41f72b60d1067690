/*
 * Renders a ranked list of SubmissionModel entries, with a prize row for the top three positions
 * and a plain ranking row for every later one. getItemViewType picks the type from the position
 * alone, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills in the
 * avatar, the name, a description built from the code and province, and a points label, then sends
 * taps to the SubmissionListener. The items list is shared with the caller and grows in place
 * through addItems, which notifies only the appended range. The rank shown is the position plus
 * one, so it follows list order, not any field of the model.
 */
package app.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.response.SubmissionModel;

import java.util.List;

import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;
import app.ui.callback.SubmissionListener;
import app.util.AppHelper;

public class RankingAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SubmissionListener listener;
    public List<SubmissionModel> items;
    public Context context;

    /**
     * Keeps the given list by reference, so addItems and the caller's own changes act on the same
     * list.
     */
    public RankingAdapter2(Context context, List<SubmissionModel> submissions, int numberShare) {
        this.items = submissions;
        this.context = context;
    }

    public void addItems(List<SubmissionModel> moreItems) {
        // Does nothing for null or empty input, or when the adapter has no list. Otherwise
        // notification starts at the old size: with 20 items and 10 more appended, it reports 10
        // items inserted from position 20.
        if (moreItems != null && items != null && moreItems.size() >= 1) {
            int insertedCount = items.size();
            items.addAll(moreItems);
            notifyItemRangeInserted(insertedCount, moreItems.size());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    // The first three positions use the prize layout
    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 give type 0 and every later one gives type 1. With fewer than three
        // items, every row is a prize row.
        if (position < 3) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Ranking holders are built only for type 1. Any other holder reaching this method is a
        // PrizeViewHolder, which is true for both types onCreateViewHolder creates.
        if (holder instanceof RankingViewHolder) {
            RankingViewHolder rankingViewHolder = (RankingViewHolder) holder;
            final SubmissionModel submission = items.get(position);
            // A missing avatar link becomes an empty string, so the image loader is never handed
            // null.
            String imageLinkAvatar = "";
            if (submission.getLinkAvatar() != null) {
                imageLinkAvatar = submission.getLinkAvatar();
            }
            // Loading is skipped when the inflated layout has no avatar view.
            if (rankingViewHolder.avatar != null) {
                ((com.bumptech.glide.RequestBuilder) AppHelper.loadImageWithPlaceholder(rankingViewHolder.avatar, imageLinkAvatar, 2131233216))
                        .into(rankingViewHolder.avatar);
            }
            if (submission.getSubmitInfo() != null && submission.getSubmitInfo().getFullName() != null) {
                rankingViewHolder.name.setText(submission.getSubmitInfo().getFullName());
            } else {
                // The name is cleared explicitly because holders are recycled. Without this, a row
                // with no name would keep the name of the row bound before it.
                rankingViewHolder.name.setText("");
            }
            String description = "";
            if (submission.getSubmissionCode() != null) {
                // With code 123 and a province name, the description reads "SBD: 123 . " followed
                // by the province. Without a code it is just the province, and without either it
                // is empty.
                description = AppHelper.newBuilderFromString("SBD: ").append(submission.getSubmissionCode()).append(" . ").toString();
            }
            if (submission.getSubmitInfo() != null && submission.getSubmitInfo().getLocationTinh() != null && submission.getSubmitInfo().getLocationTinh().getName() != null) {
                description = AppHelper.newBuilderFromString(description).append(submission.getSubmitInfo().getLocationTinh().getName()).toString();
            }
            rankingViewHolder.description.setText(description);
            // Points default to "0 điểm" when missing. Otherwise the value passes through
            // AppUtils.normalizeNumber before the suffix is added.
            String point = "0 điểm";
            if (submission.getPoint() != null) {
                point = AppUtils.normalizeNumber(submission.getPoint()) + " điểm";
            }
            rankingViewHolder.point.setText(point);
            // The badge background and text colour are set on every bind, so every ranking row
            // gets the same badge style.
            rankingViewHolder.sttLayout.setBackground(context.getResources().getDrawable(R.drawable.ic_event_stt_4));
            rankingViewHolder.stt.setTextColor(context.getResources().getColor(R.color.black));
            // Ranks are one-based: position 3, the first ranking row, shows 4.
            rankingViewHolder.stt.setText((position + 1) + "");
            // The tap handler captures the submission bound now. A tap is dropped when no listener
            // is set.
            rankingViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null)
                        listener.onSubmissionSelected(submission);
                }
            });

        } else {
            // Prize rows repeat the ranking-row fill but show no rank number; the medal image
            // takes its place.
            PrizeViewHolder prizeViewHolder = (PrizeViewHolder) holder;
            final SubmissionModel submission = items.get(position);
            String imageLinkAvatar = "";
            if (submission.getLinkAvatar() != null) {
                imageLinkAvatar = submission.getLinkAvatar();
            }

            if (prizeViewHolder.avatar != null) {
                ((com.bumptech.glide.RequestBuilder) AppHelper.loadImageWithPlaceholder(prizeViewHolder.avatar, imageLinkAvatar, 2131233216))
                        .into(prizeViewHolder.avatar);
            }
            if (submission.getSubmitInfo() != null && submission.getSubmitInfo().getFullName() != null) {
                prizeViewHolder.name.setText(submission.getSubmitInfo().getFullName());
            } else {
                prizeViewHolder.name.setText("");
            }
            String description = "";
            if (submission.getSubmissionCode() != null) {
                description = AppHelper.newBuilderFromString("SBD: ").append(submission.getSubmissionCode()).append(" . ").toString();
            }
            if (submission.getSubmitInfo() != null && submission.getSubmitInfo().getLocationTinh() != null && submission.getSubmitInfo().getLocationTinh().getName() != null) {
                description = AppHelper.newBuilderFromString(description).append(submission.getSubmitInfo().getLocationTinh().getName()).toString();
            }
            prizeViewHolder.description.setText(description);
            String point = "0 điểm";
            if (submission.getPoint() != null) {
                point = AppUtils.normalizeNumber(submission.getPoint()) + " điểm";
            }
            // The position picks the medal: 0 gives first, 1 gives second, and 2, the only other
            // position of type 0, gives third.
            if (position == 0) {
                prizeViewHolder.prizeImage.setImageResource(R.drawable.bg_first_prize);
            } else if (position == 1) {
                prizeViewHolder.prizeImage.setImageResource(R.drawable.bg_second_prize);
            } else {
                prizeViewHolder.prizeImage.setImageResource(R.drawable.bg_third_prize);
            }
            prizeViewHolder.point.setText(point);
            prizeViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null)
                        listener.onSubmissionSelected(submission);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the prize layout and type 1 the ranking layout. Any other value falls
        // back to the ranking layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_child_ket_qua_co_giai, parent, false);
            PrizeViewHolder vh = new PrizeViewHolder(view);
            return vh;
        }
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_child_bxh, parent, false);
            RankingViewHolder vh = new RankingViewHolder(view);
            return vh;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_child_bxh, parent, false);
        RankingViewHolder vh = new RankingViewHolder(view);
        return vh;
    }

    /**
     * Caches the views of a ranking row, including the rank number and the container that carries
     * its badge background.
     */
    public static class RankingViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public RelativeLayout sttLayout;
        public TextView name;
        public TextView description;
        public TextView stt;
        public TextView point;

        public RankingViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.imgAvatar);
            name = itemView.findViewById(R.id.tvName);
            description = itemView.findViewById(R.id.tvDescription);
            point = itemView.findViewById(R.id.tvPoint);
            stt = itemView.findViewById(R.id.tvStt);
            sttLayout = itemView.findViewById(R.id.rltStt);
        }
    }

    /**
     * Caches the views of a prize row, which has a prize image where a ranking row has a rank
     * number.
     */
    public static class PrizeViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView name;
        public TextView description;
        public TextView point;
        public ImageView prizeImage;

        public PrizeViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.imgAvatar);
            name = itemView.findViewById(R.id.tvName);
            description = itemView.findViewById(R.id.tvDescription);
            point = itemView.findViewById(R.id.tvPoint);
            prizeImage = itemView.findViewById(R.id.prizeImage);
        }
    }
}
