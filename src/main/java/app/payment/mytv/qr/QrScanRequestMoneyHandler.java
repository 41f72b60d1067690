/*
 * Turns a finished wallet lookup from the QR scanning screen into a launch of the money-transfer
 * screen. Both callbacks build a contact from the owning task's wallet info, phone number and
 * avatar. Each serializes that contact to JSON with the task's parser and starts the transfer
 * activity from the task's home screen. The amount comes from a static field of the scanning
 * screen. The two paths differ only in the numeric types given to the contact.
 */
package app.payment.mytv.qr;

import android.content.Intent;
import android.text.TextUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

import app.api.listener.TransferCallback;
import app.util.AppHelper;

public class QrScanRequestMoneyHandler implements TransferCallback {
    public final UIV3QRScanningHome.WalletLookupTask owner;

    public QrScanRequestMoneyHandler(UIV3QRScanningHome.WalletLookupTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAccept() {
        // Assumes the lookup result carries a wallet user; its name labels the contact.
        String fullname = this.owner.walletInfor.getWalletUser().getName();
        UIV3Contacts contact = new UIV3Contacts(null, fullname, this.owner.phoneNumber, 1);


        // The helper sets the level only when a wallet exists; otherwise the level is set to an
        // empty value.
        if (this.owner.walletInfor.getWallet() != null) {
            StringBuilder userLevel = new StringBuilder();
            AppHelper.setWalletLevel(this.owner.walletInfor, userLevel,"",contact);
        } else {
            contact.setWalletLevel("");
        }

        // The avatar is copied only when it is non-empty, so otherwise the contact keeps its
        // constructed URL.
        if (!TextUtils.isEmpty(this.owner.avatarUrl)) {
            contact.setUrl(this.owner.avatarUrl);
        }
        contact.setAnotherType(5);
        Intent intent = new Intent(this.owner.home, ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        // Read from a static field on the scanning screen rather than from this task, so it holds
        // whatever that screen last stored.
        intent.putExtra("amount", UIV3QRScanningHome.amount);
        intent.putExtra("sendWalletAccountType", this.owner.sendWalletAccountType);
        intent.putExtra("UIV3_CHOSE_CONTACT", this.owner.jsonParser.toJson(contact));
        this.owner.home.startActivity(intent);
    }

    @Override
    public void onReject() {
        String fullname = this.owner.walletInfor.getWalletUser().getName();
        // Mirrors onAccept with the two types swapped: here the constructor gets 5 and anotherType
        // gets 1, where onAccept uses 1 and 5.
        UIV3Contacts contact = new UIV3Contacts(null, fullname, this.owner.phoneNumber, 5);

        if (this.owner.walletInfor.getWallet() != null) {
            StringBuilder userLevel = new StringBuilder();
            AppHelper.setWalletLevel(this.owner.walletInfor, userLevel,"",contact);
        } else {
            contact.setWalletLevel("");
        }

        if (!TextUtils.isEmpty(this.owner.avatarUrl)) {
            contact.setUrl(this.owner.avatarUrl);
        }
        contact.setAnotherType(1);
        Intent intent = new Intent(this.owner.home, ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        intent.putExtra("amount", UIV3QRScanningHome.amount);
        intent.putExtra("sendWalletAccountType", this.owner.sendWalletAccountType);
        intent.putExtra("UIV3_CHOSE_CONTACT", this.owner.jsonParser.toJson(contact));
        this.owner.home.startActivity(intent);
    }
}
