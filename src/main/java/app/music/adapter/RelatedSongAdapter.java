/*
 * Fills a list of related songs or videos, where each row is a fixed-size thumbnail with a title
 * and a badge for non-basic content packs. All rows share one view type and layout, and every
 * entry is read without a null check. The click handler is built inside onBindViewHolder and
 * captures that position's Song. A tap then hands the Song to the SongSelectListener if one is
 * set, with no position lookup at click time.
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
import app.ui.callback.SongSelectListener;
import app.util.AppHelper;

/**
 * Adapter for related songs/videos list.
 */
public class RelatedSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Song> songs;
    public Context context;
    public int width, height;
    /**
     * Read when a tap happens, so a listener assigned after binding still receives taps.
     */
    public SongSelectListener listener;

    public RelatedSongAdapter(Context context, List<Song> songs, int width, int height) {
        this.songs = songs;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getItemCount() {
        return songs != null ? songs.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RelatedSongViewHolder songHolder = (RelatedSongViewHolder) holder;
        // Entries must be non-null; this adapter has no loading-row type.
        Song song = songs.get(position);

        // Set layout dimensions
        songHolder.playLayout.getLayoutParams().height = height;
        songHolder.playLayout.getLayoutParams().width = width;
        songHolder.thumbnail.getLayoutParams().height = height;
        songHolder.thumbnail.getLayoutParams().width = width;
        // Only the content area's width is fixed; its height keeps the layout's own value.
        songHolder.contentLayout.getLayoutParams().width = width;

        // Load thumbnail
        String thumbUrl = song.getImage_link() != null ? song.getImage_link() : "";
        ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(songHolder.thumbnail, thumbUrl, R.drawable.bg_place_holder_trending)).into(songHolder.thumbnail);

        // Set title
        songHolder.titleView.setText(song.getName() != null ? song.getName() : "Chưa có thông tin");

        // Set click listener
        songHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // song is the value captured at bind time, and each rebind installs a new handler,
                // so a recycled row reports the song it currently shows.
                if (listener != null) listener.onSongSelected(song);
            }
        });

        // Show/hide badge based on content pack
        if (song.getContentPack() != null
            && song.getContentPack().length() > 0
            && !song.getContentPack().equals("basic")
            && !song.getContentPack().equals("Basic")) {
            // Case-sensitive: "premium" or "BASIC" show the badge; null, "", "basic" and "Basic"
            // hide it.
            songHolder.badgeLayout.setVisibility(View.VISIBLE);
        } else {
            songHolder.badgeLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_child_music_audio_relateto, parent, false);
        return new RelatedSongViewHolder(view);
    }

    /**
     * Static because it only holds view references; clicks are wired in onBindViewHolder instead.
     */
    public static class RelatedSongViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView titleView;
        public RelativeLayout playLayout, contentLayout, badgeLayout;

        public RelatedSongViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgAvartarRelateTo);
            titleView = itemView.findViewById(R.id.tvNameRelateTo);
            contentLayout = itemView.findViewById(R.id.rltContent);
            playLayout = itemView.findViewById(R.id.rltPlay);
            badgeLayout = itemView.findViewById(R.id.rltTypePhim);
        }
    }
}
