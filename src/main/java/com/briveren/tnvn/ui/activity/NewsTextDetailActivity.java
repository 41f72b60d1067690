/*
 * Shows one text news article. The header comes from the item passed in the intent, and the
 * article body is a web page loaded in a WebView. loadWebView is the central step: it requests the
 * item's detail and related items through NewsViewModel, builds and stores the page URL, and loads
 * that URL. Observers on the ViewModel refill the hashtag row, the header and the related list as
 * responses arrive. Tapping a related item empties both lists, replaces news and runs loadWebView
 * again. State shared across these steps is news, the hashTags and relatedItems lists, and
 * webViewUrl, which the share button sends.
 */
package com.briveren.tnvn.ui.activity;

import org.apache.commons.lang3.StringEscapeUtils;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentItemNews;
import com.briveren.tnvn.model.HashTagModel;
import com.briveren.tnvn.model.request.RequestGetContentDetailNews;
import com.briveren.tnvn.model.request.RequestListRelate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppHelper;
import p.k0.c.j0.news.HashTagAdapter;
import p.k0.c.j0.news.NewsAdapter;
import app.ui.base.CoreActivity;
import app.ui.callback.HashTagListener;
import app.ui.callback.NewsItemListener;
import app.network2.ApiUrls;
import app.ui.listener.NewsTextDetailCallback;
import app.ui.listener.NewsTextHashTagListener;
import app.ui.listener.NewsTextWebViewClient;
import app.viewmodel.NewsViewModel;
import app.dialog.AppUtils;

public class NewsTextDetailActivity extends CoreActivity implements NewsItemListener, HashTagListener {

    public WebView mWebView;
    public NewsViewModel viewModel;
    public NestedScrollView scrollView;
    public RelativeLayout rltBack, rltShare;
    public TextView tvTitle, tvTime, tvNameNews, tvTitleNews, tvAuthor;
    public RecyclerView recyclerViewHashTag, recyclerViewDeXuat;
    /**
     * Backing list for the hashtag adapter; it is cleared and refilled in place rather than
     * replaced.
     */
    public List<HashTagModel> hashTags;
    public List<ContentItemNews> relatedItems;
    public NewsAdapter relatedAdapter;
    public HashTagAdapter hashTagAdapter;
    /**
     * Item being shown; initView and every request read it, so it must be non-null from onCreate
     * on.
     */
    public ContentItemNews news;
    public int screenWidth, screenImageHeight, halfScreenWidth, cardWidth, cardHeight, cardImageHeight;
    /**
     * URL of the last page loaded by loadWebView; the share button sends this string.
     */
    public String webViewUrl = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_news_text_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry this item, because initView and loadWebView dereference news right
        // away.
        news = (ContentItemNews) getIntent().getSerializableExtra("KEY_NEWS_DETAIL");

        initView();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        // 16:9 image height from the screen width; for example, a width of 1080 gives 9*1080/16 =
        // 607 after integer division.
        screenImageHeight = 9 * screenWidth / 16;
        // Half the width minus 40 px; 1080 gives 500.
        halfScreenWidth = screenWidth / 2 - 40;
        cardWidth = AppHelper.computeRatioSum(halfScreenWidth, 2, 3, screenWidth, -200, 2);
        cardHeight = AppHelper.computeRatioSum(cardWidth, 9, 16, screenWidth, -250, 2);
        // Same 16:9 ratio, this time applied to the card height.
        cardImageHeight = 9 * cardHeight / 16;

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        relatedItems = new ArrayList<>();
        // The list is set up only if the layout has it; relatedAdapter stays null otherwise.
        if (recyclerViewDeXuat != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerViewDeXuat.setLayoutManager(layoutManager);
            relatedAdapter = new NewsAdapter(getApplicationContext(), relatedItems, screenWidth, screenImageHeight, cardHeight, cardImageHeight);
            relatedAdapter.listener = this::onNewsClick;
            recyclerViewDeXuat.setAdapter(relatedAdapter);
            // Nested scrolling is off so the list scrolls with the enclosing NestedScrollView
            // instead of on its own.
            recyclerViewDeXuat.setNestedScrollingEnabled(false);
        }

        hashTags = new ArrayList<>();
        if (recyclerViewHashTag != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewHashTag.setLayoutManager(linearLayoutManager);
            hashTagAdapter = new HashTagAdapter(getApplicationContext(), hashTags);
            // Starts with the empty onHashTagSelected; a successful detail response replaces it
            // with NewsTextHashTagListener.
            hashTagAdapter.setListener(this::onHashTagSelected);
            recyclerViewHashTag.setAdapter(hashTagAdapter);
            recyclerViewHashTag.setNestedScrollingEnabled(false);
        }

        viewModel = new androidx.lifecycle.ViewModelProvider(this).get(NewsViewModel.class);
        viewModel.getLoading().observe(this, loading -> {
            if (loading) {
                logoutSession();
            } else {
                clearCache();
            }
        });
        // Detail status codes: "-1" requires an update, "1" refreshes tags and header, "-2" opens
        // login, "-4" restarts to login, and "-999" asks for login with a retry callback.
        viewModel.getNewsDetail().observe(this, newsDetailRespone -> {
            if (newsDetailRespone.status != null && newsDetailRespone.status.equals("-1")) {
                AppUtils.showUpdateRequired(this);
            } else if (newsDetailRespone.status != null && newsDetailRespone.status.equals("1")) {
                if (newsDetailRespone.data != null) {
                    if (newsDetailRespone.data.getHashTags() != null && newsDetailRespone.data.getHashTags().size() > 0) {
                        List<String> stringList = new ArrayList<>();
                        for (int i = 0; i < newsDetailRespone.data.getHashTags().size(); i++) {
                            // Each hashtag entry is a map whose "key" value becomes a tag's text;
                            // for example, entries with keys "a" and "b" give the tags a and b in
                            // that order.
                            HashMap map = newsDetailRespone.data.getHashTags().get(i);
                            stringList.add((String) map.get("key"));
                        }
                        // Cleared before refilling so tags from the previous article do not pile
                        // up.
                        hashTags.clear();
                        for (int i = 0; i < stringList.size(); i++) {
                            hashTags.add(new HashTagModel(stringList.get(i)));
                        }
                        hashTagAdapter.setItems(hashTags);
                        hashTagAdapter.notifyDataSetChanged();
                        hashTagAdapter.setListener(new NewsTextHashTagListener(this));
                    }
                    if (newsDetailRespone.data != null) {
                        // Server detail replaces the intent item, and the header is redrawn from
                        // it.
                        news = newsDetailRespone.data;
                        initView();
                    }
                }
            } else if (newsDetailRespone.status != null && newsDetailRespone.status.equals("-2")) {
                AppUtils.openLoginScreen(this);
            } else if (newsDetailRespone.status != null && newsDetailRespone.status.equals("-4")) {
                AppUtils.restartToLogin(this);
            } else if (newsDetailRespone.status != null && newsDetailRespone.status.equals("-999")) {
                AppUtils.requestLogin(new NewsTextDetailCallback(this));
            }
        });
        viewModel.getRelatedNews().observe(this, categoriesRespone -> {
            if (categoriesRespone.status != null && categoriesRespone.status.equals("-1")) {
                AppUtils.showUpdateRequired(this);
            } else if (categoriesRespone.status != null && categoriesRespone.status.equals("1") && categoriesRespone.data != null && categoriesRespone.data.size() > 0) {
                relatedItems.clear();
                relatedItems.addAll(categoriesRespone.data);
                for (int i = 0; i < relatedItems.size(); i++) {
                    // Every related item is given type 0 before it reaches the adapter.
                    relatedItems.get(i).setType(0);
                }
                relatedAdapter.items = relatedItems;
                relatedAdapter.notifyDataSetChanged();
            }
        });
        rltBack.setOnClickListener(v -> finish());
        // Sends whatever URL the latest loadWebView stored.
        rltShare.setOnClickListener(v -> {
            AppHelper.logAppendedString(AppHelper.newBuilderFromString("shareFile-- webViewUrl : "), webViewUrl, "abcde");
            AppUtils.shareText(NewsTextDetailActivity.this, webViewUrl);
        });

        // First load does not force the outer scroll view to the top.
        loadWebView(false);
    }

    @Override
    public void onNewsClick(ContentItemNews itemNews) {
        hashTags.clear();
        hashTagAdapter.items = hashTags;
        hashTagAdapter.notifyDataSetChanged();

        relatedItems.clear();
        relatedAdapter.items = relatedItems;
        relatedAdapter.notifyDataSetChanged();

        news = itemNews;
        loadWebView(true);
    }

    /**
     * Despite its name, this only plays the slide-in animation.
     */
    public static void retryLoadRelated(NewsTextDetailActivity activity) {
        activity.animateSlideIn();
    }

    /**
     * Re-sends the detail and related requests for the current item.
     */
    public static void reloadDetail(NewsTextDetailActivity activity) {
        activity.requestDetailAndRelated();
    }

    @Override
    public void onHashTagSelected(HashTagModel hashTag) {

    }

    /**
     * Fills the header from news. A missing title, time or source shows a placeholder, while a
     * null author leaves the view's existing text.
     */
    public final void initView() {
        if (news.getTitle() != null) {
            tvTitle.setText(news.getTitle());
        } else {
            tvTitle.setText("Chưa có thông tin");
        }

        if (news.getUpdateTimeVal() != null) {
            tvTime.setText(AppUtils.formatRelativeTime(news.getUpdateTimeVal()));
        } else {
            tvTime.setText("Chưa có thông tin");
        }

        tvNameNews.setText(news.getSource() != null ? news.getSource() : "Chưa có thông tin");
        if (news.getAuthor() != null) {
            tvAuthor.setText(news.getAuthor());
        }
        if (news.getCateList() != null && news.getCateList().size() > 0) {
            if (news.getCateList().get(0).getTitle() != null) {
                // Takes the first category's title only, unescapes HTML entities and then strips
                // tags. For example, "&lt;b&gt;Sport&lt;/b&gt;" becomes "<b>Sport</b>" and then
                // "Sport". With no category, or a null title, the label is hidden.
                tvTitleNews.setText(StringEscapeUtils.unescapeHtml4(news.getCateList().get(0).getTitle()).replaceAll("\\<[^>]*>", ""));
                tvTitleNews.setVisibility(View.VISIBLE);
            } else {
                tvTitleNews.setVisibility(View.GONE);
            }
        } else {
            tvTitleNews.setVisibility(View.GONE);
        }
    }

    public final void requestDetailAndRelated() {
        // Both requests use the id as a string; results come back through the observers set up in
        // onCreate.
        RequestGetContentDetailNews requestGetContentDetailNews = new RequestGetContentDetailNews(news.getId() + "");
        viewModel.loadNewsDetail(requestGetContentDetailNews);

        final RequestListRelate request = new RequestListRelate();
        request.setContenId(news.getId() + "");
        request.setUsername("testuser");
        viewModel.loadRelatedNews(request);
    }

    @Override
    public void onBackPressed() {
        // Clears the web cache, including disk files, and every cookie before closing the screen.
        // CookieSyncManager is initialized before CookieManager is used.
        mWebView.clearCache(true);
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Each call sends the detail and related requests again, so every article switch refreshes
     * tags and related items. It then builds the URL as the base from ApiUrls plus the item id.
     */
    public final void loadWebView(final boolean fade) {
        requestDetailAndRelated();

        String url = ApiUrls.webViewUrl + news.getId();

        webViewUrl = url;

        String urlLog = "urlWebview: " + url;
        AppUtils.doNothing();
        // With no web view, the requests are still sent and webViewUrl is still updated, but
        // nothing is loaded.
        if (mWebView != null) {
            // These setting calls exist only from the API levels checked, so each one is guarded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mWebView.getSettings().setSafeBrowsingEnabled(true);
            }

            mWebView.getSettings().setJavaScriptEnabled(true);
            // Wide viewport plus overview mode fit the page to the view's width.
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);

            mWebView.getSettings().setSupportZoom(true);
            // Pinch zoom is allowed while the on-screen zoom buttons stay hidden.
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setDisplayZoomControls(false);
            mWebView.getSettings().setDomStorageEnabled(true);
            // Resets the web view's own scroll; when fade is true the outer scroll view also
            // returns to the top.
            mWebView.scrollTo(0, 0);

            if (fade) {
                if (scrollView != null) {
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            }

            AppHelper.setDefaultChromeClient(mWebView);
            // A new client is made on each load and given the current URL.
            mWebView.setWebViewClient(new NewsTextWebViewClient(NewsTextDetailActivity.this, url));

            if (url.contains("http://") || url.contains("https://"))
                mWebView.loadUrl(url);
            else
                mWebView.loadUrl("http://www." + url);


            String loadedUrlLog = "URL:>>>>>>>>>>>>>>>>>     " + url;
            AppUtils.doNothing();
        }
    }
}
