/*
 * Keeps cccdText and cmndText as final TextView fields, which subclasses fill once through the
 * constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IdCardBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView cccdText;

    @NonNull
    public final TextView cmndText;

/**
 * Parameter order is cccdText, then cmndText. Both are TextView, so swapping them still compiles
 * but stores each view under the other name.
 */
public IdCardBindingBase(Object _bindingComponent, View _root,  int _localFieldCount,
         TextView cccdText, TextView cmndText, LinearLayout imageLayout, TextView msg, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
        this.cccdText = cccdText;
        this.cmndText = cmndText;
    }

}
