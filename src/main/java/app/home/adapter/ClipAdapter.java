/*
 * Shows clips as fixed-size media cards in a RecyclerView, all of one view type. Each bind sizes
 * the thumbnail and title to the dimensions given at construction, loads the clip image with a
 * default placeholder, fills title, view count and author, and hides the media icon. Taps go
 * through a debounced click listener to the public listener field, which callers assign after
 * construction; while it is null taps do nothing.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentClipModel;

import java.util.List;

import app.dialog.DebouncedClickListener;
import app.ui.callback.MediaListener;
import app.util.AppHelper;
import com.bumptech.glide.RequestBuilder;

public class ClipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ContentClipModel> items;
    public Context context;
    /**
     * Assigned by callers; the constructor leaves it null.
     */
    public MediaListener listener;
    /**
     * Pixel sizes written into each cell's layout params at bind time.
     */
    public int itemWidth, itemHeight, itemPadding;

    public ClipAdapter(Context context, List<ContentClipModel> items, int itemWidth, int itemHeight) {
        this.items = items;
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemPadding = itemPadding;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        view = LayoutInflater.from(context).inflate(R.layout.item_child_media_home, group, false);
        viewHolder = new ClipAdapter.MediaHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        MediaHolder holder = (MediaHolder) holders;
        ContentClipModel clip = items.get(position);
        // Layout params are written on every bind so a recycled cell takes this adapter's size;
        // the image gets both dimensions, the title only the width, matching the thumbnail.
        holder.image.getLayoutParams().height = this.itemHeight;
        holder.image.getLayoutParams().width = itemWidth;
        holder.title.getLayoutParams().width = itemWidth;

        // A null image is handed to the loader as an empty string rather than null, with the
        // default drawable as placeholder.
        String avatar = "";
        if (clip.getImg() != null)
            avatar = clip.getImg();
        if (holder.image != null)
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(holder.image, avatar, R.drawable.ic_default_avatar_home)).into(holder.image);

        // Null title or view count clears the recycled cell's previous text.
        if (clip.getContent_name() != null) holder.title.setText((clip.getContent_name()));
        else holder.title.setText("");
        if (clip.getView_count() != null) holder.viewCount.setText(clip.getView_count());
        else holder.viewCount.setText("");

        // A fresh listener replaces the old one on each bind and captures this clip, so a recycled
        // cell reports the clip it now shows.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null)
                    listener.onClipClick(clip);
            }
        });

        // The media icon is hidden on every card.
        holder.media.setVisibility(View.GONE);
        String authorName = clip.getAuthor();
        // Like title and count, a null author is cleared to "", so a recycled row never shows
        // another clip's author.
        if (authorName != null)
            holder.name.setText(clip.getAuthor());
        else
            holder.name.setText("");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    /**
     * Views of one clip card: thumbnail, media icon, title, author and view count.
     */
    public static class MediaHolder extends RecyclerView.ViewHolder {

        public ImageView image, media;
        public TextView title, name;
        public TextView viewCount;

        public MediaHolder(View itemView) {
            super(itemView);
            media = itemView.findViewById(R.id.imvMedia);
            name = itemView.findViewById(R.id.tvName);
            image = itemView.findViewById(R.id.imgItemHome);
            TextView time = itemView.findViewById(R.id.tvTime);
            title = itemView.findViewById(R.id.tvNameItemHome);
            RelativeLayout layoutParent = itemView.findViewById(R.id.rltParent);
            viewCount = itemView.findViewById(R.id.tvNumberView);

        }
    }
}
