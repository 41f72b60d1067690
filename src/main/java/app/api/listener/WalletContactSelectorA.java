/*
 * Transfer callback that turns a looked-up wallet user into a UIV3Contacts entry and opens the
 * money transfer screen with it. Both outcomes fill the contact from the lookup task's phone
 * number and avatar and from the fragment's wallet info, and save it as a recent contact. Each
 * then passes the contact as Gson JSON, together with the fragment's send account type.
 */
package app.api.listener;

import android.content.Intent;
import android.text.TextUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;

import app.util.AppHelper;

public class WalletContactSelectorA implements TransferCallback {
    public final ChooseWalletFragment.WalletUserLookupTask host;

    public WalletContactSelectorA(ChooseWalletFragment.WalletUserLookupTask owner) {
        this.host = owner;
    }

    @Override
    public void onAccept() {
        // Accept uses contact type 1 with setAnotherType(5); onReject swaps these to 5 and 1.
        UIV3Contacts selectedContact = new UIV3Contacts(null, this.host.fragment.walletInfo.getWalletUser().getName(), this.host.phoneNumber, 1);
        // The wallet level comes from AppHelper only when the wallet info holds a wallet;
        // otherwise it is set to an empty string.
        if (this.host.fragment.walletInfo.getWallet() != null) {
            AppHelper.setWalletLevel(this.host.fragment.walletInfo, new StringBuilder(), "", selectedContact);
        } else {
            selectedContact.setWalletLevel("");
        }
        selectedContact.setAnotherType(5);
        // The contact's URL is set only for a non-empty avatar, but the intent below carries
        // avatar_url as is, even when it is null or empty.
        if (!TextUtils.isEmpty(this.host.avatarUrl)) {
            selectedContact.setUrl(this.host.avatarUrl);
        }
        this.host.fragment.addRecentContact(selectedContact);
        Intent intent = new Intent(this.host.fragment.getContext(), ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        intent.putExtra("avatar_url", this.host.avatarUrl);

        intent.putExtra("sendWalletAccountType", this.host.fragment.sendWalletAccountType);
        intent.putExtra("UIV3_CHOSE_CONTACT", this.host.fragment.gson.toJson(selectedContact));
        this.host.fragment.startActivity(intent);
    }

    @Override
    public void onReject() {
        String walletName = this.host.fragment.walletInfo.getWalletUser().getName();
        // Because the literal is always empty, this branch runs whenever the fragment has a
        // selected contact. In that case the contact's name replaces the wallet user's name.
        if (TextUtils.isEmpty("") && this.host.fragment.selectedContact != null) {
            walletName = this.host.fragment.selectedContact.getContactsName();
            this.host.fragment.selectedContact.getContactPhoneNumber();
        }
        UIV3Contacts selectedContact = new UIV3Contacts(null, walletName, this.host.phoneNumber, 5);
        if (this.host.fragment.walletInfo.getWallet() != null) {
            AppHelper.setWalletLevel(this.host.fragment.walletInfo, new StringBuilder(), "", selectedContact);
        } else {
            selectedContact.setWalletLevel("");
        }
        selectedContact.setAnotherType(1);
        if (!TextUtils.isEmpty(this.host.avatarUrl)) {
            selectedContact.setUrl(this.host.avatarUrl);
        }
        this.host.fragment.addRecentContact(selectedContact);
        Intent intent = new Intent(this.host.fragment.getContext(), ActivityMoneyTransferNew.class);
        intent.putExtra("type", 0);
        intent.putExtra("avatar_url", this.host.avatarUrl);

        intent.putExtra("sendWalletAccountType", this.host.fragment.sendWalletAccountType);
        intent.putExtra("UIV3_CHOSE_CONTACT", this.host.fragment.gson.toJson(selectedContact));
        this.host.fragment.startActivity(intent);
    }
}
