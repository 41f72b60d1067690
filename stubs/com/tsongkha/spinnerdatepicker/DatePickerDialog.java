// Stand-in for SpinnerDatePicker (com.github.drawers:SpinnerDatePicker), not served by Maven Central.
// A dialog with day/month/year spinners; OK calls OnDateSetListener with the picked date
// (month counted from 0, as in Calendar).
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import java.util.Calendar;

public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker picker;

    public DatePickerDialog(Context context, int theme, int spinnerTheme, final OnDateSetListener callback,
                            Calendar defaultDate, Calendar minDate, Calendar maxDate,
                            boolean isDayShown, boolean isTitleShown, String customTitle) {
        super(context, theme);
        Context pickerContext = spinnerTheme != 0 ? new ContextThemeWrapper(context, spinnerTheme) : context;
        picker = new DatePicker(pickerContext, defaultDate, minDate, maxDate, isDayShown);
        setView(picker);
        if (isTitleShown && customTitle != null && customTitle.length() > 0) {
            setTitle(customTitle);
        }
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface d, int w) -> {
            if (callback != null) {
                callback.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface d, int w) -> d.cancel());
    }
}
