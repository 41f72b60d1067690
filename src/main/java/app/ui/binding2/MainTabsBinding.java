/*
 * Gives typed access to the back and search icons, the tab strip and the page pager of a tabbed
 * screen.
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

public abstract class MainTabsBinding extends ViewDataBinding {

  @NonNull
  public final ImageView back;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Of the seven views passed in, only four are assigned to fields; title, toolbarDiv and
   * toolbarWrapper reach no field here.
   */
  public MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ViewPager2 pager, ImageView search, TabLayout tabLayout, TextView title,
      View toolbarDiv, ConstraintLayout toolbarWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.pager = pager;
    this.search = search;
    this.tabLayout = tabLayout;
  }
}
