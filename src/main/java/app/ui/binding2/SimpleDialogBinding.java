/*
 * Exposes only the positive button of a dialog layout that also has an image and a message.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleDialogBinding extends ViewDataBinding {

  @NonNull
  public final TextView positiveButton;

  /**
   * img and msg are accepted, but only positive is stored.
   */
  public SimpleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, TextView msg, TextView positive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positive;
  }
}
