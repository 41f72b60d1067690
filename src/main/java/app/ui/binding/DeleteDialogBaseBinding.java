/*
 * Abstract holder for the delete dialog's three text views, which the subclass constructor
 * supplies once and which are exposed as final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DeleteDialogBaseBinding extends ViewDataBinding {

    public final AppCompatTextView cancelButton;
    public final AppCompatTextView deleteButton;
    public final AppCompatTextView titleText;

    /**
     * Views arrive in cancel, delete, title order; DeleteDialogBinding passes slots 2, 3 and 1 to
     * match.
     */
    public DeleteDialogBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                   final AppCompatTextView cancelView,
                                   final AppCompatTextView deleteView,
                                   final AppCompatTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelView;
        this.deleteButton = deleteView;
        this.titleText = titleView;
    }
}
