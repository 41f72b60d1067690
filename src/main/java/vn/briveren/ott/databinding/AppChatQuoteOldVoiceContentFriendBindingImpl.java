/*
 * Binds the friend-side quoted old-voice layout: a LinearLayout root and a VoicePlayerView found
 * through a one-entry id table. Construction maps both views into a two-slot array, keeps the root
 * as mboundView0, clears its lookup tag, stores the binding on the root and marks it dirty. After
 * that, the dirty flag is set by invalidateAll and cleared by executeBindings, which binds
 * nothing.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.voice.VoicePlayerView;

public class AppChatQuoteOldVoiceContentFriendBindingImpl extends AppChatQuoteOldVoiceContentFriendBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps R.id.quote_voice_player_view to slot 1, so the second constructor can cast
        // bindings[1] to VoicePlayerView.
        sViewsWithIds.put(R.id.quote_voice_player_view, 1);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public AppChatQuoteOldVoiceContentFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public AppChatQuoteOldVoiceContentFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (VoicePlayerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 rather than all ones is enough, because the flag is only ever
                // compared against 0.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
