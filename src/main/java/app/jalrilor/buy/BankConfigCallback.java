/*
 * Handles the result of a bank configuration request for UIV3BuyJalriLorActivity. On success, Gson
 * parses the response data into GetJalriLorConfigAllData and stores it in the activity's allData
 * field. A failed request shows a one-button dialog whose button wraps RetryClickListener, and a
 * parse error shows one whose button wraps CloseClickListener. Error codes are ignored.
 */
package app.jalrilor.buy;


import com.google.gson.Gson;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfigAllData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.jalrilor.UIV3BuyJalriLorActivity;

import api.callback.ConfigBankCallback;
import app.ui.dialog4.OneButtonDialog;

public class BankConfigCallback implements ConfigBankCallback {
    /**
     * The activity that receives the parsed configuration and hosts the dialogs; the constructor
     * sets it once.
     */
    public final UIV3BuyJalriLorActivity activity;

    @Override
    public void onErrorCode(String errorCode) {
    }

    @Override
    public void onFailure(ConfigBankResponseNew response) {
        // Shown when the request fails. messageView is null-checked before its text is set, so a
        // dialog without that view just skips the message.
        OneButtonDialog oneButtonDialog = new OneButtonDialog(this.activity);
        oneButtonDialog.setTitle("");
        TextView messageView = oneButtonDialog.messageView;
        if (messageView != null)
            messageView.setText("");
        oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
        oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new RetryClickListener()));
        oneButtonDialog.show();
    }

    @Override
    public void onSuccess(ConfigBankResponseNew response) {
        try {
            // A null response or null data leaves allData unchanged, so the activity keeps
            // whatever configuration it already held.
            if (response != null && response.getData() != null)
                this.activity.allData =
                        (new Gson()).fromJson(response.getData(), GetJalriLorConfigAllData.class);
            return;
        } catch (Exception exception) {
            OneButtonDialog oneButtonDialog = new OneButtonDialog(this.activity);
            oneButtonDialog.setTitle("");
            TextView messageView = oneButtonDialog.messageView;
            if (messageView != null)
                messageView.setText("");
            oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
            oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new CloseClickListener()));
            oneButtonDialog.show();
            return;
        }
    }

    public BankConfigCallback(UIV3BuyJalriLorActivity uIV3BuyJalriLorActivity) {
        this.activity = uIV3BuyJalriLorActivity;
    }
}
