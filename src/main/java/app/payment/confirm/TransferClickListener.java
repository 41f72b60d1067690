/*
 * Reopens a money transfer screen from the payment result activity, choosing the target activity
 * and extras from activity.itemCount; each intent it starts carries GO_HOME set to true.
 */
package app.payment.confirm;

import com.google.gson.Gson;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferCardNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;

public class TransferClickListener implements View.OnClickListener {
    public final ActivityPaymentResult activity;

    public TransferClickListener(ActivityPaymentResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Stays null for any itemCount other than 0, 1 or 2, which the null check before
        // startActivity relies on.
        Intent intent = null;
        // Reopens the transfer screen matching the result's source; other values do nothing
        if (activity.itemCount == 0) {
            intent = new Intent(activity, ActivityMoneyTransferNew.class);
            intent.putExtra("GO_HOME", true);
            // Gson turns the contacts into a JSON string so they travel as a plain String extra.
            intent.putExtra("UIV3_CHOSE_CONTACT", new Gson().toJson(activity.contacts));
            intent.putExtra("type", 0);
        } else if (activity.itemCount == 2) {
            intent = new Intent(activity, ActivityMoneyTransferNew.class);
            intent.putExtra("GO_HOME", true);
            intent.putExtra("bank", activity.bank);
            intent.putExtra("type", 2);
        } else if (activity.itemCount == 1) {
            // Unlike case 2, this branch opens ActivityMoneyTransferCardNew, yet it sends the same
            // bank extra and type 2.
            intent = new Intent(activity, ActivityMoneyTransferCardNew.class);
            intent.putExtra("GO_HOME", true);
            intent.putExtra("bank", activity.bank);
            intent.putExtra("type", 2);
        }

        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
