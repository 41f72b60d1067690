/*
 * Shows events in three pages: happening, upcoming and ended. A swipeable pager and a tab strip
 * are linked to each other. onCreate sets the header, wires the back and search buttons, builds
 * the pager and tabs, then jumps to the page named by the EVENT_TYPE extra. It binds and starts
 * MusicService, caching the player and notification helper once connected. When the back stack is
 * down to one entry, the header is switched to the entertainment title. An IntHolder event of 199
 * makes the screen pass 103 to other subscribers and close.
 */
package com.briveren.tnvn.ui.activity.event;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.base.CoreActivity;
import app.dialog.IntHolder;
import app.ui.listener.event.BackNavigationClickListener;

import com.google.android.material.tabs.TabLayout;
import com.briveren.tnvn.R;
import com.briveren.tnvn.music.playback.MusicService;
import com.briveren.tnvn.ui.activity.SearchAvtivity;
import com.briveren.tnvn.ui.fragments.EndEventFragment;
import com.briveren.tnvn.ui.fragments.HappenEventFragment;
import com.briveren.tnvn.ui.fragments.UpcomingEventFragment;
import com.briveren.tnvn.utils.widgets.CustomViewPager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;

import org.greenrobot.eventbus.Subscribe;

import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.ThreadMode;

import app.player.MusicPlayer;
import app.player.NotificationFactory;

/**
 * Activity quan ly chuong trinh.
 *
 */
public class EventActivity extends CoreActivity {

    /**
     * Filled in by EventActivity_ViewBinding; onCreate uses rltBack, rlSearch, mPager and
     * headerName without null checks, so they must be bound before it gets past super.onCreate.
     */
    public RelativeLayout rlSearch;
    public RelativeLayout rltBack;
    public TextView headerName;
    public CustomViewPager mPager;
    public TabLayout tabEvent;
    public EventPagerAdapter pagerAdapter;

    /**
     * Supplies exactly three pages and creates a new fragment instance each time the pager asks
     * for one.
     */
    public static class EventPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        /**
         * Defaults to 0, and nothing here changes it, so the check in getItem passes. Every page
         * created gets ARG_SCROLL_Y = 0.
         */
        public int scrollY;

        public EventPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Position 0 is the happening list and 1 the upcoming list; any other position, in
            // practice 2, gives the ended list.
            if (position == 0) {
                fragment = new HappenEventFragment();
            } else if (position == 1) {
                fragment = new UpcomingEventFragment();
            } else {
                fragment = new EndEventFragment();
            }

            // A negative scrollY skips the arguments, and a FragmentHomeUIV3 instance never
            // receives them.
            if (scrollY >= 0) {
                if (fragment instanceof FragmentHomeUIV3) {
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("ARG_SCROLL_Y", scrollY);
                    fragment.setArguments(bundle);
                }
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Must stay at 3, because initTabs reads tabs 0 to 2, which setupWithViewPager creates
            // from this count.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tabs start with no text from the adapter, and initTabs then sets their labels from
            // string resources.
            return null;
        }
    }

    //---------------- MUSIC ----------------
    public MusicService musicService;
    public MusicPlayer musicPlayer;
    public NotificationFactory notificationHelper;

    /**
     * Caches the service, its player and its notification helper when the service connects. A
     * disconnect clears only musicService, so musicPlayer and notificationHelper still hold the
     * old references.
     */
    public final ServiceConnection musicServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only if MusicService returns a PlaybackBinder from its bind call.
            musicService = ((MusicService.PlaybackBinder) service).getService();
            musicPlayer = musicService.getPlayer();
            notificationHelper = musicService.getNotificationHelper();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_event;
    }

    @Override
    public void onBackPressed() {
        // With one entry left, the pop below returns to the pager itself, so the header is reset
        // before super pops the entry.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            setHeaderName(getString(R.string.home_header_entertainment));
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContainerId(R.id.container);

        setHeaderName(getResources().getString(R.string.home_header_event));

        rltBack.setOnClickListener(new BackNavigationClickListener(this));
        rlSearch.setOnClickListener(v -> {
            Intent intent = new Intent(EventActivity.this, SearchAvtivity.class);
            intent.putExtra("key_initial_search_tab", 1);

            startActivity(intent);
        });

        // Uses the activity's own fragment manager, so the three pages are kept with this
        // activity's state.
        pagerAdapter = new EventPagerAdapter(getSupportFragmentManager());

        mPager.setPagingEnabled(true);
        mPager.setAdapter(pagerAdapter);
        mPager.setScrollDuration(300);

        // Must come before initTabs, which indexes the tabs this call creates.
        tabEvent.setupWithViewPager(mPager);
        initTabs();

        // Unknown values, or no extra at all, leave the pager on its default first page.
        if (getIntent() != null && getIntent().getStringExtra("EVENT_TYPE") != null) {
            final String eventType = getIntent().getStringExtra("EVENT_TYPE");
            switch (eventType) {
                case "DANG_DIEN_RA": {
                    mPager.setCurrentItem(0);
                }
                break;
                case "SAP_DIEN_RA": {
                    mPager.setCurrentItem(1);
                }
                break;
                case "DA_KET_THUC": {
                    mPager.setCurrentItem(2);
                }
                break;
            }
        }

        // SERVICE
        bindService(new Intent(this, MusicService.class), musicServiceConnection, BIND_AUTO_CREATE);
        // Starting the service as well as binding it keeps it running after this activity unbinds.
        startService(new Intent(this, MusicService.class));

    }

    /**
     * Static entry point for callers that hold only an EventActivity and a FragmentManager; it
     * applies the same header rule as onBackPressed.
     */
    public static void handleBackStackChangedFor(EventActivity anEventActivity, FragmentManager fm) {
        anEventActivity.handleBackStackChanged(fm);
    }

    public final void handleBackStackChanged(FragmentManager fm) {
        if (fm.getBackStackEntryCount() == 1) {
            setHeaderName(getString(R.string.home_header_entertainment));
        }
    }

    public void setHeaderName(String strHeaderName) {
        headerName.setText(strHeaderName);
    }

    public void initTabs() {
        if (tabEvent != null) {
            // getTabAt(0..2) is dereferenced directly, so this requires all three tabs to exist
            // already.
            tabEvent.getTabAt(0).setText(getString(R.string.title_dang_dien_ra));
            tabEvent.getTabAt(1).setText(getString(R.string.title_sap_dien_ra));
            tabEvent.getTabAt(2).setText(getString(R.string.title_da_ket_thuc));

            tabEvent.getTabAt(0).view.setVisibility(View.VISIBLE);
            tabEvent.getTabAt(1).view.setVisibility(View.VISIBLE);
            tabEvent.getTabAt(2).view.setVisibility(View.VISIBLE);

            tabEvent.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Passing false jumps straight to the page instead of animating through the
                    // pages in between.
                    mPager.setCurrentItem(tab.getPosition(), false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder eventHolder) {
        Log.d("abcde", "onEvent -- eventActivity : " + eventHolder.value);
        // Runs on the main thread. Only 199 has an effect: it posts IntHolder(103) on the default
        // bus and then finishes; other values are only logged.
        if (eventHolder.value == 199) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(103));
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Does nothing beyond the base resume apart from logging.
        Log.d("abcde", "Event -- onResume");
    }
}
