/*
 * Runs the news screen: a tab bar over a pager with one page per news category. onCreate binds the
 * layout, obtains a NewsViewModel, and wires the back and search buttons. It then observes loading
 * state to show or hide a progress dialog and observes the title list to build the pager and tabs.
 * Finally it starts the title load. Status codes on the title response choose between building
 * tabs, posting app events and requesting login. The first tab is shown bold and the others
 * normal.
 */
package com.briveren.tnvn.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.TitleItemNews;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import app.util.AppHelper;
import p.k0.c.j0.news.NewsPagerAdapter;
import app.ui.base.CoreActivity;
import app.ui.binding2.MainBindingBase;
import app.ui.listener.NewsRefreshListener;
import app.ui.listener.NewsTabListener;
import app.viewmodel.NewsViewModel;
import app.dialog.AppUtils;
import app.dialog.IntHolder;

public class NewsActivity extends CoreActivity {

    public MainBindingBase binding;
    public NewsViewModel viewModel;
    public NewsPagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (MainBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_news);
        viewModel = new androidx.lifecycle.ViewModelProvider(this).get(NewsViewModel.class);

        // Back goes through onBackPressed, so any handling the activity or its base adds there
        // also applies.
        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.searchButton.setOnClickListener(v -> {
            // Opens search with an empty keyword and plays the slide-in animation after starting
            // it.
            Intent intent = new Intent(getApplicationContext(), SearchAvtivity.class);
            intent.putExtra("KEYWORD_SEARCH", "");
            startActivity(intent);
            animateSlideIn();
        });
        // Maps each loading value to the progress dialog: true shows it, false hides it.
        viewModel.getLoading().observe(this, loading -> {
            if (loading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        viewModel.getTitles().observe(this, listTitle -> {
            // The status is null-checked before equals; the "1" branch below uses "1".equals,
            // which handles null directly.
            if (listTitle.status != null && listTitle.status.equals("-1")) {
                AppHelper.sendSeatEvent(105, org.greenrobot.eventbus.EventBus.getDefault());
            } else if ("1".equals(listTitle.status) && listTitle.data != null && listTitle.data.size() > 0) {
                List<TitleItemNews> titles = listTitle.data;
                adapter = new NewsPagerAdapter(this, titles);
                binding.pager.setAdapter(adapter);
                new com.google.android.material.tabs.TabLayoutMediator(binding.tabLayout, binding.pager, (tab, position) -> {
                    String title;
                    // Positions outside the adapter's title list get an empty label, and a null or
                    // empty title becomes "No title"; for example, a list of 3 titles with
                    // position 3 yields "".
                    title = !adapter.titles.isEmpty() &&
                            position >= 0 &&
                            position < adapter.titles.size() ?
                            org.apache.commons.lang3.StringUtils.defaultIfEmpty(adapter.titles.get(position).getTitle(), "No title") : "";
                    tab.setText(title);
                }).attach();
                // Tab count is read after attach(), when the mediator has created one tab per
                // page.
                int count = binding.tabLayout.getTabCount();
                // Starts at 1 so the first tab is left for the bold style below.
                for (int i = 1; i < count; i++) {
                    setTabTextStyle(binding.tabLayout.getTabAt(i), Typeface.NORMAL);
                }
                // Guarded because getTabAt(0) has no tab when the count is 0.
                if (count > 0) {
                    setTabTextStyle(binding.tabLayout.getTabAt(0), Typeface.BOLD);
                }
                // Added after the initial styling, so only later selection changes reach this
                // listener.
                binding.tabLayout.addOnTabSelectedListener(new NewsTabListener(this));
            } else if (listTitle.status != null && listTitle.status.equals("-2")) {
                // Status "-2" posts event 103 and "-4" posts event 108 on the default EventBus.
                org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(103));
            } else if (listTitle.status != null && listTitle.status.equals("-4")) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(108));
            } else if (listTitle.status != null && listTitle.status.equals("-999")) {
                // Status "-999" asks for login with a listener tied to this activity.
                AppUtils.requestLogin(new NewsRefreshListener(this));
            }
        });

        viewModel.loadTitles();
    }

    /**
     * Static wrapper that lets helper classes such as the tab listener restyle a tab on a given
     * activity.
     */
    public static void applyTabTextStyle(NewsActivity activity, TabLayout.Tab tab, int style) {
        activity.setTabTextStyle(tab, style);
    }

    /**
     * Applies the style to each direct TextView child of the tab's view; a null tab is ignored. A
     * null typeface keeps the default family and changes only the style.
     */
    public final void setTabTextStyle(TabLayout.Tab tab, int style) {
        if (tab == null) return;
        int childCount = tab.view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = tab.view.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(null, style);
            }
        }
    }
}
