/*
 * Shows a browsable library of folders and files in one RecyclerView, in one of three modes chosen
 * in onCreate from intent extras. If folder data arrives in the intent, it renders those
 * subfolders and files at once through a mixed adapter. Otherwise it either pages the top-level
 * library 20 items at a time or, when opened for a congress entry, requests that entry's children
 * filtered by time or type. Results come back through LiveData observers on LibraryViewModel.
 * Tapping a folder sets selectedFolder and requests its children; the observer then opens a nested
 * LibraryActivity for subfolders or a detail screen when there are only files. Server status codes
 * become EventBus events or a login prompt, and tapped files open in a type-specific viewer or are
 * downloaded.
 */
package com.briveren.tnvn.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import app.util.AppHelper;
import app.ui.base.CoreActivity;
import app.ui.callback.ConfirmListener;
import app.ui.callback.RecyclerItemTouchListener;
import app.ui.binding2.LibraryBinding;
import app.library.adapter.LibraryAdapter;
import app.library.adapter.LibraryMixedAdapter;
import app.network2.ApiUrls;
import app.ui.listener.LibraryDialogListener;
import app.ui.listener.LibraryFileDownloadListener;
import app.ui.listener.LibraryItemClickListener;
import app.viewmodel.LibraryViewModel;
import app.dialog.AppUtils;
import app.dialog.IntHolder;
import app.dialog.LoadMoreScrollListener;
import app.submission.dialog.ItemDividerDecoration;

import com.briveren.media.congress.model.entities.LibraryCongressModel;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.LibraryListDetailModel;
import com.briveren.tnvn.model.LibraryModel;
import com.briveren.tnvn.model.request.LibFolderChildCongressRequest;
import com.briveren.tnvn.model.request.LibFolderChildRequest;
import com.briveren.tnvn.model.request.RequestGetContentDetailNews;
import com.briveren.tnvn.model.request.RequestLibraryModel;
import com.briveren.tnvn.model.response.LibChildData;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public because the listener classes and static helpers below read and write them;
 * selectedFolder, currentFolder, folders and files together decide what each load does.
 */
public class LibraryActivity extends CoreActivity {

    /**
     * Names the same layout that onCreate inflates through DataBindingUtil, so the two must stay
     * in step.
     */
    @Override
    public int getLayoutId(){
         return  R.layout.activity_library;
    }

    public LibraryBinding binding;

    public LibraryViewModel viewModel;

    /**
     * Breadcrumb shown in the header, such as "Library/Reports"; stays null when no parent title
     * or folder title was supplied.
     */
    public String title;
    /**
     * Subfolders from the intent or from the latest reload of this folder; together with files
     * these feed setupMixedAdapter.
     */
    public List<LibraryModel> folders;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_library);

        viewModel = new ViewModelProvider(this).get(LibraryViewModel.class);

        Intent intent = getIntent();
        if (intent != null) {
            fromCongressFragment = intent.getBooleanExtra("from_congress_fragment", false);
            libraryCongressModel = intent.getParcelableExtra("data_library");
            provinceId = intent.getStringExtra("province_id");

            // Only a LibChildData extra switches to the preloaded mode; with any other value
            // folders, files and currentFolder stay null.
            Object objFolder = intent.getSerializableExtra("key_folder_data");
            if(objFolder instanceof  LibChildData){
                LibChildData libChildData = (LibChildData)objFolder;
                currentFolder = libChildData.getParentFolder();

                folders = libChildData.getFolders();
                files = libChildData.getFiles();
            }

            String parentTitle = intent.getStringExtra("key_title");
            // The path is built only when both parts exist; for example, parent "Library" and
            // folder "Reports" give "Library/Reports". Otherwise the layout's default header text
            // stays.
            if (parentTitle != null && currentFolder != null && currentFolder.getTitle() != null) {
                title = AppHelper.newBuilderFromStrings(parentTitle, "/")
                        .append(currentFolder.getTitle())
                        .toString();
            }
        }

        DefaultItemAnimator animator = new DefaultItemAnimator();
        binding.recyclerLibrary.setItemAnimator(animator);

        Drawable dividerDrawable = getResources().getDrawable(R.drawable.divider);
        ItemDividerDecoration itemDecoration = new ItemDividerDecoration(dividerDrawable);
        binding.recyclerLibrary.addItemDecoration(itemDecoration);

        if (title != null) {
            binding.title.setText(title);
        }

        // Refresh reloads whatever this screen's mode shows: the top level restarts from page 0, a
        // folder reloads its children, and congress mode repeats the request with the current
        // filterType.
        binding.refreshLayout.setOnRefreshListener(() -> {
            if (!fromCongressFragment) {
                if (currentFolder == null) {
                    page = 0;
                    loadLibrary();
                } else {
                    loadFolderChild();
                }
            } else {
                loadCongressFolder(libraryCongressModel, provinceId, String.valueOf(filterType));
            }
        });

        binding.back.setOnClickListener(view -> onBackPressed());

        binding.search.setOnClickListener(view -> {
            Intent searchIntent = new Intent(getApplicationContext(), SearchAvtivity.class);
            searchIntent.putExtra("KEYWORD_SEARCH", "");
            searchIntent.putExtra("key_initial_search_tab", 3);
            startActivity(searchIntent);
            animateSlideIn();
        });

        binding.tvFilterTime.setOnClickListener(view -> {
            // A tap switches to the tapped tab unless it is already selected. The request sends the
            // tapped tab's own fixed value, while refresh sends filterType.
            if (filterType != 1) {
                switchFilterTab();
            }
            loadCongressFolder(libraryCongressModel, provinceId, "1");
        });

        binding.tvFilterType.setOnClickListener(view -> {
            if (filterType != 2) {
                switchFilterTab();
            }
            loadCongressFolder(libraryCongressModel, provinceId, "2");
        });

        viewModel.getLoading().observe(this, isLoading -> {
            // Every loading change stops the pull-to-refresh spinner, so the progress dialog is
            // the only loading indicator.
            binding.refreshLayout.setRefreshing(false);
            if (isLoading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });

        viewModel.getLibrary().observe(this, library -> {

            // Status "-1" sends seat event 105 and returns, leaving the list and the no-data
            // message unchanged.
            if (library.status != null && library.status.equals("-1")) {

                AppHelper.sendSeatEvent(105, org.greenrobot.eventbus.EventBus.getDefault());
                return;
            }
            else if ("1".equals(library.status)) {
                if (library.data != null && library.data.size() > 0) {

                    List<LibraryModel> models = library.data;
                    // The first non-empty response creates the adapter from a copy of the list,
                    // whatever the page number.
                    if (libraryAdapter == null) {
                        ArrayList<LibraryModel> listModel = new ArrayList<>(models);
                        libraryAdapter = new LibraryAdapter(this, listModel);
                        binding.recyclerLibrary.setAdapter(libraryAdapter);
                    } else if (page == 0) {
                        // First page replaces the current items
                        if (libraryAdapter.models == null) {
                            libraryAdapter.models = new ArrayList<>();
                        }
                        if (models != null && models.size() >= 1) {
                            libraryAdapter.models.clear();
                            libraryAdapter.models.addAll(models);
                            libraryAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Later pages are appended
                        if (libraryAdapter.models == null) {
                            libraryAdapter.models = new ArrayList<>();
                        }
                        if (models != null && models.size() >= 1) {
                            int size = libraryAdapter.models.size();
                            libraryAdapter.models.addAll(models);
                            // The insert starts at the old size; with 20 items shown and 20
                            // arriving, positions 20 to 39 are announced as new.
                            libraryAdapter.notifyItemRangeInserted(size, models.size());
                        }
                    }
                    // Paging is re-enabled only after a non-empty page; an empty page or an error
                    // reaches the line that sets it false, which stops further load-more requests.
                    canLoadMore = true;
                    return;
                }
            }

            // These codes post an IntHolder event and then still reach the empty-state check,
            // while "-999" shows the login prompt and returns early.
            if (library.status != null && library.status.equals("-2")) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(103));
            }
            else if (library.status != null && library.status.equals("-4")) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(108));
            }
            else if (library.status != null && library.status.equals("-999")) {
                AppUtils.requestLogin(new LibraryDialogListener(this));
                return;
            }

            // The message appears only when both the response and the adapter are empty, so an
            // empty later page keeps the rows already loaded.
            if ((library.data == null || library.data.size() < 1)
                    && (libraryAdapter == null || libraryAdapter.getItemCount() < 1)) {
                binding.tvNoDataMsg.setVisibility(View.VISIBLE);
            } else {
                binding.tvNoDataMsg.setVisibility(View.GONE);
            }
            canLoadMore = false;
        });

        // Serves folder taps, folder refreshes and congress loads, told apart by whether
        // selectedFolder is set.
        viewModel.getLibFolderChild().observe(this, resFolderChild -> {
            if ("-1".equals(resFolderChild.status)) {
                AppHelper.sendSeatEvent(105, org.greenrobot.eventbus.EventBus.getDefault());
            }
            else if ("1".equals(resFolderChild.status)) {
                LibChildData libChildData = resFolderChild.getData();
                List<LibraryModel> currEnterFolders = null;
                List<LibraryListDetailModel> currEnterFiles = null;
                boolean hasFolder = false, hasFile = false;
                if(libChildData != null){
                    currEnterFolders = libChildData.getFolders();
                    currEnterFiles = libChildData.getFiles();
                    hasFolder = currEnterFolders != null && currEnterFolders.size() > 0;
                    hasFile = currEnterFiles != null && currEnterFiles.size() > 0;
                }
                String errorCode = resFolderChild.getStatus();
                // A successful reply with no children goes through handleStatusCode as well;
                // outside congress mode this opens the detail screen for the folder.
                if(!hasFolder && !hasFile){
                    handleStatusCode(errorCode);
                }else{
                    // A set selectedFolder means the user tapped a folder. Subfolders open a new
                    // LibraryActivity with this data, the tapped folder as its parent, and the
                    // current header text as its parent title. Files alone open the detail screen.
                    if (selectedFolder != null) {
                        if(hasFolder){
                            Intent childIntent = new Intent(this, LibraryActivity.class);
                            libChildData.setParentFolder(selectedFolder);
                            childIntent.putExtra("key_title", binding.title.getText().toString().trim());
                            childIntent.putExtra("key_folder_data", libChildData);
                            startActivity(childIntent);

                            animateSlideIn();
                        }else{
                            openLibraryDetail();
                        }
                        // Clearing the selection makes a later refresh load currentFolder again
                        // instead of reopening the tapped folder.
                        selectedFolder = null;
                    }
                    else {
                        // With no tap pending this is a refresh or a congress load, so the current
                        // screen's contents are replaced in place.
                        this.folders = currEnterFolders;
                        this.files = currEnterFiles;
                        setupMixedAdapter();
                    }
                }
            } else {
                handleStatusCode(resFolderChild.getStatus());
            }
        });

        // Mode selection: preloaded data is shown at once, the top level starts paging, and
        // congress mode needs the data_library extra, whose title is read below.
        if(folders != null || files != null){
            setupMixedAdapter();
        }else if(!fromCongressFragment){
            loadLibrary();
            // Row-touch and load-more listeners are attached only in top-level mode; the other
            // modes get clicks through the mixed adapter's clickListener.
            binding.recyclerLibrary.addOnItemTouchListener(new RecyclerItemTouchListener(this, binding.recyclerLibrary, new LibraryItemClickListener(this)));
            binding.recyclerLibrary.addOnScrollListener(loadMoreListener);
        }else{
            // The first request uses filter "1", matching the initial filterType and the time tab.
            loadCongressFolder(libraryCongressModel, provinceId, "1");

            binding.groupFilter.setVisibility(View.VISIBLE);
            title = libraryCongressModel.getTitle();
            binding.title.setText(title);
            binding.title.setTextColor(getColor(R.color.black));
            binding.search.setVisibility(View.INVISIBLE);
            binding.headerLayout.setBackgroundColor(getColor(R.color.white));
            binding.back.setImageDrawable(getDrawable(R.drawable.ic_back_black));
        }
    }

    @Override
    public void onDestroy() {
        // The downloader is created lazily in openItem; nulling it after release keeps later code
        // from using the released manager.
        if (downloader != null) {
            downloader.release();
            downloader = null;
        }
        super.onDestroy();
    }

    public LibraryCongressModel libraryCongressModel;
    public String provinceId;

    public boolean fromCongressFragment;

    /**
     * The filterType parameter hides the field of the same name, so callers choose the filter
     * sent. The plain folder request is passed as null, with the flag set to true.
     */
    public final void loadCongressFolder(LibraryCongressModel libraryCongressModel, String provinceId, String filterType){
        LibFolderChildCongressRequest libFolderChildCongressRequest = new LibFolderChildCongressRequest(libraryCongressModel.getId(), filterType, provinceId);
        if(viewModel != null){
            viewModel.loadLibFolderChild(null, true, libFolderChildCongressRequest);
        }
    }


    /**
     * Zero-based page index sent by loadLibrary; refresh resets it to 0 and the load-more listener
     * increments it.
     */
    public int page = 0;

    public boolean canLoadMore = false;

    /**
     * The flag is cleared before the request, so further scroll events do nothing until the
     * observer re-enables it after a non-empty page; folder screens never page.
     */
    public final LoadMoreScrollListener loadMoreListener = new LoadMoreScrollListener(() -> {
        if (canLoadMore && this.currentFolder == null) {
            ++page;
            canLoadMore = false;
            loadLibrary();
        }
    });

    /**
     * Either 1 or 2, matching the tab drawn with the blue underline; only switchFilterTab changes
     * it.
     */
    public int filterType = 1;

    // Toggles between the two congress filter tabs
    public final void switchFilterTab(){
        if (filterType == 1) {
            filterType = 2;
            binding.tvFilterType.setBackground(getDrawable(R.drawable.bg_underline_blue_3dp));
            binding.tvFilterTime.setBackground(getDrawable(R.drawable.bg_underline_gray_3dp));
        } else {
            filterType = 1;
            binding.tvFilterTime.setBackground(getDrawable(R.drawable.bg_underline_blue_3dp));
            binding.tvFilterType.setBackground(getDrawable(R.drawable.bg_underline_gray_3dp));
        }
    }

    public final void loadLibrary() {
        // The message is hidden before each request; the observer shows it again if the result is
        // empty.
        binding.tvNoDataMsg.setVisibility(View.GONE);
        // Page size is fixed at 20; on the third page the request sends "2" and "20".
        RequestLibraryModel request = new RequestLibraryModel(String.valueOf(page), String.valueOf(20));

        if (viewModel != null) {
            viewModel.loadLibrary(request);
        }
    }

    /**
     * Handles error statuses and also empty successful folder replies; for codes other than the
     * three listed, only the fallback below runs.
     */
    public final void handleStatusCode(String errorCode){
        org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
        if("-2".equals(errorCode)){
            eventBus.post(new IntHolder(103));
        }
        else if("-4".equals(errorCode)){
            eventBus.post(new IntHolder(108));
        }
        else if("-999".equals(errorCode)){
            AppUtils.requestLogin(new ConfirmListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {
                    // Cancelling the login prompt retries the same folder load, selectedFolder
                    // included, because it has not been cleared on this path.
                    loadFolderChild();
                }
            });
            return;
        }

        // The fallback opens the detail screen for the tapped folder outside congress mode and
        // shows the no-data message inside it.
        if(!fromCongressFragment){
            openLibraryDetail();
        }else{
            binding.tvNoDataMsg.setVisibility(View.VISIBLE);
        }

        selectedFolder = null;
    }

    public LibraryAdapter libraryAdapter;
    public LibraryModel selectedFolder;
    public LibraryModel currentFolder;

    public com.thin.downloadmanager.ThinDownloadManager downloader;
    public com.thin.downloadmanager.DefaultRetryPolicy downloadConfig;

    /**
     * Chooses a screen by file type code: "5" audio, "4" video, "3" image, "2" PDF. Any other
     * value, including null, starts a download.
     */
    public final void openItem(LibraryListDetailModel item) {
        if (item != null) {
            String fileType = item.getFileType();
            if ("5".equals(fileType)) {
                Intent intent = new Intent(this, AudioPreviewDetailActivity.class);
                intent.putExtra("KEY_NEWS_DETAIL_AUDIO", item);
                startActivity(intent);
                animateSlideIn();
            } else if ("4".equals(fileType)) {
                Intent intent = new Intent(this, VideoPreviewDetailActivity.class);
                intent.putExtra("KEY_NEWS_DETAIL_VIDEO", item);
                startActivity(intent);
                animateSlideIn();
            } else if ("3".equals(fileType)) {
                ArrayList<String> imageUrls = new ArrayList<>();
                if (item.getFileUrl() != null) {
                    imageUrls.add(item.getFileUrl());
                }

                // The list only checks that a URL exists; the viewer gets the whole item and
                // starts at position 0.
                if (imageUrls.size() > 0) {
                    Intent intent = new Intent(this, ViewImageActivity.class);
                    intent.putExtra("OBJECT_DATA", item);
                    intent.putExtra("IMAGE_FULL_SCREEN_CURRENT_POS", 0);
                    startActivity(intent);
                }
            } else if ("2".equals(fileType)) {
                Intent intent = new Intent(this, PDFViewActivity.class);
                intent.putExtra("OBJECT_DATA", item);
                startActivity(intent);
            } else {
                // Both write and read access must be granted; otherwise permission is requested
                // with code 1 and nothing is downloaded on this tap.
                int accessWritePermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int accessReadPermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                boolean canWriteExternalStorage = accessWritePermission == PackageManager.PERMISSION_GRANTED && accessReadPermission == PackageManager.PERMISSION_GRANTED;

                if (!canWriteExternalStorage) {
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    requestPermissions(permissions, 1);
                } else {
                    logoutSession();
                    // The manager and retry policy are created on the first download and reused
                    // until onDestroy releases them.
                    if (downloader == null) {
                        downloader = new com.thin.downloadmanager.ThinDownloadManager(10);
                    }
                    if (downloadConfig == null) {
                        downloadConfig = new com.thin.downloadmanager.DefaultRetryPolicy();
                    }

                    // mkdir creates only the final Download directory under the external storage
                    // root.
                    File dir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Download");
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    // The download comes from the base download URL plus the item id, while the
                    // saved name is taken from the item's file URL and then passed through
                    // buildUniqueFileName.
                    Uri url = Uri.parse(ApiUrls.fileDownloadUrl + item.getId());
                    String fileName = AppUtils.getFileNameFromUrl(item.getFileUrl());
                    fileName = AppUtils.buildUniqueFileName(fileName, 0, item.getFileType());
                    Uri uriPath = Uri.parse(dir + "/" + fileName);
                    com.thin.downloadmanager.DownloadRequest downloadRequest = new com.thin.downloadmanager.DownloadRequest(url);
                    downloadRequest.setDestinationURI(uriPath);
                    downloadRequest.setPriority(com.thin.downloadmanager.DownloadRequest.Priority.LOW);
                    downloadRequest.setRetryPolicy(downloadConfig);

                    // The status listener is given the destination URI chosen above.
                    downloadRequest.setStatusListener(new LibraryFileDownloadListener(this, uriPath));
                    downloader.add(downloadRequest);
                }
            }

            // After any branch, including a permission request, a content-detail request is sent
            // for items with an id.
            String itemId = item.getId();
            if (itemId != null) {
                viewModel.loadContentDetailNews(new RequestGetContentDetailNews(itemId));
            }
        }
    }

    // Static entry points for other classes
    public static LibraryModel setSelectedFolder(LibraryActivity activity, LibraryModel folder) {
        activity.selectedFolder = folder;
        return folder;
    }

    public static void loadFolderChild(LibraryActivity activity) {
        activity.loadFolderChild();
    }

    public static void openItem(LibraryActivity activity, LibraryListDetailModel item) {
        activity.openItem(item);
    }

    public static void openFile(LibraryActivity activity, File file) {
        activity.openFile(file);
    }

    public static void loadLibrary(LibraryActivity activity) {
        activity.loadLibrary();
    }

    public List<LibraryListDetailModel> files;

    public LibraryMixedAdapter mixedAdapter;

    /**
     * Builds a new adapter from the current folders and files each time, replacing any adapter
     * already set, including the paged top-level one.
     */
    public final void setupMixedAdapter(){
        mixedAdapter = new LibraryMixedAdapter(folders, files);
        mixedAdapter.clickListener = new LibraryMixedAdapter.LibraryClickListener() {
            @Override
            public void onItemClick(LibraryModel model) {
                // Selection and header are set before the request, and the getLibFolderChild
                // observer reads both; for example, title "Library/Reports" and folder "Q1" show
                // "Library/Reports/Q1".
                selectedFolder = model;
                binding.title.setText(title + "/" + model.getTitle());
                loadFolderChild();
            }

            @Override
            public void onItemClick(LibraryListDetailModel model) {
                openItem(model);
            }
        };
        binding.recyclerLibrary.setAdapter(mixedAdapter);
    }

    public final void openLibraryDetail(){
        Intent intent = new Intent(this, LibraryDetailActivity.class);
        intent.putExtra("KEY_LIBRARY_ITEM", selectedFolder);
        // Passes the header text as shown, which already includes a tapped folder's name.
        intent.putExtra("key_title", binding.title.getText().toString().trim());
        startActivity(intent);
        animateSlideIn();
    }

    public final void loadFolderChild() {
        // A tapped folder comes before this screen's folder; with neither set, as on the top
        // level, nothing is requested.
        LibraryModel folder = selectedFolder == null ? currentFolder : selectedFolder;
        if (folder == null) {
            return;
        }
        String folderId = folder.getId();
        LibFolderChildRequest libFolderChildRequest = new LibFolderChildRequest();
        libFolderChildRequest.setSortType("1");
        libFolderChildRequest.setCateId(folderId);

        if (viewModel != null) {
            viewModel.loadLibFolderChild(libFolderChildRequest, false, null);
        }
    }

    public final void openFile(File file) {

        try {
            Uri uri;
            int SDK_INT = Build.VERSION.SDK_INT;
            String mime;

            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mime == null) {
                mime = "*/*";
            }
            // Before Android N a file URI is passed directly; from N onward a FileProvider content
            // URI is used, with read access granted to the receiving app.
            if (SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file);
            } else {
                uri = FileProvider.getUriForFile(this, "com.briveren.tnvn.provider", file);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mime);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Only a failure to find an app to open the file shows a toast; any other exception is
            // only printed.
            if (e.getMessage().contains("No Activity found to handle Intent")) {
                es.dmoral.toasty.Toasty.error(LibraryActivity.this, getResources().getString(R.string.alert_no_app_open)).show();
            }
        }
    }
}
