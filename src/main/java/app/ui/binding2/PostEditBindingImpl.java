/*
 * Builds the edit form's binding by mapping twenty slots from an inflated root. It hands the
 * header, form fields, picker rows, list and text views to PostEditBinding in that class's
 * parameter order. No variables are bound, so after construction the only work left is the flag
 * cycle: invalidateAll sets pendingFlags to 1 and requests a rebind, and executeBindings resets it
 * to 0.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.widgets.RoundRectCornerImageView12;

public class PostEditBindingImpl extends PostEditBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @NonNull
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Ids map to slots 1 to 19. Slot 0 is the root RelativeLayout, which is passed fifth to the
    // super constructor.
    viewIdMap.put(R.id.toolbar_frame, 1);
    viewIdMap.put(R.id.rltBack, 2);
    viewIdMap.put(R.id.tvHeader, 3);
    viewIdMap.put(R.id.scroll, 4);
    viewIdMap.put(R.id.imgAvartar, 5);
    viewIdMap.put(R.id.txtEdit, 6);
    viewIdMap.put(R.id.edHoVaTen, 7);
    viewIdMap.put(R.id.edTinhThanhPho, 8);
    viewIdMap.put(R.id.rltSelectHoSo, 9);
    viewIdMap.put(R.id.txtFileName, 10);
    viewIdMap.put(R.id.edNoiDungBaiThi, 11);
    viewIdMap.put(R.id.txtCountWord, 12);
    viewIdMap.put(R.id.txtAlertContent, 13);
    viewIdMap.put(R.id.rltSelectImage, 14);
    viewIdMap.put(R.id.rltSelectVideo, 15);
    viewIdMap.put(R.id.tvResultAttach, 16);
    viewIdMap.put(R.id.txtSelectAvatar, 17);
    viewIdMap.put(R.id.recyclerImages, 18);
    viewIdMap.put(R.id.rltRegister, 19);
  }

  // State
  public long pendingFlags = -1;

  public PostEditBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Twenty slots are requested, indices 0 to 19. Adding a view to viewIdMap needs this count
    // raised to at least its slot plus one.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, viewIdMap));
  }

  private PostEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order follows the super constructor's parameters, not slot order: the three EditText slots
    // are 7, 11 and 8, then the image at slot 5 and the root at slot 0. A view whose layout type
    // differs from its cast throws ClassCastException here.
    super(bindingComponent, root, 0,
        (EditText) bindings[7],
        (EditText) bindings[11],
        (EditText) bindings[8],
        (RoundRectCornerImageView12) bindings[5],
        (RelativeLayout) bindings[0],
        (RecyclerView) bindings[18],
        (RelativeLayout) bindings[2],
        (RelativeLayout) bindings[19],
        (RelativeLayout) bindings[9],
        (RelativeLayout) bindings[14],
        (RelativeLayout) bindings[15],
        (LinearLayout) bindings[4],
        (RelativeLayout) bindings[1],
        (TextView) bindings[3],
        (TextView) bindings[16],
        (TextView) bindings[13],
        (TextView) bindings[12],
        (TextView) bindings[6],
        (TextView) bindings[10],
        (TextView) bindings[17]
    );
    // rootLayout is not declared in this class; it comes from PostEditBinding, is set by the super
    // call, and has its tag cleared afterwards.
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

  @Override
  public void executeBindings() {
    synchronized (this) {
      pendingFlags = 0;
    }
  }
}
