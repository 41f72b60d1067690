/*
 * Lists LibraryListDetailModel files in a RecyclerView and triggers paged loading as the user
 * nears the end. A scroll listener set up in the constructor calls loadMoreListener when the last
 * visible position comes within threshold rows of the item count, then sets loading. It does not
 * fire again until resetLoading is called, so the owner must call it after adding the next page to
 * get further pages. Each row shows the title, relative time, view and download counts, formatted
 * size and a type icon chosen from the file-type code.
 */
package app.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.LibraryListDetailModel;

import java.util.ArrayList;

import app.dialog.AppUtils;
import app.ui.callback.CompleteListener;
import app.util.AppHelper;

public class LibraryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Held by reference; the owner appends pages to this same list and then notifies the adapter.
     */
    public ArrayList<LibraryListDetailModel> items;
    
    public int lastVisible;
    public int totalCount;
    public int threshold = 5;
    public boolean loading;
    public CompleteListener loadMoreListener;
    
    /**
     * The context parameter is not stored; binding needs no resources beyond the drawables set by
     * id.
     */
    public LibraryDetailAdapter(Context context, RecyclerView recyclerView, final LinearLayoutManager layoutManager, ArrayList<LibraryListDetailModel> item) {
        this.items = item;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalCount = layoutManager.getItemCount();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // Example: with 30 items, a threshold of 5 and the last visible position at 25, 30
                // <= 30 fires the load. The loading flag then blocks repeat calls while scrolling
                // continues.
                if (!loading && totalCount <= (lastVisible + threshold)) {
                    if (loadMoreListener != null) loadMoreListener.onComplete();
                    loading = true;
                }
            }
        });
    }
    
    /**
     * Re-arms the scroll trigger; until this is called, no further load-more call happens.
     */
    public void resetLoading() {
        loading = false;
    }
    
    public class DetailRowHolder extends RecyclerView.ViewHolder {
        
        public TextView title, time, viewCount, downloadCount, fileSize;
        public ImageView typeIcon;
    
        public DetailRowHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            viewCount = (TextView) itemView.findViewById(R.id.tv_view);
            downloadCount = (TextView) itemView.findViewById(R.id.tv_download);
            fileSize = (TextView) itemView.findViewById(R.id.tv_file_size);
            typeIcon = (ImageView) itemView.findViewById(R.id.img_type_file);
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Only view type 0 exists, so this branch always runs and vh is never null.
        if (viewType == 0) {
            View rowItem = AppHelper.inflateView(parent, R.layout.library_detail_row, parent, false);
            vh = new DetailRowHolder(rowItem);
        }
        return vh;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DetailRowHolder) {
            final DetailRowHolder rowHolder = (DetailRowHolder) holder;
            
            if (items.get(position).getTitle() != null) {
                rowHolder.title.setText(items.get(position).getTitle());
            }
            if (items.get(position).getCreateTimeVal() != null) {
                // The raw createTimeVal goes straight to formatRelativeTime, with no
                // convertDateFormat step as folders have.
                rowHolder.time.setText(
                    AppUtils.formatRelativeTime(items.get(position).getCreateTimeVal())
                );
            }
            if (items.get(position).getViewCount() != null) {
                rowHolder.viewCount.setText(
                    items.get(position).getViewCount()
                );
            }
            if (items.get(position).getDownloadCount() != null) {
                rowHolder.downloadCount.setText(
                    items.get(position).getDownloadCount()
                );
            }
            if (items.get(position).getFileSize() != null) {
                try {
                    // The parsed value is multiplied by 1000, so "250" is formatted from 250000.
                    // Text that parseLong rejects is shown unchanged by the catch.
                    Long sizeInBytes = Long.parseLong(items.get(position).getFileSize()) * 1000;
                    rowHolder.fileSize.setText(AppUtils.formatFileSize(sizeInBytes));
                } catch (Exception ex) {
                    rowHolder.fileSize.setText(items.get(position).getFileSize());
                }
            }
            // Codes are compared as strings without regard to case. An unknown code or a null type
            // falls back to the generic ic_thu_vien icon.
            if (items.get(position).getFileType() != null) { // kiem tra loai file
                if (items.get(position).getFileType().equalsIgnoreCase("1")) { // word
                    rowHolder.typeIcon.setImageResource(R.drawable.ic_word);
                } else if (items.get(position).getFileType().equalsIgnoreCase("6")) { // excel
                    rowHolder.typeIcon.setImageResource(R.drawable.ic_excel);
                } else if (items.get(position).getFileType().equalsIgnoreCase("5")) { // mp3
                    rowHolder.typeIcon.setImageResource(R.drawable.ic_mp3);
                } else if (items.get(position).getFileType().equalsIgnoreCase("4")) { // video
                    rowHolder.typeIcon.setImageResource(R.drawable.ic_video);
                } else if (items.get(position).getFileType().equalsIgnoreCase("7")) { // zip
                    rowHolder.typeIcon.setImageResource(R.drawable.ic_zip_file);
                } else if (items.get(position).getFileType().equalsIgnoreCase("3")) { // image
                    rowHolder.typeIcon.setImageResource(R.drawable.ic_picture_df);
                } else if (items.get(position).getFileType().equalsIgnoreCase("2")) { // pdf
                    rowHolder.typeIcon.setImageResource(R.drawable.ic_pdf);
                } else {
                    rowHolder.typeIcon.setImageResource(R.drawable.ic_thu_vien);
                }
            } else {
                rowHolder.typeIcon.setImageResource(R.drawable.ic_thu_vien);
            }
        }
    }
}
