/*
 * Binds LibraryModel folders to library_row views in a RecyclerView, using a single view type.
 * Each bind fills in the title, file count, description and a relative time. It also puts a fixed
 * "0" in the view and download counters. It loads the folder image through ImageLoader with a
 * fallback drawable, and gives only the last row an extra bottom margin.
 */
package app.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.LibraryModel;


import java.util.ArrayList;

import app.dialog.AppUtils;
import app.transcode.ImageLoader;
import app.util.AppHelper;

public class LibraryAdapter extends RecyclerView.Adapter {

    /**
     * Shared by reference with the caller; getItemCount and binding read it directly.
     */
    public ArrayList<LibraryModel> models;
    public Context context;

    public LibraryAdapter(Context context, ArrayList<LibraryModel> models) {
        this.models = models;
        this.context = context;

    }

    public class LibraryRowHolder extends RecyclerView.ViewHolder {

        public TextView title, fileCount, time, description, viewCount, downloadCount;
        public ImageView image;

        public LibraryRowHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            image = (ImageView) itemView.findViewById(R.id.img_row);
            fileCount = (TextView) itemView.findViewById(R.id.tv_number_file_attach);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            description = (TextView) itemView.findViewById(R.id.tv_des);
            viewCount = (TextView) itemView.findViewById(R.id.tv_number_view);
            downloadCount = (TextView) itemView.findViewById(R.id.tv_number_down);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowItem = AppHelper.inflateView(parent, R.layout.library_row, parent, false);
        return new LibraryRowHolder(rowItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LibraryRowHolder rowHolder = (LibraryRowHolder) holder;

        // dong cuoi cung
        if (position == models.size() - 1) {
            // The last row gets an 80dp bottom margin converted to pixels for the screen density,
            // so with a density of 3 it becomes 240 px.
            AppUtils.setViewMargins(rowHolder.itemView, 0, 0, 0, Math.round(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics())));
        } else {
            // Every other row is reset to zero, because a recycled holder may have been the last
            // row before.
            AppUtils.setViewMargins(rowHolder.itemView, 0, 0, 0, 0);
        }

        // A null title falls back to a string resource, read through the static getContext helper.
        if (models.get(position).getTitle() != null) rowHolder.title.setText(models.get(position).getTitle());
        else rowHolder.title.setText(getContext(LibraryAdapter.this).getResources().getString(R.string.strchuacothongtin));

        if (models.get(position).getTitle() != null) rowHolder.fileCount.setText(models.get(position).getFileCount());
        if (models.get(position).getCatDes() != null) rowHolder.description.setText(models.get(position).getCatDes());
        if (models.get(position).getCatDateVal() != null) {
            // The stored date text is run through convertDateFormat with the same pattern on both
            // sides, and the result is passed to formatRelativeTime.
            String time =
                AppUtils.formatRelativeTime(
                    AppUtils.convertDateFormat(models.get(position).getCatDateVal(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
                );
            rowHolder.time.setText(time);
        }

        rowHolder.viewCount.setText("0");
        rowHolder.downloadCount.setText("0");
        // The same drawable serves as the placeholder while loading and as the image shown when
        // loading fails.
        ImageLoader.with(LibraryAdapter.getContext(LibraryAdapter.this))
                .load(models.get(position).getImage())
                .placeholder(R.drawable.ic_thu_vien)
                .error(R.drawable.ic_thu_vien)
                .into(rowHolder.image);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Static accessor returning the adapter's context field; binding uses it for resources and for
     * ImageLoader.
     */
    public static Context getContext(LibraryAdapter adapter) {
        return adapter.context;
    }
}
