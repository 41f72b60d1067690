/*
 * Binds the quoted old-voice layout, a LinearLayout root around a VoicePlayerView. A one-entry id
 * table places the player in the mapped array. The constructors turn that array into fields, clear
 * the root's lookup tag, attach the binding to the root and mark it dirty. There are no variables
 * or observables to evaluate, so the dirty flag only records whether executeBindings has run since
 * the last invalidateAll.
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

public class AppChatQuoteOldVoiceContentBindingImpl extends AppChatQuoteOldVoiceContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the player view into slot 1 of the mapped array, and the root LinearLayout takes
        // slot 0, so mapBindings is told to size the array at 2.
        sViewsWithIds.put(R.id.quote_voice_player_view, 1);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public AppChatQuoteOldVoiceContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public AppChatQuoteOldVoiceContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (VoicePlayerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the lookup tag that mapBindings matched, then setRootTag attaches this binding to
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // There is nothing to evaluate, so a rebind is just this reset; hasPendingBindings
            // then reports false until invalidateAll sets 0x1 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
