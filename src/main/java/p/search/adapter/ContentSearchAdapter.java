/*
 * Shows content search results in a RecyclerView in two row styles chosen per item.
 * getItemViewType maps each item's type to a view type, and onCreateViewHolder inflates either a
 * thumbnail card or a library file row for it. onBindViewHolder picks its branch by the holder's
 * class and fills it from the item. Thumbnail images are sized with the width and height given to
 * the constructor. A row tap sends the item to clickListener, which must be a SearchItemListener
 * when it is set.
 */
package p.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ItemContentSearch;

import java.util.List;

import app.ui.callback.EmptyMarker;
import app.ui.listener.SearchItemListener;
import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;
import app.util.AppHelper;
import app.transcode.ImageLoader;
import app.transcode.ImageRequest;
import com.bumptech.glide.RequestBuilder;

public class ContentSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public EmptyMarker clickListener;

    public List<ItemContentSearch> items;
    /**
     * Pixel sizes set on every thumbnail image at bind time; library rows do not use them.
     */
    public int width , height;
    /**
     * Only the list, context and the two sizes are stored; the size arrives through the parameter
     * named with.
     */
    public ContentSearchAdapter(Context context, List<ItemContentSearch> items, int viewType, int numColumns, int with, int height) {
        this.items = items;
        this.context = context;
        this.width = with;
        this.height = height;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Item type 0 gives view type 0 (thumbnail), and any other value gives 1 (library row).
        // For example, an item of type 3 gets view type 1 and is shown in a LibraryViewHolder.
        ItemContentSearch item = items.get(position);
        if (item.getType() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default case shares the thumbnail branch with case 0, so any view type not listed
        // here also gets a thumbnail card.
        switch (viewType) {
            case 0:
            default:
                View view0 = LayoutInflater.from(context).inflate(R.layout.item_child_home_vertical, parent, false);
                return new ContentSearchAdapter.ThumbnailViewHolder(view0);
            case 1:
                View view1 = LayoutInflater.from(context).inflate(R.layout.library_detail_row, parent, false);
                return new ContentSearchAdapter.LibraryViewHolder(view1);
            case 2:
                View view2 = LayoutInflater.from(context).inflate(R.layout.item_child_home_vertical, parent, false);
                return new ContentSearchAdapter.ThumbnailViewHolder(view2);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The branch is chosen by the holder's class, not by the view type; any holder that is not
        // a thumbnail is cast to LibraryViewHolder.
        if (holder instanceof ThumbnailViewHolder) {
            ThumbnailViewHolder vh = (ThumbnailViewHolder) holder;
            final ItemContentSearch item = items.get(position);
            // The sizes are set again on each bind, before the image request, so a reused card
            // always gets the adapter's sizes.
            vh.image.getLayoutParams().height = height;
            vh.image.getLayoutParams().width = width;
            // A null image URL becomes an empty string, and that is still passed to load, so the
            // placeholder drawable given to the request stands in when nothing loads.
            String urlIcon = "";
            if(item.getImage() != null){
                urlIcon = item.getImage();
            }
            ImageView imageView = vh.image;
            if(imageView != null){
                Context context = imageView.getContext();
                ImageRequest imageRequest = ImageLoader.with(context)
                        .load(urlIcon)
                        .placeholder(com.briveren.tnvn.R.drawable.fitcall_not_found_image);
                imageRequest.into(imageView);
            }

            if(item.getTitle() != null){
                vh.title.setText(item.getTitle());
            }else {
                vh.title.setText("");
            }
            // Thumbnail cards show the update time, while library rows use the create time.
            if(item.getUpdateTimeVal() != null){
                vh.time.setText(AppUtils.formatRelativeTime(item.getUpdateTimeVal()));
            }else {
                vh.time.setText("");
            }
            // The count is appended to a builder started from "- "; a null count shows the literal
            // "- 0" instead.
            if(item.getViewCount() != null){
                vh.viewCount.setText(AppHelper.newBuilderFromString("- ").append(item.getViewCount()).toString());
            }else {
                vh.viewCount.setText("- 0");
            }

            // This click captures the item at bind time, so it reports the item bound last to this
            // card.
            vh.itemView.setOnClickListener(new DebouncedClickListener() {

                @Override
                public void onDebouncedClick(View v) {
                    // The cast means a listener that is not a SearchItemListener throws a
                    // ClassCastException on the first tap.
                    if (clickListener != null) {
                        ((SearchItemListener)clickListener).openSearchResult(item);
                    }
                }
            });
        } else {
            ContentSearchAdapter.LibraryViewHolder vh = (ContentSearchAdapter.LibraryViewHolder) holder;
            if(items.get(position).getTitle() != null){
                vh.title.setText(items.get(position).getTitle());
            }else {
                vh.title.setText("");
            }
            // The create time is formatted the same way as the thumbnail's update time; null
            // leaves the field empty.
            if(items.get(position).getCreateTimeVal() != null){
                vh.time.setText(AppUtils.formatRelativeTime(items.get(position).getCreateTimeVal()));
            }else {
                vh.time.setText("");
            }
            if(items.get(position).getViewCount() != null){
                // The view count is shown as is, with no prefix, and a null count falls back to
                // "0".
                vh.viewCount.setText(items.get(position).getViewCount());
            }else {
                vh.viewCount.setText("0");
            }
            if(items.get(position).getDownloadCount() != null){
                vh.downloadCount.setText(items.get(position).getDownloadCount());
            }else {
                vh.downloadCount.setText("");
            }
            if(items.get(position).getFileSize() != null){
                vh.fileSize.setText(items.get(position).getFileSize());
            }else {
                vh.fileSize.setText("");
            }
            // Unknown or missing file types fall back to the placeholder image
            if(items.get(position).getFileType() != null){
                // The file type is matched against seven string codes, each picking its own
                // drawable.
                if(items.get(position).getFileType().equalsIgnoreCase("1"))
                    vh.typeIcon.setImageResource(com.briveren.tnvn.R.drawable.ic_word);
                else if(items.get(position).getFileType().equalsIgnoreCase("6"))
                    vh.typeIcon.setImageResource(com.briveren.tnvn.R.drawable.ic_excel);
                else if(items.get(position).getFileType().equalsIgnoreCase("5"))
                    vh.typeIcon.setImageResource(com.briveren.tnvn.R.drawable.ic_mp3);
                else if(items.get(position).getFileType().equalsIgnoreCase("4"))
                    vh.typeIcon.setImageResource(com.briveren.tnvn.R.drawable.ic_video);
                else if(items.get(position).getFileType().equalsIgnoreCase("7"))
                    vh.typeIcon.setImageResource(com.briveren.tnvn.R.drawable.ic_zip_file);
                else if(items.get(position).getFileType().equalsIgnoreCase("3"))
                    vh.typeIcon.setImageResource(com.briveren.tnvn.R.drawable.ic_picture_df);
                else if(items.get(position).getFileType().equalsIgnoreCase("2"))
                    vh.typeIcon.setImageResource(com.briveren.tnvn.R.drawable.ic_pdf);
                else
                    vh.typeIcon.setImageResource(com.briveren.tnvn.R.drawable.fitcall_not_found_image);
            } else {
                vh.typeIcon.setImageResource(com.briveren.tnvn.R.drawable.fitcall_not_found_image);
            }
            // This click reads the holder's current adapter position when tapped, so it gets
            // the item the row shows then.
            vh.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    int pos = vh.getAdapterPosition();
                    if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                        ((SearchItemListener)clickListener).openSearchResult(items.get(pos));
                    }
                }
            });
        }
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; it is created only through
     * onCreateViewHolder.
     */
    public class LibraryViewHolder extends RecyclerView.ViewHolder {
        public TextView title, time, viewCount, downloadCount, fileSize;
        public ImageView typeIcon;

        public LibraryViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.tv_title);
            time = (TextView) v.findViewById(R.id.tv_time);
            viewCount = (TextView) v.findViewById(R.id.tv_view);
            downloadCount = (TextView) v.findViewById(R.id.tv_download);
            fileSize = (TextView) v.findViewById(R.id.tv_file_size);
            typeIcon = v.findViewById(R.id.img_type_file);
        }
    }

    /**
     * A static nested class, so it holds no reference to the adapter; it is also used for view
     * type 2 and for unknown view types.
     */
    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView title, time, viewCount;

        /**
         * The image view must be a RoundedImageView under ID imgItemHome, or the cast fails when a
         * thumbnail card is created.
         */
        public ThumbnailViewHolder(View v) {
            super(v);
            image = (RoundedImageView) v.findViewById(R.id.imgItemHome);
            title = (TextView) v.findViewById(R.id.tvName);
            time = (TextView) v.findViewById(R.id.tvTime);
            viewCount = (TextView) v.findViewById(R.id.tvNumberView);
        }
    }
}
