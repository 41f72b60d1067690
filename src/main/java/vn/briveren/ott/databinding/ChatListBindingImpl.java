/*
 * Builds a ChatListBinding from an inflated chat_list tree and routes the viewModel variable into
 * its field. mapBindings fills 13 slots: the root scroll view goes in slot 0 and an id-less frame
 * in slot 1. The second constructor casts these slots into the base fields. Dirty bit 0x2 marks a
 * rebind request, but executeBindings only clears the flags, and no view reads the stored view
 * model.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;
import vn.briveren.ott.newcomponent.presenter.chatlist.ChatListContract;

public class ChatListBindingImpl extends ChatListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // view ids and their slots in the bindings array
    static {
        // Ids map to slots 2 through 12; slots 0 and 1 go to the root and the id-less frame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_list_empty, 2);
        sViewsWithIds.put(R.id.show_group, 3);
        sViewsWithIds.put(R.id.chat_list_all, 4);
        sViewsWithIds.put(R.id.chat_list_group, 5);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 6);
        sViewsWithIds.put(R.id.chat_list, 7);
        sViewsWithIds.put(R.id.rl_delete, 8);
        sViewsWithIds.put(R.id.imv_delete, 9);
        sViewsWithIds.put(R.id.tvCancel, 10);
        sViewsWithIds.put(R.id.pb_chat_list, 11);
        sViewsWithIds.put(R.id.imvFloatingButton, 12);
    }

    // views
    @NonNull
    public final android.widget.FrameLayout mboundView1;

    public ChatListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indices 0 to 12; the largest, 12, belongs to imvFloatingButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ChatListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order, and the root at bindings[0] becomes
        // scroll.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[7]
            , (android.widget.RadioButton) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.github.ksoichiro.android.observablescrollview.ObservableScrollView) bindings[0]
            , (android.widget.RadioGroup) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        // Stored only here because the base type has no field for this frame.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // Clears the tags left on the id-less views once mapping is done.
        this.mboundView1.setTag(null);
        this.scroll.setTag(null);
        setRootTag(root);
        // Comes after every field is set, so the scheduled pass finds them assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 rather than 0x1; hasPendingBindings only tests for non-zero, so
                // either bit reports a pending rebind.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the id for this layout's viewModel variable. A value of another type
        // throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ChatListContract.ViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller learns the variable was not accepted.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ChatListContract.ViewModel ViewModel) {
        // Only keeps the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so there is nothing to react
        // to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags under the lock and updates no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
