package app.greenhouse.inquire;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.greenhouse.BillDetailGreenHouse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.greenhouse.GreenHouseStudent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.bill.selection.GreenHouseBillView;
import app.res2.AppResources;

/**
 * GreenHouse tuition bills of one student after the inquiry: the student, the unpaid months (the
 * first ones up to a chosen month are paid together) and the total, then checkout.
 * Arguments: customerId, inquirePartnerResponse (its options hold the GreenHouseStudent JSON),
 * billingInquireResponse (the inquire id).
 */
public class GreenHouseSelectionView extends Fragment {

    public View rootView;
    public LinearLayout detailContainer;
    public UIV3PaymentConfirmButton confirmButton;
    public final List<GreenHouseBillView> itemViews = new ArrayList<>();
    public List<BillDetailGreenHouse> bills = new ArrayList<>();
    public GreenHouseStudent student;
    public InquirePartnerResponse inquireResponse;
    public String customerId = "";
    public String inquireId = "";
    public int totalAmount = 0;
    public int selectedCount = 0;
    public final DecimalFormat decimalFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(app.res2.R.layout.fragment_greenhouse_selection_uiv3, container, false);
            UIV3NavigationBar nbTitle = rootView.findViewById(AppResources.ViewIds.nbTitle);
            nbTitle.setTittle("Thanh Toán Học Phí");
            nbTitle.setBackClickListener(v -> getActivity().onBackPressed());
            detailContainer = rootView.findViewById(AppResources.ViewIds.llDetail);
            confirmButton = rootView.findViewById(AppResources.ViewIds.btnNext);

            if (getArguments() != null) {
                customerId = getArguments().getString("customerId", "");
                inquireId = getArguments().getString("billingInquireResponse", "");
                inquireResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            }
            if (inquireResponse != null && !TextUtils.isEmpty(inquireResponse.getOptions())) {
                try {
                    student = new Gson().fromJson(inquireResponse.getOptions(), GreenHouseStudent.class);
                } catch (Exception e) {
                    student = null;
                }
            }
            ((TextView) rootView.findViewById(AppResources.ViewIds.tvID)).setText(customerId);
            if (student != null) {
                ((TextView) rootView.findViewById(AppResources.ViewIds.tvName)).setText(student.StudentName);
                ((TextView) rootView.findViewById(app.res2.ViewIds.tvSchoolName)).setText(student.SchoolName);
                ((TextView) rootView.findViewById(app.res2.ViewIds.tvClass)).setText(student.ClassName);
                if (student.Bills != null) {
                    bills = student.Bills;
                }
            }
            loadBills();
        }
        return rootView;
    }

    /** Every bill starts selected. */
    public void loadBills() {
        detailContainer.removeAllViews();
        itemViews.clear();
        totalAmount = 0;
        GreenHouseBillClickListener listener = new GreenHouseBillClickListener(this, bills);
        for (int i = 0; i < bills.size(); i++) {
            BillDetailGreenHouse bill = bills.get(i);
            GreenHouseBillView itemView = new GreenHouseBillView(getContext());
            itemView.bind(i, bill, listener, true, true, true);
            detailContainer.addView(itemView);
            itemViews.add(itemView);
            totalAmount += Integer.valueOf(bill.Amount).intValue();
        }
        selectedCount = bills.size();
        updateTotal();
    }

    public void updateTotal() {
        String money = decimalFormat.format(totalAmount) + "đ";
        confirmButton.setMoneyAndButtonEnabled("Thanh toán", money, selectedCount > 0, v -> goToPayment());
    }

    /** Pays the selected months (the first selectedCount bills). */
    public void goToPayment() {
        List<BillDetailGreenHouse> selected = new ArrayList<>(bills.subList(0, selectedCount));
        StringBuilder months = new StringBuilder();
        for (BillDetailGreenHouse bill : selected) {
            if (months.length() > 0) {
                months.append(",");
            }
            months.append(bill.Month);
        }
        GreenHouseStudent paidStudent = student != null ? student : new GreenHouseStudent();
        paidStudent.Bills = selected;

        Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
        intent.putExtra("paymentType", "GREENHOUSE");
        intent.putExtra("sumAmount", totalAmount);
        intent.putExtra("customerId", customerId);
        intent.putExtra("billingInquireResponse", inquireId);
        // VnEdu's form (22#code#provider#school#pupil#bills#total#bill names), which the receipt reads by position
        intent.putExtra("historyDetail", "22#" + customerId + "#GREENHOUSE#" + paidStudent.SchoolName + "#" + paidStudent.StudentName
                + "#" + months + "#" + totalAmount + "#" + months);
        intent.putExtra("lstMonth", months.toString());
        intent.putExtra("greenHouseStudent", paidStudent);
        if (inquireResponse != null) {
            intent.putExtra("inquirePartnerResponse", inquireResponse);
            intent.putExtra("serviceType", inquireResponse.getServiceId());
        }
        startActivity(intent);
    }
}
