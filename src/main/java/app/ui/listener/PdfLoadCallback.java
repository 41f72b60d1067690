/*
 * Download callback that loads a downloaded PDF file into the activity's PDF view, starting at the
 * activity's current page. The activity is registered as the page-change, load and page-error
 * listener, so it receives the viewer's events once loading begins.
 */
package app.ui.listener;

import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.briveren.tnvn.ui.activity.PDFViewActivity;

import java.io.File;

import app.http.download.callback.DownloadCallback;
import app.http.download.model.DownloadResponse;
import app.http.download.task.DownloadTask;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

public class PdfLoadCallback implements DownloadCallback<File> {
    public final PDFViewActivity activity;

    public PdfLoadCallback(PDFViewActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(DownloadTask task, DownloadResponse<File> response) {
        // The static isResumed flag and the isFinishing check skip rendering when the screen is
        // not in front or is closing, and the downloaded file is then left unused.
        if (PDFViewActivity.isResumed) {
            if (!activity.isFinishing()) {
                activity.pb.setVisibility(View.GONE);
                File file = response.body;
                PDFView.Configurator configurator = activity.pdfView.fromFile(file);
                configurator.defaultPage(activity.currentPage);
                configurator.onPageChange(activity);
                configurator.enableAnnotationRendering(true);
                configurator.onLoad(activity);
                configurator.scrollHandle(new DefaultScrollHandle(activity));
                configurator.spacing(10);
                configurator.onPageError(activity);
                // The viewer renders nothing until load() is called, so every configurator option
                // must be set before this line.
                configurator.load();
            }
        }
    }
}
