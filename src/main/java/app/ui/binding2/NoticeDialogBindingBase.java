/*
 * Keeps the close and view Buttons and the header TextView as final fields, which a subclass sets
 * once from its mapped views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NoticeDialogBindingBase extends ViewDataBinding {
    @NonNull
    public final Button closeButton;

    @NonNull
    public final Button viewButton;

    @NonNull
    public final TextView headerText;

/**
 * closeButton comes before viewButton, and both are Button, so call order alone keeps them from
 * being swapped.
 */
public NoticeDialogBindingBase(Object _bindingComponent, View _root,  int _localFieldCount,
         Button closeButton, Button viewButton, TextView contentText, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.viewButton = viewButton;
        this.headerText = headerText;
    }

}
