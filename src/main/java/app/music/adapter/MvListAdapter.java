/*
 * Binds Song objects to fixed-size music-video tiles showing a thumbnail, a title and a badge for
 * non-basic content packs. Every position uses view type 0 and a single layout, so this adapter
 * has no loading-row case and expects non-null entries. The constructor's width and height are
 * applied on each bind to the thumbnail, the play overlay and the content area's width. Debounced
 * row taps report the song and the full list to the optional OnMvItemClickListener.
 */
package app.music.adapter;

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
import com.briveren.tnvn.model.Song;

import java.util.List;

import app.dialog.DebouncedClickListener;
import com.bumptech.glide.RequestBuilder;
import app.util.AppHelper;

/**
 * Adapter for MV list view.
 */
public class MvListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Song> songs;
    public Context context;
    public int width, height;
    public OnMvItemClickListener listener;

    public MvListAdapter(Context context, List<Song> songs, int width, int height) {
        this.songs = songs;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return songs != null ? songs.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // One type for all rows; onBindViewHolder depends on this when it casts every holder to
        // MvItemViewHolder.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MvItemViewHolder mvHolder = (MvItemViewHolder) holder;
        // No null check on the entry, so each position must hold a real Song.
        Song song = songs.get(position);

        // Set layout dimensions
        mvHolder.thumbnail.getLayoutParams().height = height;
        mvHolder.thumbnail.getLayoutParams().width = width;
        mvHolder.playLayout.getLayoutParams().height = height;
        mvHolder.playLayout.getLayoutParams().width = width;
        // Only the content area's width is fixed; its height keeps the value from the layout.
        mvHolder.contentLayout.getLayoutParams().width = width;

        // Load thumbnail
        String thumbUrl = song.getImage_link() != null ? song.getImage_link() : "";
        // thumbUrl is never null here, since a null image link was turned into an empty string
        // above.
        if (mvHolder.thumbnail != null) {
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(mvHolder.thumbnail, thumbUrl, R.drawable.bg_place_holder_trending)).into(mvHolder.thumbnail);
        }

        // Set title
        mvHolder.titleView.setText(song.getName() != null ? song.getName() : "Chưa có tên ca sỹ");

        // Show/hide badge based on content pack
        if (song.getContentPack() != null
            && song.getContentPack().length() > 0
            && !song.getContentPack().equals("basic")
            && !song.getContentPack().equals("Basic")) {
            // Case-sensitive: "premium" or "BASIC" show the badge, while null, "", "basic" and
            // "Basic" hide it.
            mvHolder.badgeLayout.setVisibility(View.VISIBLE);
        } else {
            mvHolder.badgeLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches inflate the same layout, so every view type yields an MvItemViewHolder.
        if (viewType != 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_child_music_mv, parent, false);
            return new MvItemViewHolder(view);
        }
        // Default fallback
        View view = LayoutInflater.from(context).inflate(R.layout.item_child_music_mv, parent, false);
        return new MvItemViewHolder(view);
    }

    /**
     * Item view holder for MV list items.
     */
    public class MvItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView titleView;
        public RelativeLayout playLayout, contentLayout, badgeLayout;

        public MvItemViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgMV);
            ImageView imgPlay = itemView.findViewById(R.id.imgPlay);
            titleView = itemView.findViewById(R.id.tvNameMV);
            badgeLayout = itemView.findViewById(R.id.rltTypePhim);
            playLayout = itemView.findViewById(R.id.rltPlay);
            contentLayout = itemView.findViewById(R.id.rltContent);

            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Skips taps while the row has no adapter position (NO_POSITION, -1), which
                    // would otherwise make songs.get throw.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        Song song = songs.get(position);
                        listener.onMvItemClick(song, songs);
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped song together with the adapter's whole list.
     */
    public interface OnMvItemClickListener {
        void onMvItemClick(Song song, List<Song> allMvs);
    }
}
