/*
 * Shows the documents of one library folder as a paged list, and lets the user open an entry in a
 * web view or download its file and open it in another app. The first page is requested when the
 * activity is created. Later pages come from the adapter's load-more hook. Pull-to-refresh and the
 * two filter tabs reset offset and reload. The view model's results reach the screen through
 * LibraryDetailCallback. A single ThinDownloadManager is created on the first download, reused for
 * later ones and released in onDestroy.
 */
package com.briveren.tnvn.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.LibraryListDetailModel;
import com.briveren.tnvn.model.LibraryModel;
import com.briveren.tnvn.model.request.RequestLibraryDetailModel;
import com.briveren.tnvn.ui.fragments.DownloadLibraryBottomSheetFragment;

import java.io.File;
import java.util.ArrayList;

import app.library.adapter.LibraryDetailAdapter;
import app.ui.base.CoreActivity;
import app.ui.callback.RecyclerItemTouchListener;
import app.ui.binding2.LibraryBindingBase;
import app.network2.ApiUrls;
import app.ui.listener.LibraryDetailCallback;
import app.ui.listener.LibraryItemClickListener2;
import app.viewmodel.LibraryViewModel;
import app.dialog.AppUtils;
import app.submission.dialog.ItemDividerDecoration;

public class LibraryDetailActivity extends CoreActivity implements View.OnClickListener {

    public LibraryBindingBase binding;
    public LibraryViewModel viewModel;
    public LibraryModel libraryModel;
    public ArrayList<LibraryListDetailModel> detailList;
    public LinearLayoutManager layoutManager;
    public LibraryDetailAdapter adapter;
    public String title;
    /**
     * offset is the index of the first item to request. It is 0 after a refresh and equals the
     * current list size when paging, so with pageSize 20 the second page asks for offset 20.
     */
    public int pageSize = 20, offset = 0;
    public boolean isLoadingMore = false;
    public boolean isRefreshing = false;
    public String libraryId = "";
    public ThinDownloadManager downloader; // Class download

    public int threadPoolSize = 10; // Số lượng tối đa nhập lên của 1 tối đa download task
    public DefaultRetryPolicy retryPolicy; // option của download load
    public File downloadDir;
    public int filterType = 1; // 1: theo thời gian, 2: theo loại tài liệu

    @Override
    public int getLayoutId() {
        return R.layout.activity_library_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_library_detail);
        // When the item extra is absent, libraryId stays empty and title stays null, so the header
        // shows empty text.
        libraryModel = (LibraryModel) getIntent().getSerializableExtra("KEY_LIBRARY_ITEM");
        String titleIntent = getIntent().getStringExtra("key_title");
        // The header joins the parent title and the item title with a slash, so "Docs" and
        // "Policies" give "Docs/Policies". If either part is missing, no title is set.
        if (titleIntent != null && libraryModel != null && libraryModel.getTitle() != null)
            this.title = (titleIntent + "/" + libraryModel.getTitle());

        if (libraryModel != null) libraryId = libraryModel.getId();

        setupUI(findViewById(R.id.root));
        setContainerId(R.id.container);


        if (title != null) binding.headerName.setText(title);
        else binding.headerName.setText("");

        binding.imageBack.setOnClickListener(this);
        binding.imgEditProfile.setOnClickListener(this);
        binding.filterTimeText.setOnClickListener(this);
        binding.filterTypeText.setOnClickListener(this);
        updateFilterTabs();

        binding.swipeRefresh.setOnRefreshListener(() -> {
            // The spinner is stopped at once instead of waiting for the response, and refresh then
            // reloads from offset 0.
            binding.swipeRefresh.setRefreshing(false);
            refresh();
        });

        // Opens the search screen with an empty keyword, preselecting search tab index 3.
        binding.searchIcon.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), SearchAvtivity.class);
            intent.putExtra("KEYWORD_SEARCH", "");
            intent.putExtra("key_initial_search_tab", 3);
            startActivity(intent);
            animateSlideIn();
        });
        viewModel = new ViewModelProvider(this).get(LibraryViewModel.class);
        // Calls logoutSession while a request is in flight and clearCache once it ends.
        // downloadFile uses the same pair around a download.
        viewModel.getLoading().observe(this, isLoading -> {
            if (isLoading)
                logoutSession();
            else
                clearCache();
        });
        viewModel.getLibraryDetail().observe(this, new LibraryDetailCallback(this));
        // The list must exist before the adapter is built, since it is handed to the adapter and
        // loadMore reads its size.
        if (detailList == null)
            detailList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(LibraryDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        binding.libraryList.setLayoutManager(layoutManager);
        binding.libraryList.setItemAnimator(new DefaultItemAnimator());
        ItemDividerDecoration dividerItemDecoration = new ItemDividerDecoration(this.getResources().getDrawable(R.drawable.divider));
        binding.libraryList.addItemDecoration(dividerItemDecoration);
        adapter = new LibraryDetailAdapter(LibraryDetailActivity.this, binding.libraryList, layoutManager, detailList);
        adapter.loadMoreListener = this::loadMore;
        binding.libraryList.setAdapter(adapter);
        binding.libraryList.addOnItemTouchListener(new RecyclerItemTouchListener(this, binding.libraryList, new LibraryItemClickListener2(this)));
        // Pull-to-refresh is enabled only while the list sits exactly at the top, so a downward
        // drag further down the list scrolls instead of refreshing.
        binding.libraryList.setOnScrollChangeListener((View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            binding.swipeRefresh.setEnabled(scrollY == 0);
        });
        // Resets the adapter's load-more state before the first request, which uses offset 0 and
        // the default time filter.
        adapter.resetLoading();
        loadList();
    }

    /**
     * Hides the no-data message before every request, and sends the library id, offset, page size
     * and filter type to the view model as strings.
     */
    public final void loadList() {
        binding.noDataText.setVisibility(View.GONE);
        RequestLibraryDetailModel libraryDetail = new RequestLibraryDetailModel(libraryId, Integer.toString(offset), Integer.toString(pageSize), Integer.toString(filterType));
        viewModel.loadLibraryDetail(libraryDetail);
    }

    public final void refresh() {
        isRefreshing = true;
        // Starting over at offset 0 makes the next response the first page for the current filter.
        offset = 0;
        loadList();
    }

    /**
     * Acts only while isLoadingMore is true. It takes the next offset from the number of items
     * already held, so 40 loaded items request offset 40.
     */
    public final void loadMore() {
        if (isLoadingMore) {
            offset = detailList.size();
            loadList();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the download manager's worker threads and clears the field, so a later download
        // would create a new one.
        if (downloader != null) {
            downloader.release();
            downloader = null;
        }
        super.onDestroy();
    }

    /* Open web view */
    public final void openWebView(LibraryListDetailModel item) {
        Intent intentWebView = new Intent(this, WebViewActivity.class);
        // The item's path is passed as the URL to load.
        intentWebView.putExtra("key_url", item.getPath());
        startActivity(intentWebView);
    }


    /**
     * Downloads the item's file into the Download folder of external storage and opens it when the
     * download completes.
     */
    public final void downloadFile(LibraryListDetailModel item) {
        int permissionToWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionToRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        boolean permissionGranted = (permissionToWrite == PackageManager.PERMISSION_GRANTED && permissionToRead == PackageManager.PERMISSION_GRANTED);
        // When either storage permission is missing, both are requested with request code 1 and
        // this call returns without downloading.
        if (!permissionGranted) {
            requestPermissions(
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    1);
        } else {
            logoutSession();
            // The manager is created once, with room for threadPoolSize parallel tasks, and reused
            // for every later download.
            if (downloader == null) { // Khởi tạo service download
                downloader = new ThinDownloadManager(threadPoolSize);
            }

            if (retryPolicy == null)
                retryPolicy = new DefaultRetryPolicy();
            // The folder is created with mkdir, which makes only the last path level.
            downloadDir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Download");
            // Create the download folder in external storage if not exists
            if (!downloadDir.exists()) {
                downloadDir.mkdir();
            }
            // Index 0 is passed to buildUniqueFileName together with the file name taken from the
            // file URL and the item's file type.
            int duplicateIndex = 0;
            // The file is fetched from the download URL plus the item id; the item's file URL only
            // supplies the saved file name.
            Uri download = Uri.parse(ApiUrls.fileDownloadUrl + item.getId());
            // The destination is a plain path string parsed as a Uri, so destination.toString()
            // gives back the same path for the File handed to openFile.
            final Uri destination = Uri.parse(downloadDir + "/" +
                    AppUtils.buildUniqueFileName(AppUtils.getFileNameFromUrl(item.getFileUrl()), duplicateIndex, item.getFileType()));

            DownloadRequest request = new DownloadRequest(download);
            request.setDestinationURI(destination)
                    .setPriority(DownloadRequest.Priority.LOW)
                    .setRetryPolicy(retryPolicy)
                    .setStatusListener(new DownloadStatusListenerV1() {
                        @Override
                        public void onDownloadComplete(DownloadRequest request) {
                            openFile(new File(destination.toString()));
                            clearCache();
                        }

                        @Override
                        public void onDownloadFailed(DownloadRequest request, int errorCode, String errorMessage) {
                            // A failure shows an error toast and still calls clearCache, matching
                            // the completion path.
                            es.dmoral.toasty.Toasty.error(LibraryDetailActivity.this, getResources().getString(R.string.alert_open_file_fail)).show();
                            clearCache();

                        }

                        @Override
                        public void onProgress(DownloadRequest request, long totalBytes, long downloadedBytes, int progress) {
                        }
                    });
            downloader.add(request);
        }
    }

    /**
     * Opens a downloaded file with whatever app handles its type.
     */
    public final void openFile(File file) {
        try {
            String currentFileUrl = file.getName();
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(currentFileUrl));
            if (mimeType == null) mimeType = "*/*";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data;
            // From Android N on, a file Uri cannot be exposed to other apps, so a content Uri is
            // built through FileProvider. The authority string must match the provider declared
            // for the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(this, "com.briveren.tnvn.provider", file);
            } else {
                data = Uri.fromFile(file);
            }
            intent.setDataAndType(data, mimeType);
            // Grants the receiving app read access to the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Only the case where no app can handle the intent shows a toast. Other failures are
            // only printed.
            if (e.getMessage().contains("No Activity found to handle Intent")) {
                es.dmoral.toasty.Toasty.error(this, getResources().getString(R.string.alert_no_app_open)).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.imgEditProfile:
                // The bottom sheet gets the currently loaded list, so it offers only items already
                // fetched.
                DownloadLibraryBottomSheetFragment downloadLibraryBottomSheetFragment = new DownloadLibraryBottomSheetFragment(detailList);
                downloadLibraryBottomSheetFragment.show(getSupportFragmentManager(), downloadLibraryBottomSheetFragment.getTag());
                break;
            case R.id.tv_filter_time:
                // Each filter tab sets the filter, restyles the tabs and reloads from the first
                // page.
                filterType = 1;
                updateFilterTabs();
                refresh();
                break;
            case R.id.tv_filter_type:
                filterType = 2;
                updateFilterTabs();
                refresh();
                break;
        }
    }

    public final void updateFilterTabs() {
        // The active tab gets the blue underline and the other the gray one. Any value other than
        // 1 highlights the type tab.
        if (filterType == 1) {
            binding.filterTimeText.setBackground(getDrawable(R.drawable.bg_underline_blue_3dp));
            binding.filterTypeText.setBackground(getDrawable(R.drawable.bg_underline_gray_3dp));
        } else {
            binding.filterTypeText.setBackground(getDrawable(R.drawable.bg_underline_blue_3dp));
            binding.filterTimeText.setBackground(getDrawable(R.drawable.bg_underline_gray_3dp));
        }
    }
}
