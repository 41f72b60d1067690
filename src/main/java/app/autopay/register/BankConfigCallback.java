/*
 * Handles the bank-configuration reply. On success, Gson parses the response's data string into
 * ServiceDetailNew records, and the matching ones rebuild the shared
 * AppConstants.waterCompaniesFiltered list as WaterCompany objects. A failure reply, or any
 * exception while parsing, shows a one-button dialog whose button carries a listener that does
 * nothing. The shared list is cleared only after a non-empty parse, so a null or empty reply keeps
 * its previous contents.
 */
package app.autopay.register;

import com.google.gson.Gson;

import android.widget.TextView;

import api.callback.ConfigBankCallback;

import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.util2.AppConstants;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetailNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BankConfigCallback implements ConfigBankCallback {
    public final AutoPayFragment screen;

    public BankConfigCallback(AutoPayFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(ConfigBankResponseNew object) {
        try {
            if (object != null && object.getData() != null) {
                String data = object.getData();
                if (data != null) {
                    // The TypeToken subclass keeps the List<ServiceDetailNew> element type at
                    // runtime, so Gson builds typed records rather than generic maps.
                    Type type = new ServiceDetailListType().getType();
                    List<ServiceDetailNew> detailNews = new ArrayList<>();
                    List<ServiceDetailNew> detailList = new Gson().fromJson(data, type);
                    if (detailList != null && detailList.size() > 0) {
                        AppConstants.waterCompaniesFiltered.clear();
                        for (final ServiceDetailNew detail : detailList) {
                            // getStatus is dereferenced without a null check, so an entry with a
                            // null status throws and ends in the catch dialog.
                            if (detail.getStatus().equalsIgnoreCase("")) {
                                WaterCompany company = new WaterCompany(detail.getCode(),
                                        detail.getName(),
                                        detail.getIdName(),
                                        detail.getLogo(),
                                        detail.getBill(),
                                        detail.getType(),
                                        detail.getCode_name());
                                // Region and locations are set separately because the constructor
                                // takes only the seven fields passed above.
                                company.setRegion(detail.getRegion());
                                company.setLocations(detail.getLocation());
                                AppConstants.waterCompaniesFiltered.add(company);
                            } else if (detail.getStatus().equalsIgnoreCase("")) {
                                continue;
                            } else {
                                detail.getStatus().equalsIgnoreCase("");
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Any exception in parsing or mapping ends here; entries added to the shared list
            // before the failure stay in it.
            BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(screen.getActivity());
            baseDialog.setTitle("");
            OneButtonDialog oneBtnDialog = (OneButtonDialog) baseDialog;
            if (oneBtnDialog.messageView != null) {
                oneBtnDialog.messageView.setText("");
            }
            oneBtnDialog.confirmButton.setText(app.text.StringUtils.a(""));
            // The click goes through DialogButtonListener, wrapping a listener that does nothing
            // itself.
            oneBtnDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneBtnDialog, new NoOpClickListenerJB()));
            oneBtnDialog.show();
        }
    }

    @Override
    public void onFailure(final ConfigBankResponseNew object) {
        // Builds the same one-button dialog as the exception path, differing only in the no-op
        // listener class.
        BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(screen.getActivity());
        baseDialog.setTitle("");
        OneButtonDialog oneBtnDialog = (OneButtonDialog) baseDialog;
        if (oneBtnDialog.messageView != null) {
            oneBtnDialog.messageView.setText("");
        }
        oneBtnDialog.confirmButton.setText(app.text.StringUtils.a(""));
        oneBtnDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneBtnDialog, new NoOpClickListenerJC()));
        oneBtnDialog.show();
    }

    /**
     * Error codes are ignored: no dialog is shown and the shared list is left unchanged.
     */
    @Override
    public void onErrorCode(final String errorCode) {
    }
}
