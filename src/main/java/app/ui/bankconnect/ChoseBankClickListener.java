/*
 * Handles a tap on a connected-bank row. In select mode it returns the tapped wallet bank to the
 * calling activity as a result and finishes that activity. Otherwise it passes the bank to the
 * adapter's listener, then refreshes the list.
 */
package app.ui.bankconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;

public class ChoseBankClickListener implements View.OnClickListener
{
    public final ConnectedBankAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view)
    {
        // Recorded first, because the listener branch reads the tapped bank back through
        // selectedPosition.
        adapter.selectedPosition = position;

        if (adapter.selectMode)
        {
            Intent intent = new Intent();

            // In select mode the adapter's context must be an Activity, since it is cast to set
            // the result and to finish.
            intent.putExtra("walletBankConnected", adapter.walletBanks.get(position));
            ((Activity) adapter.context).setResult(Activity.RESULT_OK, intent);
            ((Activity) adapter.context).finish();
        }else {
            ((app.remind.adapter.WalletBankAdapter.WalletBankSelectListener) adapter.listener).onWalletBankSelected(adapter.walletBanks.get(adapter.selectedPosition));
        }

        adapter.notifyDataSetChanged();
    }

    public ChoseBankClickListener(ConnectedBankAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
}
