/*
 * Shows a tabbed pager of congress pages whose tabs use a custom view with a title and an
 * underline. initViews binds the inflated layout and attaches the pager adapter and a
 * CongressTabListener. A TabLayoutMediator then creates one tab per page and styles the first as
 * selected. Later selection changes reach styleSelectedTab and styleUnselectedTab through the
 * listener and the static helpers.
 */
package app.congress.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.databinding.ColorRes;
import app.databinding.LayoutIds;
import app.databinding.ViewIds;
import p.k0.b.a.base.BaseFragment2;
import app.ui.binding.TabsBaseBinding;
import app.chatbot.adapter.CongressPagerAdapter;

public class CongressFragment extends BaseFragment2<CongressViewModel> {

    public TabsBaseBinding binding;

    public CongressPagerAdapter congressPagerAdapter;

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // If the view does not exist yet, nothing is set up, and binding and congressPagerAdapter
        // stay null.
        if (getView() != null) {
            binding = DataBindingUtil.bind(getView());

            congressPagerAdapter = new CongressPagerAdapter(getChildFragmentManager(), getLifecycle());

            binding.viewPager.setAdapter(congressPagerAdapter);
            // Keeps up to three pages on each side of the current one alive, so switching among
            // nearby tabs does not rebuild them.
            binding.viewPager.setOffscreenPageLimit(3);

            binding.tabLayout.addOnTabSelectedListener(new CongressTabListener(this));

            new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                    (tab, position) -> {
                        // The custom layout is applied before tab.getCustomView() is read, since the title view
                        // is looked up inside it.
                        tab.setCustomView(LayoutIds.custom_tab_home_congress);

                        View customTabView = tab.getCustomView();
                        if (customTabView != null) {
                            AppCompatTextView tabTitle = customTabView.findViewById(ViewIds.dh_cth_title);

                            tabTitle.setText(congressPagerAdapter.getPageTitle(position));

                            // Position 0 is the tab shown first, so it gets the selected look as
                            // soon as its view is built.
                            if (position == 0)
                                styleSelectedTab(tab);
                        }
                    }
            ).attach();
        }
    }

    @Override
    public void initObservers() {

    }

    @Override
    public boolean interceptsBackPress() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_congress;
    }

    @Override
    public Class<CongressViewModel> getViewModelClass() {
        return CongressViewModel.class;
    }

    /**
     * The custom tab layout must contain both the title view and the underline view. If either is
     * missing, findViewById returns null and styling throws a NullPointerException.
     */
    public final void styleSelectedTab(TabLayout.Tab tab) {
        View customTabView = tab.getCustomView();
        if (customTabView != null) {
            AppCompatTextView tabTitle = customTabView.findViewById(ViewIds.dh_cth_title);
            View tabUnderline = customTabView.findViewById(ViewIds.dh_cth_underline);

            tabTitle.setTextColor(context.getColor(ColorRes.color_text_icon_dai_hoi));
            tabUnderline.setVisibility(View.VISIBLE);
        }
    }

    public final void styleUnselectedTab(TabLayout.Tab tab) {
        View customTabView = tab.getCustomView();
        if (customTabView != null) {
            AppCompatTextView tabTitle = customTabView.findViewById(ViewIds.dh_cth_title);
            View tabUnderline = customTabView.findViewById(ViewIds.dh_cth_underline);

            tabTitle.setTextColor(context.getColor(ColorRes.text_color_unselected));
            // INVISIBLE rather than GONE keeps the underline's space, so a tab's height does not
            // change when it is deselected.
            tabUnderline.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Static entry points that CongressTabListener uses to apply the styles to a given fragment.
     */
    public static void applySelectedStyle(CongressFragment fragment, TabLayout.Tab tab) {
        fragment.styleSelectedTab(tab);
    }

    public static void applyUnselectedStyle(CongressFragment fragment, TabLayout.Tab tab) {
        fragment.styleUnselectedTab(tab);
    }

}
