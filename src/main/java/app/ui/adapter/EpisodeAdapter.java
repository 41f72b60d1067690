/*
 * Lists episodes as tiles that all load the one imageUrl given at construction, each with an
 * episode label and a seek bar for watch progress. The bar's range and position come from parsing
 * the item's duration and breakpoint strings as integers. A selected flag of "0" dims the
 * thumbnail. A debounced click passes the item and its bind-time position to the public listener
 * field, which callers assign directly.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.PhimModel;

import java.util.List;

import app.dialog.DebouncedClickListener;
import app.transcode.ImageLoader;
import com.bumptech.glide.RequestBuilder;
import app.ui.callback.MoviePositionListener;
import app.util.AppHelper;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>

{
    public List<PhimModel> items;
    public Context context;

    /**
     * Assigned from outside and read only when a tile is clicked, so a null value just makes
     * clicks do nothing.
     */
    public MoviePositionListener listener;
    public int width, height;
    /**
     * Every tile loads this single URL as its thumbnail, and no per-item image is read.
     */
    public String imageUrl;

    public static class EpisodeHolder extends RecyclerView.ViewHolder



    {
        public ImageView image;

        public TextView episodeNo;
        public RelativeLayout parent;
        public SeekBar progressBar;

        public EpisodeHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imgClip);
            episodeNo = (TextView) itemView.findViewById(R.id.tvNameClip);
            parent = itemView.findViewById(R.id.rltParent);
            progressBar = itemView.findViewById(R.id.seekTo);
        }
    }

    public EpisodeAdapter(Context context, List<PhimModel> items, int width, int height, String imageUrl) {

        this.items = items;
        this.context = context;
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
    }

    /**
     * Only the reference is replaced here, so the caller must notify the adapter for the tiles to
     * refresh.
     */
    public void setItems(List<PhimModel> items) {
        this.items = items;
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
        // The position is captured at bind time, so if items move without a rebind, a click
        // reports the older position.
        final int pos = position;

        EpisodeHolder holder = (EpisodeHolder) viewHolder;
        final PhimModel item = items.get(position);

        // The image takes both dimensions, while the parent only takes the width, so its height
        // follows its own layout.
        holder.image.getLayoutParams().height = height;
        holder.image.getLayoutParams().width = width;
        holder.parent.getLayoutParams().width = width;

        holder.progressBar.setVisibility(View.VISIBLE);

        int currentTime = 0;
        int totalTime = 0;
        // If either field is null or not an integer, parsing throws and the catch swallows it. The
        // bar is then reset to empty.
        try {

            // Despite the names, currentTime holds the parsed duration and totalTime holds the
            // parsed breakpoint.
            currentTime = Integer.parseInt(item.getContentDuration());
            totalTime = Integer.parseInt(item.getContent_breakpoint());
            // percentage is taken from the breakpoint before it is clamped to the duration
            float percent = ((float) totalTime / (float) currentTime) * 100.0f;
            if (totalTime > currentTime)
                totalTime = currentTime;

            // Progress under 5% is raised to a twenty-fifth of the duration. For example, a
            // duration of 3000 and a breakpoint of 60 give 2%, so the progress becomes 120 (4%). A
            // breakpoint of 0 also ends up at 120, and a breakpoint of 4000 is clamped to 3000,
            // which fills the bar.
            if (percent < 5.0f) {
                totalTime = currentTime / 25;
            }


            holder.progressBar.setMax(0);
            holder.progressBar.setMax(currentTime);
            holder.progressBar.setProgress(totalTime);

        } catch (Exception e) {
            // The bar stays visible because it was made visible above, but it is drawn empty.
            holder.progressBar.setMax(0);
            holder.progressBar.setProgress(0);
        }




        ((RequestBuilder<?>) com.bumptech.glide.Glide.with(holder.image.getContext()).load(imageUrl)
                .placeholder(R.drawable.ic_default_video_2))

                .into(holder.image);

        //episode
        if (item.getContent_no() != null) {
            // The label is "Tập " followed by the content number.
            holder.episodeNo.setText(AppHelper.newBuilderFromString("Tập ").append(item.getContent_no()).toString());
        } else {
            holder.episodeNo.setText("Chưa có thông tin");
        }

        // Only the exact string "0" dims the thumbnail to 0.7, while null or any other value keeps
        // full opacity. Both branches run on every bind, so recycled tiles are reset.
        if (item.getSelected() != null && item.getSelected().equals("0")) {
            holder.image.setAlpha(0.7f);
        } else {
            holder.image.setAlpha(1.0f);
        }

        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onMoviePositionClick(item, pos);
                }
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three branches inflate the same layout, and getItemViewType always returns 0.
        switch (viewType) {
            case 0:
                return new EpisodeHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_child_clip_de_xuat, parent, false));
            case 1:
                return new EpisodeHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_child_clip_de_xuat, parent, false));
            default:
                return new EpisodeHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_child_clip_de_xuat, parent, false));
        }

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
