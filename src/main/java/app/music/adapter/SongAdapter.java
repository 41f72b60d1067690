/*
 * Lists songs as clip tiles, where a null entry in the list is shown as a loading row.
 * getItemViewType maps null to type 4 and any other song to type 0, and onCreateViewHolder picks
 * the layout from that type. Binding a song resizes its image and play overlay to itemWidth by
 * itemHeight and loads the cover. It then fills in the name, the artist names joined with commas
 * and a short view count, and shows a badge when the content pack is non-empty and not basic. A
 * debounced click is passed to the listener installed through setSongClickListener, which is read
 * only when the click happens.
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

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Song;

import java.util.List;

import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;
import com.bumptech.glide.RequestBuilder;
import app.util.AppHelper;

public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>

{
    public List<Song> songs;
    public Context context;
    public SongClickListener listener;
    /**
     * Pixel sizes applied to both the image and the play overlay, so the overlay matches the image
     * exactly.
     */
    public int itemWidth, itemHeight;

    public static class SongHolder extends RecyclerView.ViewHolder


    {
        public ImageView image;
        public TextView viewCount;
        public TextView name;
        public TextView description;
        public RelativeLayout typeLayout, playLayout;

        public SongHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgClip);
            ImageView play = itemView.findViewById(R.id.imgPlay);
            viewCount = itemView.findViewById(R.id.tvNumberPlay);

            name = itemView.findViewById(R.id.tvNameClip);
            TextView durationText = itemView.findViewById(R.id.tvNumberDuration);
            description = itemView.findViewById(R.id.tvNameDescription);
            playLayout = itemView.findViewById(R.id.rltPlay);
            typeLayout = itemView.findViewById(R.id.rltTypePhim);

        }
    }

    public class SongLoadingHolder extends RecyclerView.ViewHolder



    {
        public ProgressBar progressBar;

        public SongLoadingHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progressBar);

        }
    }


    public SongAdapter(Context context, List<Song> items, int itemWidth, int itemHeight) {

        this.songs = items;
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }


    /**
     * Can be called before or after binding, because the click handlers read the field only at
     * click time.
     */
    public void setSongClickListener(SongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (songs == null) {
            return 0;
        } else {
            return songs.size();
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder class decides the branch, and only view type 4 produces a SongLoadingHolder.
        if (viewHolder instanceof SongLoadingHolder) {
            SongLoadingHolder holder = (SongLoadingHolder) viewHolder;
            holder.progressBar.setIndeterminate(true);
        } else {
            SongHolder holder = (SongHolder) viewHolder;
            final Song song = songs.get(position);

            // Layout params are set on every bind, so recycled tiles always take the current
            // itemWidth and itemHeight.
            holder.image.getLayoutParams().height = itemHeight;
            holder.image.getLayoutParams().width = itemWidth;

            holder.playLayout.getLayoutParams().height = itemHeight;
            holder.playLayout.getLayoutParams().width = itemWidth;

            // image
            String imgPath = "";
            if (song.getImage_link() != null)
                imgPath = song.getImage_link();
            if (holder.image != null) {
                ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(holder.image, imgPath, R.drawable.ic_default_video_2))
                        .into(holder.image);
            }


            //name
            if (song.getName() != null) {
                holder.name.setText(song.getName());
            } else {
                holder.name.setText("Chưa có thông tin");
            }

            //description
            if (song.getArtists() != null && !song.getArtists().isEmpty() && song.getArtists().get(0) != null &&
                    song.getArtists().get(0).getName() != null) {
                // The outer check guarantees that the first artist and its name are non-null, so
                // index 0 seeds the string directly. For example, artists [A, null, B] give "A" at
                // i=0, skip i=1 and give "A, B" at i=2.
                String authorName = "";
                for (int i = 0; i < song.getArtists().size(); i++) {
                    if (i == 0) {
                        authorName = song.getArtists().get(i).getName();
                    } else if (song.getArtists().get(i) != null) {
                        // Each later name is added after ", " to the running string, and a new
                        // builder is made for each artist.
                        authorName = AppHelper.newBuilderFromStrings(authorName, ", ").append(song.getArtists().get(i).getName()).toString();
                    }
                }
                holder.description.setText(authorName);
            } else {
                // This fallback text covers a null artist list, an empty list, or a first artist
                // that is null or has no name, even if later artists exist.
                holder.description.setText("Chưa có thông tin");
            }

            //viewCount
            if (song.getView_count() != null) {
                // Turning the raw count into short display text is left to
                // AppUtils.formatShortCount.
                holder.viewCount.setText(AppUtils.formatShortCount(song.getView_count()));

            } else {
                holder.viewCount.setText("Chưa có thông tin");
            }

            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null) {
                        listener.onSongClick(song);
                    }
                }
            });

            // The badge shows for any non-empty pack other than exactly "basic" or "Basic", so
            // "vip" or "BASIC" shows it while null or "" hides it. Both branches set the
            // visibility, so a recycled tile never keeps the state of an earlier song.
            if (song.getContentPack() != null && song.getContentPack().length() > 0 && !(song.getContentPack().equals("basic") || song.getContentPack().equals("Basic"))) {
                holder.typeLayout.setVisibility(View.VISIBLE);
            } else {
                holder.typeLayout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new SongHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_child_all_clip, parent, false));
            case 4:
                return new SongLoadingHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_loading, parent, false));

            default:
                return new SongHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_child_all_clip, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null song marks a loading slot and gets type 4, which onCreateViewHolder inflates as a
        // progress bar.
        final Song song = songs.get(position);
        if (song == null) {
            return 4;
        } else {
            return 0;
        }
    }

    public interface SongClickListener {
        void onSongClick(Song song);
    }
}
