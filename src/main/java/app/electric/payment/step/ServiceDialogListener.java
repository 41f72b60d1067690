/*
 * Copies a company picked in the search dialog into the PaymentFragment held by the
 * ServiceBoxClickListener. It shows the company's name, uses its search query as the ID field's
 * title and hint, turns a null or empty code into an empty string, and loads its logo. The submit
 * button keeps its state until the next ID edit runs updateSubmitButton.
 */
package app.electric.payment.step;

import android.text.TextUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

public class ServiceDialogListener implements WaterCompanySearchDialog.CompanySelectListener {
    public final ServiceBoxClickListener serviceBoxClickListener;

    public ServiceDialogListener(ServiceBoxClickListener serviceBoxClickListener) {
        this.serviceBoxClickListener = serviceBoxClickListener;
    }

    @Override
    public void onCompanySelected(WaterCompany company) {
        PaymentFragment fragment = serviceBoxClickListener.paymentFragment;
        fragment.waterCompany = company;
        fragment.serviceBox.setChosen(company.getCompanyName(), true);
        fragment.customerIdInput.setTittleAndHint(company.getCompanySearchQuery(), company.getCompanySearchQuery());
        fragment.companyCode = TextUtils.isEmpty(company.getCompanyCode()) ? "" : company.getCompanyCode();
        fragment.loadLogo(company.getCompanyLogo());
    }
}
