/*
 * Shows LibraryListDetailModel entries as selectable download rows in a RecyclerView and asks for
 * more data while the user scrolls. The constructor attaches a scroll listener that compares the
 * layout manager's item count with the last visible position. When the end is near, it calls
 * loadMoreListener and sets loading to true. After that it stays silent until outside code sets
 * the public loading flag back to false. Each row shows a title, a time and a formatted size, a
 * check icon driven by isSelected, and a type icon picked from the file-type code. Rows already
 * downloaded are dimmed and lose their check icon.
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

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Used only to read string resources while binding rows.
     */
    public Context context;
    
    /**
     * Held by reference, not copied, so the owner's changes to this list show up after it notifies
     * the adapter.
     */
    public ArrayList<LibraryListDetailModel> items;
    
    public int lastVisible;
    public int totalCount;
    /**
     * How many rows before the end the load-more call fires; a larger value starts loading
     * earlier.
     */
    public int threshold = 5;
    /**
     * Once true, the scroll listener stops calling loadMoreListener; nothing in this class sets it
     * back to false.
     */
    public boolean loading;
    public CompleteListener loadMoreListener;
    
    public DownloadAdapter(Context context, RecyclerView recyclerView, final LinearLayoutManager layoutManager, ArrayList<LibraryListDetailModel> item) {
        this.items = item;
        this.context = context;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalCount = layoutManager.getItemCount();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and the last visible position at 15, 20 <= 15 + 5 holds
                // and loading starts; at position 14, 20 <= 19 fails. An empty list also passes,
                // because findLastVisibleItemPosition gives -1 and 0 <= 4.
                if (!loading && totalCount <= (lastVisible + threshold)) {
                    if (loadMoreListener != null) loadMoreListener.onComplete();
                    // Set even when no listener is attached, so without a listener the trigger is
                    // spent on the first scroll that reaches the threshold.
                    loading = true;
                }
            }
        });
    }
    
    public class DownloadRowHolder extends RecyclerView.ViewHolder {
        
        public TextView title, time, fileSize;
        public ImageView typeIcon, checkIcon;
    
        public DownloadRowHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            fileSize = (TextView) itemView.findViewById(R.id.tv_file_size);
            checkIcon = (ImageView) itemView.findViewById(R.id.img_select);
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
        // vh stays null only for a non-zero view type, and getItemViewType always returns 0, so a
        // holder is always created.
        if (viewType == 0) {
            View rowItem = AppHelper.inflateView(parent, R.layout.library_download_row, parent, false);
            vh = new DownloadRowHolder(rowItem);
        }
        return vh;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DownloadRowHolder) {
            final DownloadRowHolder rowHolder = (DownloadRowHolder) holder;
            if (items.get(position).getTitle() != null) {
                rowHolder.title.setText(items.get(position).getTitle());
            } else {
                // A null title shows a fallback string resource instead of leaving a recycled
                // row's old title.
                rowHolder.title.setText(context.getResources().getString(R.string.strchuacothongtin));
            }
            if (items.get(position).getCreateTimeVal() != null) {
                rowHolder.time.setText(items.get(position).getCreateTimeVal());
            } else {
                // Cleared so a recycled row does not keep the previous item's time.
                rowHolder.time.setText("");
            }
            if (items.get(position).getFileSize() != null) {
                if (items.get(position).getFileSize() != null) {
                    try {
                        // The parsed value is multiplied by 1000 before formatting, for example
                        // "12" becomes 12000. A non-numeric value such as "12 KB" makes parseLong
                        // throw, and the catch below shows the raw text instead.
                        Long sizeInBytes = Long.parseLong(items.get(position).getFileSize()) * 1000;
                        
                        if (items.get(position).isDownloaded()) {
                            rowHolder.fileSize.setText(AppUtils.formatFileSize(sizeInBytes) + " - " + context.getResources().getString(R.string.strdatai));
                        } else {
                            rowHolder.fileSize.setText(AppUtils.formatFileSize(sizeInBytes));
                        }
                    } catch (Exception ex) {
                        // Fallback for unparsable sizes; downloaded rows still get the same suffix
                        // string appended.
                        if (items.get(position).isDownloaded()) {
                            rowHolder.fileSize.setText(items.get(position).getFileSize() + " - " + context.getResources().getString(R.string.strdatai));
                        } else {
                            rowHolder.fileSize.setText(items.get(position).getFileSize());
                        }
                    }
                }
                rowHolder.fileSize.setVisibility(View.VISIBLE);
            } else {
                // A null size hides the view so no stale size from a recycled row stays visible.
                rowHolder.fileSize.setVisibility(View.GONE);
            }
            
            if (items.get(position).isSelected())
                rowHolder.checkIcon.setImageResource(R.drawable.ic_check);
            else
                rowHolder.checkIcon.setImageResource(R.drawable.ic_uncheck);
            
            if (items.get(position).getFileType() != null) { // loai file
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
            // Both branches set alpha and visibility, because a recycled holder may still carry
            // the other state. Downloaded rows are shown at 0.67 alpha without the check icon.
            if (items.get(position).isDownloaded()) {
                rowHolder.title.setAlpha(0.67f);
                rowHolder.time.setAlpha(0.67f);
                rowHolder.fileSize.setAlpha(0.67f);
                rowHolder.checkIcon.setVisibility(View.GONE);
            } else {
                rowHolder.title.setAlpha(1f);
                rowHolder.time.setAlpha(1f);
                rowHolder.fileSize.setAlpha(1f);
                rowHolder.checkIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
