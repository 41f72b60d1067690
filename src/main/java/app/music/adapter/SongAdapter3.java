/*
 * Shows a numbered list of songs in one row layout. Each row has a rank taken from the position, a
 * cover image, the title, the artist names joined with commas, and a short-formatted view count.
 * Holders are created by onCreateViewHolder and filled by onBindViewHolder from the songs list. A
 * click sends the tapped song and the whole current list, read from the adapter at click time, to
 * OnSongClickListener.
 */
package app.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Song;

import java.util.List;

import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;
import com.bumptech.glide.RequestBuilder;
import app.util.AppHelper;

public class SongAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Song> songs;
    public Context context;

    public OnSongClickListener listener;

    public SongAdapter3(Context context, List<Song> songs) {
        this.songs = songs;
        this.context = context;
    }

    public interface OnSongClickListener {
        void onSongClick(Song song, List<Song> items);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so bind never reads a null songs list.
        if (songs == null) {
            return 0;
        } else {
            return songs.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, which keeps the SongViewHolder cast in onBindViewHolder
        // valid.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SongViewHolder viewHolder = (SongViewHolder) holder;
        Song song = songs.get(position);
        // The rank is one-based: position 0 shows number 1.
        int number = position + 1;
        // Numbers below 10 go through AppHelper.newBuilderFromStringInt with a "0" prefix
        // argument. From 10 up the plain decimal is used, so position 9 gives "10" and position 14
        // gives "15".
        StringBuilder stringBuilder = (number < 10) ? AppHelper.newBuilderFromStringInt("0", number) : new StringBuilder(number + "");
        String indexText = stringBuilder.toString();
        viewHolder.indexText.setText(indexText);

        if (song.getName() != null)
            viewHolder.nameText.setText(song.getName());
        else
            viewHolder.nameText.setText("Chưa có tên bài hát");


        // A null link becomes an empty string; the builder returned by AppHelper is cast to
        // Glide's RequestBuilder and loaded into the avatar.
        String image = song.getImage_link() != null ? song.getImage_link() : "";
        if (viewHolder.avatar != null) {
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(viewHolder.avatar, image, R.drawable.btn_avatar)).into(viewHolder.avatar);
        }
        String nameColion = "";
        // The guard checks only the first artist and its name. Null artists later in the list are
        // skipped inside the loop instead.
        if (song.getArtists() != null && song.getArtists().size() > 0 && song.getArtists().get(0) != null && song.getArtists().get(0).getName() != null) {
            // The first artist's name starts the string, and each later non-null artist is
            // appended after ", ". For example, artists [A, null, B] produce A, then ", ", then B.
            for (int i = 0; i < song.getArtists().size(); i++) {
                if (i == 0)
                    nameColion = song.getArtists().get(i).getName();
                else if (song.getArtists().get(i) != null)
                    nameColion = AppHelper.newBuilderFromStrings(nameColion, ", ")
                            .append(song.getArtists().get(i).getName())
                            .toString();
            }
            viewHolder.artistText.setText(nameColion);
        } else {
            viewHolder.artistText.setText("Chưa có tên ca sỹ");
        }

        String viewCount = song.getView_count();

        // Only a non-null count is passed to AppUtils.formatShortCount; a null count shows "0".
        if (viewCount != null) {
            viewHolder.viewCountText.setText(AppUtils.formatShortCount(song.getView_count()));
        } else {
            viewHolder.viewCountText.setText("0");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches inflate the same row layout, so every view type yields the same holder.
        if (viewType != 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_child_music_of_album, parent, false);
            return new SongViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_child_music_of_album, parent, false);
            return new SongViewHolder(itemView);
        }

    }

    public class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView indexText, nameText, viewCountText, artistText;
        public ImageView avatar;

        public SongViewHolder(@NonNull View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.tvStt);
            avatar = itemView.findViewById(R.id.imgAvartar);
            nameText = itemView.findViewById(R.id.tvNameMusic);
            viewCountText = itemView.findViewById(R.id.tvNumberPlay);
            artistText = itemView.findViewById(R.id.tvNameAritist);
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View item) {
                    // Ignores clicks while the holder has no adapter position, which avoids
                    // songs.get(-1).
                    int position = getAdapterPosition();
                    if (getOuter().listener != null && position != RecyclerView.NO_POSITION) {
                        Song song = getOuter().songs.get(position);
                        getOuter().listener.onSongClick(song, getOuter().songs);
                    }
                }
            });
        }

        /**
         * Returns the enclosing adapter so the click uses the current listener and songs list.
         */
        private app.music.adapter.SongAdapter3 getOuter() {
            return app.music.adapter.SongAdapter3.this;
        }
    }


}
