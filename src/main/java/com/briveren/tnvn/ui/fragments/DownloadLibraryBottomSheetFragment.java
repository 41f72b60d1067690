/*
 * Shows a bottom sheet listing library items and downloads the rows the user has selected into a
 * Download folder on external storage. A tap on the download label checks storage permissions,
 * resets the per-batch counters and queues one ThinDownloadManager request per selected item,
 * storing each returned id on its item. The manager calls back onProgress, onDownloadComplete and
 * onDownloadFailed on this fragment. The last two match items by that id and count results until
 * success plus failure reaches selectedCount, then show one summary dialog. isDownloading blocks a
 * second batch while one runs, and isResumed, cleared in onDestroyView, makes late completion and
 * failure callbacks return without touching the views.
 */
package com.briveren.tnvn.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.LibraryListDetailModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import app.ui.callback.RecyclerItemTouchListener;
import app.ui.callback.RefreshListener;
import app.library.adapter.DownloadAdapter;
import app.network2.ApiUrls;
import app.ui.handlers.DownloadLibrarySelectionListener;
import app.ui.handlers.ToastCountdownTask;
import app.dialog.AppUtils;
import app.submission.dialog.AlarmSendQuestionDialog;
import app.submission.dialog.ItemDividerDecoration;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import es.dmoral.toasty.Toasty;

public class DownloadLibraryBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener, DownloadStatusListenerV1 {

    public TextView tv_huy;

    public TextView tv_download;

    public RecyclerView rc_list_lib;
    /**
     * The same list object is handed to the adapter, so the selection, downloaded and downloadId
     * changes made here show up after notifyDataSetChanged.
     */
    public ArrayList<LibraryListDetailModel> libraryItems;

    public LinearLayoutManager layoutManager;
    public DownloadAdapter adapter;
    public View sheetView;

    public Handler handler;
    /**
     * Set true by the first onProgress call of the fragment's life; while it stays true no further
     * status task is posted, and nothing in this class sets it back to false.
     */
    public boolean isStatusScheduled = false;
    /**
     * progressStepCount counts the distinct request ids that have reported progress in the current
     * batch, and lastDownloadId holds the most recent of them; both are reset on each download
     * tap.
     */
    public int spareCounter = 0, progressStepCount = 0, lastDownloadId = 0;
    /**
     * Holds the ids already counted, so the many progress callbacks of one request raise
     * progressStepCount only once; it is cleared with the other counters on each download tap.
     */
    private final HashSet<Integer> seenProgressIds = new HashSet<>();
    /**
     * This class only cancels the toast when a batch ends; the failure path also drops the
     * reference.
     */
    public Toast toast;

    /**
     * isDownloading is true from queuing a batch until its last result arrives or the view is
     * destroyed. isResumed becomes true in onResume and false in onDestroyView, and it gates the
     * result callbacks and the empty-selection error.
     */
    public boolean isDownloading = false, isResumed = false;
    /**
     * Number of items queued in the current batch: the total shown in the progress and result
     * text, and the target that successCount plus failCount must reach.
     */
    public int selectedCount = 0;

    public ThinDownloadManager downloadManager;
    public DefaultRetryPolicy retryPolicy;
    /**
     * successCount and failCount are per-batch tallies, reset before any request is queued.
     */
    public int threadPoolSize = 2, failCount = 0, successCount = 0;
    /**
     * Built lazily by the first completion or failure of a batch; its refresh listener sets this
     * field back to null.
     */
    public AlarmSendQuestionDialog progressDialog;

    public File downloadDir;

    /**
     * Leaves libraryItems null; onCreateView replaces null with an empty list.
     */
    public DownloadLibraryBottomSheetFragment() {
    }

    /**
     * Stores the caller's list reference, so later item changes are visible to whoever holds the
     * same list.
     */
    public DownloadLibraryBottomSheetFragment(ArrayList<LibraryListDetailModel> libraryItems) {
        this.libraryItems = libraryItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sheetView = inflater.inflate(R.layout.bottom_sheet_download_library, container, false);
        // Binding fills tv_huy, tv_download and rc_list_lib, so it has to run before the listeners
        // below are set on them.
        ButterKnife.bind(this, sheetView);
        tv_huy.setOnClickListener(this);
        tv_download.setOnClickListener(this);
        // A fragment built with the no-argument constructor reaches here with a null list; the
        // empty list keeps the adapter and the callback loops from dereferencing null.
        if (libraryItems == null) {
            libraryItems = new ArrayList<>();
        }

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rc_list_lib.setLayoutManager(layoutManager);
        rc_list_lib.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        Drawable dividerDrawable = getResources().getDrawable(R.drawable.divider);

        ItemDividerDecoration dividerItemDecoration = new ItemDividerDecoration(dividerDrawable);
        rc_list_lib.addItemDecoration(dividerItemDecoration);
        adapter = new DownloadAdapter(getContext(), rc_list_lib, layoutManager, libraryItems);
        rc_list_lib.setAdapter(adapter);

        // Row touches go to a DownloadLibrarySelectionListener that receives this fragment.
        rc_list_lib.addOnItemTouchListener(
                new RecyclerItemTouchListener(getContext(), rc_list_lib, new DownloadLibrarySelectionListener(this)));

        adapter.loading = false;
        // threadPoolSize is read only here, so changing it afterwards does not affect this manager.
        downloadManager = new ThinDownloadManager(threadPoolSize);
        retryPolicy = new DefaultRetryPolicy();

        // mkdir creates only the last folder level, and only when it is missing.
        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Download");
        if (!downloadDir.exists()) {
            downloadDir.mkdir();
        }
        return sheetView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sizes the sheet to 75 percent of the display height, multiplying before dividing so
        // integer math keeps precision: a 2000 px display gives 2000 * 75 / 100 = 1500 px, and a
        // 1999 px one gives 1499.
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            layoutParams.height = displayMetrics.heightPixels * 75 / 100;
        }

        final View view = getView();
        // Posted so it runs after layout, when getMeasuredHeight is known. The peek height is set
        // to the content's full measured height, so the collapsed sheet shows all of it, and the
        // container behind the sheet is made transparent.
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent.getLayoutParams());
            BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
            int searchBarHeight = view.getMeasuredHeight();
            behavior.setPeekHeight(searchBarHeight);
            ((View) sheetView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_select_all: {

            }
            break;
            case R.id.tv_huy: {
                dismiss();
            }
            break;
            case R.id.tv_download: {
                // Taps during a running batch are ignored, so the counters and ids of the batch in
                // flight are not reset.
                if (isDownloading) {
                    return;
                }
                int permissionCheckExternal = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int permissionCheckRead = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                // Both write and read storage permissions must already be granted. Otherwise they
                // are requested with request code 1 and this tap queues nothing, so a later tap
                // starts the batch.
                boolean grantedPermission = permissionCheckExternal == PackageManager.PERMISSION_GRANTED && permissionCheckRead == PackageManager.PERMISSION_GRANTED;
                if (!grantedPermission) {
                    String[] PERMISSIONS_STORAGE = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    requestPermissions(PERMISSIONS_STORAGE, 1);
                    return;
                }
                AppUtils.doNothing();
                // Marks the batch as running and resets every per-batch tally before any request
                // is queued, because the callbacks compare successCount plus failCount against
                // selectedCount.
                isDownloading = true;
                selectedCount = 0;
                successCount = 0;
                failCount = 0;
                progressStepCount = 0;
                lastDownloadId = 0;
                seenProgressIds.clear();

                if (libraryItems != null) {
                    // Each selected item gets a request, and each unselected one has its id reset
                    // to 0, so an id left from an earlier batch cannot be matched by a callback.
                    for (int i = 0; i < libraryItems.size(); i++) {
                        if (libraryItems.get(i).isSelected()) {
                            selectedCount++;
                            // The source is fileDownloadUrl followed by the item id. The local
                            // name comes from the item's file URL, passed through
                            // buildUniqueFileName with 0 and the item's file type.
                            Uri uri = Uri.parse(ApiUrls.fileDownloadUrl + libraryItems.get(i).getId());
                            String fileName = AppUtils.getFileNameFromUrl(libraryItems.get(i).getFileUrl());
                            fileName = AppUtils.buildUniqueFileName(fileName, 0, libraryItems.get(i).getFileType());
                            Uri destinationUri = Uri.parse(downloadDir + "/" + fileName);
                            // destination, low priority, status listener and this fragment as progress callback
                            DownloadRequest downloadRequest = new DownloadRequest(uri);
                            downloadRequest.setDestinationURI(destinationUri);
                            downloadRequest.setPriority(DownloadRequest.Priority.LOW);
                            downloadRequest.setRetryPolicy(retryPolicy);
                            Integer.valueOf(i);
                            downloadRequest.setStatusListener(this);
                            // The returned id is stored on the item so the callbacks can find it
                            // by matching downloadRequest.getDownloadId().
                            int downloadId = downloadManager.add(downloadRequest);
                            libraryItems.get(i).setDownloadId(downloadId);
                        } else {
                            libraryItems.get(i).setDownloadId(0);
                        }
                    }
                    // With nothing selected no callback will ever end the batch, so isDownloading
                    // is reset here; the error toast appears only while the fragment is resumed.
                    if (selectedCount == 0) {
                        isDownloading = false;
                    }
                    if (selectedCount == 0 && isResumed) {
                        Toasty.error(getActivity(), getResources().getString(R.string.strnoselectdownload)).show();
                    }
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onDownloadComplete(DownloadRequest downloadRequest) {
        AppUtils.doNothing();
        if (!isResumed) {
            return;
        }
        for (int i = 0; i < libraryItems.size(); i++) {
            if (downloadRequest.getDownloadId() == libraryItems.get(i).getDownloadId()) {
                libraryItems.get(i).setSelected(false);
                libraryItems.get(i).setDownloaded(true);
                libraryItems.get(i).setDownloadId(0);
            }
        }
        adapter.notifyDataSetChanged();
        // The initial message uses successCount before this call adds one, and it is rewritten
        // when the batch ends. Closing the dialog clears the field and dismisses the sheet only
        // when no download failed.
        if (progressDialog == null) {
            progressDialog = new AlarmSendQuestionDialog(
                    getContext(),
                    getResources().getString(R.string.alert_download_mutil,
                            Integer.toString(successCount),
                            Integer.toString(selectedCount)),
                    1,
                    new RefreshListener() {
                        @Override
                        public void onRefresh() {
                            progressDialog = null;
                            if (failCount <= 0) {
                                dismiss();
                            }
                        }
                    });
        }
        // Incremented after the dialog is built and before the end test, so the finishing call
        // counts itself.
        successCount++;
        if (successCount + failCount >= selectedCount) {
            if (!progressDialog.isShowing() && isResumed) {
                progressDialog.show();
            }
            isDownloading = false;
            if (toast != null) {
                toast.cancel();
            }
            // Any failure shows the two-line mixed result with the warning icon; a batch without
            // failures shows one success line with the success icon.
            if (failCount > 0) {
                progressDialog.messageView.setText(getResources().getString(R.string.alert_download_mutil,
                        Integer.toString(successCount), Integer.toString(selectedCount)));
                progressDialog.message2View.setText(getResources().getString(R.string.alert_download_mutil2,
                        Integer.toString(failCount), Integer.toString(selectedCount)));
                progressDialog.message2View.setVisibility(View.VISIBLE);
                progressDialog.messageView.setTextColor(getResources().getColor(R.color.red));
                progressDialog.messageView.setTextColor(getResources().getColor(R.color.color_49EF89));
                progressDialog.iconView.setImageResource(R.drawable.ic_warning);
            } else {
                progressDialog.messageView.setText(getResources().getString(R.string.alert_download_mutil,
                        Integer.toString(successCount), Integer.toString(selectedCount)));
                progressDialog.messageView.setTextColor(getResources().getColor(R.color.color_49EF89));
                progressDialog.message2View.setVisibility(View.GONE);
                progressDialog.iconView.setImageResource(com.telviren.idg.sdk.R.drawable.ic_success);
            }
        }
    }

    @Override
    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
        AppUtils.doNothing();
        if (!isResumed) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new AlarmSendQuestionDialog(
                    getActivity(),
                    getResources().getString(R.string.alert_download_mutil,
                            Integer.toString(successCount),
                            Integer.toString(selectedCount)),
                    4,
                    new RefreshListener() {
                        @Override
                        public void onRefresh() {
                            progressDialog = null;
                            if (failCount <= 0) {
                                dismiss();
                            }
                        }
                    });
        }

        failCount++;
        if (successCount + failCount >= selectedCount) {
            if (!progressDialog.isShowing() && isResumed) {
                progressDialog.show();
            }
            isDownloading = false;
            if (toast != null) {
                toast.cancel();
                toast = null;
            }

            // With at least one success the dialog shows both lines and the warning icon. When
            // every request failed, for example 2 of 2, only the failure line appears, in red,
            // with the error icon.
            if (successCount > 0) {
                progressDialog.messageView.setText(getResources().getString(R.string.alert_download_mutil,
                        Integer.toString(successCount), Integer.toString(selectedCount)));
                progressDialog.message2View.setText(getResources().getString(R.string.alert_download_mutil2,
                        Integer.toString(failCount), Integer.toString(selectedCount)));
                progressDialog.message2View.setVisibility(View.VISIBLE);
                progressDialog.messageView.setTextColor(getResources().getColor(R.color.color_49EF89));
                progressDialog.iconView.setImageResource(R.drawable.ic_warning);
            } else {
                progressDialog.messageView.setText(getResources().getString(R.string.alert_download_mutil2,
                        Integer.toString(failCount), Integer.toString(selectedCount)));
                progressDialog.messageView.setTextColor(getResources().getColor(R.color.red));
                progressDialog.message2View.setVisibility(View.GONE);
                progressDialog.iconView.setImageResource(R.drawable.ic_error_page);
            }
        }
    }

    @Override
    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
        if (seenProgressIds.add(downloadRequest.getDownloadId())) {
            lastDownloadId = downloadRequest.getDownloadId();
            progressStepCount++;
        }
        if (!isStatusScheduled) {
            isStatusScheduled = true;
            final String[] progressStr = new String[1];
            final String[] dotStr = new String[1];
            // The total in the text is selectedCount, the number of items in this batch.
            progressStr[0] = getResources().getString(R.string.strdangtai,
                    Integer.toString(progressStepCount),
                    Integer.toString(selectedCount));
            dotStr[0] = "";
            // Pending callbacks of any earlier handler are removed before a new handler replaces
            // it, so at most one scheduled task remains.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            handler = new Handler();
            handler.postDelayed(new ToastCountdownTask(this, dotStr, progressStr), 500);
        }
    }

    public final void cleanUp() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isResumed = false;
        if (downloadManager != null) {
            downloadManager.release();
            downloadManager = null;
        }
        isDownloading = false;
    }

    @Override
    public void onDestroy() {
        // Removes a pending ToastCountdownTask so it cannot run after the fragment is gone.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
