/*
 * Keeps the back and search buttons, the TabLayout and the ViewPager2 as final fields, which a
 * subclass fills once from its mapped views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class MainBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ImageView searchButton;

    @NonNull
    public final TabLayout tabLayout;

/**
 * backButton and searchButton are both ImageView, so only their position in the call tells them
 * apart.
 */
public MainBindingBase(Object _bindingComponent, View _root,  int _localFieldCount,
         ImageView backButton, ConstraintLayout headerLayout, ViewPager2 pager,
         ImageView searchButton, TabLayout tabLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.pager = pager;
        this.searchButton = searchButton;
        this.tabLayout = tabLayout;
    }

}
