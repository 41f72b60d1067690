/*
 * Abstract base for the distance toolbar binding; its constructor takes four views but forwards
 * only the component, root and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

    public ToolbarBaseBinding(Object bindingComponent, View root, int localFieldCount,
                              final View distanceView,
                              final AppCompatImageView backView,
                              final AppCompatImageView shareView,
                              final ConstraintLayout toolbarView) {
        super(bindingComponent, root, localFieldCount);
    }
}
