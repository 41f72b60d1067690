/*
 * Handles the result of a bank-configuration request for the water payment screen, acting as the
 * ConfigBankCallback of a PaymentFragment. On success, the response data becomes the company's
 * locations and a WaterCompanyInfoSheet is shown. On failure, a one-button dialog shows a resolved
 * error message, using the held fragment's context.
 */
package app.electric.payment.step;

import android.os.Bundle;
import android.text.TextUtils;

import api.callback.ConfigBankCallback;
import app.res2.AppResources;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterInforResponse;

import java.util.ArrayList;

import app.text.StringUtils;

public class WaterPresenter implements ConfigBankCallback {

    /**
     * Fragment whose waterCompany is updated and whose activity and context host the sheet and
     * dialogs.
     */
    public final PaymentFragment waterView;

    public WaterPresenter(PaymentFragment waterView) {
        this.waterView = waterView;
    }

    @Override
    public void onSuccess(ConfigBankResponseNew res) {

        try {
            if (res!= null && res.getData() != null) {
                new ArrayList<>();
                // The response data is parsed with Gson as WaterInforResponse; a parse error or
                // any later failure falls into the empty catch, so nothing is shown.
                WaterInforResponse configBankResponseNew = new Gson().fromJson(res.getData(),
                        WaterInforResponse.class);

                waterView.waterCompany.setLocations(configBankResponseNew.getLocation());

                WaterCompanyInfoSheet waterCompanyInfoSheet = new WaterCompanyInfoSheet();
                Bundle args = new Bundle();
                // The company, now holding the parsed locations, is passed as a Serializable
                // argument under the key "company".
                args.putSerializable("company", waterView.waterCompany);
                waterCompanyInfoSheet.setArguments(args);
                waterCompanyInfoSheet.show(waterView.getActivity().getSupportFragmentManager(), "WATER");

            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onFailure(ConfigBankResponseNew res) {
        String msg = "Hệ thống đang bận, vui lòng thử lại!";

        try {
            // A non-empty entry in mainResponseMessages for the error code wins; otherwise the
            // error description is used when the code is non-empty; otherwise the default busy
            // message stays.
            if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get((res.getErrorCode())))) {
                if (!TextUtils.isEmpty(res.getErrorCode()))
                    msg = res.getErrorDescription();
            } else {
                msg = AppConstants.mainResponseMessages.get((res.getErrorCode()));
            }

            OneButtonDialog dialog = new OneButtonDialog(waterView.getContext());
            dialog.setTitle("");
            dialog.setMessage(msg);
            dialog.okButton.setText(StringUtils.toDisplayText(""));
            dialog.okButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_red);
            dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new OkClickListener()));
            dialog.show();
        } catch (Exception e) {
            // Reached when anything above throws, for example with a null res; the same dialog is
            // built with the message chosen so far, but its button gets a RetryClickListener
            // instead of an OkClickListener.
            OneButtonDialog dialog = new OneButtonDialog(waterView.getContext());
            dialog.setTitle("");
            dialog.setMessage(msg);
            dialog.okButton.setText(StringUtils.toDisplayText(""));
            dialog.okButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_red);
            dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new RetryClickListener()));
            dialog.show();
        }
    }

    @Override
    public void onErrorCode(String errorCode) {

    }
}
