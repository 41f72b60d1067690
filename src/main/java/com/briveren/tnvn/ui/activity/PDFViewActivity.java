/*
 * Shows a library document as a PDF and lets the user save it to the shared Download folder.
 * onCreate reads a LibraryListDetailModel from the "OBJECT_DATA" extra, records its file URL and
 * starts a DownloadTask whose PdfLoadCallback displays the file. The activity also implements the
 * PDFView load, page-change and page-error listeners. The download button queues requests on a
 * ThinDownloadManager, and its status callbacks report back here. The static isResumed flag, set
 * in onStart and cleared in onStop, gates every dialog and toast.
 */
package com.briveren.tnvn.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.LibraryListDetailModel;

import app.network2.ApiUrls;
import app.ui.listener.PdfLoadCallback;
import app.dialog.AppUtils;
import app.submission.dialog.AlarmSendQuestionDialog;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.shockwave.pdfium.PdfDocument;
import app.http.download.task.DownloadTask;

public class PDFViewActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener, View.OnClickListener, DownloadStatusListenerV1 {
    public static final String TAG = PDFViewActivity.class.getSimpleName();

    public ImageView ic_back;

    /**
     * The download button needs both storage permissions. If either is missing, both are requested
     * with request code 1 and nothing is queued on that tap.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.img_download:
                int result = androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int result1 = androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                boolean isAllow = result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
                if (!isAllow) {
                    requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    // This queues one request per entry in fileUrls, which onCreate fills with a
                    // single URL. Every request downloads from ApiUrls.fileDownloadUrl plus the
                    // model id; only the saved file name comes from the entry's URL, made unique
                    // and given the model's file type.
                    for (int i = 0; i < fileUrls.size(); i++) {
                        Uri downloadUri = Uri.parse(ApiUrls.fileDownloadUrl + detailModel.getId());
                        Uri destinationUri =
                                Uri.parse(downloadDir + "/" + AppUtils.buildUniqueFileName(AppUtils.getFileNameFromUrl(fileUrls.get(i)), 0, detailModel.getFileType()));
                        com.thin.downloadmanager.DownloadRequest request = new com.thin.downloadmanager.DownloadRequest(downloadUri);
                        request.setDestinationURI(destinationUri);
                        request.setPriority(com.thin.downloadmanager.DownloadRequest.Priority.LOW);
                        // All requests share one retry policy and report to this activity's
                        // onDownloadComplete and onDownloadFailed.
                        request.setRetryPolicy(downloadConfig);
                        Integer.valueOf(i);
                        request.setStatusListener(this);
                        downloadManager.add(request);
                    }
                }
                break;
        }
    }

    /**
     * The field is static, so every instance of this activity shares it; it is true between
     * onStart and onStop.
     */
    public static boolean isResumed = false;
    public PDFView pdfView;
    public TextView headerName;
    public ProgressBar pb;
    public ImageView img_download;

    public String fileName;

    private final static int REQUEST_CODE = 42;
    public final static int PERMISSION_CODE = 42042;
    /**
     * Zero-based index of the page last reported by onPageChanged.
     */
    public Integer currentPage = 0;

    public LibraryListDetailModel detailModel;
    public ArrayList<String> fileUrls;

    /**
     * Passed to ThinDownloadManager as its thread count.
     */
    public int threadCount = 10;
    public com.thin.downloadmanager.DefaultRetryPolicy downloadConfig;
    public File downloadDir;
    public ThinDownloadManager downloadManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pdf);
        ButterKnife.bind(this);
        ic_back.setOnClickListener(this);
        img_download.setOnClickListener(this);
        Intent intent = getIntent();
        detailModel = (LibraryListDetailModel) intent.getSerializableExtra("OBJECT_DATA");
        // Without the model nothing else is set up; downloadManager stays null, which onDestroy
        // checks before releasing it.
        if (detailModel == null)return;
        if (fileUrls == null){
            fileUrls = new ArrayList<>();
        }
        fileUrls.add(detailModel.getFileUrl());
        headerName.setText(detailModel.getTitle());
        downloadManager = new ThinDownloadManager(threadCount);
        downloadConfig = new com.thin.downloadmanager.DefaultRetryPolicy();
        // This is the Download folder at the root of external storage. mkdir creates only that
        // last level, so the parent must already exist.
        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Download");
        if (!downloadDir.exists()) {
            downloadDir.mkdir();
        }
        String pdfUrl = "";
        String fileNameLast = "";
        // The loop keeps the last entry's URL and file name. With the single entry added above,
        // these are the model's file URL and its name.
        for (int i = 0; i < fileUrls.size(); i++) {
            pdfUrl = fileUrls.get(i);
            fileNameLast = AppUtils.getFileNameFromUrl(fileUrls.get(i));
        }
        // A null or empty file URL skips both the progress bar and the download.
        if (pdfUrl != null && pdfUrl.length() > 0) {
            fileName = fileNameLast;
            pb.setVisibility(View.VISIBLE);
            // The file goes to the "test4" folder of the app's files; the callback shows it.
            DownloadTask pdfTask = new DownloadTask(PDFViewActivity.this, pdfUrl, "test4");
            PdfLoadCallback loadCallback = new PdfLoadCallback(PDFViewActivity.this);
            pdfTask.start(loadCallback);
        }
    }
    /**
     * Walks the bookmark tree depth-first and formats each entry as separator, title and page
     * index. Each level down adds one dash, so a child of a top-level bookmark gets "--".
     */
    public void printBookmarks(List<PdfDocument.Bookmark> bookmarks, String sep) {
        for (PdfDocument.Bookmark bookmark : bookmarks) {
            String.format("%s %s, p %d", sep, bookmark.getTitle(), bookmark.getPageIdx());
            AppUtils.doNothing();
            if (!bookmark.getChildren().isEmpty()) {
                printBookmarks(bookmark.getChildren(), sep + "-");
            }
        }
    }

    /**
     * Runs once the PDFView has loaded the document. It reads the metadata and walks the table of
     * contents from the top level with a single dash.
     */
    @Override
    public void loadComplete(int page) {
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        String titleText = "title = " + meta.getTitle();
        AppUtils.doNothing();

        String stringBuilder = "author = " + meta.getAuthor();
        String stringBuilder1 = "subject = " + meta.getSubject();
        String stringBuilder2 = "keywords = " + meta.getKeywords();
        String stringBuilder3 = "creator = " + meta.getCreator();
        String stringBuilder4 = "producer = " + meta.getProducer();
        String stringBuilder5 = "creationDate = " + meta.getCreationDate();
        String stringBuilder6 = "modDate = " + meta.getModDate();
        printBookmarks(pdfView.getTableOfContents(), "-");
    }

    @Override
    public void onPageError(int page, Throwable t) {
        String stringBuilder = "Cannot load page " + page;
        AppUtils.doNothing();
    }

    @Override
    public void onStart() {
        super.onStart();
        isResumed = true;
    }

    /**
     * Releases the download manager's worker threads and recycles the PDF view. downloadManager is
     * null when onCreate returned early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadManager != null) {
            downloadManager.release();
        }
        if (pdfView != null) {
            pdfView.recycle();
            pdfView = null;
        }
    }

    @Override
    public void onProgress(com.thin.downloadmanager.DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {}

    @Override
    public void onDownloadComplete(com.thin.downloadmanager.DownloadRequest downloadRequest) {
        // A finished download shows a dialog only while the activity is started and not finishing.
        // Success and failure pass different message strings and type codes to the same dialog
        // class.
        if (isResumed && !isFinishing()) {
            AlarmSendQuestionDialog dialog = new AlarmSendQuestionDialog(this, getResources().getString(R.string.alert_download_success), 1, null);
            dialog.show();
        }
    }

    @Override
    public void onDownloadFailed(com.thin.downloadmanager.DownloadRequest downloadRequest, int errorCode, String errorMessage) {
        if (isResumed && !isFinishing()) {
            AlarmSendQuestionDialog dialog = new AlarmSendQuestionDialog(this, getResources().getString(R.string.alert_download_unsuccess), 4, null);
            dialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isResumed = false;
    }

    /**
     * page is zero-based, so page 0 of 12 in "a.pdf" sets the title to "a.pdf 1 / 12".
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;
        setTitle(String.format("%s %s / %s", fileName, page + 1, pageCount));
    }

    /**
     * Only results for PERMISSION_CODE are handled, and only a granted first permission opens the
     * picker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFilePicker();
            }
        }
    }

    /**
     * Asks any app that can supply content of type application/pdf. If none is installed, a toast
     * is shown, again only while the activity is started.
     */
    public void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            //alert user that file manager not working
            if (isResumed && !isFinishing()) {
                Toast.makeText(this, "ActivityNotFoundException", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
