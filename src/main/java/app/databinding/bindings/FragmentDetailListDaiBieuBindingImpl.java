package app.databinding.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.briveren.tnvn.R;
import app.ui.binding.DelegateInfoBinding;

/**
 * Binds fragment_detail_list_dai_bieu: the root at slot 0 and the views below by id.
 */
public class FragmentDetailListDaiBieuBindingImpl extends DelegateInfoBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.dh_fdl_icon_back, 1);
        sViewsWithIds.put(R.id.dh_fdl_image, 2);
        sViewsWithIds.put(R.id.dh_fdl_name, 3);
        sViewsWithIds.put(R.id.dh_fdl_number, 4);
        sViewsWithIds.put(R.id.dh_fdl_info, 5);
        sViewsWithIds.put(R.id.dh_fdl_join_group, 6);
        sViewsWithIds.put(R.id.dh_fdl_rv_member, 7);
    }

    public FragmentDetailListDaiBieuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentDetailListDaiBieuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[7]);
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
