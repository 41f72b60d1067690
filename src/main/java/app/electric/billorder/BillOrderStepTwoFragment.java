/*
 * Shows the customer and bill summary for an electricity bill order and starts the payment-method
 * screen. On first view creation it reads the customer id and a serialized inquiry response from
 * the fragment arguments, and fills in the name, address and total amount. It digs through the
 * nested options JSON to set two static AppConstants values and, optionally, a name row. It keeps
 * only bill details that carry sub-details and writes that filtered list back into the response,
 * so the cards added by addDetailViews and the payload built by proceedToPayment use the same
 * periods. proceedToPayment checks that the amount fits in an int before it sends a trimmed copy
 * of the response on.
 */
package app.electric.billorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.bill.selection.BillDetailView;
import app.res2.ColorResources;
import app.res2.DimenResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.ui.dialog4.BillDetailDialog;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.util.AppHelper;
import app.util2.AppConstants;
import org.json.JSONArray;
import org.json.JSONObject;
import app.text.StringUtils;

public class BillOrderStepTwoFragment extends Fragment {
    /**
     * Root view inflated on first onCreateView and returned unchanged afterwards, so binding and
     * JSON parsing run once per fragment instance.
     */
    public View convertView;
    /**
     * Container that receives one card and one spacer per bill period in addDetailViews.
     */
    public LinearLayout llDetail;
    /**
     * Inquiry result from the "response" argument; its bill-detail list is replaced by the
     * filtered list during view creation.
     */
    public InquirePartnerElectricResponse inquirePartnerElectricResponse;
    /**
     * Starts as "" but can become null when the arguments lack "customerId", because
     * Bundle.getString returns null for a missing key.
     */
    public String customerId = "";
    /**
     * Groups thousands with the locale's separator and drops decimals, e.g. 1500000 becomes
     * "1,500,000" in a comma locale.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Skips rebuilding when the fragment's view is recreated, for example on return from the
        // back stack, so earlier bindings are kept.
        if(convertView == null) {
            convertView = inflater.inflate(LayoutRes.fragment_billorder_step_two_uiv3, container, false);
            UIV3NavigationBar navigationBar = convertView.findViewById(ViewIds.nbTitle);
            navigationBar.setTittle("");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            if(getArguments() != null){
                customerId = getArguments().getString("customerId");
            }

            View llName = convertView.findViewById(ViewIds.llName);
            View llAddress = convertView.findViewById(ViewIds.llAddress);
            View llPay = convertView.findViewById(ViewIds.tvPay);

            TextView tvId = convertView.findViewById(ViewIds.tvID);
            TextView tvName = convertView.findViewById(ViewIds.tvName);
            TextView tvAddress = convertView.findViewById(ViewIds.tvAddress);
            TextView tvNameTKV = convertView.findViewById(ViewIds.tvNameTKV);
            View llNameTKV = convertView.findViewById(ViewIds.llNameTKV);
            // Hidden by default; it is shown only when the options JSON below yields a non-empty
            // name.
            llNameTKV.setVisibility(View.GONE);
            UIV3PaymentConfirmButton btnNext = convertView.findViewById(ViewIds.btnNext);
            llDetail = convertView.findViewById(ViewIds.llDetail);


            if(getArguments() != null) {
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                if (inquirePartnerElectricResponse != null) {
                    if (!TextUtils.isEmpty(inquirePartnerElectricResponse.getOptions())) {
                        // Path walked: options parsed as an array, its first object's "datas"
                        // string parsed as an object, that object's "payment" string parsed as an
                        // object, a keyed string parsed as an array, then that array's first
                        // object. Any parse failure ends the walk quietly and the screen is still
                        // bound.
                        try {
                            JSONArray jsonArray = new JSONArray(inquirePartnerElectricResponse.getOptions());
                            if (jsonArray.length() > 0) {
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                if (jsonObject.has("datas")) {
                                    String datas = jsonObject.getString("datas");
                                    if (!TextUtils.isEmpty(datas)) {
                                        jsonObject = new JSONObject(datas);
                                        if (jsonObject.has("payment")) {
                                            String payment = jsonObject.getString("payment");
                                            if (!TextUtils.isEmpty(payment)) {
                                                jsonObject = new JSONObject(payment);
                                                if (jsonObject.has("")) {
                                                    String object = jsonObject.getString("");
                                                    if (!TextUtils.isEmpty(object)) {
                                                        jsonArray = new JSONArray(object);
                                                        if( jsonArray.length() > 0){
                                                            jsonObject = jsonArray.getJSONObject(0);
                                                            if (jsonObject != null) {
                                                                if(jsonObject.has("")) {
                                                                    String code = jsonObject.getString("");
                                                                    if (!TextUtils.isEmpty(code)) {
                                                                        // Stored in static shared state, so the value
                                                                        // outlives this fragment and stays set until
                                                                        // something overwrites it.
                                                                        AppConstants.selectedStation = code;
                                                                    }
                                                                }
                                                                // Reads the same key as the code lookup above, so a
                                                                // non-empty value both sets selectedStation and
                                                                // fills the name row.
                                                                if(jsonObject.has("")) {
                                                                    String name = jsonObject.getString("");
                                                                    if (!TextUtils.isEmpty(name)) {
                                                                        llNameTKV.setVisibility(View.VISIBLE);
                                                                        tvNameTKV.setText(name);
                                                                    }
                                                                }
                                                                if(jsonObject.has("DIEN_THOAI")){
                                                                    String phone = jsonObject.getString("DIEN_THOAI");
                                                                    if(!TextUtils.isEmpty(phone)){
                                                                        // Also written to static shared state; when the key
                                                                        // is missing or empty the previous value is left in
                                                                        // place.
                                                                        AppConstants.selectedCompany = phone;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Fresh buffer handed to the formatting helper for the amount label.
                    StringBuilder sb = new StringBuilder();
                    btnNext.setMoneyAndButton(
                            "",
                            AppHelper.appendFormattedNumberToString(
                                    decimalFormat,
                                    TextUtils.isEmpty(inquirePartnerElectricResponse.getBillAmount()) ? 0 : Long.parseLong(inquirePartnerElectricResponse.getBillAmount()),
                                    sb,
                                    ""
                            ),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The payment flow starts only from this confirm button.
                                    proceedToPayment();
                                }
                            }
                    );

                    // Guards against the null customer id a missing argument can produce; the id
                    // is shown upper-cased.
                    tvId.setText(customerId == null ? "" : customerId.toUpperCase());
                    if (TextUtils.isEmpty(inquirePartnerElectricResponse.getNameCustomer())) {
                        // The row is hidden when the name is empty, yet setText still runs, which
                        // is harmless for an empty value.
                        llName.setVisibility(View.GONE);
                    }
                    tvName.setText(inquirePartnerElectricResponse.getNameCustomer());
                    if (TextUtils.isEmpty(inquirePartnerElectricResponse.getAddressCustomer())) {
                        llAddress.setVisibility(View.GONE);
                    }
                    tvAddress.setText(inquirePartnerElectricResponse.getAddressCustomer());

                    List<BillDetail> billDetailList = inquirePartnerElectricResponse.getBillDetails();
                    // A null or empty list skips filtering entirely, so the pay row stays visible
                    // and the response's list is left as it was.
                    if (billDetailList != null && billDetailList.size() > 0) {

                        List<BillDetail> temp = new ArrayList<>();
                        for (BillDetail detail : billDetailList) {
                            // Only periods with at least one sub-detail are kept, e.g. from three
                            // periods where one has an empty moreDetail, two remain.
                            if (detail.getMoreDetail() != null && detail.getMoreDetail().size() > 0) {
                                temp.add(detail);
                            }
                        }
                        // Writing the filtered list back means proceedToPayment later iterates the
                        // same periods that were shown.
                        inquirePartnerElectricResponse.setBillDetails(temp);

                        if(temp.size() > 0) {
                            addDetailViews(temp);
                        } else {
                            // With no qualifying periods nothing is listed and the pay row is
                            // hidden.
                            llPay.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Validates the total, shows a limit dialog and returns on failure, and otherwise opens
     * ActivityPaymentMethodSelection with a trimmed copy of the response.
     */
    public final void proceedToPayment(){
        try{
            // Integer.parseInt throws for non-numeric text, null, or anything outside int range,
            // e.g. "3000000000", sending control to the catch block; its result is discarded
            // because only the check matters.
            Integer.parseInt(inquirePartnerElectricResponse.getBillAmount());
            Long amountInq = Long.valueOf(inquirePartnerElectricResponse.getBillAmount());
            // An amount above Integer.MAX_VALUE shows the over-limit dialog and stops before any
            // navigation.
            if(amountInq > Integer.MAX_VALUE) {
                OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                oneButtonDialog.setTitle("");
                TextView tvMessage = oneButtonDialog.messageView;
                // The message is set only if the dialog exposes its message view.
                if (tvMessage != null) {
                    tvMessage.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                }
                oneButtonDialog.confirmButton.setText(StringUtils.format(""));
                // The confirm button gets a DialogButtonListener built from this dialog and a
                // listener that does nothing.
                oneButtonDialog.confirmButton.setOnClickListener(
                        new DialogButtonListener(oneButtonDialog, new BillOrderNoOpClickListenerAlt())
                );

                oneButtonDialog.show();
                return;
            }
        }catch (Exception e){
            // Reached for any exception, including a null response, because the getter call throws
            // before the amount is read; it shows the same over-limit dialog and returns.
            OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
            oneButtonDialog.setTitle("");
            TextView tvMessage = oneButtonDialog.messageView;
            if (tvMessage != null) {
                tvMessage.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
            }
            oneButtonDialog.confirmButton.setText(StringUtils.format(""));
            oneButtonDialog.confirmButton.setOnClickListener(
                    new DialogButtonListener(oneButtonDialog, new BillOrderNoOpClickListener())
            );

            oneButtonDialog.show();
            return;
        }


        if (inquirePartnerElectricResponse != null) {
            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
            // Each copy keeps only period month, id and amount, with an empty moreDetail list, so
            // sub-details are left out of what is sent.
            List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail> billDetails = new ArrayList<>();
            for (BillDetail billDetail : inquirePartnerElectricResponse.getBillDetails()) {
                com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail d = new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail();
                d.setPeriodMonth(billDetail.getPeriodMonth());
                d.setPeriodId(billDetail.getPeriodId());
                d.setPeriodAmount(billDetail.getPeriodAmount());
                d.setMoreDetail(new ArrayList<>());
                billDetails.add(d);
            }

            // A new response object is built with identical fields except the bill details,
            // leaving the displayed response untouched.
            InquirePartnerElectricResponse response = new InquirePartnerElectricResponse(
                    inquirePartnerElectricResponse.getResponseCode(),
                    inquirePartnerElectricResponse.getDescription(),
                    inquirePartnerElectricResponse.getPartnerCode(),
                    inquirePartnerElectricResponse.getPartnerDescription(),
                    inquirePartnerElectricResponse.getTransRequestId(),
                    inquirePartnerElectricResponse.getTransResponseId(),
                    inquirePartnerElectricResponse.getOptions(),
                    inquirePartnerElectricResponse.getNameCustomer(),
                    inquirePartnerElectricResponse.getAddressCustomer(),
                    inquirePartnerElectricResponse.getServiceId(),
                    inquirePartnerElectricResponse.getPaymentCode(),
                    inquirePartnerElectricResponse.getBillAmount(),
                    inquirePartnerElectricResponse.getInquireId(),
                    inquirePartnerElectricResponse.getSecureCodeCode(),
                    billDetails,
                    inquirePartnerElectricResponse.getServiceCode(),
                    inquirePartnerElectricResponse.getServiceProviderCode(),
                    inquirePartnerElectricResponse.getRuleType(),
                    inquirePartnerElectricResponse.getPartnerConnection()
            );

            intent.putExtra("inquirePartnerElectricResponse", response);
            intent.putExtra("serviceType", inquirePartnerElectricResponse.getServiceCode());
            intent.putExtra("customerId", customerId);
            // Parsing again cannot fail here because the same string passed Integer.parseInt at
            // the top of the method.
            intent.putExtra("sumAmount", Integer.parseInt(inquirePartnerElectricResponse.getBillAmount()));
            // Tags the payment so the next screen receives the bill-order type.
            intent.putExtra("paymentType", "BILLORDER");
            startActivity(intent);
        }
    }

    /**
     * Adds one BillDetailView and a 12dp transparent spacer for each period that has a numeric
     * amount; tapping a card opens BillDetailDialog for that period.
     */
    public void addDetailViews(List<BillDetail> detailList) {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, getResources().getDisplayMetrics());
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36.0F, getResources().getDisplayMetrics());

        for (BillDetail detail : detailList) {
            // Periods with an empty amount get no card.
            if (!TextUtils.isEmpty(detail.getPeriodAmount())) {
                try {
                    // Acts purely as a check: a non-numeric amount such as "12a" throws, the catch
                    // below swallows it, and that period is skipped.
                    Long.valueOf(detail.getPeriodAmount());
                    BillDetailView billDetailView = new BillDetailView(getContext());
                    billDetailView.bindSimple(detail, new BillDetailView.BillDetailCallback() {
                        @Override
                        public void onDetailSelected(BillDetail detail) {
                            // The selected period reaches the dialog through a static field, which
                            // is set before the dialog is created and shown.
                            BillDetailDialog.billDetail = detail;
                            BillDetailDialog billDetailDialog = new BillDetailDialog();
                            // Shown through the child fragment manager, so the dialog belongs to
                            // this fragment.
                            billDetailDialog.show(getChildFragmentManager(), "");
                        }


                        @Override
                        public void onMore() {

                        }
                    }, true, false, true);


                    // --- tạo khoảng cách giữa các phần tử ---
                    View spaceView = new View(getContext());
                    // The spacer is full width and dimen_12_dp tall; one follows every card,
                    // including the last one.
                    LinearLayout.LayoutParams param= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(DimenResources.dimen_12_dp));
                    spaceView.setLayoutParams(param);
                    spaceView.setBackgroundColor(getResources().getColor(ColorResources.transparent));

                    // The card is added before its spacer, so spacing always sits below each card.
                    llDetail.addView(billDetailView);
                    llDetail.addView(spaceView);

                } catch (Exception e) {
                }
            }
        }
    }
}
