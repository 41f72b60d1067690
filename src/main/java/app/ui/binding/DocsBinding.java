package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the fragment_document layout.
 */
public abstract class DocsBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView docs;

    public DocsBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView docs) {
        super(bindingComponent, root, localFieldCount);
        this.docs = docs;
    }
}
