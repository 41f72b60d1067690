/*
 * Shows the congress sessions as tabs over a ViewPager. initViews binds the layout, adds a
 * listener that swaps each tab's background on selection, and starts the session load; initData
 * builds the pager adapter and the tabs once a successful response arrives. Every tab uses a
 * custom layout whose title view carries both the session name and the background that marks
 * selection.
 */
package ui.session;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.tabs.TabLayout;
import com.briveren.media.congress.model.request.PhienRequest;
import com.briveren.media.congress.ui.MainCongressActivity;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.DrawableIds;
import app.databinding.LayoutIds;
import app.databinding.ViewIds;
import p.k0.b.a.base.BaseFragment2;
import app.ui.binding.TabViewPagerBinding;
import app.chatbot.adapter.SessionPagerAdapter;

public class SessionListFragment extends BaseFragment2<SessionViewModel> {
    public TabViewPagerBinding binding;
    public SessionPagerAdapter pagerAdapter;

    @Override
    public boolean interceptsBackPress() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_session_congress;
    }

    @Override
    public Class<SessionViewModel> getViewModelClass() {
        return SessionViewModel.class;
    }

    @Override
    public void onViewModelReady() {

    }

    @Override
    public void initViews() {
        if (getView() != null) {
            // The bind result is checked, since the listener can only be added when binding
            // succeeded.
            binding = (TabViewPagerBinding) DataBindingUtil.bind(getView());
            if (binding != null) {
                // Selection changes restyle the tab's custom view through the static helpers
                // below.
                binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        SessionListFragment.onTabSelected(SessionListFragment.this, tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        SessionListFragment.onTabUnselected(SessionListFragment.this, tab);
                    }
                });
            }
            // Runs only when a view exists; the day id comes from the shared appInfo.
            viewModel.loadSessions(MainCongressActivity.appInfo, new PhienRequest(Long.valueOf(MainCongressActivity.appInfo.getDaihoiId())));
        }
    }

    /**
     * Does nothing for a tab without a custom view.
     */
    public final void applySelectedTabStyle(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            ((AppCompatTextView) view.findViewById(ViewIds.dh_cts_title_session))
                    .setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(context, DrawableIds.bg_tab_session));
        }

    }

    public final void applyUnselectedTabStyle(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            ((AppCompatTextView) view.findViewById(ViewIds.dh_cts_title_session))
                    .setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(context, DrawableIds.bg_tab_session_unpick));
        }
    }

    /**
     * Static helpers let the anonymous listener call into the given fragment.
     */
    public static void onTabSelected(SessionListFragment fragment, TabLayout.Tab tab) {
        fragment.applySelectedTabStyle(tab);
    }

    public static void onTabUnselected(SessionListFragment fragment, TabLayout.Tab tab) {
        fragment.applyUnselectedTabStyle(tab);
    }

    @Override
    public void initData() {
        // Only status "1" builds the pager; other responses leave it without an adapter.
        viewModel.getSessions().observe(this, response -> {
            if (response != null && response.getStatus().equals("1")) {
                // A new adapter is made for each successful response; tab labels below are read
                // from its phiens list.
                pagerAdapter = new SessionPagerAdapter(getChildFragmentManager(), response.getData(), getLifecycle());
                binding.viewPager.setAdapter(pagerAdapter);
                new com.google.android.material.tabs.TabLayoutMediator(binding.tabLayout, binding.viewPager,
                        (tab, position) -> {
                            // The custom layout must be set before getCustomView, so the title
                            // view can be found.
                            tab.setCustomView(LayoutIds.custom_tab_session);

                            View view = tab.getCustomView();
                            if (view != null) {
                                ((AppCompatTextView) view.findViewById(ViewIds.dh_cts_title_session)).setText(pagerAdapter.phiens.get(position).getSessionName());
                                // Position 0 gets the selected background here when the tabs are
                                // built; later changes go through the listener.
                                if (position == 0) {
                                    applySelectedTabStyle(tab);
                                }
                            }
                        }).attach();
            }
        });
    }

    @Override
    public void initObservers() {

    }
}
