/*
 * Shows banners in a swipeable pager and can advance the pages on a timer. The view inflates its
 * layout in every constructor through initView, so rootView and viewPager exist before setBanners
 * is called. setBanners installs a new BannerAdapter. When there is more than one banner, it also
 * shows the indicator and starts a Handler loop that moves one page forward every 5000 ms and
 * wraps back to the first page. stopAutoScroll clears that loop. The autoScrolling flag stops
 * startAutoScroll from posting a second loop while one is running.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.BannerDetail;

import java.util.List;

import wallet.core.sdk.full.app.ui.home.banner.BannerAdapter;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class SwipePagerView extends FrameLayout {

    //region PROPERTIES
    public View rootView;
    public ViewPager viewPager;
    public BannerAdapter adapter;

    public boolean autoScrolling = false;
    public Handler handler;
    //end region


    //region CONSTRUCTOR

    public SwipePagerView(Context context) {
        super(context);
        initView();
    }

    public SwipePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SwipePagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //end region


    //region START AUTO SCROLLING
    public void startAutoScroll() {

        // Auto-scroll needs an adapter with a non-null banner list and at least one page.
        if (adapter == null || adapter.banners == null || adapter.getCount() <= 0) return;
        if (autoScrolling) return;

        // The flag is raised before the page-count and handler checks. With one page or no
        // handler, nothing is posted, yet later calls still return at the flag test.
        autoScrolling = true;
        if (adapter.getCount() <= 1) return;
        if (handler == null) return;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int current = viewPager.getCurrentItem();
                // The target wraps after the last page. With 3 banners, current 0 gives 1, and
                // current 2 gives 0.
                int target = current < adapter.getCount() - 1 ? current + 1 : 0;
                try {
                    // Passing false jumps to the page without animation. Exceptions are swallowed
                    // so the reposting below still runs.
                    viewPager.setCurrentItem(target, false);
                } catch (Exception ignored) {
                }
                // Reposting the same runnable keeps the cycle going until stopAutoScroll removes
                // it.
                handler.postDelayed(this, 5000);
            }
        }, 5000);
    }
    //end region


    //region STOP AUTO SCROLLING / CLEANUP
    public void stopAutoScroll() {
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, including
            // the repeating runnable. The flag is reset only when a handler exists.
            handler.removeCallbacksAndMessages(null);
            autoScrolling = false;
        }
    }
    //end region



    //region SET BANNERS DATA
    public void setBanners(List<BannerDetail> banners, BannerAdapter.BannerClickListener listener) {
        // Each call replaces the previous adapter with one built from the new list.
        adapter = new BannerAdapter(getContext(), banners, listener);
        viewPager.setAdapter(adapter);

        com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ViewPagerIndicator indicator = rootView.findViewById(ViewIds.indicator);
        if (banners != null && banners.size() > 1) {
            indicator.setViewPager(viewPager);
            indicator.setVisibility(View.VISIBLE);
            // A fresh Handler is created on the calling thread's looper before auto-scroll starts.
            handler = new Handler();
            startAutoScroll();
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    //end region




    //region INIT VIEW
    public final void initView() {
        // Inflating with this view as the root attaches the layout to it, so rootView is this
        // view.
        rootView = LayoutInflater.from(getContext()).inflate(LayoutRes.view_swipe_banner, this);
        viewPager = rootView.findViewById(ViewIds.viewPager);
    }
    //end region
}
