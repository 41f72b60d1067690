package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the adapter_day_history layout.
 */
public abstract class AdapterDayHistoryBinding extends ViewDataBinding {
    public static AdapterDayHistoryBinding bind(View root) {
        return (AdapterDayHistoryBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), root, app.databinding.LayoutIds.adapter_day_history);
    }

    public final androidx.appcompat.widget.AppCompatTextView title;
    public final androidx.appcompat.widget.AppCompatImageView dot;
    public final androidx.recyclerview.widget.RecyclerView list;
    public final android.view.View rootView;

    public AdapterDayHistoryBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatTextView title, androidx.appcompat.widget.AppCompatImageView dot, androidx.recyclerview.widget.RecyclerView list, android.view.View rootView) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.dot = dot;
        this.list = list;
        this.rootView = rootView;
    }
}
