/*
 * Abstract data-binding base for a dialog layout. The constructor takes six view references and
 * forwards only the binding component, root and local field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AlertDialogBinding extends ViewDataBinding {
  public AlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               View horizontalDiv, TextView msg, TextView negative, TextView
                                   positive, TextView title, View verticalDiv) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
