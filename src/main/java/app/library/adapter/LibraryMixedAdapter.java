/*
 * Shows folders (LibraryModel) and files (LibraryListDetailModel) in one RecyclerView, folders
 * first, from a single Object list built once in the constructor. The layout resource id doubles
 * as the view type, so onCreateViewHolder inflates that id directly and picks the matching holder.
 * Binding fills the holder's views and also stores the current model and clickListener in it. The
 * holder's click handler then passes that stored model to the matching onItemClick overload. Set
 * clickListener before rows bind, since holders that are already bound keep the listener they were
 * given.
 */
package app.library.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.LibraryListDetailModel;
import com.briveren.tnvn.model.LibraryModel;
import com.briveren.tnvn.ui.activity.LibraryActivity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AppUtils;
import app.transcode.ImageLoader;
import app.util.AppHelper;

public class LibraryMixedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Final and filled only in the constructor. addAll copies the element references, so later
     * changes to the source lists do not appear here.
     */
    public final List<Object> items = new ArrayList<>();
    /**
     * Read at bind time and handed to each holder; it may stay null, in which case clicks do
     * nothing.
     */
    public LibraryClickListener clickListener = null;
    
    public LibraryMixedAdapter(List<LibraryModel> folders, List<LibraryListDetailModel> files) {
        // A null list is skipped, so passing null for both gives an empty adapter rather than an
        // exception.
        if (folders != null) {
            items.addAll(folders);
        }
        if (files != null) {
            items.addAll(files);
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof LibraryModel) {
            // Returning the layout id lets onCreateViewHolder inflate it without a lookup. Any
            // item that is not a LibraryModel is treated as a file row.
            return R.layout.library_row; // folder layout
        } else {
            return R.layout.library_detail_row; // file layout
        }
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType here is one of the two layout ids returned by getItemViewType.
        View view = AppHelper.inflateView(parent, viewType, parent, false);
        if (viewType == R.layout.library_row) {
            return new MixedRowHolder(view);
        } else {
            return new MixedDetailHolder(view);
        }
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // Both the holder type and the item type are checked, so a mismatched pair binds nothing
        // instead of failing a cast.
        if (holder instanceof MixedRowHolder && item instanceof LibraryModel) {
            final MixedRowHolder rowHolder = (MixedRowHolder) holder;
            LibraryModel mo = (LibraryModel)item;
            // Model and listener are stored on the holder so its click handler reports the item
            // currently bound, not the one it was created for.
            rowHolder.model = mo;
            rowHolder.clickListener = clickListener;
            if (mo.getTitle() != null) {
                rowHolder.title.setText(mo.getTitle());
            } else {
                // Resources come from the row's own view, because this adapter holds no Context.
                rowHolder.title.setText(rowHolder.itemView.getResources().getString(R.string.strchuacothongtin));
            }
            if (mo.getTitle() != null) {
                rowHolder.fileCount.setText(mo.getFileCount());
            }
            if (mo.getCatDes() != null) {
                rowHolder.description.setText(mo.getCatDes());
            }
            if (mo.getCatDateVal() != null) {
                String time = AppUtils.formatRelativeTime(
                    AppUtils.convertDateFormat(mo.getCatDateVal(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
                );
                rowHolder.time.setText(time);
            }
            rowHolder.viewCount.setText("0");
            rowHolder.downloadCount.setText("0");
            // The row's context feeds ImageLoader; the same drawable is the placeholder and the
            // error image.
            ImageLoader.with(rowHolder.itemView.getContext())
                .load(mo.getImage())
                .placeholder(R.drawable.ic_thu_vien)
                .error(R.drawable.ic_thu_vien)
                .into(rowHolder.image);
        } else if (holder instanceof MixedDetailHolder && item instanceof LibraryListDetailModel) {
            final MixedDetailHolder detailHolder = (MixedDetailHolder) holder;
            LibraryListDetailModel model = (LibraryListDetailModel)item;
            // Stored for the click handler, in the same way as folder rows.
            detailHolder.detailModel = model;
            detailHolder.clickListener = clickListener;
            if (model.getTitle() != null) {
                detailHolder.title.setText(model.getTitle());
            }
            if (model.getCreateTimeVal() != null) {
                detailHolder.time.setText(
                    AppUtils.formatRelativeTime(model.getCreateTimeVal())
                );
            }
            if (model.getViewCount() != null) {
                detailHolder.views.setText(
                    model.getViewCount()
                );
            }
            if (model.getDownloadCount() != null) {
                detailHolder.downloads.setText(
                    model.getDownloadCount()
                );
            }
            if (model.getFileSize() != null) {
                try {
                    // Same size handling as the other adapters: "8" is formatted from 8000, and
                    // unparsable text is shown as it stands.
                    Long sizeInBytes = Long.parseLong(model.getFileSize()) * 1000;
                    detailHolder.fileSize.setText(AppUtils.formatFileSize(sizeInBytes));
                } catch (Exception ex) {
                    detailHolder.fileSize.setText(model.getFileSize());
                }
            }
            // Unknown or null type codes fall back to the generic ic_thu_vien icon.
            if (model.getFileType() != null) { // loai file
                if (model.getFileType().equalsIgnoreCase("1")) { // word
                    detailHolder.typeIcon.setImageResource(R.drawable.ic_word);
                } else if (model.getFileType().equalsIgnoreCase("6")) { // excel
                    detailHolder.typeIcon.setImageResource(R.drawable.ic_excel);
                } else if (model.getFileType().equalsIgnoreCase("5")) { // mp3
                    detailHolder.typeIcon.setImageResource(R.drawable.ic_mp3);
                } else if (model.getFileType().equalsIgnoreCase("4")) { // video
                    detailHolder.typeIcon.setImageResource(R.drawable.ic_video);
                } else if (model.getFileType().equalsIgnoreCase("7")) { // zip
                    detailHolder.typeIcon.setImageResource(R.drawable.ic_zip_file);
                } else if (model.getFileType().equalsIgnoreCase("3")) { // image
                    detailHolder.typeIcon.setImageResource(R.drawable.ic_picture_df);
                } else if (model.getFileType().equalsIgnoreCase("2")) { // pdf
                    detailHolder.typeIcon.setImageResource(R.drawable.ic_pdf);
                } else {
                    detailHolder.typeIcon.setImageResource(R.drawable.ic_thu_vien);
                }
            } else {
                detailHolder.typeIcon.setImageResource(R.drawable.ic_thu_vien);
            }
        }
    }
    
    /**
     * A static nested holder with no link to the adapter; it gets its model and listener only
     * through onBindViewHolder.
     */
    public static class MixedRowHolder extends RecyclerView.ViewHolder {
    
        public TextView title, fileCount, time, description, viewCount, downloadCount;
        public ImageView image;
        public LibraryClickListener clickListener;
        public LibraryModel model;
        
        public MixedRowHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            image = (ImageView) itemView.findViewById(R.id.img_row);
            fileCount = (TextView) itemView.findViewById(R.id.tv_number_file_attach);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            description = (TextView) itemView.findViewById(R.id.tv_des);
            viewCount = (TextView) itemView.findViewById(R.id.tv_number_view);
            downloadCount = (TextView) itemView.findViewById(R.id.tv_number_down);
            itemView.setOnClickListener(v -> {
                // NO_POSITION means the holder is no longer tied to an adapter row, for example
                // while it is being removed, so the click is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (clickListener != null) {
                    // The listener must be a LibraryActivityClickHandler whose getActivity returns
                    // a LibraryActivity. Any other listener type throws ClassCastException here.
                    // A folder click opens that folder and then asks the activity to reload.
                    clickListener.onItemClick(model);
                }
            });
        }
    }
    
    /**
     * A static holder for file rows; like the folder holder, it relies on bind to set detailModel
     * and clickListener before a click can report anything.
     */
    public static class MixedDetailHolder extends RecyclerView.ViewHolder {
        
        public TextView title, time, views, downloads, fileSize;
        public ImageView typeIcon;
        
        public LibraryClickListener clickListener;
        public LibraryListDetailModel detailModel;
        
        public MixedDetailHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
            views = itemView.findViewById(R.id.tv_view);
            downloads = itemView.findViewById(R.id.tv_download);
            fileSize = itemView.findViewById(R.id.tv_file_size);
            typeIcon = itemView.findViewById(R.id.img_type_file);
            itemView.setOnClickListener(v -> {
                // Ignores clicks on a holder that no longer has an adapter position. detailModel
                // is the item from the last bind.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (clickListener != null) {
                    clickListener.onItemClick(detailModel);
                }
            });
        }
    }
    
    /**
     * The two overloads are chosen at compile time by the argument's static type: folder rows call
     * the LibraryModel version and file rows the LibraryListDetailModel version.
     */
    public interface LibraryClickListener {
        void onItemClick(LibraryModel model);

        void onItemClick(LibraryListDetailModel model);
    }
}
