/*
 * Binds the audio player layout. The static table gives each of 26 view ids a slot, and
 * mapBindings walks the inflated root into a 27-slot array. The private constructor then casts
 * every slot and passes it by position to EbookPlayerBinding, keeping slot 0 as rootLayout. No
 * variables or observable fields are bound, so the rebind cycle only tracks a dirty flag:
 * invalidateAll sets it and schedules a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briveren.tnvn.R;

public class AudioPlayerBinding extends EbookPlayerBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here and maps only the ids in
     * sViewsWithIds.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 26 with no gaps, and slot 0 is left for the root, which is why the
     * public constructor asks mapBindings for 27 slots. Adding a view means adding an id, giving
     * it the next slot and raising that count.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the mapped bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbarWrapper, 1);
        sViewsWithIds.put(vn.briveren.ott.R.id.back, 2);
        sViewsWithIds.put(R.id.search, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(vn.briveren.ott.R.id.scrollView, 5);
        sViewsWithIds.put(R.id.ebookImage, 6);
        sViewsWithIds.put(R.id.chapterName, 7);
        sViewsWithIds.put(R.id.author, 8);
        sViewsWithIds.put(R.id.progressWrapper, 9);
        sViewsWithIds.put(R.id.progress, 10);
        sViewsWithIds.put(R.id.settingLayout, 11);
        sViewsWithIds.put(R.id.back15s, 12);
        sViewsWithIds.put(R.id.next15s, 13);
        sViewsWithIds.put(R.id.playSpeed, 14);
        sViewsWithIds.put(R.id.currentTime, 15);
        sViewsWithIds.put(R.id.duration, 16);
        sViewsWithIds.put(R.id.play, 17);
        sViewsWithIds.put(R.id.previous, 18);
        sViewsWithIds.put(R.id.next, 19);
        sViewsWithIds.put(R.id.repeat, 20);
        sViewsWithIds.put(R.id.clock, 21);
        sViewsWithIds.put(R.id.clockValue, 22);
        sViewsWithIds.put(R.id.favorite, 23);
        sViewsWithIds.put(R.id.setting, 24);
        sViewsWithIds.put(R.id.audioListTitle, 25);
        sViewsWithIds.put(R.id.chapterList, 26);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts at -1 (all bits set) and is reset to 1 by invalidateAll in the constructor; any
     * nonzero value means a rebind is pending. It is read and written under synchronized(this).
     */
    public long dirtyBits = -1;

    /**
     * mapBindings runs before the delegating call and produces the array that the private
     * constructor casts; copy may be null, as the annotation allows.
     */
    public AudioPlayerBinding(@Nullable androidx.databinding.DataBindingComponent copy, @NonNull android.view.View root) {
        this(copy, root, mapBindings(copy, root, 27, sIncludes, sViewsWithIds));
    }
    private AudioPlayerBinding(androidx.databinding.DataBindingComponent copy, android.view.View root
            , Object[] bindings) {
        // Arguments are positional: R.id.chapterList is slot 26, so bindings[26] is cast to
        // RecyclerView and passed fifth. A cast that does not match the inflated view's class
        // throws ClassCastException here. The 0 tells ViewDataBinding that there are no observable
        // local fields.
        super(copy, root, 0
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[26]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageButton) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
                , (android.widget.ImageButton) bindings[23]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.SeekBar) bindings[10]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.ImageButton) bindings[20]
                , (androidx.core.widget.NestedScrollView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageButton) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]);
        // Slot 0 is the root view that mapBindings places at the start of the array.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This tag is cleared before setRootTag runs. If rootLayout is the same view as root, the
        // reverse order would erase the binding tag that setRootTag just stored.
        this.rootLayout.setTag(null);
        // Stores this binding on root so the binding can be found again from the view.
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending, and 1 is enough because executeBindings never
            // inspects individual bits.
            dirtyBits = 0x1L;
        }
        // Called after the lock is released, so scheduling does not hold the monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id, including a null value, stores nothing and returns true every time.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so no change notification ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag; after this, hasPendingBindings returns false until invalidateAll
     * is called again.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyBits = 0;
        }
    }
}
