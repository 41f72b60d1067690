/*
 * Concrete data binding for an article info layout whose root is a NestedScrollView. The public
 * constructor has ViewDataBinding.mapBindings fill a nine-slot array from the root using the
 * id-to-slot table. The private constructor hands those slots to ArticleInfoBinding, which keeps
 * the four value TextViews. The root tag is then cleared and set again, and invalidateAll marks
 * the binding dirty. There are no variables, so executeBindings only resets the flags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.briveren.tnvn.R;

public class ArticleInfoBindingImpl extends ArticleInfoBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, so these eight ids use slots 1 to 8 and mapBindings is asked for nine
    // entries.
    sViewsWithIds.put(R.id.authorTitle, 1);
    sViewsWithIds.put(R.id.lengthTitle, 2);
    sViewsWithIds.put(R.id.channelTitle, 3);
    sViewsWithIds.put(R.id.author, 4);
    sViewsWithIds.put(R.id.length, 5);
    sViewsWithIds.put(R.id.channel, 6);
    sViewsWithIds.put(R.id.introTitle, 7);
    sViewsWithIds.put(R.id.intro, 8);
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  public final NestedScrollView rootScrollView;

  public ArticleInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
        sIncludes, sViewsWithIds));
  }

  private ArticleInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
    // For example, the view with id author lands in slot 4 and becomes authorText, while slot 1
    // (authorTitle) fills the second parameter.
    super(bindingComponent, root, 0, (TextView) bindings[4], (TextView)
        bindings[1], (TextView) bindings[6], (TextView) bindings[3]
        , (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[5], (TextView)
        bindings[2]);
    this.rootScrollView = (NestedScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
