/*
 * Maps the dialog's message, image and positive button by id, plus its root ConstraintLayout. It
 * gives the three children to SimpleDialogBinding and keeps the root as rootLayout. Its flag word
 * follows the same set-then-clear rebind cycle, with nothing to bind.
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

import com.briveren.tnvn.R;

public class SimpleDialogBindingImpl extends SimpleDialogBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @NonNull
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Slot order is message 1, image 2, positive 3. The super constructor takes the image first,
    // so the constructor reads bindings[2] before bindings[1].
    viewIdMap.put(R.id.msg, 1);
    viewIdMap.put(R.id.img, 2);
    viewIdMap.put(R.id.positive, 3);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // State
  public long pendingFlags = -1;

  public SimpleDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots are requested: the root at 0 and the three mapped ids.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap));
  }

  private SimpleDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (ImageView) bindings[2],
        (TextView) bindings[1],
        (TextView) bindings[3]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Moves pendingFlags from -1 to 1 and schedules the first rebind, which executeBindings
    // answers by setting the flag to 0.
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
