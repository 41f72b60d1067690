/*
 * Shows Song items as media cards in a RecyclerView, using the same card layout as the movie list,
 * with a cover image, song name, view count and the first artist's name. The width and height
 * given to the constructor are applied again to the cover and name on every bind, and the owner
 * sets listener as a public field. onCreateViewHolder inflates the card, SongViewHolder looks up
 * its views once, and onBindViewHolder fills them and sends taps to MediaListener.onSongClick.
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
import com.briveren.tnvn.model.Singer;
import com.briveren.tnvn.model.Song;

import java.util.List;

import com.bumptech.glide.RequestBuilder;
import app.ui.callback.MediaListener;
import app.dialog.DebouncedClickListener;
import app.util.AppHelper;

public class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<Song> songs;
    public int itemWidth = 0;
    public int itemHeight = 0;
    public int itemSpacing = 0;
    public MediaListener listener;

    public MusicAdapter(Context context, List<Song> songs, int width, int height) {
        this.songs = songs;
        this.context = context;
        this.itemWidth = width;
        this.itemHeight = height;
        this.itemSpacing = this.itemSpacing;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (songs == null)
            return 0;
        return songs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type lets any holder be reused at any position.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_child_media_home, parent, false);
        return new SongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongViewHolder viewHolder = (SongViewHolder) holder;
        final Song song = songs.get(position);
        // Written on every bind so a recycled holder takes this adapter's size.
        viewHolder.homeImage.getLayoutParams().height = this.itemHeight;
        viewHolder.homeImage.getLayoutParams().width = this.itemWidth;
        viewHolder.homeNameText.getLayoutParams().width = this.itemWidth;
        // A missing cover link becomes an empty string, which is passed to the loader together
        // with a placeholder resource id.
        String imageLink = song.getImage_link() != null ? song.getImage_link() : "";

        if (viewHolder.homeImage != null)
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(viewHolder.homeImage, imageLink, 2131233216))
                    .into(viewHolder.homeImage);

        // A null name or view count clears the text so no stale value stays on a recycled card.
        if (song.getName() != null)
            viewHolder.homeNameText.setText(song.getName());
        else
            viewHolder.homeNameText.setText("");

        if (song.getView_count() != null)
            viewHolder.viewCountText.setText(song.getView_count());
        else
            viewHolder.viewCountText.setText("");

        // The listener is read at tap time and a null listener ignores the tap; repeated taps pass
        // through DebouncedClickListener.
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onSongClick(song);
                }
            }
        });

        // Only the first artist is shown, so artists [A, B] show "A". A null or empty artist list,
        // or a null first name, leaves the caption empty.
        if (song.getArtists() != null && song.getArtists().size() > 0 && song.getArtists().get(0).getName() != null)
            viewHolder.nameText.setText(song.getArtists().get(0).getName());
        else
            viewHolder.nameText.setText("");

        // Song cards hide the imvMedia image, which movie cards show in the same layout.
        viewHolder.mediaImage.setVisibility(View.GONE);

    }

    public static class SongViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView homeNameText;
        public TextView viewCountText;
        public ImageView mediaImage;
        public ImageView homeImage;

        /**
         * Views are found once for each inflated card and reused on every rebind.
         */
        public SongViewHolder(View itemView) {
            super(itemView);
            mediaImage = itemView.findViewById(R.id.imvMedia);
            nameText = itemView.findViewById(R.id.tvName);
            homeImage = itemView.findViewById(R.id.imgItemHome);
            TextView timeText = itemView.findViewById(R.id.tvTime);
            homeNameText = itemView.findViewById(R.id.tvNameItemHome);
            RelativeLayout parentLayout = itemView.findViewById(R.id.rltParent);
            viewCountText = itemView.findViewById(R.id.tvNumberView);
        }
    }

}
