/*
 * Shows a list of Song objects, each in one of two tile layouts chosen by the song's type. Type 0
 * uses the trending layout in TrendingViewHolder, and any other type uses the MV layout in
 * MvViewHolder. On every bind, both holders are sized from the constructor's width and height and
 * filled with a cover image loaded through AppHelper and a name. Each also has a badge layout
 * whose visibility follows the song's content pack. Clicks in either holder send the tapped song
 * and the whole current list to the same OnMusicItemClickListener.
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

public class MixedMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Song> songs;
    public Context context;
    /**
     * Applied on every bind: the play layout and thumbnail get both values, and the content layout
     * gets only the width.
     */
    public int width, height;

    public OnMusicItemClickListener listener;

    public MixedMusicAdapter(Context context, List<Song> songs, int width, int height) {
        this.songs = songs;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setListener(OnMusicItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only replaces the reference; the caller must notify the adapter for rows to be rebuilt.
     */
    public void setSongs(List<Song> songs) {
        this.songs = songs;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so getItemViewType and the bind methods are never called
        // while songs is null.
        if (songs == null) {
            return 0;
        } else {
            return songs.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the song type to a view type: 0 stays 0, and every other value (for example 2 or
        // -1) becomes 1.
        int type = this.songs.get(position).getType();
        if (type == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder class rather than the view type; onCreateViewHolder makes a
        // TrendingViewHolder for view type 0 and an MvViewHolder for view type 1.
        if (holder instanceof MixedMusicAdapter.TrendingViewHolder) {
            TrendingViewHolder viewHolder = (TrendingViewHolder) holder;
            Song song = songs.get(position);

            viewHolder.playLayout.getLayoutParams().height = height;
            viewHolder.playLayout.getLayoutParams().width = width;

            viewHolder.thumbnail.getLayoutParams().height = height;
            viewHolder.thumbnail.getLayoutParams().width = width;

            viewHolder.contentLayout.getLayoutParams().width = width;

            String image = song.getImage_link() != null ? song.getImage_link() : "";
            // The object returned by AppHelper.loadImageWithPlaceholder is cast to Glide's
            // RequestBuilder, and into() starts the load into the same thumbnail view.
            if (viewHolder.thumbnail != null) {
                ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(viewHolder.thumbnail, image, R.drawable.btn_avatar)).into(viewHolder.thumbnail);
            }

            if (song.getName() != null)
                viewHolder.nameText.setText(song.getName());
            else
                viewHolder.nameText.setText("Chưa có tên bài hát");

            String contentPack = song.getContentPack();
            // The badge shows for any non-empty pack except exactly "basic" or "Basic". For
            // example, "vip" gives VISIBLE, while "Basic", "" and null give GONE. "BASIC" also
            // gives VISIBLE, because equals is case-sensitive. Both branches set visibility so a
            // recycled holder never keeps the previous song's badge.
            boolean isHiddenLayoutVip = contentPack != null && contentPack.length() > 0 && !contentPack.equals("basic") && !contentPack.equals("Basic");
            if (isHiddenLayoutVip) {
                viewHolder.typeLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.typeLayout.setVisibility(View.GONE);
            }
        } else {
            MvViewHolder viewHolder = (MvViewHolder) holder;
            Song song = songs.get(position);

            viewHolder.playLayout.getLayoutParams().height = height;
            viewHolder.playLayout.getLayoutParams().width = width;

            viewHolder.thumbnail.getLayoutParams().height = height;
            viewHolder.thumbnail.getLayoutParams().width = width;

            viewHolder.contentLayout.getLayoutParams().width = width;

            String image = song.getImage_link() != null ? song.getImage_link() : "";
            if (viewHolder.thumbnail != null) {
                ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(viewHolder.thumbnail, image, R.drawable.btn_avatar)).into(viewHolder.thumbnail);
            }

            // In the MV branch a missing name falls back to a different text than in the trending
            // branch.
            if (song.getName() != null)
                viewHolder.nameText.setText(song.getName());
            else
                viewHolder.nameText.setText("Chưa có tên ca sỹ");

            String contentPack = song.getContentPack();
            boolean isHiddenLayoutVip = contentPack != null && contentPack.length() > 0 && !contentPack.equals("basic") && !contentPack.equals("Basic");
            if (isHiddenLayoutVip) {
                viewHolder.typeLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.typeLayout.setVisibility(View.GONE);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 inflates the MV layout; 0 and any other value inflate the trending layout,
        // though getItemViewType only produces 0 or 1.
        if (viewType != 0) {
            if (viewType != 1) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_child_music_thinh_hanh, parent, false);
                return new MixedMusicAdapter.TrendingViewHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_child_music_mv, parent, false);
                return new MixedMusicAdapter.MvViewHolder(itemView);
            }
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_child_music_thinh_hanh, parent, false);
            return new MixedMusicAdapter.TrendingViewHolder(itemView);
        }
    }


    /**
     * Receives the tapped song together with the adapter's songs list as it stands at click time.
     */
    public interface OnMusicItemClickListener {
        void onMusicItemClick(Song song, List<Song> items);
    }

    public class MvViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameText;
        public RelativeLayout contentLayout, playLayout, typeLayout;

        public MvViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView playVideo = itemView.findViewById(R.id.imgPlay);
            thumbnail = itemView.findViewById(R.id.imgMV);
            nameText = itemView.findViewById(R.id.tvNameMV);
            contentLayout = itemView.findViewById(R.id.rltContent);
            playLayout = itemView.findViewById(R.id.rltPlay);
            // Both layouts use the same id for the badge container that onBindViewHolder shows or
            // hides.
            typeLayout = itemView.findViewById(R.id.rltTypePhim);

            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View item) {
                    // Skips the click when the holder has no adapter position (NO_POSITION), which
                    // avoids songs.get(-1).
                    int position = getAdapterPosition();
                    if (getOuter().listener != null && position != RecyclerView.NO_POSITION) {
                        Song song = getOuter().songs.get(position);
                        getOuter().listener.onMusicItemClick(song, getOuter().songs);
                    }
                }
            });
        }

        /**
         * Returns the enclosing adapter so the click reads the current listener and songs.
         */
        private app.music.adapter.MixedMusicAdapter getOuter() {
            return app.music.adapter.MixedMusicAdapter.this;
        }
    }

    public class TrendingViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameText;
        public RelativeLayout contentLayout, playLayout, typeLayout;

        public TrendingViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgAvartarThinhHanh);
            ImageView playVideo = itemView.findViewById(R.id.imgPlay);
            nameText = itemView.findViewById(R.id.tvNameThinhHanh);
            contentLayout = itemView.findViewById(R.id.rltMusicThinhHanh);
            playLayout = itemView.findViewById(R.id.rltPlay);
            // Badge container shown or hidden by onBindViewHolder according to the song's content
            // pack.
            typeLayout = itemView.findViewById(R.id.rltTypePhim);
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View item) {
                    // Same NO_POSITION guard as in MvViewHolder, so a removed or pending row
                    // reports nothing.
                    int position = getAdapterPosition();
                    if (getOuter().listener != null && position != RecyclerView.NO_POSITION) {
                        Song song = getOuter().songs.get(position);
                        getOuter().listener.onMusicItemClick(song, getOuter().songs);
                    }
                }
            });
        }

        private app.music.adapter.MixedMusicAdapter getOuter() {
            return app.music.adapter.MixedMusicAdapter.this;
        }
    }

}
