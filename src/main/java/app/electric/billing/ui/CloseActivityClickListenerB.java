/*
 * Finishes the host activity on click when the inquiry task's fragment reports isLoaded and still
 * has an activity; in every other case the click is ignored.
 */
package app.electric.billing.ui;

import android.view.View;

import app.electric.billing.ui.ElectricStepOneFragment.InquireElectricTask;

public class CloseActivityClickListenerB implements View.OnClickListener {

        public final InquireElectricTask holder;

    public CloseActivityClickListenerB(InquireElectricTask holder) {
        this.holder = holder;
    }

    @Override
        public void onClick(View v) {
            if (holder.fragment.isLoaded && holder.fragment.getActivity() != null) {
                holder.fragment.getActivity().finish();
            }
        }
    }
