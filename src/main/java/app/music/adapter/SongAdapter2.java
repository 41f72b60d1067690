/*
 * Binds songs to RecyclerView rows of three kinds. A null entry becomes a loading spinner, a song
 * whose isInstall() is true becomes an app promotion row, and any other song becomes a normal row
 * with thumbnail, title, joined artists, view count and a badge for non-basic content packs.
 * getItemViewType maps these to 4, 5 and 0, onCreateViewHolder inflates one layout per code, and
 * onBindViewHolder branches on the holder class, so all three have to change together. Song-row
 * taps go, debounced, to the OnSongClickListener set through setOnSongClickListener or the public
 * field.
 */
package app.music.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public class SongAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Song> songs;
    public Context context;
    /**
     * May stay null, in which case song-row taps do nothing.
     */
    public OnSongClickListener listener;
    public int width, height;

    public SongAdapter2(Context context, List<Song> songs, int width, int height) {
        this.songs = songs;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /**
     * Replaces any earlier listener; the holders read the field at tap time, so this works after
     * rows are bound.
     */
    public void setOnSongClickListener(OnSongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        if (songs == null) return 0;
        return songs.size();
    }

    // 4: loading row, 5: app promo row, 0: song row
    @Override
    public int getItemViewType(int position) {
        // Null is checked first so isInstall() is never called on a loading entry; any non-null
        // entry with isInstall() true becomes a promo row whatever else it holds.
        if (songs.get(position) == null) return 4;
        else if (songs.get(position).isInstall()) return 5;
        else return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingViewHolder) {
            ProgressBar progressBar = holder.itemView.findViewById(R.id.progressBar);
            progressBar.setIndeterminate(true);
        } else if (holder instanceof PromoViewHolder) {
            PromoViewHolder promoHolder = (PromoViewHolder) holder;
            String lyrics = "";
            lyrics += "Thế giới âm nhạc chất lượng cao DigiMusic cho trải nghiệm tuyệt vời. Tải để “Nghe nhạc cực sung -  Bật tung cảm xúc!";
            promoHolder.descriptionText.setText(lyrics);
            promoHolder.installButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Builds the store page address from a base string plus a package id and opens
                    // it with an ACTION_VIEW intent through the adapter's context.
                    context.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(AppHelper.newBuilderFromString("https://play.google.com/store/apps/details?id=")
                                    .append("com.vnptmedia.digimusic")
                                    .toString())));
                }
            });
        } else if (holder instanceof SongViewHolder) {
            SongViewHolder songHolder = (SongViewHolder) holder;
            Song song = songs.get(position);
            // Written into the current LayoutParams on each bind so a recycled row takes this
            // adapter's width and height.
            songHolder.thumbnail.getLayoutParams().height = height;
            songHolder.thumbnail.getLayoutParams().width = width;
            songHolder.playLayout.getLayoutParams().height = height;
            songHolder.playLayout.getLayoutParams().width = width;
            // A missing image link is passed on as an empty string rather than null.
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
                // The first name starts the string and each later non-null artist is appended
                // after a comma separator, so artists A, null, B give "A, B".
                for (int i = 0; i < singerList.size(); i++) {
                    if (i == 0) singer = singerList.get(i).getName();
                    else if (singerList.get(i) != null) singer = AppHelper.newBuilderFromStrings(singer ,
                            ", " ).append(singerList.get(i).getName()).toString();
                }
                songHolder.artistView.setText(singer );
            } else songHolder.artistView.setText("Chưa có tên ca sỹ");
            // A null count shows "0"; otherwise the count goes through AppUtils.formatViewCount.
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
        // Codes 4 and 5 get their own layouts; 0 and any other code get the song row.
        if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_moitaiapp, parent, false);
            return new PromoViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_child_all_audio_thinh_hanh, parent, false);
        return new SongViewHolder(view);
    }

    /**
     * Inner rather than static so its click handler can read the adapter's songs and listener.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView titleView, artistView, viewCountView;
        public RelativeLayout playLayout, badgeLayout;

        public SongViewHolder(@NonNull View itemView) {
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
                    // Skips taps while the row has no adapter position (NO_POSITION, -1), which
                    // songs.get could not accept.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        Song song = songs.get(position);
                        // The full list is passed as is, so it may contain null loading entries
                        // and promo entries beside real songs.
                        listener.onSongClick(song, songs);
                    }
                }
            });
        }
    }

    /**
     * Static because it only holds views; its button handler and text are set in onBindViewHolder.
     */
    public static class PromoViewHolder extends RecyclerView.ViewHolder {
        public TextView installButton, descriptionText;

        public PromoViewHolder(View itemView) {
            super(itemView);
            ImageView imgHeader = itemView.findViewById(R.id.imgHeader);
            ImageView imgBanner = itemView.findViewById(R.id.imgBanner);
            installButton = itemView.findViewById(R.id.tvTaiApp);
            descriptionText = itemView.findViewById(R.id.tvLoiMoi);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Row-tap callback, given the tapped song and the adapter's whole list.
     */
    public interface OnSongClickListener {
        void onSongClick(Song song, List<Song> relatedList);
    }
}
