/*
 * Looks up the share sheet's six child views by id, and its root LinearLayout, in one mapBindings
 * pass. It passes the children to ShareSheetBinding and keeps the root as rootLayout. Rebind state
 * is the pendingFlags word alone, set by invalidateAll and cleared by executeBindings under the
 * instance lock.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.widgets.CustomImageViewRoundRatio23;
import com.briveren.tnvn.utils.widgets.RoundRectCornerImageView11;

public class ShareSheetBindingImpl extends ShareSheetBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @NonNull
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Slots 1 to 6 follow these ids; the constructor reads, for example, txtHeader from
    // bindings[1] and linearCancel from bindings[6].
    viewIdMap.put(R.id.txtHeader, 1);
    viewIdMap.put(R.id.txtShareContent, 2);
    viewIdMap.put(R.id.imgEvent, 3);
    viewIdMap.put(R.id.imgProfile, 4);
    viewIdMap.put(R.id.recyclerShareOptions, 5);
    viewIdMap.put(R.id.linearCancel, 6);
  }

  // views
  @NonNull
  public final LinearLayout rootLayout;

  // State
  public long pendingFlags = -1;

  public ShareSheetBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots are requested, indices 0 to 6, with 0 left for the root.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, viewIdMap));
  }

  private ShareSheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (CustomImageViewRoundRatio23) bindings[3],
        (RoundRectCornerImageView11) bindings[4],
        (LinearLayout) bindings[6],
        (RecyclerView) bindings[5],
        (TextView) bindings[1],
        (TextView) bindings[2]
    );
    // Slot 0 is not in viewIdMap and must be the root LinearLayout, or the cast fails.
    this.rootLayout = (LinearLayout) bindings[0];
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * The super call was given zero local fields, so no observable is registered and there is never
   * a change to handle.
   */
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
