/*
 * Handles the bank-config result for the water-bill fragment. On success it parses the response
 * data as water company info, copies the locations onto the fragment's selected company and shows
 * that company in a detail bottom sheet. On failure it chooses an error message and shows it in a
 * one-button dialog. The fragment's selectedCompany must already be set when a success arrives,
 * because it is read and changed here.
 */
package app.electric.payment;


import com.google.gson.Gson;
import android.os.Bundle;
import android.text.TextUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterInforResponse;

import java.util.ArrayList;
import java.util.List;

import api.callback.ConfigBankCallback;
import app.res2.DrawableResources;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.util2.AppConstants;
import app.text.StringUtils;

public class ConfigResultHandler implements ConfigBankCallback {
    public final WaterInquiryFragment fragment;

    public ConfigResultHandler(WaterInquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ConfigBankResponseNew configBankResponse) {
        try {
            // A null response or null data ends the call silently, and no sheet is shown.
            if (configBankResponse == null || configBankResponse.getData() == null) return;

            List<WaterCompany> companyList = new ArrayList<>();
            // The data is parsed as JSON; a parse error, and any failure while showing the sheet,
            // is swallowed by the empty catch below.
            WaterInforResponse waterInforResponse = new Gson().fromJson(configBankResponse.getData(), WaterInforResponse.class);
            // The selected company object is changed in place, so the sheet receives it with the
            // new locations already attached.
            fragment.selectedCompany.setLocations(waterInforResponse.getLocation());

            WaterCompany company = fragment.selectedCompany;
            WaterCompanyDetailSheet waterCompanyDetailBottomSheet =
                    new WaterCompanyDetailSheet();
            Bundle args = new Bundle();
            // The sheet reads the company from its arguments under the key "company" and is shown
            // with the fragment tag "WATER".
            args.putSerializable("company", company);
            waterCompanyDetailBottomSheet.setArguments(args);
            waterCompanyDetailBottomSheet
                    .show(fragment.getActivity().getSupportFragmentManager(), "WATER");
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(ConfigBankResponseNew configBankResponse) {
        // This default text stays when neither lookup below produces a message.
        String msg = "Hệ thống đang bận, vui lòng thử lại!";
        try {
            // A message mapped to the error code in the shared table takes priority. If there is
            // none, the server's description is used only when the code itself is non-empty; an
            // empty code with no mapping keeps the default.
            if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(configBankResponse.getErrorCode()))) {
                if (!TextUtils.isEmpty(configBankResponse.getErrorCode())) {
                    msg = configBankResponse.getErrorDescription();
                }
            } else {
                msg = AppConstants.mainResponseMessages.get(configBankResponse.getErrorCode());
            }

            OneButtonDialog oneButtonDialog = new OneButtonDialog(fragment.getContext());
            oneButtonDialog.setTitle("");
            oneButtonDialog.setMessage(msg);
            oneButtonDialog.confirmButton.setText(StringUtils.a(""));
            oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
            // On this normal path the dialog's button is wired to RetryClickListener.
            oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new RetryClickListener()));
            oneButtonDialog.show();
        } catch (Exception ex) {
            OneButtonDialog oneButtonDialog = new OneButtonDialog(fragment.getContext());
            oneButtonDialog.setTitle("");
            oneButtonDialog.setMessage(msg);
            oneButtonDialog.confirmButton.setText(StringUtils.a(""));
            oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
            oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new CloseClickListener()));
            oneButtonDialog.show();
        }
    }

    /**
     * An error-code-only callback is ignored, and no dialog appears.
     */
    @Override
    public void onErrorCode(String errorCode) {
    }
}
