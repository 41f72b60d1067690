/*
 * Binds a list of clip items into a cell layout for a nested grid, sizing each thumbnail and title
 * to the width and height given by its creator. The list and listener are public fields that
 * ClipGroupAdapter replaces after construction, and whoever swaps the list must call
 * notifyDataSetChanged. Each bind loads the thumbnail and fills the title, view count and author,
 * using empty text where data is missing. A tap anywhere on the cell goes to the listener's
 * onClipSelected.
 */
package app.home.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DebouncedClickListener;
import app.ui.callback.ClipSelectListener;
import app.util.AppHelper;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentClipModel;

import java.util.List;

public class ClipContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every count and every bind; a null list means the grid shows no cells.
     */
    public List<ContentClipModel> contents;
    public Context context;
    /**
     * Read when a tap arrives, not at bind time, so it can be assigned after the adapter is
     * attached; if it is null, taps do nothing.
     */
    public ClipSelectListener listener;
    /**
     * Pixel sizes applied to every cell's image; width also sets the width of the title under it.
     */
    public int width;
    public int height;

    public ClipContentAdapter(Context context, List<ContentClipModel> contents, int width, int height) {
        this.contents = contents;
        this.context = context;
        this.width = width;
        this.height = height;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before its data is set.
        if (contents == null) return 0;
        return contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, because every cell uses the same layout.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClipContentViewHolder clipContentViewHolder = ((ClipContentViewHolder) holder);
        ContentClipModel clip = contents.get(position);
        // Sizes are assigned again on every bind because holders are recycled. The title gets the
        // image's width, so it lines up under the thumbnail.
        clipContentViewHolder.itemImage.getLayoutParams().height = height;
        clipContentViewHolder.itemImage.getLayoutParams().width = width;
        clipContentViewHolder.itemName.getLayoutParams().width = width;
        String thumbnail = "";
        if (clip.getImg() != null) thumbnail = clip.getImg();
        // The helper's return value is cast to Glide's RequestBuilder, and into() then starts the
        // load into the same view. A missing URL reaches the helper as an empty string.
        if (clipContentViewHolder.itemImage != null)
            ((com.bumptech.glide.RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(clipContentViewHolder.itemImage, thumbnail, R.drawable.background_placeholder)).into(clipContentViewHolder.itemImage);
        // Each text is set in both branches, so a recycled holder never keeps the previous item's
        // text.
        if (clip.getContent_name() != null) clipContentViewHolder.itemName.setText(clip.getContent_name());
        else clipContentViewHolder.itemName.setText("");
        if (clip.getView_count() != null) clipContentViewHolder.viewCountText.setText(clip.getView_count());
        else clipContentViewHolder.viewCountText.setText("");
        // A new listener is created on each bind and captures this position's clip, so a recycled
        // cell reports the item it now shows.
        clipContentViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) listener.onClipSelected(clip);
            }
        });
        if (clip.getAuthor() != null) clipContentViewHolder.nameText.setText(clip.getAuthor());
        else clipContentViewHolder.nameText.setText("");
        // The media icon is hidden for clips. MovieAdapter shows it in the same layout, so it is
        // set explicitly on every bind.
        clipContentViewHolder.mediaImage.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_child_media_entertainment, parent, false);
        return new ClipContentViewHolder(v);
    }

    /**
     * Looks up the cell's views once per inflation, so binds only read the stored fields.
     */
    public static class ClipContentViewHolder extends RecyclerView.ViewHolder {
        public ImageView mediaImage;
        public TextView nameText;
        public ImageView itemImage;
        public TextView itemName;
        public TextView viewCountText;

        public ClipContentViewHolder(@NonNull View itemView) {
            super(itemView);
            mediaImage = itemView.findViewById(R.id.imvMedia);
            nameText = itemView.findViewById(R.id.tvName);
            itemImage = itemView.findViewById(R.id.imgItemHome);
            TextView time = itemView.findViewById(R.id.tvTime);
            itemName = itemView.findViewById(R.id.tvNameItemHome);
            RelativeLayout parentLayout = itemView.findViewById(R.id.rltParent);
            viewCountText = itemView.findViewById(R.id.tvNumberView);
        }
    }
}
