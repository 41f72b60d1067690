/*
 * Keeps the done TextView and the time RecyclerView as final fields, which a subclass fills once
 * through the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TimeListBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView doneText;

    @NonNull
    public final RecyclerView timeList;

/**
 * The argument order is doneText, timeList, title, and TimeListBinding passes slot 3 first.
 */
public TimeListBindingBase(Object _bindingComponent, View _root,  int _localFieldCount,
         TextView doneText, RecyclerView timeList, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
        this.doneText = doneText;
        this.timeList = timeList;
    }

}
