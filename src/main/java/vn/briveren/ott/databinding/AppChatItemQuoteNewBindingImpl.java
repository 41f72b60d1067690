/*
 * Fills the quote-new parent binding from a view tree. mapBindings places the root LinearLayout in
 * slot 0 and the six ids listed in sViewsWithIds in slots 1 to 6. The array constructor casts each
 * slot into the parent field of matching type and then marks the binding dirty. Dirty state is one
 * long, read and written under synchronized(this) by invalidateAll, hasPendingBindings and
 * executeBindings. No variables or observed fields are handled, so a binding pass only resets that
 * long.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;

public class AppChatItemQuoteNewBindingImpl extends AppChatItemQuoteNewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array that mapBindings returns; mapBindings is told there are 7
        // slots, 0 through 6.
        sViewsWithIds.put(R.id.quote_old_container, 1);
        sViewsWithIds.put(R.id.quote_icon, 2);
        sViewsWithIds.put(R.id.llOldContent, 3);
        sViewsWithIds.put(R.id.tv_quote_info, 4);
        sViewsWithIds.put(R.id.viewDivider, 5);
        sViewsWithIds.put(R.id.quote_new_message, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public AppChatItemQuoteNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public AppChatItemQuoteNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor: slot 3 becomes llOldContent, slot 2 quoteIcon,
        // slot 6 quoteNewMessage, slot 1 quoteOldContainer, slot 4 tvQuoteInfo and slot 5
        // viewDivider.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (vn.briveren.ott.utils.widget.emoticon.EmoticonTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapping is done the mapping tag is not needed; clearing it lets setRootTag store
        // this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding uses a single flag bit, and any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can schedule a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view gets a value here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
