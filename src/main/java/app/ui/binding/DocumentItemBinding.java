/*
 * Holds an image view and a text view from an inflated item layout in final fields, which the
 * concrete subclass fills after mapping the view tree.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DocumentItemBinding extends ViewDataBinding {
    public final AppCompatImageView image;
    public final AppCompatTextView title;

    /**
     * The image comes before the title. The subclass must pass its mapped entries in that order.
     */
    public DocumentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView image, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
    }
}
