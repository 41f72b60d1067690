package app.gallery.click;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter of app.gallery.GalleryFragment: one square cell per item; a click goes through
 * GalleryClickListener to the target (the fragment's ItemAdapter). Item types: 1 a media item,
 * 2 the camera tile, 3 the system-gallery tile.
 */
public class GalleryItemHelper extends RecyclerView.Adapter<GalleryItemHelper.Holder> {

    /** Receiver of the cell clicks. */
    public interface Target {
    }

    public static class Item {
        public final int type;
        public final Uri uri;

        public Item(int type, Uri uri) {
            this.type = type;
            this.uri = uri;
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    public final Target target;
    public final List<Item> list = new ArrayList<>();
    /** Uris already chosen; their cells are dimmed. */
    public List<Uri> selectedUris = new ArrayList<>();
    public int cellSize;

    public GalleryItemHelper(Target target, int cellSize) {
        this.target = target;
        this.cellSize = cellSize;
    }

    public Item getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new RecyclerView.LayoutParams(cellSize, cellSize));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Item item = getItem(position);
        Glide.with(holder.image).clear(holder.image);
        if (item.type == 2) {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.image.setImageResource(android.R.drawable.ic_menu_camera);
        } else if (item.type == 3) {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.image.setImageResource(android.R.drawable.ic_menu_gallery);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(holder.image).load(item.uri).centerCrop().into(holder.image);
        }
        holder.image.setAlpha(item.uri != null && selectedUris.contains(item.uri) ? 0.5f : 1f);
        holder.itemView.setOnClickListener(new GalleryClickListener(this, holder));
    }
}
