/*
 * Binds a call-history list row by finding its views once and exposing them as typed fields; it
 * holds no data variables. The first constructor maps the inflated tree into an 18-slot array, and
 * the second casts each slot into the base class fields. The dirty flags only record that a rebind
 * is pending, because executeBindings writes nothing to the views.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;

public class CallHistoryListMyvnptItemBindingImpl extends CallHistoryListMyvnptItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // view ids and their slots in the bindings array
    static {
        // Maps each view id to its index in the array that mapBindings fills. Slot 0 has no entry
        // because the root takes it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_letter, 1);
        sViewsWithIds.put(R.id.rlContent, 2);
        sViewsWithIds.put(R.id.call_history_item_check, 3);
        sViewsWithIds.put(R.id.imv_ic_phone, 4);
        sViewsWithIds.put(R.id.fl_avatar, 5);
        // For example, the view with id avatar lands in slot 6, so bindings[6] is the value cast
        // to WalaImageView for the first view parameter below.
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.online, 7);
        sViewsWithIds.put(R.id.offline, 8);
        sViewsWithIds.put(R.id.linearLayout, 9);
        sViewsWithIds.put(R.id.sip, 10);
        sViewsWithIds.put(R.id.callNum, 11);
        sViewsWithIds.put(R.id.type, 12);
        sViewsWithIds.put(R.id.rl_contact_list_item_phone, 13);
        sViewsWithIds.put(R.id.contact_list_item_phone, 14);
        sViewsWithIds.put(R.id.imv_miss_call, 15);
        sViewsWithIds.put(R.id.time, 16);
        sViewsWithIds.put(R.id.imv_info, 17);
    }

    public CallHistoryListMyvnptItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 must exceed the largest slot here, 17, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public CallHistoryListMyvnptItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. The casts follow the
        // base constructor's parameter order, so bindings[0], the root LinearLayout, becomes
        // callItem.
        super(bindingComponent, root, 0
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[6]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tag the library used to find the root during mapping.
        this.callItem.setTag(null);
        setRootTag(root);
        // Comes last so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value from the field initializer with a single
                // pending bit.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; this turns false only after executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing.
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
            // Only clears the flags, under the same lock invalidateAll uses; no view property is
            // set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
