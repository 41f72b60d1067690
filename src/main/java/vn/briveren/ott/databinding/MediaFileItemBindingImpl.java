/*
 * Concrete binding for media_file_item: mapBindings collects the views into an array, the parent
 * constructor stores them, and a dirty-flag word records only whether a pass is pending. Nothing
 * stores a variable or registers an observable field, so executeBindings has no expression to
 * evaluate and just clears the flags. Construction runs in a fixed order: map the views, store
 * them, reset tags, then queue the first pass with invalidateAll.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import vn.briveren.ott.R;

public class MediaFileItemBindingImpl extends MediaFileItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0, not listed here, holds the
     * root. For example R.id.imv_dot maps to 11, so bindings[11] becomes the imvDot argument.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlAvatar, 1);
        sViewsWithIds.put(R.id.fileExtension, 2);
        sViewsWithIds.put(R.id.file_not_extension, 3);
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.tvFileName, 5);
        sViewsWithIds.put(R.id.rlDownLoadImg, 6);
        sViewsWithIds.put(R.id.imvTypeDownLoad, 7);
        sViewsWithIds.put(R.id.progressDownload, 8);
        sViewsWithIds.put(R.id.imvDownloadCompleted, 9);
        sViewsWithIds.put(R.id.tvFileSize, 10);
        sViewsWithIds.put(R.id.imv_dot, 11);
        sViewsWithIds.put(R.id.tvSenderName, 12);
        sViewsWithIds.put(R.id.ll_call_message, 13);
        sViewsWithIds.put(R.id.imv_selected, 14);
    }

    public MediaFileItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is one slot for the root plus the 14 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public MediaFileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (vn.briveren.ott.view.custom.DownLoadFileView) bindings[8]
            , (vn.briveren.ott.utils.widget.SquareRelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // The plain tag on the root is cleared first; setRootTag then records this binding on the
        // root so it can be found from the view later.
        this.contactItem.setTag(null);
        setRootTag(root);
        // Queues the first pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value with the single
                // bit this binding uses.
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
    public boolean setVariable(int variableId, Object variable)  {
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
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 before any pass
     * runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
