package app.ui.lookup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBill;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.bill.selection.StudentBillView;
import app.res2.AppResources;
import app.ui.dialog4.StudentBillDetailDialog;
import app.ui.sheet.PaymentMethodFragment;

/**
 * VnEdu fees of one student after the inquiry (UIV3): one StudentBillView per fee, each chosen on
 * its own (at least one), the total, then the payment method screen as VneduDetailFragment does.
 * Arguments: inquirePartnerResponse (its options hold the Student JSON), billingInquireResponse.
 * The layout is the school-bill one of GreenHouseSelectionView (student id, name, school, class).
 */
public class BillingInquireFragment extends Fragment {
    public View rootView;
    public LinearLayout detailContainer;
    public UIV3PaymentConfirmButton confirmButton;
    public final List<StudentBillView> itemViews = new ArrayList<>();
    public List<StudentBill> bills = new ArrayList<>();
    public Student student;
    public InquirePartnerResponse inquireResponse;
    public String billingInquireResponse;
    public int totalAmount = 0;
    public int selectedCount = 0;
    public final DecimalFormat decimalFormat = new DecimalFormat("###,###");

    /** The fee rows' listener: the rows change the selection through it, "more" shows the fee. */
    public static class StudentBillListener implements StudentBillView.StudentSelectListener {
        public final BillingInquireFragment fragment;

        public StudentBillListener(BillingInquireFragment fragment) {
            this.fragment = fragment;
        }

        public void onStudentSelected(StudentBill bill) {
            StudentBillDetailDialog.bill = bill;
            new StudentBillDetailDialog().show(fragment.getChildFragmentManager(), "");
        }
    }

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
                inquireResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                billingInquireResponse = getArguments().getString("billingInquireResponse");
            }
            if (inquireResponse != null && inquireResponse.getOptions() != null) {
                student = new Gson().fromJson(inquireResponse.getOptions(), Student.class);
                ((TextView) rootView.findViewById(AppResources.ViewIds.tvID)).setText(inquireResponse.getPaymentCode());
            }
            if (student != null) {
                if (student.hoc_sinh_info != null) {
                    ((TextView) rootView.findViewById(AppResources.ViewIds.tvName)).setText(student.hoc_sinh_info.ten_hoc_sinh);
                    ((TextView) rootView.findViewById(app.res2.ViewIds.tvSchoolName)).setText(student.hoc_sinh_info.ten_truong);
                    ((TextView) rootView.findViewById(app.res2.ViewIds.tvClass)).setText(student.hoc_sinh_info.ten_lop);
                }
                if (student.thanh_toan != null) {
                    bills = student.thanh_toan;
                }
            }
            loadBills();
        }
        return rootView;
    }

    /** Every fee starts selected. */
    public void loadBills() {
        detailContainer.removeAllViews();
        itemViews.clear();
        totalAmount = 0;
        StudentBillListener listener = new StudentBillListener(this);
        for (int i = 0; i < bills.size(); i++) {
            StudentBillView itemView = new StudentBillView(getContext());
            itemView.bind(i, bills.get(i), listener, true, true, true);
            detailContainer.addView(itemView);
            itemViews.add(itemView);
            totalAmount += Integer.valueOf(bills.get(i).tong_tien).intValue();
        }
        selectedCount = bills.size();
        refreshTotal();
    }

    public void refreshTotal() {
        String money = decimalFormat.format(totalAmount) + "đ";
        confirmButton.setMoneyAndButtonEnabled("Thanh toán", money, selectedCount > 0, v -> goToPayment());
    }

    /** Pays the checked fees; the history detail is built as in VneduDetailFragment. */
    public void goToPayment() {
        StringBuilder billIds = new StringBuilder();
        StringBuilder billNames = new StringBuilder();
        for (StudentBillView itemView : itemViews) {
            if (itemView.isChecked()) {
                if (billIds.length() > 0) {
                    billIds.append(",");
                    billNames.append(", ");
                }
                billIds.append(itemView.bill.id);
                billNames.append(itemView.bill.ten_thanh_toan);
            }
        }
        StringBuilder historyDetail = new StringBuilder("22#");
        historyDetail.append(inquireResponse != null ? inquireResponse.getPaymentCode() : "").append("#VNEDU#");
        if (student != null && student.hoc_sinh_info != null) {
            historyDetail.append(student.hoc_sinh_info.ten_truong).append("#")
                    .append(student.hoc_sinh_info.ten_hoc_sinh);
        }
        historyDetail.append("#").append(billIds).append("#").append(totalAmount).append("#").append(billNames);

        Bundle data = new Bundle();
        data.putString("serviceType", "32");
        data.putString("paymentType", "VNEDU");
        data.putInt("sumAmount", totalAmount);
        data.putInt("channelId", 1);
        data.putSerializable("inquirePartnerResponse", inquireResponse);
        data.putString("billingInquireResponse", billingInquireResponse);
        data.putString("historyDetail", historyDetail.toString());
        data.putSerializable("student", student);
        Fragment fragment = new PaymentMethodFragment();
        fragment.setArguments(data);
        FragmentTransaction tr = getActivity().getSupportFragmentManager().beginTransaction();
        tr.addToBackStack(null);
        tr.add(AppResources.ViewIds.fragment, fragment, null);
        tr.commit();
    }
}
