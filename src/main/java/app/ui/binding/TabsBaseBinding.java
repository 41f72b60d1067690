/*
 * Abstract base that exposes a tab strip and a ViewPager2 as final fields, which the subclass
 * constructor supplies from its mapped view slots.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBaseBinding extends ViewDataBinding {

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Arguments run tab layout, line view, pager, matching the slot order 1, 2, 3 used by
     * TabLayoutBinding.
     */
    public TabsBaseBinding(Object bindingComponent, View root, int localFieldCount, final TabLayout tabLayout, final View lineTabView, final ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
