/*
 * Concrete data binding for a dialog layout whose root is a ConstraintLayout. The public
 * constructor has ViewDataBinding.mapBindings scan the root and fill a seven-slot array, putting
 * each view listed in sViewsWithIds at that id's slot. The private constructor casts those slots
 * into the superclass arguments, clears the root tag, tags the root and calls invalidateAll.
 * setVariable stores nothing and executeBindings writes to no view, so a rebind only clears the
 * dirty flags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import butterknife.R;

public class AlertDialogBindingImpl extends AlertDialogBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 holds the root layout, so the six listed ids take slots 1 to 6 and mapBindings is
    // asked for seven entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(com.briveren.tnvn.R.id.msg, 2);
    sViewsWithIds.put(com.briveren.tnvn.R.id.verticalDiv, 3);
    sViewsWithIds.put(com.briveren.tnvn.R.id.positive, 4);
    sViewsWithIds.put(com.briveren.tnvn.R.id.horizontalDiv, 5);
    sViewsWithIds.put(com.briveren.tnvn.R.id.negative, 6);
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  public final ConstraintLayout rootLayout;

  public AlertDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes
        , sViewsWithIds));
  }

  private AlertDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[]
      bindings) {
    // Arguments follow the superclass parameter order, not slot order. For example, slot 5 goes in
    // as horizontalDiv and slot 1 goes in as title.
    super(bindingComponent, root, 0, (View) bindings[5], (TextView) bindings[2], (TextView)
        bindings[6], (TextView) bindings[4], (TextView) bindings[1], (View) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value makes hasPendingBindings return true until executeBindings sets it back
      // to zero.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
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
      mDirtyFlags = 0;
    }
  }
}
