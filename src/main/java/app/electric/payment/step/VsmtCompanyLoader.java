/*
 * Receives the configuration response for the service screen, parses its JSON data into service
 * entries and rebuilds the shared filtered company list from them, then adds the screen's fragment
 * to the activity. Both a successful parse and a parse error end with addFragment, and a parse
 * error also shows a one-button dialog. A request failure adds the fragment first and then shows
 * its own dialog. The shared list is a static field that is read elsewhere, for example when a
 * reminder tap resolves its company.
 */
package app.electric.payment.step;


import com.google.gson.Gson;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetailNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vsmt.UIV3VsmtActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import api.callback.ConfigBankCallback;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;

public class VsmtCompanyLoader implements ConfigBankCallback {

    public final UIV3VsmtActivity activity;

    public VsmtCompanyLoader(UIV3VsmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ConfigBankResponseNew response) {
        // Any exception while parsing or building companies, including a malformed JSON payload,
        // is caught below and shown as a dialog instead of escaping the callback.
        try {
            if (response != null && response.getData() != null) {
                String data = response.getData();
                if (data != null) {
                    List<ServiceDetailNew> listServiceCodeCallBack = new ArrayList<>();
                    Type type = new ServiceDetailListType().getType();
                    listServiceCodeCallBack = (List<ServiceDetailNew>) new Gson().fromJson(data, type);
                    // The shared list is cleared only when the parse yields at least one entry, so
                    // a null or empty result keeps the companies loaded earlier.
                    if (listServiceCodeCallBack != null && listServiceCodeCallBack.size() > 0) {
                        AppConstants.waterCompaniesFiltered.clear();
                        // Each entry's status selects a branch, and only the first branch creates
                        // a company and adds it. A null status throws and ends in the catch,
                        // leaving the list only partly rebuilt.
                        for (ServiceDetailNew serviceCodeCallBack : listServiceCodeCallBack) {
                            if (serviceCodeCallBack.getStatus().equalsIgnoreCase("")) {
                                // Region and locations are not constructor arguments, so they are
                                // set on the company right after it is built and before it is
                                // added.
                                WaterCompany waterCompany = new WaterCompany(serviceCodeCallBack.getCode(), serviceCodeCallBack.getName(), serviceCodeCallBack.getIdName(), serviceCodeCallBack.getLogo(), serviceCodeCallBack.getBill(), serviceCodeCallBack.getType(), serviceCodeCallBack.getCode_name());
                                waterCompany.setRegion(serviceCodeCallBack.getRegion());
                                waterCompany.setLocations(serviceCodeCallBack.getLocation());
                                AppConstants.waterCompaniesFiltered.add(waterCompany);
                            } else if (serviceCodeCallBack.getStatus().equalsIgnoreCase("")) {

                            } else if (serviceCodeCallBack.getStatus().equalsIgnoreCase("")) {

                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
            BaseDialog<OneButtonDialog> oneButtonDialogError = new OneButtonDialog(activity);
            oneButtonDialogError.setTitleText("");
            OneButtonDialog dialog = (OneButtonDialog) oneButtonDialogError;
            TextView messageView = dialog.messageView;
            if (messageView != null) {
                messageView.setText("");
            }
            dialog.confirmButton.setText(app.text.StringUtils.a(""));
            RetryClickListener retryClickListener = new RetryClickListener();
            dialog.confirmButton.setOnClickListener(new OneButtonDialog.ConfirmClickListener(dialog, retryClickListener));
            dialog.showDialog();
        }
        // This runs after both the parsing path and the error dialog, so the fragment is added
        // whether parsing succeeded or not.
        UIV3VsmtActivity.addFragment(activity);
    }

    /**
     * Error codes are ignored: no dialog is shown, and addFragment is not called on this path.
     */
    @Override
    public void onErrorCode(String errorCode) {

    }

    @Override
    public void onFailure(ConfigBankResponseNew ex) {
        // On failure the fragment is added before the dialog appears, so the screen still opens
        // with whatever companies the shared list already holds.
        UIV3VsmtActivity.addFragment(activity);
        BaseDialog<OneButtonDialog> oneButtonDialogError = new OneButtonDialog(activity);
        oneButtonDialogError.setTitleText("");
        OneButtonDialog dialog = (OneButtonDialog) oneButtonDialogError;
        TextView messageView = dialog.messageView;
        if (messageView != null) {
            messageView.setText("");
        }
        dialog.confirmButton.setText(app.text.StringUtils.a(""));
        ReloadClickListener reloadClickListener = new ReloadClickListener();
        dialog.confirmButton.setOnClickListener(new OneButtonDialog.ConfirmClickListener(dialog, reloadClickListener));
        dialog.showDialog();
    }
}
