/*
 * Holds an image view, a number text and a title text from an item layout in final fields set by
 * the concrete subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class InfoHistoryItemBinding extends ViewDataBinding {
    public final AppCompatImageView image;
    public final AppCompatTextView infoNumber;
    public final AppCompatTextView title;

    /**
     * Parameter order is image, number text, title. The two text views share a type, so a swapped
     * argument would compile but fill the wrong field.
     */
    public InfoHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView image, AppCompatTextView infoNumber, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.infoNumber = infoNumber;
        this.title = title;
    }
}
