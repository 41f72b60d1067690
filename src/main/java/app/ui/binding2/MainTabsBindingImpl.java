/*
 * Finds the tabbed screen's views by id in one pass, passes seven of them to MainTabsBinding and
 * keeps the root ConstraintLayout itself as rootLayout. pendingFlags is the only mutable state: it
 * is -1 before construction finishes, 1 after invalidateAll, and 0 once executeBindings runs.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.briveren.tnvn.R;

public class MainTabsBindingImpl extends MainTabsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @NonNull
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Slot numbers here must match the bindings[] indices read in the private constructor; for
    // example, the pager is put at 7 and read from bindings[7].
    viewIdMap.put(R.id.toolbarWrapper, 1);
    viewIdMap.put(vn.briveren.ott.R.id.back, 2);
    viewIdMap.put(R.id.search, 3);
    viewIdMap.put(butterknife.R.id.title, 4);
    viewIdMap.put(R.id.toolbarDiv, 5);
    viewIdMap.put(R.id.tabLayout, 6);
    viewIdMap.put(R.id.pager, 7);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // State
  public long pendingFlags = -1;

  public MainTabsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots are requested, indices 0 to 7. Index 0 is not in viewIdMap and is read as the
    // root layout.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, viewIdMap));
  }

  private MainTabsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (ImageView) bindings[2],
        (ViewPager2) bindings[7],
        (ImageView) bindings[3],
        (TabLayout) bindings[6],
        (TextView) bindings[4],
        (View) bindings[5],
        (ConstraintLayout) bindings[1]
    );
    // The root is kept in this class rather than in the base class. Its tag is cleared only after
    // the super call has received the other views.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      pendingFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Nothing is stored, and true is returned for any id.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      pendingFlags = 0;
    }
  }
}
