/*
 * Bottom sheet that lists timer choices from none up to 60 minutes in a single-check list. Tapping
 * a row forwards its TimerObject and index to the TimerSelectListener given to the constructor,
 * and the done text dismisses the sheet. A caller can set selectedIndex before the view is created
 * to pre-check a row. onViewCreated builds the list and applies that index, and onStart clears the
 * container background and expands the sheet.
 */
package app.ui.handlers;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.TimerObject;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import app.ebook.list.SingleCheckAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.ui.binding2.TimeListBindingBase;

public class TimerSheetFragment extends BottomSheetDialogFragment {
    /**
     * Called from the adapter's row callback, not from the done button.
     */
    public interface TimerSelectListener {
        void onTimerSelected(TimerObject option, int position);
    }

    public TimeListBindingBase binding;
    public SingleCheckAdapter<TimerObject> timerAdapter;
    /**
     * Row to pre-check, valid from 0 to 5 for the six options. It is read only in onViewCreated,
     * so it must be set before then.
     */
    public int selectedIndex = 0;
    /**
     * May be null; the adapter callback checks for null before calling it.
     */
    public TimerSelectListener listener;

    public TimerSheetFragment(TimerSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (TimeListBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_ebook_timer_bottom_sheet, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Resources resources = getResources();
        List<TimerObject> timerModelList = new ArrayList<>();
        // Durations are in milliseconds, for example 300000 = 5 × 60 × 1000, up to 3600000 for 60
        // minutes; 0 pairs with the no-timer entry.
        timerModelList.add(new TimerObject(0L, resources.getString(R.string.no_timer)));
        timerModelList.add(new TimerObject(300000L, resources.getString(R.string._5_minutes)));
        timerModelList.add(new TimerObject(600000L, resources.getString(R.string._10_minutes)));
        timerModelList.add(new TimerObject(1200000L, resources.getString(R.string._20_minutes)));
        timerModelList.add(new TimerObject(1800000L, resources.getString(R.string._30_minutes)));
        timerModelList.add(new TimerObject(3600000L, resources.getString(R.string._60_minutes)));

        timerAdapter = new SingleCheckAdapter<TimerObject>(timerModelList, (timer, index) -> {
            if(listener != null) {
                listener.onTimerSelected(timer, index);
            }
        });
        // Move the selection to selectedIndex and refresh both the old and the new row
        int previousPosition = timerAdapter.selectedIndex;
        timerAdapter.selectedIndex = selectedIndex;
        // Both notifications are bounds-checked against items, so an out-of-range selectedIndex is
        // stored but refreshes no row instead of throwing.
        if (previousPosition > -1 && previousPosition < timerAdapter.items.size()) {
            timerAdapter.notifyItemChanged(previousPosition);
        }
        int currentPosition = timerAdapter.selectedIndex;
        if (currentPosition > -1 && currentPosition < timerAdapter.items.size()) {
            timerAdapter.notifyItemChanged(timerAdapter.selectedIndex);
        }
        // The adapter is attached after its selection is set, so the first bind already shows the
        // chosen row.
        binding.timeList.setAdapter(timerAdapter);

        binding.doneText.setOnClickListener(it -> {
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        if(view != null) {
            if(view.getParent() instanceof View) {
                View parent = (View)view.getParent();
                // Makes the sheet's container transparent so that only the inflated layout's own
                // background shows.
                parent.setBackground(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // Applied only when getDialog() is a BottomSheetDialog; any other dialog keeps its default state.
        if (getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
