/*
 * Exposes the negative and positive buttons of a warning dialog as typed fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WarningDialogBinding extends ViewDataBinding {

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  /**
   * Seven views arrive, but only negative and positive are stored; the image, the message and the
   * three warning line rows reach no field.
   */
  public WarningDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, TextView msg, TextView negative, TextView positive, LinearLayout warningLine1,
      LinearLayout warningLine2, LinearLayout warningLine3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negative;
    this.positiveButton = positive;
  }
}
