package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the fragment_all_ebook_list layout.
 */
public abstract class ToolbarPagerBinding extends ViewDataBinding {
    public final android.widget.ImageView backButton;
    public final android.widget.TextView countFilter;
    public final androidx.viewpager2.widget.ViewPager2 pager;
    public final android.widget.ImageView searchButton;
    public final android.widget.TextView timeFilter;
    public final android.widget.TextView title;

    public ToolbarPagerBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView backButton, android.widget.TextView countFilter, androidx.viewpager2.widget.ViewPager2 pager, android.widget.ImageView searchButton, android.widget.TextView timeFilter, android.widget.TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.countFilter = countFilter;
        this.pager = pager;
        this.searchButton = searchButton;
        this.timeFilter = timeFilter;
        this.title = title;
    }
}
