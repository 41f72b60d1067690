package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.DataBindingComponent;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.LinkUtils;
import vn.briveren.ott.utils.widget.WalaImageView;

public class AppChatItemJoinGroupLinkMeBindingImpl extends AppChatItemJoinGroupLinkMeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the avatar (slot 2) and group name (slot 3) are found by id. Slots 0 and 1 hold the
     * root and the URL view, whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.join_group_link_img_avatar, 2);
        sViewsWithIds.put(R.id.join_group_link_tv_group_name, 3);
    }

    public AppChatItemJoinGroupLinkMeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 4: root, URL view, avatar and group name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AppChatItemJoinGroupLinkMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WalaImageView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // The root is joinGroupLinkRlMetaData, so no separate root field is kept.
        this.joinGroupLinkRlMetaData.setTag(null);
        this.joinGroupLinkTvUrl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means invalidate all, and setUrl sets 0x1. executeBindings tests the mask
                // 0x3, so either bit refreshes the URL text.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.url == variableId) {
            setUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags under the lock. A setUrl arriving during the pass then sets a
        // new bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the length and shortenLinks see the same string. A null url gives a length
        // of 0.
        String url = mUrl;
        int urlLength = 0;
        CharSequence urlSbshortenLinksUrlVal = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // read url != null ? url.length() : 0
                urlLength = ((url) != null) ? (url.length()) : (0);



            if ((dirtyFlags & 0x3L) != 0) {
                // read LinkUtils.shortenLinks(url, url.length())
                urlSbshortenLinksUrlVal = LinkUtils.shortenLinks(url, urlLength);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.joinGroupLinkTvUrl, urlSbshortenLinksUrlVal);
        }
    }
    @Override
    public void setUrl(String Url) {
        this.mUrl = Url;
        // The value is stored before the bit is set, so a pass that sees the bit also sees the new
        // url.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.url);
        super.requestRebind();
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
