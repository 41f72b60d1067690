/*
 * Binds a list of Song objects to music-video rows in a RecyclerView, each with a thumbnail,
 * title, joined artist names, formatted view count and a badge for non-basic content packs. A null
 * entry in the list becomes a loading row with an indeterminate spinner. For that to work,
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on the codes 4 and 0.
 * Thumbnail and play-area sizes come from the constructor's width and height and are reapplied on
 * every bind. Debounced row taps go to the optional OnMvClickListener with the tapped song and the
 * whole backing list.
 */
package app.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Singer;
import com.briveren.tnvn.model.Song;

import java.util.List;

import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;
import com.bumptech.glide.RequestBuilder;
import app.util.AppHelper;

public class MvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list read by both binding and the holders' click handlers; a null entry marks a
     * loading row.
     */
    public List<Song> songs;
    public Context context;
    public OnMvClickListener listener;
    /**
     * Size applied to each MV row's thumbnail and play overlay on every bind.
     */
    public int width, height;

    public MvAdapter(Context context, List<Song> songs, int width, int height) {
        this.songs = songs;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /**
     * Only swaps the reference; RecyclerView is not notified here, so the caller has to call a
     * notify method for the new list to show.
     */
    public void setSongs(List<Song> songs) {
        this.songs = songs;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        if (songs == null) return 0;
        return songs.size();
    }

    // 4: loading row, 0: MV row
    @Override
    public int getItemViewType(int position) {
        // Called only for positions below getItemCount, so the list is non-null here; a null entry
        // picks the loading layout.
        if (songs.get(position) == null) return 4;
        else return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch follows the holder class, which onCreateViewHolder chose from the view type,
        // so the two must stay in step.
        if (holder instanceof MvLoadingViewHolder) {
            ProgressBar progressBar = holder.itemView.findViewById(R.id.progressBar);
            progressBar.setIndeterminate(true);
        }
        else if (holder instanceof MvViewHolder) {
            MvViewHolder songHolder = (MvViewHolder) holder;
            Song song = songs.get(position);
            // Written into the existing LayoutParams on each bind so a recycled row always takes
            // this adapter's size.
            songHolder.thumbnail.getLayoutParams().height = height;
            songHolder.thumbnail.getLayoutParams().width = width;
            songHolder.playLayout.getLayoutParams().height = height;
            songHolder.playLayout.getLayoutParams().width = width;
            // A missing image link is passed to the loader as an empty string rather than null.
            String thumb = "";
            if (song.getImage_link() != null) thumb = song.getImage_link();
            if (songHolder.thumbnail != null) {
                ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(songHolder.thumbnail, thumb, R.drawable.bg_place_holder_trending)).into(songHolder.thumbnail);
            }
            if (song.getName() != null) {
                songHolder.titleView.setText(song.getName());

            } else songHolder.titleView.setText("Chưa có tên bài hát");
            // Artist text is built only when the first artist and its name exist; otherwise
            // placeholder text is shown.
            if (song.getArtists() != null
                    && song.getArtists().size() > 0
                    && song.getArtists().get(0) != null
                    && song.getArtists().get(0).getName() != null) {
                String singer = "";
                List<Singer> singerList = song.getArtists();
                // Index 0 starts the string and each later non-null artist is appended after a
                // comma separator, so artists A, null, B give "A, B".
                for (int i = 0; i < singerList.size(); i++) {
                    if (i == 0) singer = singerList.get(i).getName();
                    else if (singerList.get(i) != null) singer = AppHelper.newBuilderFromStrings(singer , ", " ).append(singerList.get(i).getName()).toString();
                }
                songHolder.artistView.setText(singer );
            } else songHolder.artistView.setText("Chưa có tên ca sỹ");
            if (song.getView_count() != null) {
                songHolder.viewCountView.setText(AppUtils.formatViewCount(song.getView_count()));
            } else songHolder.viewCountView.setText("0");
            // Case-sensitive: "premium" or "BASIC" show the badge, while null, "", "basic" and
            // "Basic" hide it.
            if (song.getContentPack() != null
                    && song.getContentPack().length() > 0
                    && !song.getContentPack().equals("basic")
                    && !song.getContentPack().equals("Basic")
            ) songHolder.badgeLayout.setVisibility(View.VISIBLE);
            else songHolder.badgeLayout.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Code 4 gets the loading layout; every other code falls through to the MV row layout.
        if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new MvLoadingViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_child_all_mv_thinh_hanh, parent, false);
        return new MvViewHolder(view);
    }

    /**
     * Inner rather than static so its click handler can read the adapter's listener and songs.
     */
    public class MvViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView titleView, artistView, viewCountView;
        public RelativeLayout playLayout, badgeLayout;

        public MvViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgClip);
            ImageView imgPlay = itemView.findViewById(R.id.imgPlay);
            titleView = itemView.findViewById(R.id.tvNameClip);
            artistView = itemView.findViewById(R.id.tvNameDescription);
            viewCountView = itemView.findViewById(R.id.tvNumberPlay);
            playLayout = itemView.findViewById(R.id.rltPlay);
            badgeLayout = itemView.findViewById(R.id.rltTypePhim);

            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // getAdapterPosition gives NO_POSITION (-1) while the row is being removed or
                    // not yet laid out; the check keeps songs.get from being called with it.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        Song song = songs.get(position);
                        // The whole backing list is handed over, including any null loading entry
                        // it holds.
                        listener.onMvClick(song, songs);
                    }
                }
            });
        }
    }

    public class MvLoadingViewHolder extends RecyclerView.ViewHolder {
        public MvLoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Row-tap callback, given the tapped song and the adapter's current list.
     */
    public interface OnMvClickListener {
        void onMvClick(Song song, List<Song> relatedList);
    }
}
