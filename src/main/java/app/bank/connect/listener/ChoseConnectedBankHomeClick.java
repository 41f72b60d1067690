/*
 * Click handler that opens the bank-selection screen from the connected-bank screen held by the
 * given unlink task, passing a true isBackHome flag.
 */
package app.bank.connect.listener;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;

public class ChoseConnectedBankHomeClick implements View.OnClickListener {
    public final ActivityChoseConnectedBank.UnlinkBankTask ownerListener;

    public ChoseConnectedBankHomeClick(ActivityChoseConnectedBank.UnlinkBankTask ownerListener) {
        this.ownerListener = ownerListener;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ownerListener.outer, ActivityChoseBankToConnect.class);
        // The receiving screen gets the flag only under this exact key.
        intent.putExtra("isBackHome", true);
        ownerListener.outer.startActivity(intent);
    }
}
