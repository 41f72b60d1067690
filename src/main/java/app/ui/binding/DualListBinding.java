package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the fragment_diary layout.
 */
public abstract class DualListBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView pinnedList;
    public final androidx.recyclerview.widget.RecyclerView list;

    public DualListBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView pinnedList, androidx.recyclerview.widget.RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.pinnedList = pinnedList;
        this.list = list;
    }
}
