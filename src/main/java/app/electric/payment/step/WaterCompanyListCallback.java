/*
 * Handles the config-bank response that lists services. It parses the response's JSON data string
 * into ServiceDetailNew entries and rebuilds the shared AppConstants.waterCompaniesFiltered list,
 * which WaterCompanySearchDialog copies for its picker. Any exception during parsing or conversion
 * shows a one-button dialog. onFailure shows the same kind of dialog, and onErrorCode does
 * nothing.
 */
package app.electric.payment.step;

import android.widget.TextView;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetailNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import api.callback.ConfigBankCallback;
import app.util2.AppConstants;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.DialogButtonListener;

public class WaterCompanyListCallback implements ConfigBankCallback {

    @Override
    public void onErrorCode(String s) {

    }

    /**
     * Fragment whose activity hosts the error dialogs.
     */
    public final PaymentFragment fragment;

    public WaterCompanyListCallback(PaymentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(ConfigBankResponseNew response) {
        try {
            if (response != null && response.getData() != null) {
                String dataConfigBank = response.getData();

                if (dataConfigBank != null) {
                    // Gson needs this token to build ServiceDetailNew objects; with a raw List it
                    // would return generic maps instead.
                    Type listType = new ServiceListTypeToken().getType();
                    List<ServiceDetailNew> masterServices = new ArrayList<>();
                    Gson serviceObject = new Gson();

                    masterServices = serviceObject.fromJson(dataConfigBank, listType);
                    // The shared list is cleared only when at least one service parsed, so a null
                    // or empty result keeps the previous companies.
                    if (masterServices != null && masterServices.size() > 0) {
                        AppConstants.waterCompaniesFiltered.clear();
                        for (ServiceDetailNew sv : masterServices
                        ) {
                            // Only services matching the first status branch become companies, and
                            // the other branches add nothing; a null status throws
                            // NullPointerException, which the catch below turns into the error
                            // dialog.
                            if (sv.getStatus().equalsIgnoreCase("")) {
                                WaterCompany company = new WaterCompany(
                                        sv.getCode(), sv.getName(), sv.getIdName(),
                                        sv.getLogo(), sv.getBill(),sv.getType(),
                                        sv.getCode_name()
                                );
                                company.setRegion(sv.getRegion());
                                // Locations feed the district list that WaterCompanyInfoSheet
                                // shows.
                                company.setLocations(sv.getLocation());
                                AppConstants.waterCompaniesFiltered.add(company);
                            } else if (sv.getStatus().equalsIgnoreCase("")) {

                            } else if (sv.getStatus().equalsIgnoreCase("")) {

                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON or any other exception above ends here; the button is wired through
            // DialogButtonListener with an empty DismissClickListener action.
            OneButtonDialog oneButtonDialog = new OneButtonDialog(fragment.getActivity());
            oneButtonDialog.setTitleText("");
            TextView messageText = oneButtonDialog.messageText;
            if (messageText != null) {
                messageText.setText("");
            }
            oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
            oneButtonDialog.confirmButton.setOnClickListener(
                    new DialogButtonListener(oneButtonDialog, new DismissClickListener()));
            oneButtonDialog.showDialog();
        }
    }

    @Override
    public void onFailure(ConfigBankResponseNew response) {
        // Same dialog as the exception path, but with CloseClickListener as the button action.
        OneButtonDialog oneButtonDialog = new OneButtonDialog(fragment.getActivity());
        oneButtonDialog.setTitleText("");
        TextView messageText = oneButtonDialog.messageText;
        if (messageText != null) {
            messageText.setText("");
        }
        oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
        oneButtonDialog.confirmButton.setOnClickListener(
                new DialogButtonListener(oneButtonDialog, new CloseClickListener()));
        oneButtonDialog.showDialog();
    }
}
