/*
 * Shows media files in a grid. Each item's local path is loaded through Fresco as a square
 * thumbnail, and its selected flag is mirrored on a toggle. The thumbnail edge is read from
 * AppResManager once, at construction. swapDataSource replaces the list and triggers a full
 * rebind.
 */
package vn.briveren.ott.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppResManager;
import vn.briveren.ott.utils.gallery.data.MediaItem;
import vn.briveren.ott.utils.widget.WalaImageView;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
    public ArrayList<MediaItem> images;
    public int size = 0;

    public GalleryAdapter(ArrayList<MediaItem> images) {
        this.images = images;
        // Falls back to 0 when AppResManager has no instance; that 0 is then passed as both resize
        // dimensions.
        size = AppResManager.getInstance() != null ? AppResManager.getInstance().getImageGridSize() : 0;
    }

    public MediaItem getItem(int position) {
        return images.get(position);
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty. getItem and swapDataSource index and size the list without
        // this check, so they need it non-null.
        return images == null ? 0 : images.size();
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        MediaItem item = getItem(position);

        // Builds a file-scheme URI from the item's path, so items must hold local filesystem
        // paths. Fresco is asked to decode at size by size pixels.
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(AppHelper.newUriBuilderWithScheme("file").path(item.getPath()).build());
        requestBuilder.setResizeOptions(new ResizeOptions(size, size));
        ImageRequest request = requestBuilder.build();
        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        // Passing the holder's current controller lets Fresco reuse it when a recycled cell is
        // rebound to a new image.
        controllerBuilder.setOldController(holder.image.getController());
        controllerBuilder.setImageRequest(request);
        AbstractDraweeController controller = controllerBuilder.build();

        holder.image.setController(controller);
        // The toggle only reflects item.isSelected(); nothing here writes a change back to the
        // item.
        holder.check.setChecked(item.isSelected());
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_feature_gallery_item, parent, false);
        return new GalleryViewHolder(view);
    }

    /**
     * images must be non-null because its size is logged before the rebind.
     */
    public void swapDataSource(ArrayList<MediaItem> images) {
        this.images = images;
        AppLog.tagApp().detailError(AppHelper.newBuilderFromString("zxc ").append(images.size()).toString());
        notifyDataSetChanged();
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public WalaImageView image;
        public ToggleButton check;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            check = itemView.findViewById(R.id.check);

        }
    }
}
