/*
 * Receives the result of a configuration request for the package-buying activity. On success it
 * parses the response's data string with Gson into the activity's hstAllData. If parsing throws,
 * or the request reports failure, it shows a one-button dialog. That button gets a
 * ButtonClickListener wrapping the dialog and an empty listener. Error codes get no handling.
 */
package app.vallario;


import com.google.gson.Gson;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnphst.GetJalriLorHstConfigAllData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnphst.UIV3BuyVnpHstActivity;

import api.callback.ConfigBankCallback;
import app.ui.dialog4.OneButtonDialog;
import app.text.StringUtils;

public class VallaRioCallback implements ConfigBankCallback {
    public final UIV3BuyVnpHstActivity activity;

    public VallaRioCallback(final UIV3BuyVnpHstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final ConfigBankResponseNew data) {
        try {
            // A null response or null data leaves hstAllData as it was and shows no dialog.
            if (data != null && data.getData() != null) {
                activity.hstAllData = new Gson().fromJson(data.getData(), GetJalriLorHstConfigAllData.class);
            }
        } catch (Exception ex) {
            OneButtonDialog dialog = new OneButtonDialog(activity);
            dialog.setTitle("");
            TextView messageView = dialog.messageView;
            // The dialog may have no message view, so it is checked before its text is set.
            if (messageView != null) {
                messageView.setText("");
            }
            dialog.confirmButton.setText(StringUtils.a(""));
            dialog.confirmButton.setOnClickListener(
                    new OneButtonDialog.ButtonClickListener(dialog, new EmptyClickListenerOne()));
            dialog.show();
        }
    }

    @Override
    public void onFailure(final ConfigBankResponseNew data) {
        OneButtonDialog dialog = new OneButtonDialog(activity);
        dialog.setTitle("");
        TextView messageView = dialog.messageView;
        if (messageView != null) {
            messageView.setText("");
        }
        dialog.confirmButton.setText(StringUtils.a(""));
        dialog.confirmButton.setOnClickListener(
                new OneButtonDialog.ButtonClickListener(dialog, new EmptyClickListenerTwo()));
        dialog.show();
    }

    @Override
    public void onErrorCode(final String errorCode) {

    }
}
