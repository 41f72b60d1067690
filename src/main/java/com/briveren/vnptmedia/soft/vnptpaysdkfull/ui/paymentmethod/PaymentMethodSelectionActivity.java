/*
 * Hosts the payment method selection step. onCreate reads the payment context from the launching
 * Intent, copies it into a Bundle and attaches a PaymentMethodFragment to ViewIds.fragment when
 * the container is empty. The extras read and forwarded depend on paymentType. VNTRIP forwards the
 * redirect response and derives the amount from it. BUYCARD, MYDATA and PVI forward phone and
 * supplier details, and VIMO forwards the serialized train search. onBackPressed uses the fields
 * filled in onCreate: for VIMO it intercepts Back with a confirmation dialog that can restart
 * BookingTrainTicketActivity from dataSearchTrain.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;

import app.dialog.ConfirmDialog2;
import app.callback.ActionCallback;
import app.json.JsonParser;
import app.common.log.Logger;
import app.ui.sheet.PaymentMethodFragment;
import app.util.AppHelper;

import androidx.fragment.app.FragmentTransaction;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class PaymentMethodSelectionActivity extends BaseActivity {
    public static final String className = PaymentMethodSelectionActivity.class.getName();
    public PaymentMethodFragment paymentFragment;
    /**
     * Comes from the "urlRedirectResponse" Serializable extra and is null when that extra is
     * absent; only the VNTRIP branch reads its transaction amount.
     */
    public VnTripGetUrlRedirectResponse urlRedirectResponse;
    public ConfirmDialog2 dialog;
    /**
     * Drives the branches in onCreate and onBackPressed; the empty default is replaced by the
     * "paymentType" extra, which is null if the launcher did not set it.
     */
    public String paymentType = "";
    public String serviceType = "";
    public String provinceId = "";
    public String receivePhone = "";
    public String supplierValue = "";
    public String supplierName = "";
    /**
     * Filled from the "sumAmount" int extra for BUYCARD, MYDATA, PVI and VIMO, with 0 when the
     * extra is missing; VNTRIP computes its amount separately.
     */
    public int sumAmount = 0;
    /**
     * JSON of a SearchTrain, set only in the VIMO branch and parsed again when the user confirms
     * leaving.
     */
    public String dataSearchTrain = "";

    @Override
    public void onBackPressed() {
        // Only a VIMO payment whose selection fragment is in the container gets the confirmation
        // dialog; every other case takes the default Back handling in the else branch.
        if (paymentType.equalsIgnoreCase("VIMO")
                && fragmentManager.findFragmentById(ViewIds.fragment) != null
                && fragmentManager.findFragmentById(ViewIds.fragment) instanceof PaymentMethodFragment) {
            dialog = new ConfirmDialog2(this);
            if (dialog.positiveButton != null) {
                dialog.positiveButton.setText("Hủy");
                dialog.positiveButton.setVisibility(View.VISIBLE);
            }
            if (dialog.titleText != null) {
                dialog.titleText.setText("Thông Báo");
            }
            dialog.setMessage("Bạn muốn hủy giao dịch ?");
            // The positive action rebuilds the train search and restarts the booking flow rather
            // than just closing this screen.
            ConfirmDialog2 dialog2 = dialog;
            ActionCallback callback = new ActionCallback() {
                @Override
                public void onAction() {
                    SearchTrain searchTrain = new JsonParser().fromJson(dataSearchTrain, SearchTrain.class);
                    Intent intent = new Intent(PaymentMethodSelectionActivity.this, BookingTrainTicketActivity.class);
                    // Copies only the station names, station codes, both Vimo trip infos and the
                    // one-way flag. setChieuDi is set to true whatever the parsed value held, and
                    // all other fields keep SearchTrain defaults.
                    SearchTrain searchTrainData = new SearchTrain();
                    searchTrainData.setTenGaDen(searchTrain.getTenGaDen());
                    searchTrainData.setTenGaDi(searchTrain.getTenGaDi());
                    searchTrainData.setStartStation(searchTrain.getStartStation());
                    searchTrainData.setEndStation(searchTrain.getEndStation());
                    searchTrainData.setVimoOneWayInfo(searchTrain.getVimoOneWayInfo());
                    searchTrainData.setVimoRoundTripInfo(searchTrain.getVimoRoundTripInfo());
                    searchTrainData.setOneWay(searchTrain.isOneWay());
                    searchTrainData.setChieuDi(true);
                    JsonParser gson = new JsonParser();
                    // NEW_TASK with CLEAR_TASK removes every activity in the current task, so the
                    // booking screen starts as the only one and Back from it cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("search_train_data", gson.toJson(searchTrainData));
                    startActivity(intent);
                    finish();
                }
            };
            dialog2.positiveButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(dialog2, callback));
            if (dialog.negativeButton != null) {
                dialog.negativeButton.setText("Đóng");
            }
            ConfirmDialog2 dialog3 = dialog;
            ActionCallback callback1 = new ActionCallback() {
                @Override
                public void onAction() {
                    dialog.dismiss();
                }
            };
            dialog3.negativeButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(dialog3, callback1));
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.tv_service_activity);

        if (getIntent() != null) {
            urlRedirectResponse =
                    (VnTripGetUrlRedirectResponse) getIntent().getSerializableExtra("urlRedirectResponse");
            paymentType = getIntent().getStringExtra("paymentType");
            serviceType = getIntent().getStringExtra("serviceType");
            provinceId = getIntent().getStringExtra("provinceId");

            try {
                // A null paymentType makes the String switch throw NullPointerException, which the
                // catch logs, so no type-specific extras are read. An unknown type matches no case
                // and leaves the defaults.
                switch (paymentType) {
                    case "VNTRIP":
                        break;
                    case "BUYCARD":
                    case "MYDATA":
                    case "PVI": {
                        receivePhone = getIntent().getStringExtra("receivePhone");
                        supplierValue = getIntent().getStringExtra("supplierValue");
                        supplierName = getIntent().getStringExtra("supplierName");
                        sumAmount = getIntent().getIntExtra("sumAmount", 0);
                        break;
                    }
                    case "VIMO":
                        // The key is spelled "dataSeachTrain" and must match both the sender and
                        // the key forwarded to the fragment below.
                        dataSearchTrain = getIntent().getStringExtra("dataSeachTrain");
                        sumAmount = getIntent().getIntExtra("sumAmount", 0);
                        break;
                }
            } catch (Exception e) {
                AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("exception - "), className, Logger.LogCategory.UI);
            }
        }

        // After recreation the system restores saved fragments into the container, so a fragment
        // is added only when none is there; otherwise a second copy would be stacked on every
        // rotation.
        if (!(fragmentManager.findFragmentById(ViewIds.fragment) != null)) {
            Bundle args = new Bundle();
            args.putSerializable("urlRedirectResponse", urlRedirectResponse);
            args.putString("paymentType", paymentType);
            args.putString("serviceType", serviceType);
            args.putString("provinceId", provinceId);
            try {
                switch (paymentType) {
                    case "VNTRIP":
                        // The VNTRIP amount is parsed from the response's string. A non-numeric
                        // value or a null response throws into the catch, and the fragment then
                        // starts without a sumAmount argument.
                        args.putInt("sumAmount", Integer.parseInt(urlRedirectResponse.getTransAmount()));
                        break;
                    case "BUYCARD":
                    case "MYDATA":
                    case "PVI": {
                        args.putString("receivePhone", receivePhone);
                        args.putString("supplierValue", supplierValue);
                        args.putString("supplierName", supplierName);
                        args.putInt("sumAmount", sumAmount);
                        break;
                    }
                    case "VIMO":
                        args.putString("dataSeachTrain", dataSearchTrain);
                        args.putInt("sumAmount", sumAmount);
                        break;
                }
            } catch (Exception e) {
                AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("exception = "), className, Logger.LogCategory.UI);
            }
            PaymentMethodFragment paymentMethodFragment = new PaymentMethodFragment();
            paymentMethodFragment.setArguments(args);
            // On recreation this block is skipped, so paymentFragment stays null even though a
            // restored fragment is shown.
            paymentFragment = paymentMethodFragment;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(ViewIds.fragment, paymentMethodFragment, null);
            transaction.commit();
        }
    }

}
