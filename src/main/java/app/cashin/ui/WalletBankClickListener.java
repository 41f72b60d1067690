/*
 * Click handler for a CashInFragment2 owner: it moves the radio selection from the connected bank
 * to the newest-bank option and clears hasConnectedBank. It then builds a fresh WalletBankCustom
 * from the owner's bankId and bankCode and refreshes the continue button.
 */
package app.cashin.ui;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;

public class WalletBankClickListener implements  View.OnClickListener {
		public final CashInFragment2 owner;
		
		    public WalletBankClickListener(CashInFragment2 owner) {
		        this.owner = owner;
		    }

		    @Override
		    public void onClick(View view) {
		    	owner.rbBankConnected.setChecked(false);
	    	  	owner.rbBankNewest.setChecked(true);
	    	  	owner.hasConnectedBank =  false;
				
				owner.selectedBank = new WalletBankCustom();
				owner.selectedBank.setBankId(owner.bankId);
				owner.selectedBank.setCode(owner.bankCode);
				
				owner.updateContinueButton();
		    }
		}
