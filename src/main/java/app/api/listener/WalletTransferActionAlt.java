/*
 * Builds a UIV3Contacts for the wallet user and the owner's phone number, records it as a recent
 * contact and opens ActivityMoneyTransferNew for it, with the same steps as WalletTransferAction.
 * onAccept creates the contact with type 1 and sets anotherType to 5, while onReject uses 5 and 1.
 * The extras passed are type 0, the avatar URL, the fragment's sendWalletAccountType and the
 * contact as JSON under UIV3_CHOSE_CONTACT.
 */
package app.api.listener;

import android.content.Intent;
import android.text.TextUtils;

import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;

public class WalletTransferActionAlt implements TransferCallback {

    public final TransferStartFragment.WalletLookupTask owner;
    public final WalletInfor wallet;

    public WalletTransferActionAlt(TransferStartFragment.WalletLookupTask wltask, WalletInfor wallet) {
        this.owner = wltask;
        this.wallet = wallet;
    }

    @Override
    public void onAccept() {
        UIV3Contacts cont = new UIV3Contacts(null, this.wallet.getWalletUser().getName(), this.owner.phoneNumber, 1);
        // Without a wallet record the level becomes an empty string rather than being filled by
        // AppHelper.setWalletLevel.
        if (this.wallet.getWallet() != null) {
            AppHelper.setWalletLevel(this.wallet, new StringBuilder(), "", cont);
        } else {
            cont.setWalletLevel("");
        }
        cont.setAnotherType(5);
        // An empty or null avatarUrl leaves the contact's URL unset, though the avatar_url extra
        // is still sent with that value.
        if (!TextUtils.isEmpty(this.owner.avatarUrl)) {
            cont.setUrl(this.owner.avatarUrl);
        }
        this.owner.fragment.saveRecentContact(cont);
        Intent intent = new Intent(this.owner.fragment.getContext(), ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        intent.putExtra("avatar_url", this.owner.avatarUrl);
        intent.putExtra("sendWalletAccountType", this.owner.fragment.sendWalletAccountType);
        // The contact is converted by the owner's gson, so it reaches the next screen as a JSON
        // string rather than as an object.
        intent.putExtra("UIV3_CHOSE_CONTACT", this.owner.gson.toJson(cont));
        this.owner.fragment.startActivity(intent);
    }

    @Override
    public void onReject() {
        UIV3Contacts cont = new UIV3Contacts(null, this.wallet.getWalletUser().getName(), this.owner.phoneNumber, 5);
        if (this.wallet.getWallet() != null) {
            AppHelper.setWalletLevel(this.wallet, new StringBuilder(), "", cont);
        } else {
            cont.setWalletLevel("");
        }
        cont.setAnotherType(1);
        if (!TextUtils.isEmpty(this.owner.avatarUrl)) {
            cont.setUrl(this.owner.avatarUrl);
        }
        this.owner.fragment.saveRecentContact(cont);
        Intent intent = new Intent(this.owner.fragment.getContext(), ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        intent.putExtra("avatar_url", this.owner.avatarUrl);
        intent.putExtra("sendWalletAccountType", this.owner.fragment.sendWalletAccountType);
        intent.putExtra("UIV3_CHOSE_CONTACT", this.owner.gson.toJson(cont));
        this.owner.fragment.startActivity(intent);
    }
}
