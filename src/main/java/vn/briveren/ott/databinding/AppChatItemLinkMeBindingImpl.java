package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

/**
 * Concrete binding for app_chat_item_link_me. Slot 0 is the root; the join-group card is
 * included into it at slot 1; the other views are found by id.
 */
public class AppChatItemLinkMeBindingImpl extends AppChatItemLinkMeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"app_chat_item_join_group_link_me"},
            new int[] {1},
            new int[] {R.layout.app_chat_item_join_group_link_me});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_plain_link, 2);
        sViewsWithIds.put(R.id.rl_link_meta_data, 3);
        sViewsWithIds.put(R.id.img_link_image, 4);
        sViewsWithIds.put(R.id.img_link_logo, 5);
        sViewsWithIds.put(R.id.tv_link_title, 6);
        sViewsWithIds.put(R.id.tv_link_base, 7);
        sViewsWithIds.put(R.id.img_link_message_status, 8);
        sViewsWithIds.put(R.id.tv_link_timestamp, 9);
        sViewsWithIds.put(R.id.me_message_pin_status, 11);
        sViewsWithIds.put(R.id.img_link_state, 10);
    }
    public final RelativeLayout mboundView0;

    public AppChatItemLinkMeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public AppChatItemLinkMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppChatItemJoinGroupLinkMeBinding) bindings[1]
            , (WalaImageView) bindings[4]
            , (WalaImageView) bindings[5]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (WalaImageView) bindings[10]
            , (ImageView) bindings[11]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        icJoinGroupLink.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return icJoinGroupLink.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        icJoinGroupLink.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(icJoinGroupLink);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
