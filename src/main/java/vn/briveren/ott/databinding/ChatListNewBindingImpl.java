/*
 * Builds the chat_list_new binding by letting mapBindings fill a 14-slot view array, then handing
 * the cast views to ChatListNewBinding. sViewsWithIds maps view ids to slots 2 to 13. Slots 0 (the
 * ObservableScrollView root) and 1 (a FrameLayout with no id entry) are located by their tags
 * instead. mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings under
 * the instance lock. The view model is stored, but no view is written from it.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;

public class ChatListNewBindingImpl extends ChatListNewBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chat_list_empty, 2);
        sViewsWithIds.put(R.id.show_group, 3);
        sViewsWithIds.put(R.id.chat_list_all, 4);
        sViewsWithIds.put(R.id.chat_list_group, 5);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 6);
        sViewsWithIds.put(R.id.chat_list, 7);
        sViewsWithIds.put(R.id.rl_delete, 8);
        sViewsWithIds.put(R.id.imv_delete, 9);
        sViewsWithIds.put(R.id.imv_pinChat, 10);
        sViewsWithIds.put(R.id.tvCancel, 11);
        sViewsWithIds.put(R.id.pb_chat_list, 12);
        sViewsWithIds.put(R.id.imvFloatingButton, 13);
    }

    // views
    @NonNull
    public final android.widget.FrameLayout mboundView1;

    public ChatListNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 14 covers slots 0 through 13. mapBindings places each view in its slot
        // before the second constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public ChatListNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means this binding registers no observable listeners. Casts go by slot:
        // for example, bindings[7] is the RecyclerView registered under R.id.chat_list.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.RadioButton) bindings[4]
                , (android.view.View) bindings[2]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.ImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ProgressBar) bindings[12]
                , (android.widget.RelativeLayout) bindings[8]
                , (com.github.ksoichiro.android.observablescrollview.ObservableScrollView) bindings[0]
                , (android.widget.RadioGroup) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
                , (android.widget.TextView) bindings[11]
        );
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // Clears the tags on the two tag-located views (slot 1 and the root scroll at slot 0)
        // before setRootTag stores this binding on the root.
        this.mboundView1.setTag(null);
        this.scroll.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings resets
            // it to 0.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use for writing.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing. For
        // example, setVariable(BR.viewModel, null) returns true and clears mViewModel.
        if (BR.viewModel == variableId) {
            setViewModel((vn.briveren.ott.newcomponent.presenter.chatlist.ChatListContract.ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable vn.briveren.ott.newcomponent.presenter.chatlist.ChatListContract.ViewModel ViewModel) {
        // Stores the reference only. It sets no dirty flag and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the pending flags; no view property is written here.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
