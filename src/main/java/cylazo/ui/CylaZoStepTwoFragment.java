package cylazo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vinid.CylaZoStudent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.google.gson.Gson;

import java.text.DecimalFormat;

import app.res2.AppResources;

/**
 * CylaZo school fee of one student after the inquiry: the student code and name and the amount
 * due, then checkout (paymentType CYLAZO, merchant order = the inquire id).
 * Arguments: customerId, response (InquirePartnerElectricResponse), billingInquireResponse.
 */
public class CylaZoStepTwoFragment extends Fragment {

    public View rootView;
    public UIV3PaymentConfirmButton confirmButton;
    public InquirePartnerElectricResponse inquireResponse;
    public String customerId = "";
    public String inquireId = "";
    public int totalAmount = 0;
    public final DecimalFormat decimalFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(app.res2.R.layout.fragment_greenhouse_selection_uiv3, container, false);
            UIV3NavigationBar nbTitle = rootView.findViewById(AppResources.ViewIds.nbTitle);
            nbTitle.setTittle("Thanh Toán Học Phí");
            nbTitle.setBackClickListener(v -> getActivity().onBackPressed());
            confirmButton = rootView.findViewById(AppResources.ViewIds.btnNext);

            if (getArguments() != null) {
                customerId = getArguments().getString("customerId", "");
                inquireId = getArguments().getString("billingInquireResponse", "");
                inquireResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
            }
            ((TextView) rootView.findViewById(AppResources.ViewIds.tvID)).setText(customerId);
            rootView.findViewById(app.res2.ViewIds.tvSchoolName).setVisibility(View.GONE);
            rootView.findViewById(app.res2.ViewIds.tvClass).setVisibility(View.GONE);
            if (inquireResponse != null) {
                ((TextView) rootView.findViewById(AppResources.ViewIds.tvName)).setText(inquireResponse.getNameCustomer());
                if (!TextUtils.isEmpty(inquireResponse.getBillAmount())) {
                    totalAmount = Integer.parseInt(inquireResponse.getBillAmount());
                }
            }
            String money = decimalFormat.format(totalAmount) + "đ";
            confirmButton.setMoneyAndButtonEnabled("Thanh toán", money, totalAmount > 0, v -> goToPayment());
        }
        return rootView;
    }

    public void goToPayment() {
        Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
        intent.putExtra("paymentType", "CYLAZO");
        intent.putExtra("sumAmount", totalAmount);
        intent.putExtra("customerId", customerId);
        intent.putExtra("billingInquireResponse", inquireId);
        if (inquireResponse != null) {
            intent.putExtra("inquirePartnerElectricResponse", inquireResponse);
            intent.putExtra("serviceType", inquireResponse.getServiceId());
            // VnEdu's form (22#code#provider#school#pupil#bills#total#bill names), which the receipt reads by position;
            // the school is in the reply's options (the pupil's record)
            CylaZoStudent student = TextUtils.isEmpty(inquireResponse.getOptions()) ? new CylaZoStudent() : new Gson().fromJson(inquireResponse.getOptions(), CylaZoStudent.class);
            StringBuilder months = new StringBuilder();
            if (inquireResponse.getBillDetails() != null) {
                for (BillDetail bill : inquireResponse.getBillDetails()) months.append(months.length() > 0 ? "," : "").append(bill.getPeriodMonth());
            }
            intent.putExtra("historyDetail", "22#" + customerId + "#CYLAZO#" + student.schoolName + "#" + inquireResponse.getNameCustomer()
                    + "#" + months + "#" + totalAmount + "#" + months);
            intent.putExtra("studentVina", student);
        }
        startActivity(intent);
    }
}
