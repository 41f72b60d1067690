/*
 * Exposes the negative and positive TextViews as final fields that subclasses fill through the
 * constructor, after super has set up the ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView negativeButton;

    @NonNull
    public final TextView positiveButton;

/**
 * _localFieldCount is forwarded unchanged to ViewDataBinding, and ConfirmDialogBinding passes 0.
 */
public ConfirmDialogBindingBase(Object _bindingComponent, View _root,  int _localFieldCount,
         TextView msg, TextView negativeButton, TextView positiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

}
