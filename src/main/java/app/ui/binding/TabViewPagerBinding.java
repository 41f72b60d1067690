/*
 * Holds a TabLayout and a ViewPager2 from one layout in final fields set once in the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabViewPagerBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * The tab layout comes first and the pager second. The subclass must pass its views in that
     * order.
     */
    public TabViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
