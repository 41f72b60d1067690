/*
 * Binds the reaction-list layout and drives its included reaction-icon binding. mapBindings fills
 * a five-slot array: slot 0 is the root, slot 1 the included binding, and slots 2 to 4 the ids in
 * sViewsWithIds. The included binding is also observed as local field 0. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on to that child
 * binding. Dirty state sits in mDirtyFlags under synchronized(this), and a change reported by the
 * child sets bit 0x1.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;

public class AppChatListReactionBindingImpl extends AppChatListReactionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in total; the include is declared on the view in slot 0 and its binding goes
        // to slot 1, keyed by the tag layout_reaction_icon and inflated from
        // R.layout.layout_reaction_icon.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_reaction_icon"},
            new int[] {1},
            new int[] {R.layout.layout_reaction_icon});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 hold the plain views; slot 1 is already taken by the include.
        sViewsWithIds.put(R.id.tvNumberMemberReaction, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.viewpager_reaction, 4);
    }

    public AppChatListReactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AppChatListReactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed-field slot 0 for llReactionIcon, which is the
        // case handled by onFieldChange. Slot 0, the root, is passed as bottomSheetLayout.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (vn.briveren.ott.databinding.LayoutReactionIconBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // The root is the bottom sheet LinearLayout itself, so its mapping tag is cleared here
        // before setRootTag stores this binding on it.
        this.bottomSheetLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation, and bit 0x1 is left for changes reported by
                // the child.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included layout.
        llReactionIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts as this binding's, so callers that check only the parent
        // do not miss it.
        if (llReactionIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same owner, so any lifecycle-aware observers it has
        // follow the same owner as the parent.
        llReactionIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Case 0 is the only observed field, the included binding, matching the local
                // field count of 1.
                return onChangeLlReactionIcon((vn.briveren.ott.databinding.LayoutReactionIconBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlReactionIcon(vn.briveren.ott.databinding.LayoutReactionIconBinding LlReactionIcon, int fieldId) {
        // Only a whole-binding change (BR._all) marks the parent dirty and returns true; any other
        // field id is ignored.
        if (fieldId == BR._all) {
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
            // The flags are reset before the child runs, so a change reported during the child
            // pass marks the binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in this pass.
        executeBindingsOn(llReactionIcon);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
