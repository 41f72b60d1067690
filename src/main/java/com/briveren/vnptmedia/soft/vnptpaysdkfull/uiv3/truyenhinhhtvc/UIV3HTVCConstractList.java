/*
 * Shows the bills from an inquiry response as a selectable list and turns the chosen ones into
 * extras for the payment detail screen. The adapter callback keeps selectedPeriodIds in step with
 * the user's ticks and enables the continue button only while at least one period is selected. The
 * button then runs startPayment, which calls getSelectedBillDetails, narrows the response to those
 * bills and packs the total and identifiers into a bundle. The intent must carry the DATA home
 * item, the customerId text and the response object.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.truyenhinhhtvc;

import com.google.gson.Gson;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.electric.inquire.ContractListAdapter;
import androidx.appcompat.app.AppCompatActivity;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import java.util.ArrayList;

import app.util.AppHelper;
import com.bumptech.glide.Glide;

public class UIV3HTVCConstractList extends AppCompatActivity {

    public UIV3TextView customerIdView;
    public RecyclerView billRecycler;
    public InquirePartnerElectricResponse inquireResponse;
    public ContractListAdapter.ContractCallback adapterListener;
    public UIV3Button continueButton;
    /**
     * Period ids the user has ticked, each at most once; their order follows the order of
     * selection, not the bill list.
     */
    public ArrayList<String> selectedPeriodIds;
    /**
     * Built by startPayment as the inquire id, a "#" and the comma-joined selected period ids.
     */
    public String billingInquireResponse;
    public HomeItem homeItem;
    public ImageView iconView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_uiv3_htvc_constract_list);
        UIV3NavigationBar navigationBar = findViewById(ViewIds.navigation);
        customerIdView = findViewById(ViewIds.text_customer_id);
        UIV3TextView customerNameView = findViewById(ViewIds.text_customer_name);
        billRecycler = findViewById(ViewIds.recycle);
        continueButton = findViewById(ViewIds.button_continue);
        continueButton.updateState(false, false);
        Intent intent = getIntent();
        selectedPeriodIds = new ArrayList<>();
        iconView=findViewById(ViewIds.image_icon);
        homeItem = (HomeItem) getIntent().getExtras().getSerializable("DATA");
        Glide.with(this).load(homeItem.getImgUrl()).into(iconView);
        customerIdView.setText(intent.getStringExtra("customerId"));
        inquireResponse = (InquirePartnerElectricResponse) intent.getSerializableExtra("response");
        adapterListener = new ContractListAdapter.ContractCallback() {

            @Override
            public void selectContract(int position, boolean isSelected, String periodId) {
                if (isSelected) {
                    // The contains checks keep each period id at most once, so ticking the same
                    // bill twice adds nothing and one untick removes it completely.
                    if(!selectedPeriodIds.contains(periodId)){
                        selectedPeriodIds.add(periodId);
                    }

                } else {
                    if (selectedPeriodIds.contains(periodId))
                        selectedPeriodIds.remove(periodId);
                }
                // A count of 0 disables the continue button and any positive count enables it,
                // which is what lets startPayment assume a non-empty selection.
                if(selectedPeriodIds.size()>0)
                    continueButton.updateState(true,true);
                else
                    continueButton.updateState(false,false);
            }

            @Override
            public void scrollToBottom() {
                // Scrolls to the last row, at index item count minus one; with 5 bills that is
                // position 4.
                billRecycler.scrollToPosition(billRecycler.getAdapter().getItemCount() - 1);
            }
        };
        iconView=findViewById(ViewIds.image_icon);
        Glide.with(this).load(homeItem.getImgUrl()).into(iconView);
        ContractListAdapter billDetailsAdapter = new ContractListAdapter(this, inquireResponse.getBillDetails(), adapterListener);
        billRecycler.setAdapter(billDetailsAdapter);
        billRecycler.setLayoutManager(new LinearLayoutManager(this));
        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                UIV3HTVCConstractList.startPayment(UIV3HTVCConstractList.this);
            }
        });
    }

    // Collects the selected bills and opens the payment detail screen.
    public static void startPayment(UIV3HTVCConstractList activity) {
        // getSelectedBillDetails returns null for an empty selection; this path relies on the
        // continue button being enabled only after at least one tick.
        ArrayList<BillDetail> listBillDetail = activity.getSelectedBillDetails();
        // Overwrites the response's bill list with the selected subset, so the response passed on
        // below carries only those bills; a later call to getSelectedBillDetails also reads this
        // narrowed list.
        activity.inquireResponse.setBillDetails(listBillDetail);
        activity.billingInquireResponse = activity.inquireResponse.getInquireId() + "#";
        StringBuilder stringBuilder = AppHelper.newBuilderFromString("223#");
        AppHelper.appendElectricPaymentCodeWithSuffix(activity.inquireResponse, stringBuilder, "");
        // The historyDetail text is "223#", then whatever AppHelper appends for the payment code,
        // then the customer name, "#", and the selected bills serialized as Gson JSON.
        String sb = stringBuilder.append(activity.inquireResponse.getNameCustomer()).append("#").append(new Gson().toJson(listBillDetail)).toString();
        int amountSum = 0;
        for (int i = 0; i < listBillDetail.size(); i++) {
            // Each period amount must parse as a decimal int, otherwise NumberFormatException ends
            // the method before any activity starts; the total is summed as an int.
            int periodAmount = Integer.parseInt(listBillDetail.get(i).getPeriodAmount());
            amountSum += periodAmount;
            activity.billingInquireResponse = new StringBuilder().append(activity.billingInquireResponse).append(listBillDetail.get(i).getPeriodId()).append(",").toString();
        }
        String billingInquire = activity.billingInquireResponse;
        // Drops the trailing comma: inquire id "X1" with periods P1 and P2 builds "X1#P1,P2," and
        // becomes "X1#P1,P2".
        activity.billingInquireResponse = billingInquire.substring(0, billingInquire.length() - 1);
        Bundle bundle = new Bundle();
        bundle.putString("serviceType", "223");
        bundle.putInt("sumAmount", amountSum);
        bundle.putSerializable("inquirePartnerElectricResponse", activity.inquireResponse);
        // Spaces are stripped only from the copy put in the bundle; the field keeps them.
        bundle.putString("billingInquireResponse", activity.billingInquireResponse.replace(" ", ""));
        bundle.putString("historyDetail", sb);
        bundle.putString("customerId", activity.inquireResponse.getPaymentCode());
        bundle.putString("paymentType", "");
        bundle.putString("bankName", "");
        bundle.putBoolean("isWallet", true);
        bundle.putString("paymentSelected", "WALLET");
        bundle.putInt("channelId", 1);
        Intent intent = new Intent(activity, ActivityPaymentDetail.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    /**
     * Walks the response's bill list in its own order and keeps each bill whose period id matches
     * a selected id, ignoring case. The result is null when nothing is selected and an empty list
     * when no ids match.
     */
    public ArrayList<BillDetail> getSelectedBillDetails() {
        ArrayList<BillDetail> selectedBillDetails = new ArrayList<>();
        if (selectedPeriodIds.size() == 0) {
            return null;
        }
        for (int i = 0; i < inquireResponse.getBillDetails().size(); i++) {
            String periodId = inquireResponse.getBillDetails().get(i).getPeriodId();
            for (int j = 0; j < selectedPeriodIds.size(); j++) {
                if (selectedPeriodIds.get(j).equalsIgnoreCase(periodId)) {
                    selectedBillDetails.add(inquireResponse.getBillDetails().get(i));
                }
            }
        }
        return selectedBillDetails;
    }
}
