/*
 * Implements a search screen that runs one typed keyword against several kinds of results: a
 * general content list in news or library mode, events, submissions and e-books, each shown in its
 * own RecyclerView. Requests go out through EventViewModel, and results come back through the
 * LiveData observers registered in onCreate, which fill the adapters. Those observers also advance
 * the paging state that every tab shares: page, pageSize and hasMore. A NestedScrollView listener
 * asks the selected tab for its next page once the bottom is reached and hasMore is set, so each
 * tab click calls resetPaging before its first request. Selected items open detail screens, and
 * library files may first be downloaded with ThinDownloadManager and then opened through a
 * FileProvider URI.
 */
package com.briveren.tnvn.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EBookModel;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.ItemContentSearch;
import com.briveren.tnvn.model.LibraryListDetailModel;
import com.briveren.tnvn.model.request.GetEBookRequest;
import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.model.request.RequestSearchKey;
import com.briveren.tnvn.model.response.GetEBookResponse;
import com.briveren.tnvn.model.response.ResponseProfileSubmission;
import com.briveren.tnvn.model.response.SubmissionModel;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiDaKetThucActivity;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiKhongNopBaiThi;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiSapDienRa1Activity;
import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa1Activity;
import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa2Activity;
import com.briveren.tnvn.ui.activity.event.SubmissionDetailActivity;
import com.briveren.tnvn.ui.activity.event.SubmissionVotingActivity;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;
import app.ebook.list.EBookAdapter;
import app.event.EventAdapter;
import app.event.SubmissionSearchAdapter;
import p.search.adapter.ContentSearchAdapter;
import app.ui.base.CoreActivity;
import app.ui.callback.ChatListener;
import app.ui.callback.ConfirmListener;
import app.ui.callback.ContactListener;
import app.network2.ApiUrls;
import app.ui.listener.SearchBackClickListener;
import app.ui.listener.SearchChatTabClick;
import app.ui.listener.SearchClickListener;
import app.ui.listener.SearchContactTabClick;
import app.ui.listener.SearchEBookSelectListener;
import app.ui.listener.SearchItemListener;
import app.ui.listener.SearchKeyListener;
import app.ui.listener.SearchResultCallback;
import app.ui.listener.SearchResultListener;
import app.ui.listener.SearchTabAllClickListener;
import app.ui.listener.SearchTabDocClickListener;
import app.ui.listener.SearchTabNewsClickListener;
import app.viewmodel.EventViewModel;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.IntHolder;
import app.dialog.LoadMoreScrollListener;
import app.data.local.prefs.JsonUtils;
import app.util.AppHelper;

import vn.briveren.ott.OttApi;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;

/**
 * The activity is also the chat and contact callback, so taps on chat or contact results land in
 * onChatClick and onContactSelected.
 */
public class SearchAvtivity extends CoreActivity  implements ChatListener, ContactListener {
    public EditText etSearchMain;

    /**
     * Every search method re-reads the trimmed text of etSearchMain into this field before it
     * builds a request, so requests follow the field rather than the intent's original keyword.
     */
    public String keyword = "";

    public RelativeLayout rltBack,rltSearch;

    public ArrayList<Contact> listContact = new ArrayList<>();
    public ArrayList<Chat> listChat = new ArrayList<>();

    public HorizontalScrollView tabScroll;
    public TextView tvEventTab, tvCompTab, tvEBookTab,tvNoResultSearch;
    public RecyclerView rcvEvents, rcvSubmission, rcvEbook;

    public RelativeLayout rltTinTucSelect,rltTintucUnSelect,rltTienIchSelect,rltTienIchUnSelect;
    public RelativeLayout rltThuVienSelect,rltThuVienUnSelect,rltDanhbaSelect,rltDanhBaUnSelect;
    public RelativeLayout rltTinNhanSelect,rltTinNhanUnSelect;

    public LinearLayout lnAddViewDanhBa,lnAddViewTinNhan;

    public RecyclerView recyclerViewListChild;
    public ContentSearchAdapter listAdapter;
    public List<ItemContentSearch> searchResults;

    public int itemWidth, itemHeight;

    public EventViewModel viewModel;
    /**
     * Besides being passed to viewModel.searchByType, this value decides the item type in
     * addContentItems: 3 tags items as 1, and any other value tags them as 0.
     */
    public int tabType = 1;//1: Tin tuc, 3: Thu vien
    /**
     * Sent as the search type string in loadData; resetResults puts it back to 0.
     */
    public int searchType = 0;
    /**
     * A single page counter shared by all tabs. Content, event and submission requests count from
     * 0, while e-book requests count from 1, because searchEBooks turns 0 into 1. Each non-empty
     * result handler adds one after it applies a page.
     */
    public int page = 0, pageSize = 10;
    /**
     * Gate for loading the next page. The scroll listener clears it before it requests, so
     * repeated scroll events cannot send duplicate requests. Result handlers set it again only
     * when a full page came back (size >= pageSize).
     */
    public Boolean hasMore = true;

    public EventAdapter eventAdapter;
    /**
     * On a submission tap, the target screen depends on eventModel's status: "1" opens voting and
     * "3" opens the detail screen. A null eventModel or any other status opens nothing.
     */
    public final SubmissionSearchAdapter submissionAdapter = new SubmissionSearchAdapter(new ArrayList<SubmissionModel>(),  selectedSubmission -> {
        if (this.eventModel != null) {
            Intent intent = null;
            if ("1".equals(this.eventModel.getStatusEvent())) {
                intent = new Intent(SearchAvtivity.this, SubmissionVotingActivity.class);
            } else if ("3".equals(this.eventModel.getStatusEvent())){
                intent = new Intent(SearchAvtivity.this, SubmissionDetailActivity.class);
            }
            if (intent != null) {
                intent.putExtra("key_submission_model", selectedSubmission);
                intent.putExtra("key_event_model", this.eventModel);
                startActivity(intent);
            }
        }
    });
    /**
     * Thread count passed to ThinDownloadManager when downloadFile first creates it.
     */
    public int maxThreads = 10;
    public final EBookAdapter ebookAdapter = new EBookAdapter(2);
    public Boolean isLoggedIn = false;
    public NestedScrollView scrollView;
    /**
     * Read from the "key_initial_search_tab" extra, defaulting to -1. It chooses the opening tab
     * in onCreate and how performSearch resets the screen.
     */
    public int initialTab = -1;
    /**
     * eventModel comes from the intent and scopes submission searches. selectedEvent is the last
     * event given to openEvent; handleSubmissionResponse reuses it when the profile-submission
     * result arrives later.
     */
    public EventModel eventModel, selectedEvent;

    LoadMoreScrollListener loadMoreScrollListenerSubmission = new LoadMoreScrollListener(() -> {
        if (hasMore) {
            searchSubmissions();
        }
    });
    LoadMoreScrollListener loadMoreScrollListenerEvent = new LoadMoreScrollListener(() -> {
        if(hasMore) {
            searchEvents();
        }
    });

    /**
     * Does nothing for empty or whitespace-only input. Otherwise it clears the contact and chat
     * views, stores the trimmed keyword and schedules loadData. loadData itself returns without a
     * request while the event or submission tab is selected, so with initial tab 1 or 2 the
     * delayed call sends nothing.
     */
    public static void performSearch(SearchAvtivity activity) {
        activity.onHideKeyboard();
        if (activity.etSearchMain.getText().toString().trim().length() > 0) {
            activity.lnAddViewDanhBa.removeAllViews();
            activity.lnAddViewTinNhan.removeAllViews();
            activity.keyword = AppHelper.getTrimmedText(activity.etSearchMain);
            AppUtils.hideSoftKeyboard(activity.etSearchMain, activity.getApplicationContext());
            int initialTab = activity.initialTab;
            // With no initial tab, a new search returns to news and clears old results. With
            // initial tab 3, it clears old results, stays on library and sets tabType to 3,
            // because showLibraryTab does not set it. Other initial tabs switch nothing.
            if (initialTab == -1) {
                activity.showNewsTab();
                activity.resetResults();
            } else if (initialTab == 3) {
                activity.resetResults();
                activity.showLibraryTab();
                activity.tabType = 3;
            }
            // The no-argument Handler binds to the calling thread's looper, here the main thread,
            // so loadData runs there half a second later.
            new Handler().postDelayed(() -> activity.loadData(), 500L);
        }
    }

    /**
     * Sets the flag and returns the same value, so a caller can set it inside an expression.
     */
    public static Boolean setHasMore(SearchAvtivity activity, Boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }

    /**
     * These static forwarders let code that holds only an activity reference reach the instance
     * methods of the same name.
     */
    public static void openEvent(SearchAvtivity activity, EventModel event) {
        activity.openEvent(event);
    }

    public static void openFile(SearchAvtivity activity, File file) {
        activity.openFile(file);
    }

    public static void addContentItems(SearchAvtivity activity, List list) {
        activity.addContentItems(list);
    }

    public static void resetResults(SearchAvtivity activity) {
        activity.resetResults();
    }

    public static void loadData(SearchAvtivity activity) {
        activity.loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves keyword null; setText then shows an empty field, because TextView
        // treats null text as empty.
        keyword = getIntent().getStringExtra("KEYWORD_SEARCH");
        Intent intent = getIntent();
        initialTab = intent.getIntExtra("key_initial_search_tab", -1);
        Serializable event = intent.getSerializableExtra("key_event_model");
        if (event instanceof EventModel) {
            eventModel = (EventModel) event;
            AppUtils.updateEventStatus(eventModel);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        tabType = 1;
        // True when the stored "login_token" is non-empty. Every show*Tab method uses it to show
        // or hide the contact and chat header buttons.
        isLoggedIn = JsonUtils.get("login_token", "").length() > 0;
        tvCompTab.setVisibility(View.GONE);
        // The tab strip scrolls are delayed so the tabs have been laid out, since getRight()
        // returns 0 before layout. Case 3 calls resetResults first, which sets tabType to 1, so
        // tabType is set to 3 afterwards. The submission tab stays hidden unless the initial tab
        // is 2.
        switch (initialTab) {
            case 1:
                showEventTab();
                new Handler().postDelayed(() -> tabScroll.smoothScrollTo(tvEventTab.getRight(), tvCompTab.getTop()), 500L);
                break;
            case 2:
                showSubmissionTab();
                new Handler().postDelayed(() -> tabScroll.smoothScrollTo(tvCompTab.getRight(), tvCompTab.getTop()), 500L);
                tvCompTab.setVisibility(View.VISIBLE);
                break;
            case 3:
                resetResults();
                showLibraryTab();
                tabType = 3;
                break;
            case 4:
                showEBookTab();
                new Handler().postDelayed(() -> tabScroll.smoothScrollTo(tvEBookTab.getRight(), tvEBookTab.getTop()), 500L);
                break;
            default:
                showNewsTab();
        }

        // Item size for the content adapter. For a 1080 px wide screen, itemWidth = (1080 - 200) /
        // 2 = 440 and itemHeight = 9 * 440 / 16 = 247 after integer division, which gives a 16:9
        // box.
        itemWidth = ((displayMetrics.widthPixels-200)/2);
        itemHeight = (9*itemWidth)/16;

        int width = (displayMetrics.widthPixels-250)/2;

        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Paging stays off until a result handler sees a full page.
        hasMore = false;
        etSearchMain.setOnKeyListener(new SearchKeyListener(this));

        rltBack.setOnClickListener(new SearchBackClickListener(this));

        rltSearch.setOnClickListener(new SearchClickListener(this));

        rltTintucUnSelect.setOnClickListener(new SearchTabAllClickListener(this));

        rltTienIchUnSelect.setOnClickListener(new SearchTabNewsClickListener(this));

        rltThuVienUnSelect.setOnClickListener(new SearchTabDocClickListener(this));

        rltDanhBaUnSelect.setOnClickListener(new SearchContactTabClick(this));

        rltTinNhanUnSelect.setOnClickListener(new SearchChatTabClick(this));

        // Each tab click resets paging first, so the new tab starts from its first page instead of
        // continuing another tab's counter. It then switches the visible list and sends the first
        // request.
        tvEventTab.setOnClickListener((v) -> {
            resetPaging();
            rcvEbook.setVisibility(View.GONE);
            rcvEvents.setVisibility(View.VISIBLE);
            rcvSubmission.setVisibility(View.GONE);
            recyclerViewListChild.setVisibility(View.GONE);
            showEventTab();
            searchEvents();
        });
        tvCompTab.setOnClickListener((v) -> {
            resetPaging();
            rcvEbook.setVisibility(View.GONE);
            rcvEvents.setVisibility(View.GONE);
            rcvSubmission.setVisibility(View.VISIBLE);
            recyclerViewListChild.setVisibility(View.GONE);
            showSubmissionTab();
            searchSubmissions();
        });
        // resetPaging sets page to 0 here, and searchEBooks raises it to 1 for the e-book API.
        tvEBookTab.setOnClickListener(v -> {
            resetPaging();
            rcvEvents.setVisibility(View.GONE);
            rcvSubmission.setVisibility(View.GONE);
            recyclerViewListChild.setVisibility(View.GONE);
                    rcvEbook.setVisibility(View.VISIBLE);
                    showEBookTab();
                    searchEBooks();
        });
        viewModel = new ViewModelProvider(this).get(EventViewModel.class);
        viewModel.getLoading().observe(this, isLoading -> {
            if (isLoading) {
                logoutSession();
            } else {
                clearCache();
            }
        });
        // Each content type has its own observer, so a late response only touches its own list.
        // Events and submissions go to showEvents and showSubmissions, and e-book and
        // profile-submission results go to their handlers.
        viewModel.getSearchResults().observe(this, new SearchResultCallback(this));
        viewModel.getEvents().observe(this, this::showEvents);
        viewModel.getSubmissions().observe(this, this::showSubmissions);
        viewModel.getProfileSubmission().observe(this, this::handleSubmissionResponse);
        viewModel.getEBook().observe(this, this::handleEBookResponse);
        etSearchMain.setText(keyword);
        searchResults = new ArrayList<>();


        recyclerViewListChild.setMotionEventSplittingEnabled(false);
        recyclerViewListChild.setHasFixedSize(true);
        // Nested scrolling is off, so the list scrolls with the outer NestedScrollView, whose
        // listener does the paging.
        recyclerViewListChild.setNestedScrollingEnabled(false);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerViewListChild.setLayoutManager(llm);
        // The adapter keeps a reference to searchResults. resetResults and addContentItems
        // reassign listAdapter.items, so the adapter and the field keep pointing at the same list.
        listAdapter = new ContentSearchAdapter(getApplicationContext(), searchResults, itemWidth, itemHeight, itemWidth, itemHeight);
        recyclerViewListChild.setAdapter(listAdapter);
        listAdapter.clickListener = new SearchItemListener(this);
        recyclerViewListChild.setNestedScrollingEnabled(false);

        eventAdapter = new EventAdapter(this, new ArrayList<>(), -1);
        eventAdapter.typeSetsStage = true;
        eventAdapter.stageOffset = true;
        rcvEvents.setAdapter(eventAdapter);
        eventAdapter.listener = new SearchResultListener(this);
        rcvSubmission.setAdapter(submissionAdapter);
        ebookAdapter.listener = new SearchEBookSelectListener(this);
        rcvEbook.setAdapter(ebookAdapter);

        AppUtils.doNothing();
        // diff is the bottom of the last child minus the bottom of the visible area. For example,
        // a child bottom of 3000, a view height of 1800 and scrollY 1200 give 0, which counts as
        // reaching the end.
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener)(v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            View view = scrollView.getChildAt(scrollView.getChildCount() - 1);

            int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

            // reached the bottom: load the next page of the selected tab
            if (diff <= 0 && hasMore) {
                hasMore = false;

                // The selected state of the text tabs decides which request pages forward. When
                // none is selected, the content list is showing.
                if(tvEventTab.isSelected()) {
                    searchEvents();
                } else if(tvCompTab.isSelected()) {
                    searchSubmissions();
                } else if(tvEBookTab.isSelected()) {
                    searchEBooks();
                } else {
                    // Unlike the other tabs, the content list raises page before it requests; the
                    // other tabs raise it in their result handlers.
                    page = page + 1;
                    AppHelper.newBuilderFromString("initScrollListener - mPage: ").append(page).toString();
                    AppUtils.doNothing();
                    loadData();
                }
            }
        });

        // The first request uses the keyword from the intent; it is skipped if the event or
        // submission tab was selected above.
        loadData();
    }

    /**
     * Returns the screen to the content list at page 0 with news settings (tabType 1, searchType
     * 0). It swaps in a new list rather than clearing the old one, and hands that list to the
     * adapter.
     */
    public final void resetResults() {
        recyclerViewListChild.setVisibility(View.VISIBLE);
        rcvSubmission.setVisibility(View.GONE);
        rcvEvents.setVisibility(View.GONE);
        rcvEbook.setVisibility(View.GONE);
        hasMore = false;
        page = 0;
        tabType = 1;
        searchType = 0;
        searchResults = new ArrayList<>();
        // onCreate can call this (initial tab 3) before listAdapter is created, hence the null
        // check.
        if (listAdapter != null) {
            listAdapter.items = searchResults;
            listAdapter.notifyDataSetChanged();
        }
    }

    public File downloadDir;
    /**
     * If either storage permission is missing, it requests both with request code 1 and returns
     * without downloading.
     */
    public final void downloadFile(LibraryListDetailModel model)
    {
        boolean writePermission,readPermission;
        writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean permissionGranted = (writePermission && readPermission);
        if (!permissionGranted) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            return;
        }

        // The manager and retry policy are created once and reused for later downloads. onDestroy
        // releases the manager and clears the field.
        if(downloadManager == null) downloadManager = new ThinDownloadManager(maxThreads);
        if(downloadDelivery == null) downloadDelivery = new com.thin.downloadmanager.DefaultRetryPolicy();

        // mkdir creates only the last directory level, under the external storage root.
        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Download");
        if (!downloadDir.exists()) {
            downloadDir.mkdir();
        }

        // The source is the download endpoint plus the item id. The destination file name is built
        // by AppUtils from the name in the file URL and the file type.
        Uri downloadUri = Uri.parse(ApiUrls.fileDownloadUrl + model.getId());// dowload file with id;
        Uri destinationUri = Uri.parse(downloadDir + "/" + AppUtils.buildUniqueFileName(AppUtils.getFileNameFromUrl(model.getFileUrl()), 0, model.getFileType()));
        DownloadRequest request = new DownloadRequest(downloadUri);
        request.setDestinationURI(destinationUri);
        request.setPriority(DownloadRequest.Priority.LOW);
        request.setRetryPolicy(downloadDelivery);
        // Once the download completes, the file is opened at the destination path. Uri.parse on a
        // plain path keeps the string, so toString() returns that path again. Failures and
        // progress are ignored.
        request.setStatusListener(new DownloadStatusListenerV1() {
            @Override
            public void onDownloadComplete(DownloadRequest downloadRequest) {
                openFile(new File(destinationUri.toString()));
            }

            @Override
            public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {

            }

            @Override
            public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {

            }
        });

        downloadManager.add(request);
    }

    public final void openFile(File pathFile) {
        try {

            String extension = MimeTypeMap.getFileExtensionFromUrl(pathFile.getName());
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (type == null) {
                type = "*/*";
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(this, "com.briveren.tnvn.provider", pathFile);
            } else {
                data = Uri.fromFile(pathFile);
            }
            intent.setDataAndType(data, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // A toast is shown only when no app can handle the intent; other exceptions are only
            // printed.
            if (e.getMessage().contains("No Activity found to handle Intent")) {
                es.dmoral.toasty.Toasty.error(this, getResources().getString(R.string.alert_no_app_open)).show();
            }
        }
    }

    /**
     * Dispatches on the fileType string. "1", "6", "7" and any unlisted value download the file.
     * "5" opens audio, "4" video, "3" the image viewer and "2" the PDF viewer. A null fileType
     * does nothing.
     */
    public final void openLibraryItem(LibraryListDetailModel model){
        if(model.getFileType()!=null){
            if (model.getFileType().equalsIgnoreCase("1")||
                    model.getFileType().equalsIgnoreCase("6")||
                    model.getFileType().equalsIgnoreCase("7")
            ) {
                downloadFile(model);
            }else if (model.getFileType().equalsIgnoreCase("5")){
                Intent intentAudio = new Intent(this, AudioPreviewDetailActivity.class);
                intentAudio.putExtra("KEY_NEWS_DETAIL_AUDIO",model);
                startActivity(intentAudio);
                animateSlideIn();
            }else if (model.getFileType().equalsIgnoreCase("4")){
                Intent intentVideo = new Intent(this, VideoPreviewDetailActivity.class);
                intentVideo.putExtra("KEY_NEWS_DETAIL_VIDEO", model);
                startActivity(intentVideo);
                animateSlideIn();
            }else if (model.getFileType().equalsIgnoreCase("3")){
                ArrayList<String> list = new ArrayList<>();
                if(model.getFileUrl() != null) {
                    list.add(model.getFileUrl());
                }

                // An image item without a fileUrl opens nothing.
                if(list.size() <= 0) return;
                Intent intent = new Intent(this, ViewImageActivity.class);
                intent.putExtra("OBJECT_DATA", model);
                intent.putExtra("IMAGE_FULL_SCREEN_CURRENT_POS", 0);
                startActivity(intent);
            }else if (model.getFileType().equalsIgnoreCase("2")){
                Intent intentPdf = new Intent(this, PDFViewActivity.class);
                intentPdf.putExtra("OBJECT_DATA", model);
                startActivity(intentPdf);
            }else {
                downloadFile(model);
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * An empty first page (page 0) shows the no-result text. Otherwise page 0 replaces the list
     * and later pages append. With pageSize 10, a first reply of 10 items sets hasMore and page 1;
     * a second reply of 4 appends, clears hasMore and leaves page at 2.
     */
    public final void showSubmissions(List<SubmissionModel> list) {
        if ((list == null || list.size() <= 0) && page <= 0) {
            tvNoResultSearch.setVisibility(View.VISIBLE);
            rcvSubmission.setVisibility(View.GONE);
            hasMore = false;
        } else {
            tvNoResultSearch.setVisibility(View.GONE);
            rcvSubmission.setVisibility(View.VISIBLE);
            if (list == null) list = new ArrayList<>();
            hasMore = list.size() >= pageSize;
            if (page > 0) {
                submissionAdapter.appendItems(list);
            } else {
                submissionAdapter.items.clear();
                submissionAdapter.items.addAll(list);
                submissionAdapter.notifyDataSetChanged();
            }
            page = page + 1;
        }
    }

    /**
     * Tags each incoming item with type 1 in library mode and 0 otherwise, which changes the
     * caller's items in place. It then appends them to the current results. list must not be null.
     */
    public final void addContentItems(List<ItemContentSearch> list) {
        for (int indexItem= 0; indexItem < list.size(); indexItem++) {
            if (tabType == 3)
                list.get(indexItem).setType(1);
            else
                list.get(indexItem).setType(0);
        }
        searchResults.addAll(list);
        listAdapter.items = searchResults;
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Follows the same first-page and append rules as showSubmissions. When appending, the
     * inserted range starts at the old size: 10 existing plus 10 new items notify an insert at 10
     * with a count of 10.
     */
    public final void showEvents(List<EventModel> list) {
        if ((list == null || list.size() <= 0) && page <= 0) {
            tvNoResultSearch.setVisibility(View.VISIBLE);
            rcvEvents.setVisibility(View.GONE);
            hasMore = false;
        } else {
            tvNoResultSearch.setVisibility(View.GONE);
            rcvEvents.setVisibility(View.VISIBLE);
            if (list == null) list = new ArrayList<>();
            hasMore = list.size() >= pageSize;
            if (page > 0) {
                if (eventAdapter.events == null) {
                    eventAdapter.events = new ArrayList<>();
                }
                eventAdapter.events.addAll(list);
                eventAdapter.notifyItemRangeInserted(eventAdapter.events.size() - list.size(), list.size());
            } else {
                eventAdapter.setEvents(list);
            }
            page = page + 1;
        }
    }

    /**
     * Besides the bold style, the selected flag set here is what loadData and the scroll listener
     * read to find the active tab.
     */
    public final void setTabSelected(TextView tab, boolean select) {
        tab.setTypeface(select ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tab.setSelected(select);
    }

    /**
     * Selects only the e-book text tab and shows the e-book list. All header buttons go to their
     * unselected variants; the contact and chat buttons appear only when logged in.
     */
    public final void showEBookTab() {
        setTabSelected(tvEventTab, false);
        setTabSelected(tvCompTab, false);
        setTabSelected(tvEBookTab, true);

        rltTinTucSelect.setVisibility(View.GONE);
        rltTintucUnSelect.setVisibility(View.VISIBLE);

        rltTienIchSelect.setVisibility(View.GONE);
        rltTienIchUnSelect.setVisibility(View.VISIBLE);

        rltThuVienSelect.setVisibility(View.GONE);
        rltThuVienUnSelect.setVisibility(View.VISIBLE);

        rltDanhbaSelect.setVisibility(View.GONE);
        if(isLoggedIn) {
            rltDanhBaUnSelect.setVisibility(View.VISIBLE);
            rltTinNhanUnSelect.setVisibility(View.VISIBLE);
        } else {
            rltDanhBaUnSelect.setVisibility(View.GONE);
            rltTinNhanUnSelect.setVisibility(View.GONE);
        }

        rltTinNhanSelect.setVisibility(View.GONE);

        lnAddViewDanhBa.setVisibility(View.GONE);

        lnAddViewTinNhan.setVisibility(View.GONE);

        recyclerViewListChild.setVisibility(View.VISIBLE);
        recyclerViewListChild.setVisibility(View.GONE);
        rcvEvents.setVisibility(View.GONE);
        rcvSubmission.setVisibility(View.GONE);
        rcvEbook.setVisibility(View.VISIBLE);
    }

    /**
     * Selects only the event text tab, shows only the event list and sets the header buttons the
     * same way as the e-book tab.
     */
    public final void showEventTab() {
        setTabSelected(tvEventTab, true);
        setTabSelected(tvCompTab, false);
        setTabSelected(tvEBookTab, false);

        rltTinTucSelect.setVisibility(View.GONE);
        rltTintucUnSelect.setVisibility(View.VISIBLE);

        rltTienIchSelect.setVisibility(View.GONE);
        rltTienIchUnSelect.setVisibility(View.VISIBLE);

        rltThuVienSelect.setVisibility(View.GONE);
        rltThuVienUnSelect.setVisibility(View.VISIBLE);

        rltDanhbaSelect.setVisibility(View.GONE);
        if(isLoggedIn) {
            rltDanhBaUnSelect.setVisibility(View.VISIBLE);
            rltTinNhanUnSelect.setVisibility(View.VISIBLE);
        } else {
            rltDanhBaUnSelect.setVisibility(View.GONE);
            rltTinNhanUnSelect.setVisibility(View.GONE);
        }

        rltTinNhanSelect.setVisibility(View.GONE);

        lnAddViewDanhBa.setVisibility(View.GONE);

        lnAddViewTinNhan.setVisibility(View.GONE);

        recyclerViewListChild.setVisibility(View.GONE);
        rcvSubmission.setVisibility(View.GONE);
        rcvEbook.setVisibility(View.GONE);
        rcvEvents.setVisibility(View.VISIBLE);
    }

    /**
     * Selects only the submission text tab and shows only the submission list, leaving the header
     * in its unselected state.
     */
    public final void showSubmissionTab() {
        setTabSelected(tvEventTab, false);
        setTabSelected(tvCompTab, true);
        setTabSelected(tvEBookTab, false);

        rltTinTucSelect.setVisibility(View.GONE);
        rltTintucUnSelect.setVisibility(View.VISIBLE);

        rltTienIchSelect.setVisibility(View.GONE);
        rltTienIchUnSelect.setVisibility(View.VISIBLE);

        rltThuVienSelect.setVisibility(View.GONE);
        rltThuVienUnSelect.setVisibility(View.VISIBLE);

        rltDanhbaSelect.setVisibility(View.GONE);
        if (isLoggedIn) {
            rltDanhBaUnSelect.setVisibility(View.VISIBLE);
            rltTinNhanUnSelect.setVisibility(View.VISIBLE);
        } else {
            rltDanhBaUnSelect.setVisibility(View.GONE);
            rltTinNhanUnSelect.setVisibility(View.GONE);
        }

        rltTinNhanSelect.setVisibility(View.GONE);

        lnAddViewDanhBa.setVisibility(View.GONE);

        lnAddViewTinNhan.setVisibility(View.GONE);

        recyclerViewListChild.setVisibility(View.VISIBLE);
        recyclerViewListChild.setVisibility(View.GONE);
        rcvEvents.setVisibility(View.GONE);
        rcvEbook.setVisibility(View.GONE);
        rcvSubmission.setVisibility(View.VISIBLE);
    }

    /**
     * Deselects all three text tabs so that loadData and the scroll listener treat the content
     * list as active. It marks the library header button as selected but leaves tabType unchanged.
     */
    public final void showLibraryTab() {
        rltTinTucSelect.setVisibility(View.GONE);
        rltTintucUnSelect.setVisibility(View.VISIBLE);

        rltTienIchSelect.setVisibility(View.GONE);
        rltTienIchUnSelect.setVisibility(View.VISIBLE);

        rltThuVienSelect.setVisibility(View.VISIBLE);
        rltThuVienUnSelect.setVisibility(View.GONE);

        rltDanhbaSelect.setVisibility(View.GONE);

        rltTinNhanSelect.setVisibility(View.GONE);

        lnAddViewDanhBa.setVisibility(View.GONE);

        lnAddViewTinNhan.setVisibility(View.GONE);

        recyclerViewListChild.setVisibility(View.VISIBLE);
        if (isLoggedIn){
        rltDanhBaUnSelect.setVisibility(View.VISIBLE);
        rltTinNhanUnSelect.setVisibility(View.VISIBLE);}
        else{
            rltDanhBaUnSelect.setVisibility(View.GONE);
            rltTinNhanUnSelect.setVisibility(View.GONE);
        }
        setTabSelected(tvEventTab, false);
        setTabSelected(tvCompTab, false);
        setTabSelected(tvEBookTab, false);
    }

    /**
     * Like showLibraryTab, but the news header button is the selected one.
     */
    public final void showNewsTab() {
        rltTinTucSelect.setVisibility(View.VISIBLE);
        rltTintucUnSelect.setVisibility(View.GONE);

        rltTienIchSelect.setVisibility(View.GONE);
        rltTienIchUnSelect.setVisibility(View.VISIBLE);

        rltThuVienSelect.setVisibility(View.GONE);
        rltThuVienUnSelect.setVisibility(View.VISIBLE);

        rltDanhbaSelect.setVisibility(View.GONE);

        rltTinNhanSelect.setVisibility(View.GONE);

        lnAddViewDanhBa.setVisibility(View.GONE);

        lnAddViewTinNhan.setVisibility(View.GONE);

        recyclerViewListChild.setVisibility(View.VISIBLE);
        if (isLoggedIn){
        rltDanhBaUnSelect.setVisibility(View.VISIBLE);
        rltTinNhanUnSelect.setVisibility(View.VISIBLE);}
        else{
            rltDanhBaUnSelect.setVisibility(View.GONE);
            rltTinNhanUnSelect.setVisibility(View.GONE);
        }
        setTabSelected(tvEventTab, false);
        setTabSelected(tvCompTab, false);
        setTabSelected(tvEBookTab, false);
    }

    /**
     * Event and submission tabs use their own requests, so this returns while either is selected.
     * Paging values go out as strings: page 2 with pageSize 10 sends pageIndex "2" and pageSize
     * "10", and the mode is passed as tabType.
     */
    public final void loadData() {
        if(tvCompTab.isSelected() || tvEventTab.isSelected()) return;

        AppHelper.newBuilderFromString("loadData - mPage: ").append(page).toString();
        AppUtils.doNothing();

        RequestSearchKey requestSearchKey = new RequestSearchKey();
        requestSearchKey.setSearchkey(keyword);
        requestSearchKey.setPageIndex(""+page);
        requestSearchKey.setPageSize(""+pageSize);
        requestSearchKey.setSearchType("" + searchType);
        viewModel.searchByType(requestSearchKey, tabType);
    }

    /**
     * An empty trimmed field sends nothing. E-book pages start at 1, so a reset page of 0 becomes
     * 1, and handleEBookResponse treats page 1 or less as the first page.
     */
    public final void searchEBooks() {
        hideKeyboard();
        keyword = AppHelper.getTrimmedText(etSearchMain);
        if(org.apache.commons.lang3.StringUtils.isEmpty(keyword)) return;

        GetEBookRequest request = new GetEBookRequest();
        request.setTitle(keyword);
        if(page == 0) page = 1;
        request.setPageIndex(String.valueOf(page));
        request.setPageSize(String.valueOf(pageSize));
        viewModel.loadEBook(request);
    }

    /**
     * An empty trimmed field sends nothing; event pages count from 0.
     */
    public final void searchEvents() {
        hideKeyboard();
        keyword = AppHelper.getTrimmedText(etSearchMain);

        if(org.apache.commons.lang3.StringUtils.isEmpty(keyword)) {
            return;
        }
        RequestEvent request = new RequestEvent();
        request.setKeyword(keyword);
        request.setPage(String.valueOf(page));
        request.setPageSize(String.valueOf(pageSize));
        viewModel.loadEvents(request);
    }

    /**
     * The event id is added only when this screen was opened with an event, and the user name only
     * when the current user has an account name. The random value is always "2".
     */
    public final void searchSubmissions() {
        hideKeyboard();
        keyword = AppHelper.getTrimmedText(etSearchMain);
        if(org.apache.commons.lang3.StringUtils.isEmpty(keyword)) return;

        RequestEvent request = new RequestEvent();
        if (eventModel != null) {
            request.setEventId(eventModel.getId());
        }
        request.setKeyword(keyword);
        request.setPage(String.valueOf(page));
        request.setRandom("2");
        request.setPageSize(String.valueOf(pageSize));
        if ((AppSession.currentUser != null) && (AppSession.currentUser.getAccountName() != null)) {
            request.setUserName(AppSession.currentUser.getAccountName());
        }
        viewModel.loadAllSubmissions(request);
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public final void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onChatClick(Chat chat) {
        if (!AppSession.sessionActive) return;
        OttApi.showChat(this, chat);
    }

    @Override
    public void onContactSelected(Contact contact, String type) {
        if(type != null && type.equals("1")) {
        if (!AppSession.sessionActive) return;
        OttApi.getInstance().showContactDetail(contact);
        }else if(type != null && type.equals("2")){
            showToast("Bình tĩnh,OTT đang làm mà!");
        }
    }


    public ThinDownloadManager downloadManager;
    public com.thin.downloadmanager.DefaultRetryPolicy downloadDelivery;

    /**
     * The download manager is released before the activity is torn down, and the field is cleared.
     */
    @Override
    public void onDestroy() {
        if (downloadManager != null) {
            downloadManager.release();
            downloadManager = null;
        }
        super.onDestroy();
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing EBookActivity in this task to the front
     * instead of stacking a new one. The extra flag tells it that it was opened from search.
     */
    public void openEBook(EBookModel eBookModel, int id) {
        Intent intent = new Intent(this, EBookActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("key_ebook_activity_open_from_search", true);
        intent.putExtra("key_ebook_model", eBookModel);
        startActivity(intent);
    }
    /**
     * Picks a screen from statusEvent and eventType; null events are ignored. Status "1" with type
     * "0" compares parsed times, and startTime holds the submit end time; a missing or unparsable
     * time stays 0. For example, with system 100, submit end 50 and voting start 200, the first
     * branch opens with statusSubmit "1". With system 250 it takes the second branch. With system
     * 30 and a user logged in, it opens nothing yet and requests the profile submission, whose
     * result goes to handleSubmissionResponse with selectedEvent.
     */
    public final void openEvent(EventModel event) {
        if (event == null) return;
        selectedEvent = event;
        Intent intent = null;
        if (event.getStatusEvent() != null && event.getStatusEvent().equals("1")) {
            if (event.getEventType() != null && event.getEventType().equals("0")) {

                long systemTime = 0, startTime = 0, votingTime = 0;
                if (event.getSystemTime() != null) {
                    try {
                        systemTime = AppUtils.parseDateToMillis(event.getSystemTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (event.getSubmitEndTime() != null) {
                    try {
                        startTime = AppUtils.parseDateToMillis(event.getSubmitEndTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (event.getVotingStartTime() != null) {
                    try {
                        votingTime = AppUtils.parseDateToMillis(event.getVotingStartTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (systemTime > startTime && systemTime < votingTime) {
                    intent = new Intent(this, CuocThiDangDienRa1Activity.class);
                    event.setStatusSubmit("1");
                    event.setOpenFromHome("0");
                } else if (systemTime > votingTime) {
                    intent = new Intent(this, CuocThiDangDienRa2Activity.class);
                }  else if (AppSession.loginToken.length() > 0) {
                    viewModel.loadProfileSubmission(event.getId(), AppSession.currentUser.getUserName());
                } else {
                    intent = new Intent(this, CuocThiDangDienRa1Activity.class);
                    event.setStatusSubmit("0");
                    event.setOpenFromHome("0");
                }
            } else {
                intent = new Intent(this, ChiTietCuocThiKhongNopBaiThi.class);
            }
        } else if (event.getStatusEvent() != null && event.getStatusEvent().equals("2")) {
            if (event.getEventType() != null && event.getEventType().equals("0")) {
                intent = new Intent(this, ChiTietCuocThiSapDienRa1Activity.class);
                event.setOpenFromHome("0");
            }  else {
                intent = new Intent(this, ChiTietCuocThiKhongNopBaiThi.class);
            }
        } else if (event.getStatusEvent() != null && event.getStatusEvent().equals("3")) {
            if (event.getEventType() != null && event.getEventType().equals("0")) {
                intent = new Intent(this, ChiTietCuocThiDaKetThucActivity.class);
            } else {
                intent = new Intent(this, ChiTietCuocThiKhongNopBaiThi.class);
            }
        }

        // Unknown statuses and the profile-submission branch leave intent null, so nothing starts
        // here.
        if (intent != null) {
            intent.putExtra("KEY_EVENT_MODEL", event);
            startActivity(intent);
        }
    }

    /**
     * Clears paging before a tab switch so the next request starts at the first page.
     */
    public final void resetPaging() {
        hasMore = false;
        page = 0;
    }

    /**
     * The list is processed only when AppUtils.handleResponseCode returns true. Its cancel
     * callback sends the same e-book request again at the current page. The first reply (page 1)
     * replaces the items; with pageSize 10 and 10 items it sets hasMore and moves to page 2, and
     * the next reply is appended.
     */
    public final void handleEBookResponse(GetEBookResponse response) {
        if (AppUtils.handleResponseCode(response.getStatus(), this, new ConfirmListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                loadEBookPage(SearchAvtivity.this);
            }
        })) {
            List<EBookModel> models = response.getEBookList();
            if ((models == null || models.size() <= 0) && page <= 1) {
                tvNoResultSearch.setVisibility(View.VISIBLE);
                rcvEbook.setVisibility(View.GONE);
                hasMore = false;
            } else {
                tvNoResultSearch.setVisibility(View.GONE);
                rcvEbook.setVisibility(View.VISIBLE);
                if (models == null) models = new ArrayList<>();
                hasMore = models.size() >= pageSize;
                if (page > 1) {
                    ebookAdapter.addItems(models);
                } else {
                    ebookAdapter.setItems(models);
                }
                page = page + 1;
            }
        }
    }
    /**
     * Static entry that repeats the e-book search for the given activity.
     */
    public static void loadEBookPage(SearchAvtivity activity) {
        activity.searchEBooks();
    }

    /**
     * Needs selectedEvent from openEvent. For status 1, model status 0 or 1 opens the submit
     * screen with statusSubmit "2"; 2, -1 or a missing model use "0"; any other model status opens
     * nothing. Statuses -2 and -4 post IntHolder 103 and 108 on the default EventBus, and -1
     * passes 105 to AppHelper.sendSeatEvent. 309 opens with "0" without setting openFromHome. -999
     * asks for login, and its cancel callback requests the profile submission again.
     */
    public final void handleSubmissionResponse(ResponseProfileSubmission response) {
        if (response.getStatus() == -1) {
            AppHelper.sendSeatEvent(105, EventBus.getDefault());
        } else if (response.getStatus() == 1) {
            Intent intent = null;
            if (response.getModel() != null) {
                if (response.getModel().getStatus() == 0) {
                    intent = new Intent(this, CuocThiDangDienRa1Activity.class);
                    selectedEvent.setStatusSubmit("2");
                } else if (response.getModel().getStatus() == 1) {
                    intent = new Intent(this, CuocThiDangDienRa1Activity.class);
                    selectedEvent.setStatusSubmit("2");
                } else if (response.getModel().getStatus() == 2) {
                    intent = new Intent(this, CuocThiDangDienRa1Activity.class);
                    selectedEvent.setStatusSubmit("0");
                } else if (response.getModel().getStatus() == -1) {
                    intent = new Intent(this, CuocThiDangDienRa1Activity.class);
                    selectedEvent.setStatusSubmit("0");
                } else {
                    return;
                }
            } else {
                intent = new Intent(this, CuocThiDangDienRa1Activity.class);
                selectedEvent.setStatusSubmit("0");
            }
            selectedEvent.setOpenFromHome("0");
            intent.putExtra("KEY_EVENT_MODEL", selectedEvent);
            startActivity(intent);
        } else if (response.getStatus() == -2) {
            EventBus.getDefault().post(new IntHolder(103));
        } else if (response.getStatus() == 309) {
            Intent intent = new Intent(this, CuocThiDangDienRa1Activity.class);
            selectedEvent.setStatusSubmit("0");
            intent.putExtra("KEY_EVENT_MODEL", selectedEvent);
            startActivity(intent);
        } else if (response.getStatus() == -4) {
            EventBus.getDefault().post(new IntHolder(108));
        } else if (response.getStatus() == -999) {
            AppUtils.requestLogin(new ConfirmListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {
                    EventViewModel viewModel = SearchAvtivity.this.viewModel;
                    if(viewModel != null) {
                        viewModel.loadProfileSubmission(selectedEvent.getId(), AppSession.currentUser.getUserName());
                }
                }
            });
        }
    }

    /**
     * Delivered on the main thread. The value 199 reposts 103 to other subscribers before it
     * closes this screen; all other values are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder event){
        AppHelper.logAppendedInt(AppHelper.newBuilderFromString("onEvent -- searchActivity : "), event.value, "abcde");
        if(event.value == 199) {
            EventBus.getDefault().post(new IntHolder(103));
            finish();
        }
    }
}
