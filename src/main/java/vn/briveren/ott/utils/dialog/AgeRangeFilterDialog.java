package vn.briveren.ott.utils.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Picks an age range (lowest and highest age, 13 to 99) for the nearby search; OK tells the
 * listener, with the two ends in order.
 */
public class AgeRangeFilterDialog extends DialogFragment {

    public interface SelectRangeListener {
        void onRangeSelected(int rangeMin, int rangeMax);
    }

    public SelectRangeListener listener;
    public int rangeMin;
    public int rangeMax;

    public static AgeRangeFilterDialog init(SelectRangeListener listener, int rangeMin, int rangeMax) {
        AgeRangeFilterDialog dialog = new AgeRangeFilterDialog();
        dialog.listener = listener;
        dialog.rangeMin = rangeMin;
        dialog.rangeMax = rangeMax;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberPicker min = new NumberPicker(requireContext());
        final NumberPicker max = new NumberPicker(requireContext());
        for (NumberPicker picker : new NumberPicker[]{min, max}) {
            picker.setMinValue(13);
            picker.setMaxValue(99);
        }
        min.setValue(rangeMin);
        max.setValue(rangeMax);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.addView(min, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(max, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return new AlertDialog.Builder(requireContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onRangeSelected(Math.min(min.getValue(), max.getValue()), Math.max(min.getValue(), max.getValue()));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
