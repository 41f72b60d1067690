/*
 * Shows three fragment pages, MovieFragment, ClipFragment and MusicFragment, in a CustomViewPager
 * whose tabs are retitled and switched in code. The activity also binds MusicService to reach its
 * player and notification helper. onCreate wires the pager and tabs, picks the starting page from
 * the ENTERTAINMENT_TYPE extra, then binds and starts the service. When the binder arrives, the
 * ServiceConnection fills playbackService, musicPlayer and notificationHelper. The header text
 * returns to the default whenever the back stack holds a single entry, either on back press or
 * through updateHeader.
 */
package com.briveren.tnvn.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.briveren.tnvn.R;
import com.briveren.tnvn.music.playback.MusicService;
import com.briveren.tnvn.ui.fragments.ClipFragment;
import com.briveren.tnvn.ui.fragments.MovieFragment;
import com.briveren.tnvn.ui.fragments.MusicFragment;
import com.briveren.tnvn.utils.widgets.CustomViewPager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;

import androidx.fragment.app.FragmentManager;

import app.ui.base.CoreActivity;
import app.player.MusicPlayer;
import app.player.NotificationFactory;
import app.ui.listener.EntertainmentBackListener;

public class EntertainmentActivity extends CoreActivity {

    /**
     * EntertainmentActivity_ViewBinding fills these fields. It requires rlBack and headerName but
     * lets pager and tabMedia be absent.
     */
    @BindView(R.id.rlBack)
    public RelativeLayout rltBack;
    @BindView(R.id.headerName)
    public TextView headerName;
    @BindView(R.id.pager)
    public CustomViewPager mPager;
    @BindView(R.id.tabMedia)
    public TabLayout tabMedia;

    /**
     * Created in onCreate; its public scrollY is read each time a page fragment is built.
     */
    public MediaPagerAdapter pagerAdapter;

    /**
     * These three stay null until onServiceConnected runs, some time after onCreate.
     * onServiceDisconnected clears only playbackService and leaves the other two as they were.
     */
    public MusicService playbackService;
    public MusicPlayer musicPlayer;
    public NotificationFactory notificationHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_entertainment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerId(R.id.container);
        // headerName and rltBack must already be bound at this point, or these calls throw
        // NullPointerException.
        setHeaderName(getResources().getString(R.string.home_header_entertainment));
        rltBack.setOnClickListener(new EntertainmentBackListener(this));


        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager());
        mPager.setPagingEnabled(false);
        mPager.setAdapter(pagerAdapter);
        mPager.setScrollDuration(300);

        // setupWithViewPager builds one tab per adapter page using getPageTitle's null titles.
        // setupTabs must therefore run afterwards, so that getTabAt finds three tabs to give text
        // to.
        tabMedia.setupWithViewPager(mPager);
        setupTabs();

        // The null check keeps the String switch from throwing on a missing extra. An unrecognised
        // value leaves the pager on its default first page.
        if (getIntent() != null && getIntent().getStringExtra("ENTERTAINMENT_TYPE") != null) {
            String type = getIntent().getStringExtra("ENTERTAINMENT_TYPE");
            switch (type) {
                case "MOVIE":
                    mPager.setCurrentItem(0);
                    break;
                case "CLIP":
                    mPager.setCurrentItem(1);
                    break;
                // MUSIC selects page 2 even though setupTabs hides that tab's view.
                case "MUSIC":
                    mPager.setCurrentItem(2);
                    break;
            }
        }

        // musicConnection is a field initialised at construction, so it already exists here.
        // BIND_AUTO_CREATE creates the service and delivers the binder asynchronously.
        // startService also marks the service as started, so it keeps running after this activity
        // unbinds.
        bindService(new Intent(this, MusicService.class), musicConnection, Context.BIND_AUTO_CREATE);
        startService(new Intent(this, MusicService.class));
    }

    //connect to the service
    public final ServiceConnection musicConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast throws ClassCastException unless the service hands back a
            // MusicService.PlaybackBinder.
            MusicService.PlaybackBinder binder = (MusicService.PlaybackBinder) service;
            //get service
            playbackService = binder.getService();
            musicPlayer = playbackService.getPlayer();
            notificationHelper = playbackService.getNotificationHelper();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            playbackService = null;
        }
    };

    @Override
    public void onBackPressed() {
        // A count of 1 means this press pops the last entry, so the default header is restored
        // before super pops it.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1)
            setHeaderName(getString(R.string.home_header_entertainment));
        super.onBackPressed();
    }


    /**
     * Same rule as onBackPressed but for any FragmentManager passed in. With zero entries or more
     * than one, the header is left as it is.
     */
    public final void updateHeader(FragmentManager manager) {
        if (manager.getBackStackEntryCount() == 1) {
            setHeaderName(getString(R.string.home_header_entertainment));
        }
    }

    public void setHeaderName(String name) {
        headerName.setText(name);
    }

    public void setupTabs() {
        if (tabMedia != null) {
            // Tabs 0 to 2 must exist, because getTabAt returns null for a missing index and the
            // chained calls would throw.
            tabMedia.getTabAt(0).setText(getString(R.string.entertainment_fim));
            tabMedia.getTabAt(1).setText(getString(R.string.entertainment_clip));
            tabMedia.getTabAt(2).setText(getString(R.string.entertainment_music));
            tabMedia.getTabAt(0).view.setVisibility(View.VISIBLE);
            tabMedia.getTabAt(1).view.setVisibility(View.VISIBLE);
            // The third tab is hidden with GONE while its page stays in the adapter, so only the
            // intent extra can reach it.
            tabMedia.getTabAt(2).view.setVisibility(View.GONE);
            tabMedia.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Switches pages without smooth scrolling.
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

    /**
     * getItem builds a fresh fragment on each call. FragmentStatePagerAdapter calls it when a
     * position has no fragment instance yet.
     */
    public static class MediaPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        public int scrollY;

        public MediaPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at three pages, which matches the three tabs that setupTabs expects.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Null titles leave all tab text to setupTabs.
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f;
            switch (position) {
                case 0:
                    f = MovieFragment.newInstance();
                    break;
                case 1:
                    f = ClipFragment.newInstance();
                    break;
                // Any position other than 0 or 1 yields MusicFragment.
                default:
                    f = MusicFragment.newInstance();
            }
            // A negative scrollY skips arguments entirely. scrollY defaults to 0, so unless it is
            // changed each page gets ARG_SCROLL_Y = 0; with scrollY = 120 the bundle holds 120.
            if (scrollY < 0)
                return f;
            if (f instanceof FragmentHomeUIV3) {
                return f;
            }

            // setArguments replaces any bundle that newInstance set, so the fragment sees only
            // ARG_SCROLL_Y.
            Bundle bundle = new Bundle();
            bundle.putInt("ARG_SCROLL_Y", scrollY);
            f.setArguments(bundle);
            return f;
        }
    }
}
