/*
 * Binds the warning dialog by mapping its root ConstraintLayout and seven id-bearing views. It
 * hands those seven to WarningDialogBinding and keeps the root as rootLayout. The only runtime
 * state is pendingFlags, guarded by the instance lock and cycled by invalidateAll and
 * executeBindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briveren.tnvn.R;

public class WarningDialogBindingImpl extends WarningDialogBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @NonNull
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Slots 1 to 7 hold the message, the image, the three warning lines, negative, then positive.
    viewIdMap.put(R.id.msg, 1);
    viewIdMap.put(R.id.img, 2);
    viewIdMap.put(R.id.warningLine1, 3);
    viewIdMap.put(R.id.warningLine2, 4);
    viewIdMap.put(R.id.warningLine3, 5);
    viewIdMap.put(R.id.negative, 6);
    viewIdMap.put(R.id.positive, 7);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // State
  public long pendingFlags = -1;

  public WarningDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots cover index 0 for the root and 1 to 7 for the mapped views.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, viewIdMap));
  }

  private WarningDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The super constructor wants the image before the message, so bindings[2] is passed ahead of
    // bindings[1]. The buttons come from slots 6 and 7.
    super(bindingComponent, root, 0,
        (ImageView) bindings[2],
        (TextView) bindings[1],
        (TextView) bindings[6],
        (TextView) bindings[7],
        (LinearLayout) bindings[3],
        (LinearLayout) bindings[4],
        (LinearLayout) bindings[5]
    );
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There are no expressions to evaluate, so running bindings only marks them done by zeroing the
   * flag, which makes hasPendingBindings return false.
   */
  @Override
  public void executeBindings() {
    synchronized (this) {
      pendingFlags = 0;
    }
  }
}
