package app.electric.inquire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.bill.selection.BillItemView;
import app.res2.AppResources;
import app.ui.sheet.PaymentMethodFragment;
import cylazo.ui.BillItemClickListener;

/**
 * Unpaid EVN periods of one customer after the inquiry (UIV3): one BillItemView per period; the
 * periods are paid in order, so the selection is always the first selectedCount of them (see
 * app.bill.selection.SelectClickListener). Arguments: customerId, response
 * (InquirePartnerElectricResponse).
 */
public class ElectricBillFragment extends Fragment {
    public View rootView;
    public LinearLayout detailContainer;
    public UIV3PaymentConfirmButton confirmButton;
    public final List<BillItemView> itemViews = new ArrayList<>();
    public List<BillDetail> bills = new ArrayList<>();
    public InquirePartnerElectricResponse response;
    public String customerId = "";
    public int totalAmount = 0;
    public int selectedCount = 0;
    public final DecimalFormat decimalFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_evn_step_two_uiv3, container, false);
            UIV3NavigationBar nbTitle = rootView.findViewById(AppResources.ViewIds.nbTitle);
            nbTitle.setTittle("Thanh Toán Tiền Điện");
            nbTitle.setBackClickListener(v -> getActivity().onBackPressed());
            detailContainer = rootView.findViewById(AppResources.ViewIds.llDetail);
            confirmButton = rootView.findViewById(AppResources.ViewIds.btnNext);
            if (getArguments() != null) {
                customerId = getArguments().getString("customerId", "");
                response = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
            }
            ((TextView) rootView.findViewById(AppResources.ViewIds.tvID)).setText(customerId);
            if (response != null) {
                ((TextView) rootView.findViewById(AppResources.ViewIds.tvName)).setText(response.getNameCustomer());
                if (response.getBillDetails() != null) {
                    bills = response.getBillDetails();
                }
            }
            loadBills();
        }
        return rootView;
    }

    /** Every period starts selected. */
    public void loadBills() {
        detailContainer.removeAllViews();
        itemViews.clear();
        totalAmount = 0;
        BillItemClickListener listener = new BillItemClickListener(this);
        for (int i = 0; i < bills.size(); i++) {
            BillItemView itemView = new BillItemView(getContext());
            itemView.bind(i, bills.get(i), listener, true, true, true);
            detailContainer.addView(itemView);
            itemViews.add(itemView);
            totalAmount += Integer.valueOf(bills.get(i).getPeriodAmount()).intValue();
        }
        selectedCount = bills.size();
        updateTotal();
    }

    public void updateTotal() {
        String money = decimalFormat.format(totalAmount) + "đ";
        confirmButton.setMoneyAndButtonEnabled("Thanh toán", money, selectedCount > 0, v -> goToPayment());
    }

    /** Pays the selected periods (the first selectedCount) through the payment method screen. */
    public void goToPayment() {
        List<BillDetail> selected = new ArrayList<>(bills.subList(0, selectedCount));
        Bundle bundle = new Bundle();
        if (response != null) {
            response.setBillDetails(selected);
            bundle.putSerializable("inquirePartnerElectricResponse", response);
            bundle.putString("serviceType", response.getServiceCode());
        }
        bundle.putString("customerId", customerId);
        bundle.putInt("sumAmount", totalAmount);
        bundle.putString("paymentType", "ELECTRIC_V2");
        Fragment nextFrag = new PaymentMethodFragment();
        nextFrag.setArguments(bundle);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        ft.add(AppResources.ViewIds.fragment, nextFrag, null);
        ft.commit();
    }
}
