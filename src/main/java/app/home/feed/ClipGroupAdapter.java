/*
 * Renders clip categories as feed rows. Each row has a titled header card for the group's first
 * clip and a two-column nested grid holding up to four of the clips after it. Pixel sizes are
 * derived from the screen width in onCreateViewHolder and stored in fields that onBindViewHolder
 * reads, so creation must come before binding, which RecyclerView follows. Taps on the header card
 * and on grid cells both end in the listener's onContentClick; grid taps get there through
 * onClipSelected. The view-all link reports the whole group through onGroupClick.
 */
package app.home.feed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.ClipSelectListener;
import app.util.AppHelper;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.model.response.ResponseDataClip;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ClipGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ClipSelectListener {
    /**
     * A null list gives an empty feed. Each group's getContents() must not be null, because bind
     * calls size() on it.
     */
    public List<ResponseDataClip> clipGroups;
    public Context context;
    /**
     * Replaced on every bind, as is clipContentAdapter, so both fields always refer to the row
     * bound most recently.
     */
    public ArrayList<ContentClipModel> clipContents;
    public ClipContentAdapter clipContentAdapter;
    /**
     * Must be set before any tap on a header, grid cell or view-all link reaches this adapter.
     */
    public ClipGroupListener listener;
    /**
     * Grid cell size handed to each ClipContentAdapter; childHeight is 9/16 of childWidth.
     */
    public int childHeight;
    public int itemHeight;
    public int itemWidth;
    public int halfWidth;
    public int screenContentWidth;
    public int childWidth;
    public int contentWidth;


    public ClipGroupAdapter(Context context, List<ResponseDataClip> clipGroups) {
        this.clipGroups = clipGroups;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        if (clipGroups == null) return 0;
        return clipGroups.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_all_clip, parent, false);
        // The context passed to the constructor must be an Activity, or the cast below throws
        // ClassCastException.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // The header is 40 px narrower than the screen. For a 1080 px screen, itemWidth is 1040
        // and itemHeight is 1040*9/16 = 585.
        itemWidth = screenWidth - 40;
        screenContentWidth = itemWidth;
        // Multiplying by 9 before dividing by 16 keeps the integer rounding to a single step.
        itemHeight = screenContentWidth * 9 / 16;
        int previewWidth = screenContentWidth * 2 / 5;
        // On a 1080 px screen this is 540 - 40 = 500, the first value passed to computeRatioSum.
        halfWidth = screenWidth / 2 - 40;
        childWidth = AppHelper.computeRatioSum(halfWidth, 2, 3, screenWidth, -150, 2);
        // The cell height is 9/16 of whatever width the helper returns, so cells stay 16:9.
        childHeight = childWidth * 9 / 16;
        contentWidth = (screenWidth - 250) / 2;
        int contentHeight = contentWidth * 9 / 16;
        ClipGroupViewHolder groupHolder = new ClipGroupViewHolder(v);
        // Added once per inflated row rather than once per bind, so recycled rows do not collect
        // extra interceptors.
        if (groupHolder.recyclerView != null)
            groupHolder.recyclerView.addOnItemTouchListener(new DragTouchInterceptor(this));
        return groupHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClipGroupViewHolder groupHolder = ((ClipGroupViewHolder) holder);
        ResponseDataClip currentClip = clipGroups.get(position);
        // A fresh list on every bind means a new child adapter never shares its data with a row
        // bound earlier.
        clipContents = new ArrayList<>();
        if (groupHolder.recyclerView != null) {
            // The child adapter starts on the still-empty list, because firstFour returns an empty
            // list unchanged. Its real items are assigned further down.
            clipContentAdapter = new ClipContentAdapter(context, firstFour(clipContents), childWidth, childHeight);
            clipContentAdapter.listener = this;
            groupHolder.recyclerView.setAdapter(clipContentAdapter);
            // With two columns, four cells form a 2x2 block. Nested scrolling is off so that
            // vertical drags scroll the outer feed.
            groupHolder.recyclerView.setLayoutManager(
                    new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
            groupHolder.recyclerView.setNestedScrollingEnabled(false);
        }
        groupHolder.title.setText(currentClip.getCateName());
        // For a group with no contents, the content block is hidden, the title stays visible and
        // the grid keeps its empty adapter.
        if (currentClip.getContents().size() > 0) {
            groupHolder.contentLayout.setVisibility(View.VISIBLE);
            ContentClipModel clipContent = currentClip.getContents().get(0);
            // Header texts fall back to the no_info string and the view count falls back to "0",
            // while grid cells fall back to empty text.
            if (clipContent.getContent_name() != null) groupHolder.headerTitle.setText(clipContent.getContent_name());
            else groupHolder.headerTitle.setText(context.getString(R.string.no_info));
            if (clipContent.getAuthor() != null) groupHolder.timeText.setText(clipContent.getAuthor());
            else  groupHolder.timeText.setText(context.getString(R.string.no_info));
            if (clipContent.getView_count() != null) groupHolder.viewCountText.setText(clipContent.getView_count());
            else groupHolder.viewCountText.setText("0");
            String thumbnail = (clipContent.getImg() != null) ? clipContent.getImg() : "";
            groupHolder.thumbnail.getLayoutParams().height = itemHeight;
            groupHolder.thumbnail.getLayoutParams().width = itemWidth;
            // CenterCrop runs before RoundedCorners(8), so the 8 px corners are rounded on the
            // already cropped frame.
            if (groupHolder.thumbnail != null)
                ((com.bumptech.glide.RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(groupHolder.thumbnail, thumbnail, R.drawable.background_placeholder)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(8)))
                        .into(groupHolder.thumbnail);

            // Both listeners read adapter.listener only when tapped, so the callback may be
            // assigned after binding.
            groupHolder.headerLayout.setOnClickListener(new ContentClipClickListener(this, clipContent));
            groupHolder.viewAllLayout.setOnClickListener(new ClipGroupClickListener(this, currentClip));

            // The first clip is shown as header; the rest fill the grid.
            if (currentClip.getContents().size() > 1) {
                // This copies all but the first, leaving the group's own content list intact.
                clipContents.addAll(currentClip.getContents().subList(1, currentClip.getContents().size()));
                // Example: a group of 7 clips puts clip 0 in the header and copies clips 1–6 here,
                // and firstFour then hands the grid a new list of clips 1–4. A group of 3 clips
                // hands over this same two-item list.
                clipContentAdapter.contents = firstFour(clipContents);
                // Tells the grid that its list was replaced after it was attached.
                clipContentAdapter.notifyDataSetChanged();
            }
        } else groupHolder.contentLayout.setVisibility(View.GONE);
    }

    /**
     * Returns a new list of the first four items only when there are more than four. For four or
     * fewer items, or null, it returns the argument itself, not a copy.
     */
    public final ArrayList<ContentClipModel> firstFour(ArrayList<ContentClipModel> data) {
        ArrayList<ContentClipModel> list = new ArrayList<>();
        if (data != null && data.size() > 4) {
            for (int i = 0 ; i < 4 ; i++) {
                list.add(data.get(i));
            }
            return list;
        } else return data;
    }

    @Override
    public void onClipSelected(ContentClipModel clip) {
        // Sends a grid cell tap to the same onContentClick that the header card uses.
        listener.onContentClick(clip);
    }

    /**
     * onContentClick receives a single clip from a header card or grid cell; onGroupClick receives
     * a group from its view-all link.
     */
    public interface ClipGroupListener {
        void onContentClick(ContentClipModel clip);
        void onGroupClick(ResponseDataClip clipGroup);
    }

    /**
     * Holds one group row's views, looked up once per inflation and reused on every bind.
     */
    public static class ClipGroupViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public LinearLayout viewAllLayout;
        public LinearLayout headerLayout;
        public LinearLayout contentLayout;
        public TextView title;
        public TextView timeText;
        public TextView headerTitle;
        public TextView viewCountText;
        public RecyclerView recyclerView;

        public ClipGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgHeader1);
            title = itemView.findViewById(R.id.tvTitleList1);
            viewAllLayout = itemView.findViewById(R.id.lnXemTatCa1);
            timeText = itemView.findViewById(R.id.tvTime1);
            headerTitle = itemView.findViewById(R.id.tvTitleHeader1);
            recyclerView = itemView.findViewById(R.id.mRecyclerview1);
            contentLayout = itemView.findViewById(R.id.lnLayout1);
            viewCountText = itemView.findViewById(R.id.tvNumberView1);
            headerLayout = itemView.findViewById(R.id.lnHeader1);
        }
    }
}
