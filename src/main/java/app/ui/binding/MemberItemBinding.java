/*
 * Holds an avatar image, a message icon, a name text and a position text from a list item layout
 * in final fields set by the concrete subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class MemberItemBinding extends ViewDataBinding {
    public final AppCompatImageView avatar;
    public final AppCompatImageView icMessage;
    public final AppCompatTextView name;
    public final AppCompatTextView position;

    /**
     * Order is avatar, message icon, name, position. Pairs of the same type sit next to each
     * other, so a swap would compile but wire the wrong view.
     */
    public MemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView avatar, AppCompatImageView icMessage, AppCompatTextView name
            , AppCompatTextView position) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.icMessage = icMessage;
        this.name = name;
        this.position = position;
    }
}
