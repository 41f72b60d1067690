/*
 * Click handler that opens IdentificationActivity from the wallet page it holds, using that page's
 * host activity as the intent's context and the page itself to start it.
 */
package app.avatar.crop;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;

public class IdentificationClickListener implements View.OnClickListener {
    public final IdentificationFragment.WalletPageFragment walletPage;

    public IdentificationClickListener(IdentificationFragment.WalletPageFragment walletPage) {
        this.walletPage = walletPage;
    }


    @Override public void onClick(View v) {
        Intent intent = new Intent(walletPage.getActivity(), IdentificationActivity.class);
        walletPage.startActivity(intent);
    }
}
