/*
 * Starts a money transfer to the receiver found by the wallet lookup task, with the same steps as
 * TransferContactAction. Each callback makes a UIV3Contacts from the user's name, the receiver
 * number, the wallet level and an optional avatar. It then opens ActivityMoneyTransferNew with the
 * fragment's amount, the sender account type, the contact as JSON and the description. Accept sets
 * account type 1 and reject sets 5; nothing else differs.
 */
package app.transaction.history;

import android.content.Intent;
import android.text.TextUtils;

import app.api.listener.TransferCallback;
import app.util.AppHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;

public class TransferWalletAction implements TransferCallback {

    @Override
    public void onAccept() {
        // Assumes walletInfo already holds a wallet user from the lookup.
        String accept2FullName = host.walletInfo.getWalletUser().getName();
        String accept2Number = host.receiverUser;
        UIV3Contacts UIV3Contacts = new UIV3Contacts(null, accept2FullName, accept2Number);
        // A wallet present lets AppHelper.setWalletLevel set the level; otherwise it is an empty
        // string.
        if (host.walletInfo.getWallet() != null) {
            String walletLevelStr = "";
            StringBuilder sb = new StringBuilder(walletLevelStr);
            AppHelper.setWalletLevel(host.walletInfo, sb, "", UIV3Contacts);
        } else {
            UIV3Contacts.setWalletLevel("");
        }
        // A null or empty avatar URL leaves the contact's URL unset.
        if (!TextUtils.isEmpty(host.avartarUrl)) {
            UIV3Contacts.setUrl(host.avartarUrl);
        }

        UIV3Contacts.setAccountType(1);
        Intent intent = new Intent(host.fragment.getContext(), ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        // The long amount is sent as the string AppHelper.appendLongString produces.
        intent.putExtra("amount", AppHelper.appendLongString(new StringBuilder(), host.fragment.amount, ""));
        intent.putExtra("sendWalletAccountType", host.accountType);
        // Serialised with the task's Gson and read by the transfer screen under the
        // UIV3_CHOSE_CONTACT key.
        intent.putExtra("UIV3_CHOSE_CONTACT", host.gson.toJson(UIV3Contacts));
        intent.putExtra("CONTENT_AGAIN", host.fragment.description);
        host.fragment.startActivity(intent);
    }

    @Override
    public void onReject() {
        // Repeats onAccept's contact and intent building.
        String accept2FullName = host.walletInfo.getWalletUser().getName();
        String accept2Number = host.receiverUser;
        UIV3Contacts UIV3Contacts = new UIV3Contacts(null, accept2FullName, accept2Number);
        if (host.walletInfo.getWallet() != null) {
            String walletLevelStr = "";
            StringBuilder sb = new StringBuilder(walletLevelStr);
            AppHelper.setWalletLevel(host.walletInfo, sb, "", UIV3Contacts);
        } else {
            UIV3Contacts.setWalletLevel("");
        }
        if (!TextUtils.isEmpty(host.avartarUrl)) {
            UIV3Contacts.setUrl(host.avartarUrl);
        }

        // Account type 5 is the one change from onAccept.
        UIV3Contacts.setAccountType(5);
        Intent intent = new Intent(host.fragment.getContext(), ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        intent.putExtra("amount", AppHelper.appendLongString(new StringBuilder(), host.fragment.amount, ""));
        intent.putExtra("sendWalletAccountType", host.accountType);
        intent.putExtra("UIV3_CHOSE_CONTACT", host.gson.toJson(UIV3Contacts));
        intent.putExtra("CONTENT_AGAIN", host.fragment.description);
        host.fragment.startActivity(intent);
    }
    public final HistoryDetailFragment.WalletLookupTask host;

    public TransferWalletAction(HistoryDetailFragment.WalletLookupTask host) {
        this.host = host;
    }
}
