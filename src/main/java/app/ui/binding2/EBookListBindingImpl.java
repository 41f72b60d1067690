/*
 * Builds an EBookListBinding from an inflated root by looking the views up once. It then tracks a
 * single dirty flag that invalidateAll sets and executeBindings clears, since no variables or
 * expressions are bound.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briveren.tnvn.R;

public class EBookListBindingImpl extends EBookListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @NonNull
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // The recycler id maps to slot 1 of the array that mapBindings returns. Slot 0 is left to the
    // tagged root, which the private constructor casts to SwipeRefreshLayout.
    viewIdMap.put(R.id.rcvEBook, 1);
  }

  // State
  public long pendingFlags = -1;

  public EBookListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots are requested, and the count must exceed the highest index in viewIdMap, here 1.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, viewIdMap));
  }

  private EBookListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast throws ClassCastException if the layout holds a different view type at that slot.
    super(bindingComponent, root, 0,
        (RecyclerView) bindings[1],
        (SwipeRefreshLayout) bindings[0]
    );
    this.refreshLayout.setTag(null);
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
