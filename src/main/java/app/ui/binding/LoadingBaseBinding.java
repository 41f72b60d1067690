/*
 * Abstract base for the loading dialog binding, passing the component, root and local field count
 * on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingBaseBinding extends ViewDataBinding {

    public LoadingBaseBinding(Object bindingComponent, View root, int localFieldCount, final ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
    }
}
