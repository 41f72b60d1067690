/*
 * Keeps the contract list screen's set of selected period ids in step with one row's checkbox. The
 * screen's continue button is enabled when the set gains an id and disabled once the set is empty.
 */
package app.electric.inquire;

import android.widget.CompoundButton;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.truyenhinhhtvc.UIV3HTVCConstractList;

/**
 * One instance exists per bound row. Its position indexes the screen's inquiry bill details, not
 * the adapter's list, so the two lists must hold the same bills in the same order.
 */
public class ContractCheckListener implements CompoundButton.OnCheckedChangeListener {

        public final ContractListAdapter adapter;
        public final int position;

        public ContractCheckListener(ContractListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // The callback is the contract list screen's listener; the selection lives on that screen.
            // The cast fails unless the adapter was given a ListCallback. The selected period ids
            // are stored on its outer screen.
            UIV3HTVCConstractList list = (UIV3HTVCConstractList) adapter.context;

            if (isChecked) {
                // Ids are compared case-insensitively, so checking a row with id "k01" while "K01"
                // is already selected adds nothing and leaves the button as it is.
                boolean alreadySelected = false;
                for (int i = 0; i < list.selectedPeriodIds.size(); i++) {
                    if (list.inquireResponse.getBillDetails().get(position).getPeriodId()
                            .equalsIgnoreCase(list.selectedPeriodIds.get(i))) {
                        alreadySelected = true;
                        break;
                    }
                }
                if (!alreadySelected) {
                    list.selectedPeriodIds.add(list.inquireResponse.getBillDetails().get(position).getPeriodId());
                    // After an add the size is at least 1, so this branch always enables the
                    // button.
                    if (list.selectedPeriodIds.size() > 0) {
                        list.continueButton.updateState(true, true);
                    }
                }
                return;
            }

            // Only the first case-insensitive match is removed. With ["K01"] and row id "K01",
            // index 0 goes, the set is empty, and the button is disabled.
            for (int i = 0; i < list.selectedPeriodIds.size(); i++) {
                if (list.inquireResponse.getBillDetails().get(position).getPeriodId()
                        .equalsIgnoreCase(list.selectedPeriodIds.get(i))) {
                    list.selectedPeriodIds.remove(i);
                    break;
                }
            }
            if (list.selectedPeriodIds.size() <= 0) {
                list.continueButton.updateState(false, false);
            }

        }

    }
