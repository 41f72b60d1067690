package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the adapter_content_pin layout.
 */
public abstract class PageItemBinding extends ViewDataBinding {
    public final android.widget.ImageView image;
    public final android.widget.TextView time;
    public final android.widget.TextView title;
    public final android.widget.TextView view;

    public PageItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView image, android.widget.TextView time, android.widget.TextView title, android.widget.TextView view) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.time = time;
        this.title = title;
        this.view = view;
    }
}
