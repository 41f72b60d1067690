/*
 * An ActionCallback that, when fired, calls onBackPressed on the activity hosting the owning
 * OtpCashInTask's cash-in fragment.
 */
package app.cashin.ui;

import app.cashin.ui.CashInFragment.OtpCashInTask;
import app.callback.ActionCallback;
public class BackPressListener implements  ActionCallback {
		public final OtpCashInTask owner;
		
		    public BackPressListener(OtpCashInTask owner) {
		        this.owner = owner;
		    }

		    @Override
		    public void onAction() {
		    	owner.cashInFragment.getActivity().onBackPressed();
		    }
		}
