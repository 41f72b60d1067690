/*
 * Handles the two outcomes of a GetCommonCallback request on behalf of a FlightPaymentFragment. On
 * success it parses the response's data output JSON into GetAndCheckPackageResponseData. Then it
 * either shows a one-button dialog when the pack field is empty or opens UIV3BuyJalriLorActivity
 * with the parsed data and the fragment's customerId. On failure it shows a one-button dialog
 * whose setup depends on whether the response is null. Every dialog and intent uses the fragment's
 * activity, so that activity must be available whenever a callback arrives.
 */
package app.util2;


import com.google.gson.Gson;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetAndCheckPackageResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.jalrilor.UIV3BuyJalriLorActivity;

import api.callback.GetCommonCallback;
import app.res2.DrawableResources;
import app.res2.StringIds;
import app.ui.dialog4.OneButtonDialog;

public class FlatTransactionAdapter implements GetCommonCallback {
    /**
     * Source of the activity used for dialogs and intents, and of the customerId forwarded to the
     * next screen.
     */
    public final FlightPaymentFragment fragment;

    public FlatTransactionAdapter(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(GetCommonResponse response) {
        // Every exception in this block is swallowed and nothing is shown: a null response,
        // malformed JSON, or a null parse result all end here.
        try {
            // TextUtils.isEmpty treats null and "" alike, so a response without data output
            // silently does nothing.
            if (!TextUtils.isEmpty(response.getDataOutput())) {
                Gson gson = new Gson();
                GetAndCheckPackageResponseData resp = gson.fromJson(
                        response.getDataOutput(),
                        GetAndCheckPackageResponseData.class
                );

                // A null pack counts as empty too, so both cases take the dialog path rather than
                // opening the purchase screen.
                if (TextUtils.isEmpty(resp.getPack())) {
                    // Thuê bao không đủ điều kiện (empty pack)
                    OneButtonDialog dialog = new OneButtonDialog(fragment.activity);
                    dialog.setTitle("");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText("Thu\u00ea bao hi\u1ec7n t\u1ea1i kh\u00f4ng \u0111\u1ee7 \u0111i\u1ec1u ki\u1ec7n \u0111\u0103ng k\u00fd g\u00f3i c\u01b0\u1edbc Vinaphone");
                    }
                    dialog.confirmButton.setText(app.text.StringUtils.a(""));
                    dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                    dialog.confirmButton.setOnClickListener(
                            new OneButtonDialog.DialogButtonListener(dialog, new FlatItemListener()));
                    dialog.show();
                } else {
                    // Mở UIV3BuyJalriLorActivity
                    Bundle bundle = new Bundle();
                    // The parsed object goes into the bundle under "data", and the bundle goes
                    // into the intent under "data" as well. The receiver must read
                    // getBundleExtra("data") first, then getSerializable("data").
                    bundle.putSerializable("data", resp);
                    bundle.putString("phone", fragment.customerId);

                    // Only reached when pack is non-empty; the bundle carries the fragment's
                    // customerId under the key "phone".
                    Intent intent = new Intent(fragment.activity, UIV3BuyJalriLorActivity.class);
                    intent.putExtra("data", bundle);
                    fragment.activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Errors are ignored
        }
    }

    /**
     * Both branches build a dialog and pick its confirm button and wrapped listener, so the wiring
     * and show() after the if/else run once for either case.
     */
    @Override
    public void onFailure(GetCommonResponse response) {
        OneButtonDialog dialog;
        Button confirmBtn;
        OneButtonDialog.DialogButtonListener listener;

        // A null response gets the system-error string resource via setButtonText instead of the
        // fixed ineligibility message set in the other branch.
        if (response == null) {
            dialog = new OneButtonDialog(fragment.activity);
            dialog.setTitle("");
            dialog.setButtonText(fragment.activity.getString(StringIds.text_alert_system_error));
            dialog.confirmButton.setText(app.text.StringUtils.a(""));
            dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
            listener = new OneButtonDialog.DialogButtonListener(dialog, new JalriLorNoOpClick02());
            confirmBtn = dialog.confirmButton;
        } else {
            dialog = new OneButtonDialog(fragment.activity);
            dialog.setTitle("");
            if (dialog.messageText != null) {
                dialog.messageText.setText("Thu\u00ea bao hi\u1ec7n t\u1ea1i kh\u00f4ng \u0111\u1ee7 \u0111i\u1ec1u ki\u1ec7n \u0111\u0103ng k\u00fd g\u00f3i c\u01b0\u1edbc Vinaphone");
            }
            dialog.confirmButton.setText(app.text.StringUtils.a(""));
            dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
            listener = new OneButtonDialog.DialogButtonListener(dialog, new JalriLorNoOpClick03());
            confirmBtn = dialog.confirmButton;
        }

        confirmBtn.setOnClickListener(listener);
        dialog.show();
    }

    /**
     * Error codes are received but produce no UI and no state change.
     */
    @Override
    public void onErrorCode(String errorCode) {
    }
}
