/*
 * Handles taps on rows of LibraryDetailActivity.detailList. The row's file-type code chooses
 * between a download, an in-app preview screen or a web view, with the row model passed to the
 * preview screens as an intent extra. Afterwards, the row id, when present, goes to the view
 * model's loadContentDetailNews.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.model.LibraryListDetailModel;
import com.briveren.tnvn.model.request.RequestGetContentDetailNews;
import com.briveren.tnvn.ui.activity.AudioPreviewDetailActivity;
import com.briveren.tnvn.ui.activity.LibraryDetailActivity;
import com.briveren.tnvn.ui.activity.PDFViewActivity;
import com.briveren.tnvn.ui.activity.VideoPreviewDetailActivity;
import com.briveren.tnvn.ui.activity.ViewImageActivity;

import java.util.ArrayList;

import app.ui.callback.RecyclerItemTouchListener;

public class LibraryItemClickListener2 implements RecyclerItemTouchListener.ItemClickListener {
    public final LibraryDetailActivity activity;

    public LibraryItemClickListener2(LibraryDetailActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Xử lý mở/tải file theo loại
        if (activity.detailList.get(position).getFileType() != null) {
            // The position must be a valid index into detailList; the row is looked up again for
            // each use rather than cached.
            String ft = activity.detailList.get(position).getFileType();
            // Types "1", "6" and "7" are downloaded, as is any code not matched below.
            if (ft.equalsIgnoreCase("1") || ft.equalsIgnoreCase("6") || ft.equalsIgnoreCase("7")) {
                activity.downloadFile(activity.detailList.get(position));
            } else if (ft.equalsIgnoreCase("5")) {
                LibraryListDetailModel m = activity.detailList.get(position);
                Intent intent = new Intent(activity, AudioPreviewDetailActivity.class);
                intent.putExtra("KEY_NEWS_DETAIL_AUDIO", m);
                activity.startActivity(intent);
                // The slide-in animation follows only the audio and video previews, not the image
                // or PDF screens.
                activity.animateSlideIn();
            } else if (ft.equalsIgnoreCase("4")) {
                LibraryListDetailModel m = activity.detailList.get(position);
                // Example: type "4" whose link begins with the checked YouTube prefix opens a web
                // view, while a null or any other link opens VideoPreviewDetailActivity.
                if (m.getVideoLink() != null && m.getVideoLink().startsWith("https://www.youtube.com")) {
                    activity.openWebView(m);
                } else {
                    Intent intent = new Intent(activity, VideoPreviewDetailActivity.class);
                    intent.putExtra("KEY_NEWS_DETAIL_VIDEO", m);
                    activity.startActivity(intent);
                    activity.animateSlideIn();
                }
            } else if (ft.equalsIgnoreCase("3")) {
                LibraryListDetailModel m = activity.detailList.get(position);
                ArrayList<String> images = new ArrayList<>();
                if (m.getFileUrl() != null) images.add(m.getFileUrl());
                // The list holds at most the file URL, so a null URL opens nothing; the intent
                // carries the model and start position 0, not the list.
                if (images.size() > 0) {
                    Intent intent = new Intent(activity, ViewImageActivity.class);
                    intent.putExtra("OBJECT_DATA", m);
                    intent.putExtra("IMAGE_FULL_SCREEN_CURRENT_POS", 0);
                    activity.startActivity(intent);
                }
            } else if (ft.equalsIgnoreCase("2")) {
                LibraryListDetailModel m = activity.detailList.get(position);
                Intent intent = new Intent(activity, PDFViewActivity.class);
                intent.putExtra("OBJECT_DATA", m);
                activity.startActivity(intent);
            } else if (ft.equalsIgnoreCase("9")) {
                activity.openWebView(activity.detailList.get(position));
            } else {
                activity.downloadFile(activity.detailList.get(position));
            }
        }
        // Runs for every tap with a non-null id, including taps where a null file type opened
        // nothing.
        if (activity.detailList.get(position).getId() != null) {
            activity.viewModel.loadContentDetailNews(new RequestGetContentDetailNews(activity.detailList.get(position).getId()));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Không xử lý long-click tại đây
    }
}
