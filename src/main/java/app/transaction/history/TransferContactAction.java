/*
 * Starts a money transfer to the receiver held by the wallet lookup task. Both callbacks build a
 * UIV3Contacts from the looked-up user's name, the receiver number, the wallet level and an
 * optional avatar. They then open ActivityMoneyTransferNew with the fragment's amount, the sender
 * account type, the contact as JSON and the fragment's description. The two callbacks differ only
 * in the contact's account type: 1 on accept and 5 on reject.
 */
package app.transaction.history;

import android.content.Intent;
import android.text.TextUtils;

import app.api.listener.TransferCallback;
import app.util.AppHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;

public class TransferContactAction implements TransferCallback {

    @Override
    public void onAccept() {
        // Assumes the lookup has filled walletInfo with a wallet user.
        String accept2FullName = host.walletInfo.getWalletUser().getName();
        String accept2Number = host.receiverUser;
        UIV3Contacts UIV3Contacts = new UIV3Contacts(null, accept2FullName, accept2Number);
        // With a wallet present, AppHelper.setWalletLevel fills in the contact's level; without
        // one, the level is an empty string.
        if (host.walletInfo.getWallet() != null) {
            String walletLevelStr = "";
            StringBuilder sb = new StringBuilder(walletLevelStr);
            AppHelper.setWalletLevel(host.walletInfo, sb, "", UIV3Contacts);
        }else {
            UIV3Contacts.setWalletLevel("");
        }
        // The avatar is only set when the URL is non-empty, so a null or empty URL leaves the
        // contact without one.
        if (!TextUtils.isEmpty(host.avartarUrl)) {
            UIV3Contacts.setUrl(host.avartarUrl);
        }

        UIV3Contacts.setAccountType(1);
        Intent intent = new Intent(host.fragment.getContext(), ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        // The amount is passed as the string AppHelper.appendLongString builds from the fragment's
        // long amount.
        intent.putExtra("amount", AppHelper.appendLongString(new StringBuilder(), host.fragment.amount, ""));
        intent.putExtra("sendWalletAccountType", host.accountType);
        // The contact travels as JSON made with the task's Gson under the UIV3_CHOSE_CONTACT key.
        intent.putExtra("UIV3_CHOSE_CONTACT", host.gson.toJson(UIV3Contacts));
        intent.putExtra("CONTENT_AGAIN", host.fragment.description);
        host.fragment.startActivity(intent);
    }

    @Override
    public void onReject() {
        // Builds the same contact and extras as onAccept.
        String accept2FullName = host.walletInfo.getWalletUser().getName();
        String accept2Number = host.receiverUser;
        UIV3Contacts UIV3Contacts = new UIV3Contacts(null, accept2FullName, accept2Number);
        if (host.walletInfo.getWallet() != null) {
            String walletLevelStr = "";
            StringBuilder sb = new StringBuilder(walletLevelStr);
            AppHelper.setWalletLevel(host.walletInfo, sb, "", UIV3Contacts);
        }else {
            UIV3Contacts.setWalletLevel("");
        }
        if (!TextUtils.isEmpty(host.avartarUrl)) {
            UIV3Contacts.setUrl(host.avartarUrl);
        }

        // Account type 5 here is the only difference from onAccept.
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

    public TransferContactAction(HistoryDetailFragment.WalletLookupTask host) {
        this.host = host;
    }
}
