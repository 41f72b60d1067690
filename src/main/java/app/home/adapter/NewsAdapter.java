/*
 * Shows home news items as fixed-size cards in a RecyclerView with a single layout. Each bind
 * sizes the image and title to the dimensions given at construction, loads the item image with a
 * default placeholder, and fills title, formatted update time and view count. Taps go through a
 * debounced listener to the public HomeItemListener field, which callers assign; while it is null
 * taps do nothing.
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
import com.briveren.tnvn.model.ContentItemHome;

import java.util.List;

import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;
import app.ui.callback.HomeItemListener;
import app.util.AppHelper;
import com.bumptech.glide.RequestBuilder;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ContentItemHome> items;
    public Context context;
    /**
     * Set by callers after construction; the constructor leaves it null.
     */
    public HomeItemListener listener;
    public int itemWidth, itemHeight;

    public NewsAdapter(Context context, List<ContentItemHome> items, int itemWidth, int itemHeight) {
        this.items = items;
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        // Both branches inflate the same layout, and getItemViewType only returns 0, so every row
        // is a ChildHolder.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_child_home, group, false);
                viewHolder = new NewsAdapter.ChildHolder(view);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_child_home, group, false);
                viewHolder = new NewsAdapter.ChildHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        ChildHolder holder = (ChildHolder) holders;
        ContentItemHome item = items.get(position);
        // Sizes are reapplied on every bind so a recycled cell takes this adapter's width and
        // height; the title gets only the width, matching the image.
        holder.image.getLayoutParams().height = itemHeight;
        holder.image.getLayoutParams().width = itemWidth;
        holder.title.getLayoutParams().width = itemWidth;

        // A null image is handed to the loader as an empty string, with the default drawable as
        // placeholder.
        String avatar = "";
        if (item.getImage() != null)
            avatar = item.getImage();
        if (holder.image != null)
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(holder.image, avatar, R.drawable.ic_default_avatar_home)).into(holder.image);

        // Null title, time or view count clears the text the recycled cell last showed.
        if (item.getTitle() != null) holder.title.setText((item.getTitle()));
        else holder.title.setText("");
        if (item.getUpdateTimeVal() != null) {
            holder.time.setText(AppUtils.formatRelativeTime(item.getUpdateTimeVal()));
        } else {
            holder.time.setText("");
        }
        if (item.getViewCount() != null) holder.viewCount.setText(item.getViewCount());
        else holder.viewCount.setText("");
        // Each bind installs a fresh debounced listener capturing this item, so a recycled cell
        // reports the item it now shows.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null)
                    listener.onHomeItemClick(item);
            }
        });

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
     * Views of one news card: image, title, update time and view count.
     */
    public static class ChildHolder extends RecyclerView.ViewHolder {

        public TextView title, time;
        public TextView viewCount;
        public ImageView image;

        public ChildHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgItemHome);
            time = itemView.findViewById(R.id.tvTime);
            title = itemView.findViewById(R.id.tvNameItemHome);
            RelativeLayout layoutParent = itemView.findViewById(R.id.rltParent);
            viewCount = itemView.findViewById(R.id.tvNumberView);

        }
    }
}
