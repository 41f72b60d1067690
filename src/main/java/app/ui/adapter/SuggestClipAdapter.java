/*
 * Lists suggested clips as fixed-size tiles, each showing the item's own image, its name and a
 * play icon scaled to half the tile height, with the type badge always hidden. The list size
 * counts null entries too, and a null item only gets its tile resized. The item's image, name and
 * click listener are set only when the item is non-null. A debounced click passes the item and its
 * bind-time position to the public listener field.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.PhimModel;

import java.util.List;

import app.data.local.prefs.JsonUtils;
import app.dialog.DebouncedClickListener;
import com.bumptech.glide.RequestBuilder;
import app.ui.callback.MoviePositionListener;
import app.util.AppHelper;

public class SuggestClipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>

{
    public List<PhimModel> items;
    public Context context;

    /**
     * Set from outside and read at click time, so a null value means clicks are ignored.
     */
    public MoviePositionListener listener;
    public int itemWidth, itemHeight;

    public static class SuggestClipHolder extends RecyclerView.ViewHolder



    {
        public ImageView image, playIcon;

        public TextView name;
        public RelativeLayout parent;
        public RelativeLayout typeLayout;

        public SuggestClipHolder(View itemView) {
            super(itemView);
            TextView type = (TextView) itemView.findViewById(R.id.tvTypePhim);
            typeLayout = (RelativeLayout) itemView.findViewById(R.id.rltTypePhim);
            image = (ImageView) itemView.findViewById(R.id.imgClip);
            playIcon = (ImageView) itemView.findViewById(R.id.imgPlay);
            name = (TextView) itemView.findViewById(R.id.tvNameClip);
            parent = itemView.findViewById(R.id.rltParent);

        }
    }

    public SuggestClipAdapter(Context context, List<PhimModel> items, int itemWidth, int itemHeight) {

        this.items = items;
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final int pos = position;

        SuggestClipHolder holder = (SuggestClipHolder) viewHolder;
        final PhimModel item = items.get(position);

        // Sizing happens before the null check, so even a tile for a null item takes itemWidth and
        // itemHeight.
        holder.image.getLayoutParams().height = itemHeight;
        holder.image.getLayoutParams().width = itemWidth;
        holder.parent.getLayoutParams().width = itemWidth;


        // For a null item, the image, name and click listener are left exactly as the recycled
        // holder last had them.
        if (item != null) {
            // image
            String imgPath = "";
            // A missing image becomes an empty path, so the helper always gets a non-null string.
            if (item.getImg() != null)
                imgPath = item.getImg();
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(holder.image, imgPath, R.drawable.ic_default_video_2))
                    .into(holder.image);

            //name
            if (item.getContentName() != null) {
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(item.getContentName());
            } else {
                // A missing name hides the view, and the fallback text is only stored behind it.
                holder.name.setVisibility(View.GONE);
                holder.name.setText("Chưa có thông tin");
            }
            // Hidden on every bind, so no tile in this list ever shows the type badge.
            holder.typeLayout.setVisibility(View.GONE);


            // The play icon is a square whose side is half the tile height using integer division,
            // so a height of 185 gives a side of 92.
            holder.playIcon.getLayoutParams().height = itemHeight / 2;
            holder.playIcon.getLayoutParams().width = itemHeight / 2;

            // The play drawable is set again on each bind through JsonUtils.showDrawable, using
            // the adapter's context.
            JsonUtils.showDrawable(context, context.getResources().getDrawable(R.drawable.ic_play_clip_avatar), holder.playIcon);


            // The pos and item captured at bind time are what the listener receives, even if the
            // list changes before the click.
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null) {
                        listener.onMoviePositionClick(item, pos);
                    }
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, and getItemViewType always returns 0.
        switch (viewType) {
            case 0:
                return new SuggestClipHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_child_clip_de_xuat, parent, false));
            case 1:
                return new SuggestClipHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_child_clip_de_xuat, parent, false));
            default:
                return new SuggestClipHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_child_clip_de_xuat, parent, false));
        }

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
