/*
 * Resolves the ten library views from an inflated root with one mapBindings pass and feeds them to
 * LibraryBinding. No variables or observables are bound, so the rebind cycle only moves
 * pendingFlags. The constructor's invalidateAll sets it to 1 and schedules a rebind, and
 * executeBindings clears it to 0.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briveren.tnvn.R;

public class LibraryBindingImpl extends LibraryBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @NonNull
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Values 1 to 9 are slots in the bindings array. Slot 0 holds the root refresh layout, which
    // is not listed in this map.
    viewIdMap.put(R.id.headerLayout, 1);
    viewIdMap.put(vn.briveren.ott.R.id.back, 2);
    viewIdMap.put(butterknife.R.id.title, 3);
    viewIdMap.put(R.id.search, 4);
    viewIdMap.put(R.id.group_filter, 5);
    viewIdMap.put(R.id.tv_filter_time, 6);
    viewIdMap.put(R.id.tv_filter_type, 7);
    viewIdMap.put(R.id.rcvLib, 8);
    viewIdMap.put(R.id.tvNoDataMsg, 9);
  }

  // State
  public long pendingFlags = -1;

  public LibraryBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots cover indices 0 to 9, and the count must exceed the highest value in viewIdMap.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, viewIdMap));
  }

  private LibraryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows LibraryBinding's constructor, not slot order: back is slot 2,
    // groupFilter slot 5, headerLayout slot 1, and so on.
    super(bindingComponent, root, 0,
        (AppCompatImageView) bindings[2],
        (ConstraintLayout) bindings[5],
        (ConstraintLayout) bindings[1],
        (RecyclerView) bindings[8],
        (SwipeRefreshLayout) bindings[0],
        (AppCompatImageView) bindings[4],
        (AppCompatTextView) bindings[3],
        (AppCompatTextView) bindings[6],
        (AppCompatTextView) bindings[7],
        (AppCompatTextView) bindings[9]
    );
    this.refreshLayout.setTag(null);
    // setRootTag links the root view to this binding, so the binding can be found from that view
    // later.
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
