/*
 * Builds the friend quote binding from an inflated view. mapBindings collects the root
 * LinearLayout into slot 0 and the six ids from sViewsWithIds into slots 1 to 6 of a 7-slot array.
 * The array constructor casts those slots into the parent's fields. mDirtyFlags, guarded by
 * synchronized(this), is set by invalidateAll, checked by hasPendingBindings and cleared by
 * executeBindings. No variables or observables are handled, so a binding pass changes no view.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;

public class AppChatItemQuoteNewFriendBindingImpl extends AppChatItemQuoteNewFriendBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to array slots, with slot 0 left for the root, which is why the count given to
        // mapBindings is 7.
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

    public AppChatItemQuoteNewFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public AppChatItemQuoteNewFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: slots 3, 2, 6, 1, 4 and 5 become
        // llOldContent, quoteIcon, quoteNewMessage, quoteOldContainer, tvQuoteInfo and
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
        // The tag on the root view is cleared after mapping so that setRootTag can hold this
        // binding for later bind lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the requested rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with a single bit is enough here, since only zero versus
                // nonzero is ever tested.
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
        // With no observed fields, a change report never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass does nothing beyond resetting the flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
