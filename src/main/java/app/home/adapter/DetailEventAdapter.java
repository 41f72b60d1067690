/*
 * Binds a list of SubmissionModel entries into square cards for a RecyclerView, showing the
 * avatar, submitter name, a code-and-province line, points, and vote and share counts. The owner
 * passes the list and a side length to the constructor, can later swap the list with
 * setSubmissions, and sets listener and showActions as public fields. onCreateViewHolder inflates
 * one layout, SubmissionViewHolder looks up its views once, and onBindViewHolder sizes, fills and
 * wires them. Taps on the card, the vote area and the share area each go to a different
 * HomeItemListener method. The listener is looked up only when a tap happens, so it can be set
 * after binding.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.response.SubmissionModel;

import java.util.List;

import com.bumptech.glide.RequestBuilder;
import app.ui.callback.HomeItemListener;
import app.dialog.DebouncedClickListener;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.util.AppHelper;

public class DetailEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read on every count and bind; a null list counts as zero rows.
     */
    public List<SubmissionModel> submissions;
    public HomeItemListener listener;
    public Context context;
    /**
     * Side length in pixels, applied on every bind to the card width and to the square avatar and
     * play overlay.
     */
    public int itemSize = 0;
    /**
     * When false, each bind hides the vote and share areas.
     */
    public boolean showActions = true;

    public DetailEventAdapter(Context context, List<SubmissionModel> submissions, int size, int screenHeight) {
        this.submissions = submissions;
        this.context = context;
        this.itemSize = size;
    }

    /**
     * Only the reference is swapped and no notify method is called here, so rows change only when
     * RecyclerView next asks for a count or a rebind.
     */
    public void setSubmissions(List<SubmissionModel> submissions) {
        this.submissions = submissions;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        if (submissions == null) {
            return 0;
        }
        return submissions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_child_home_event_detail, parent, false);
        return new SubmissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SubmissionViewHolder viewHolder = (SubmissionViewHolder) holder;
        final SubmissionModel submission = submissions.get(position);

        // The sizes are written into the existing layout params on every bind, so a recycled
        // holder takes on itemSize whatever it showed before.
        viewHolder.parentLayout.getLayoutParams().width = itemSize;
        viewHolder.avatar.getLayoutParams().height = itemSize;
        viewHolder.avatar.getLayoutParams().width = itemSize;
        viewHolder.eventName.getLayoutParams().width = itemSize;
        viewHolder.description.getLayoutParams().width = itemSize;
        viewHolder.playLayout.getLayoutParams().width = itemSize;
        viewHolder.playLayout.getLayoutParams().height = itemSize;

        // A missing avatar link becomes an empty string, which is passed to the loader together
        // with a placeholder resource id.
        String imageUrl = submission.getLinkAvatar() != null ? submission.getLinkAvatar() : "";

        if (viewHolder.avatar != null) {
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(viewHolder.avatar, imageUrl, 2131233216))
                    .into(viewHolder.avatar);
        }
        // The submit info and its full name may each be null; the text is then cleared so a
        // recycled row does not keep an earlier name.
        if (submission.getSubmitInfo() != null && submission.getSubmitInfo().getFullName() != null) {
            viewHolder.eventName.setText(submission.getSubmitInfo().getFullName());
        } else {
            viewHolder.eventName.setText("");
        }
        // Builds "SBD: <code> . " and then appends the province name. Code A12 in province X reads
        // "SBD: A12 . X", no code gives just "X", and no province leaves "SBD: A12 . ".
        String description = "";
        if (submission.getSubmissionCode() != null) {
            description = new StringBuilder("SBD: ")
                    .append(submission.getSubmissionCode())
                    .append(" . ")
                    .toString();
        }
        if (submission.getSubmitInfo() != null) {
            if (submission.getSubmitInfo().getLocationTinh() != null && submission.getSubmitInfo().getLocationTinh().getName() != null) {
                description = new StringBuilder(description)
                        .append(submission.getSubmitInfo().getLocationTinh().getName())
                        .toString();
            }

        }
        viewHolder.description.setText(description);
        // A null point value shows as "0 điểm"; otherwise the value is passed through
        // AppUtils.normalizeNumber before the suffix is added.
        String point = "0 điểm";
        if (submission.getPoint() != null) {
            point = AppUtils.normalizeNumber(submission.getPoint()) + " điểm";
        }
        viewHolder.pointText.setText(point);
        // Vote and share counts are shown as given with a leading plus sign, and default to "+0"
        // when null.
        String numberCount = "0";
        String numberShare = "0";
        if (submission.getPointVote() != null)
            numberCount = submission.getPointVote();
        if (submission.getPointShare() != null)
            numberShare = submission.getPointShare();
        viewHolder.voteCount.setText("+" + numberCount);
        viewHolder.shareCount.setText("+" + numberShare);
        // Xử lí nút bình chọn có được click hay không
        if (AppSession.loginToken.length() >= 1 && (submission.getVottingStatus() == null || !submission.getVottingStatus().equals("1"))) {
            // Reached only with a non-empty login token and a voting status that is null or not
            // "1", for example "0"; the area is then disabled and dimmed to 55% opacity.
            viewHolder.voteLayout.setEnabled(false);
            viewHolder.voteLayout.setAlpha(0.55f);
        } else {
            // With an empty token the vote area is enabled whatever the status; with a token it
            // needs a status of exactly "1".
            viewHolder.voteLayout.setEnabled(true);
            viewHolder.voteLayout.setAlpha(1.0f);
        }

        // A tap anywhere on the card goes through DebouncedClickListener to onSubmissionMenuClick.
        // The listener field is read at tap time, so when it is null the tap is dropped.
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != listener) {
                    listener.onSubmissionMenuClick(submission);
                }
            }
        });
        // A tap on the vote area goes to onSubmissionClick with the submission captured at bind
        // time.
        viewHolder.voteLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != listener) {
                    listener.onSubmissionClick(submission);
                }
            }
        });

        // A plain tap on the share area is routed to onSubmissionLongClick.
        viewHolder.shareLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != listener) {
                    listener.onSubmissionLongClick(submission);
                }
            }
        });

        if (!showActions) {
            viewHolder.voteLayout.setVisibility(View.GONE);
            viewHolder.shareLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the views that onBindViewHolder writes to; they are found once for each inflated card.
     */
    public static class SubmissionViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout playLayout;
        public LinearLayout parentLayout;
        public LinearLayout voteLayout;
        public LinearLayout shareLayout;
        public ImageView avatar;
        public TextView eventName;
        public TextView description;
        public TextView voteCount;
        public TextView shareCount;
        public TextView pointText;

        public SubmissionViewHolder(View itemView) {
            super(itemView);

            RelativeLayout voteCountLayout = itemView.findViewById(R.id.rltNumberBinhChon);
            ImageView heart = itemView.findViewById(R.id.imgHeart);
            avatar = itemView.findViewById(R.id.imgAvatar);
            TextView type = itemView.findViewById(R.id.tvType);
            eventName = itemView.findViewById(R.id.tvNameEvent);
            description = itemView.findViewById(R.id.tvDescription);
            playLayout = itemView.findViewById(R.id.rltPlay);
            RelativeLayout typeLayout = itemView.findViewById(R.id.rltType);
            parentLayout = itemView.findViewById(R.id.lnParent);
            voteLayout = itemView.findViewById(R.id.lnBinhChon);
            shareLayout = itemView.findViewById(R.id.lnShare);
            shareCount = itemView.findViewById(R.id.tvNumberShare);
            voteCount = itemView.findViewById(R.id.tvNumberBinhChon);
            pointText = itemView.findViewById(R.id.tvPoint);
        }

    }
}
