/*
 * Abstract base for toolbar item bindings. It keeps the delete button and the back icon as final
 * fields; DeleteAlertBinding fills them from its mapped slots 4 and 2.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarItemBaseBinding extends ViewDataBinding {

    public final AppCompatTextView deleteButton;
    public final AppCompatImageView iconBackImage;

    /**
     * Arguments run delete, back, info, toolbar; the subclass must cast its slots in this same
     * order.
     */
    public ToolbarItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  final AppCompatTextView deleteView,
                                  final AppCompatImageView backView,
                                  final AppCompatTextView infoView,
                                  final ConstraintLayout toolbarView) {
        super(bindingComponent, root, localFieldCount);
        this.deleteButton = deleteView;
        this.iconBackImage = backView;
    }
}
