package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.briveren.tnvn.R;

/**
 * Binds fragment_ebook_detail: the root at slot 0 and the views below by id.
 */
public class EbookDetailBindingImpl extends EbookDetailBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.ebookImage, 2);
        sViewsWithIds.put(R.id.ebookName, 3);
        sViewsWithIds.put(R.id.favorite, 4);
        sViewsWithIds.put(R.id.listenCount, 5);
        sViewsWithIds.put(R.id.pager, 6);
        sViewsWithIds.put(R.id.playAll, 7);
        sViewsWithIds.put(R.id.provider, 8);
        sViewsWithIds.put(R.id.sampleSpeaker, 9);
        sViewsWithIds.put(R.id.tabLayout, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.tryListening, 12);
    }

    public EbookDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private EbookDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[5], (androidx.viewpager2.widget.ViewPager2) bindings[6], (android.view.View) bindings[7], (android.widget.TextView) bindings[8], (android.view.View) bindings[9], (com.google.android.material.tabs.TabLayout) bindings[10], (android.widget.TextView) bindings[11], (android.view.View) bindings[12]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
