/*
 * Holds the time text and the history text of a history item layout. bind attaches a binding to an
 * inflated root using the adapter_time_history layout id.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;

public abstract class TimeHistoryItemBinding extends ViewDataBinding {
    public final AppCompatTextView historyText;
    public final AppCompatTextView timeText;

    /**
     * After imgRound, the next two arguments are both AppCompatTextView, time first and history
     * second, so a swapped call still compiles.
     */
    public TimeHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView imgRound, AppCompatTextView timeText, AppCompatTextView historyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeText = timeText;
        this.historyText = historyText;
    }

    /**
     * Uses the default DataBindingComponent and casts the result, so the binding created for
     * adapter_time_history must extend this class.
     */
    public static TimeHistoryItemBinding bind(View root) {
        return (TimeHistoryItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root
                , LayoutIds.adapter_time_history);
    }
}
