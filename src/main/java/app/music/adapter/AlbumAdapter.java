/*
 * Shows albums in a RecyclerView using one row type, where each row is a square cover image and
 * the album name. The rows read from the albums list, which can be replaced with setAlbums or left
 * null, in which case the list is empty. The cover's side length comes from the size value given
 * to the constructor. A debounced click on a row goes to the public listener field, which this
 * class never assigns, so the caller must set it.
 */
package app.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Album;

import java.util.List;

import app.dialog.DebouncedClickListener;
import com.bumptech.glide.RequestBuilder;
import app.util.AppHelper;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>

{
    public List<Album> albums;
    public Context context;
    public AlbumClickListener listener;
    /**
     * Side length applied to both the height and the width of the cover's layout params, which
     * keeps every cover square.
     */
    public int size;

    public class AlbumHolder extends RecyclerView.ViewHolder


    {
        public ImageView cover;
        public TextView artistName;

        public AlbumHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.imgAvatar);
            artistName = itemView.findViewById(R.id.tvNameCasy);
            TextView songNumber = itemView.findViewById(R.id.tvNumber);
        }
    }

    /**
     * items may be null, and getItemCount then reports zero rows.
     */
    public AlbumAdapter(Context context, List<Album> items, int size, int number) {
        this.albums = items;
        this.context = context;
        this.size = size;
    }

    /**
     * Only the reference is swapped and no notify call is made here, so the caller must notify the
     * adapter before the list redraws.
     */
    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        if (albums == null) {
            return 0;
        } else {
            return albums.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final AlbumHolder holder = (AlbumHolder) viewHolder;
        // This assumes a non-null entry at position, because a null album would throw at
        // getImage_link below.
        final Album album = albums.get(position);

        // album
        holder.cover.getLayoutParams().height = size;
        holder.cover.getLayoutParams().width = size;
        // A missing link becomes an empty string, so the image helper always gets a non-null
        // value.
        String imgLink = "";
        if (album.getImage_link() != null)
            imgLink = album.getImage_link();
        if (holder.cover != null) {
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(holder.cover, imgLink, R.drawable.ic_default_video_2))
                    .into(holder.cover);
        }

        // artist name
        if (album.getName() != null) {
            holder.artistName.setText(album.getName());
        } else {
            holder.artistName.setText("Chưa có tên ca sỹ");
        }

        // A fresh listener is installed on every bind, so a recycled row reports the album it now
        // shows. The listener field is read only at click time, so setting it after binding still
        // works.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onAlbumClick(album);
                }
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate the same layout because getItemViewType always returns 0.
        switch (viewType) {
            case 0:
                return new AlbumHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_child_all_album, parent, false));

            default:
                return new AlbumHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_child_all_album, parent, false));
        }

    }


    public interface AlbumClickListener {
        void onAlbumClick(Album album);
    }
}
