/*
 * Resolves the player layout's views from an inflated root, with the SlidingUpPanelLayout as the
 * root in slot 0 and nine more views matched by id, and passes all ten to PlayerBinding. Binding
 * state is one flag word that invalidateAll raises and executeBindings lowers; nothing else is
 * bound.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.briveren.tnvn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayerBindingImpl extends PlayerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @NonNull
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Ids map to slots 1 to 9. The mini player at slot 3 and its image, button and texts at slots
    // 4 to 7 are read back at the same indices in the constructor.
    viewIdMap.put(R.id.mainWrapper, 1);
    viewIdMap.put(R.id.container, 2);
    viewIdMap.put(R.id.miniPlayer, 3);
    viewIdMap.put(R.id.trackImage, 4);
    viewIdMap.put(R.id.playBtn, 5);
    viewIdMap.put(R.id.trackTitle, 6);
    viewIdMap.put(R.id.trackAuthor, 7);
    viewIdMap.put(R.id.emptyDragView, 8);
    viewIdMap.put(R.id.playerContainer, 9);
  }

  // State
  public long pendingFlags = -1;

  public PlayerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 10 is one more than the highest slot, 9.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, viewIdMap));
  }

  private PlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (FrameLayout) bindings[2],
        (View) bindings[8],
        (ConstraintLayout) bindings[1],
        (ConstraintLayout) bindings[3],
        (ImageView) bindings[5],
        (FrameLayout) bindings[9],
        (SlidingUpPanelLayout) bindings[0],
        (TextView) bindings[7],
        (CircleImageView) bindings[4],
        (TextView) bindings[6]
    );
    // slidingPanel is the base field filled from slot 0, the root, so its tag is the one cleared
    // here.
    this.slidingPanel.setTag(null);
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

  /**
   * Returns true from construction until the first executeBindings, because the flag starts at -1
   * and invalidateAll then sets it to 1.
   */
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
