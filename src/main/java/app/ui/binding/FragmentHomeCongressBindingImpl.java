/*
 * Maps the home screen view tree into a 20-slot array: index 0 is the root and 19 view ids take
 * indexes 1 to 19. The private constructor casts each entry and passes it to
 * FragmentHomeCongressBinding. It then clears the root tag, records this binding on the root and
 * calls invalidateAll. The dirty-flag methods below only set and clear pendingFlags under the
 * object's lock, and executeBindings writes nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.briveren.media.congress.ui.custom_view.SupportView;

import app.databinding.ViewIds;

public class FragmentHomeCongressBindingImpl extends FragmentHomeCongressBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long pendingFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes must stay unique and contiguous from 1. The private constructor reads each index
        // by number, so reordering these lines means updating the matching casts.
        sViewsWithIds.put(ViewIds.cl_dh_container, 1);
        sViewsWithIds.put(ViewIds.dh_fhc_toolbar, 2);
        sViewsWithIds.put(ViewIds.dh_fhc_icBack, 3);
        sViewsWithIds.put(ViewIds.dh_fhc_logo, 4);
        sViewsWithIds.put(ViewIds.dh_fhc_title, 5);
        sViewsWithIds.put(ViewIds.dh_fhc_viewpager, 6);
        sViewsWithIds.put(ViewIds.dh_fhc_card_bottom, 7);
        sViewsWithIds.put(ViewIds.dh_fhc_bottom_bar, 8);
        sViewsWithIds.put(ViewIds.dh_fhc_button_daihoi, 9);
        sViewsWithIds.put(ViewIds.dh_fhc_ic_daihoi, 10);
        sViewsWithIds.put(ViewIds.dh_fhc_title_button_daihoi, 11);
        sViewsWithIds.put(ViewIds.dh_fhc_button_qr, 12);
        // The id named nothing takes index 13, and its view is passed to the superclass parameter
        // of the same name.
        sViewsWithIds.put(ViewIds.nothing, 13);
        sViewsWithIds.put(ViewIds.dh_fhc_title_button_qr, 14);
        sViewsWithIds.put(ViewIds.dh_fhc_button_diary, 15);
        sViewsWithIds.put(ViewIds.dh_fhc_ic_diary, 16);
        sViewsWithIds.put(ViewIds.dh_fhc_title_button_diary, 17);
        sViewsWithIds.put(ViewIds.dh_fhc_ic_button_QR, 18);
        sViewsWithIds.put(ViewIds.supportIcon, 19);
    }

    public FragmentHomeCongressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 20 is the 19 listed ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentHomeCongressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken from the array out of index order to fit the superclass parameters.
        // For example index 9 goes to buttonDaihoi, index 15 to buttonDiary, index 18 to
        // iconButtonQr and index 19 to supportIcon. A wrong index of the same type compiles but
        // wires the wrong view, and a wrong type throws ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[12], (CardView) bindings[7], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[18], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[14], (ConstraintLayout) bindings[2], (ViewPager2) bindings[6], (AppCompatImageView) bindings[13], (SupportView) bindings[19]);
        // Starts with every bit dirty. The invalidateAll call closing this constructor sets it to
        // 1.
        this.pendingFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag is cleared only after mapBindings has read it. setRootTag then ties this binding
        // to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Flag update and rebind request are split so the lock is released before the rebind is
     * scheduled.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs, and again after each
     * invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true for every id without keeping the value.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * With a local field count of 0, this always returns false.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the dirty state only. No view is written.
     */
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }
}
