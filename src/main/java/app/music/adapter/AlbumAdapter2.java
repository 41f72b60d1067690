/*
 * Shows a list of Album objects as tiles, each holding a cover image loaded by Glide and the album
 * name. The cover and content area are sized from the width and height passed to the constructor.
 * onCreateViewHolder inflates a single tile layout, and AlbumViewHolder attaches a debounced click
 * handler. onBindViewHolder fills the tile from the albums list. A click hands the listener both
 * the tapped album and the whole list, and both are read from the adapter at the moment of the
 * click.
 */
package app.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Album;

import java.util.List;

import app.dialog.DebouncedClickListener;

public class AlbumAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Album> albums;
    public Context context;

    public OnAlbumClickListener listener;

    /**
     * Applied on every bind: the thumbnail gets both values and the content layout gets only the
     * width.
     */
    public int width, height;

    public AlbumAdapter2(Context context, List<Album> albums, int width, int height) {
        this.albums = albums;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the reference, so the caller must still call a notify method before the
     * RecyclerView redraws with the new list.
     */
    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    public interface OnAlbumClickListener {
        void onAlbumClick(Album album, List<Album> items);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound until albums are set.
        if (albums == null) {
            return 0;
        } else {
            return albums.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
        Album album = albums.get(position);

        // Set on each bind rather than when the holder is created, so a recycled holder always
        // takes the adapter's current width and height.
        viewHolder.thumbnail.getLayoutParams().height = height;
        viewHolder.thumbnail.getLayoutParams().width = width;

        viewHolder.contentLayout.getLayoutParams().width = width;

        // A null link becomes an empty string before it reaches Glide, and the btn_avatar
        // placeholder fills the thumbnail while the load runs.
        String image = album.getImage_link() != null ? album.getImage_link() : "";
        com.bumptech.glide.Glide.with(context)
                .load(image)
                .placeholder(R.drawable.btn_avatar)
                .into(viewHolder.thumbnail);

        if (album.getName() != null)
            viewHolder.nameText.setText(album.getName());
        else
            viewHolder.nameText.setText("Chưa có tên album");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_child_music_top100, parent, false);
        return new AlbumViewHolder(itemView);
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView thumbnail;
        public RelativeLayout contentLayout;
        public TextView nameText;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgAvartarTop100);
            nameText = itemView.findViewById(R.id.tvNametop100);
            contentLayout = itemView.findViewById(R.id.rltContent);
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View item) {
                    // getAdapterPosition returns NO_POSITION when the item was removed or an
                    // update is pending; the check keeps albums.get from being called with -1.
                    int position = getAdapterPosition();
                    if (getOuter().listener != null && position != RecyclerView.NO_POSITION) {
                        Album album = getOuter().albums.get(position);
                        getOuter().listener.onAlbumClick(album, getOuter().albums);
                    }
                }
            });
        }

        /**
         * Returns the enclosing adapter, so each click reads the current listener and albums and
         * picks up later setListener or setAlbums calls.
         */
        private app.music.adapter.AlbumAdapter2 getOuter() {
            return app.music.adapter.AlbumAdapter2.this;
        }
    }
}
