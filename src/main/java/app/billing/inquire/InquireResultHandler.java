/*
 * Handles the result of a bill inquiry for the InquireFragment3 host; each callback first
 * dismisses the host's loading dialog. On success in autopay mode it opens a confirmation dialog.
 * Otherwise, a response with a bill amount has its bill details converted and a detail fragment
 * pushed onto the back stack, and a response without one shows a one-button dialog. On failure,
 * response code 08 follows the same autopay or detail-screen path, and any other code shows a
 * dialog with a mapped message. The host's pendingText is overwritten with the inquire id before
 * each detail screen opens.
 */
package app.billing.inquire;


import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import api.callback.GenericCallback;
import app.res2.ViewIds;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.ui.dialog4.OneButtonDialog;
import app.text.StringUtils;
import p.o.c.w.JsonUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InquireResultHandler implements GenericCallback {
    /**
     * Fragment that started the inquiry; the branches below read and write its loadingDialog,
     * autopay flag, paymentCode, province and pendingText.
     */
    public final InquireFragment3 host;

    public InquireResultHandler(InquireFragment3 host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result) {
        InquireResponseV2 response = (InquireResponseV2) result;
        // Dismissed before branching, so the spinner closes whichever outcome follows.
        host.loadingDialog.dismiss();
        if (host.autopay) {
            // Starts from the code the user entered and switches to the response's payment code
            // only when that code is non-empty; an empty code in the response keeps the entered
            // one.
            String autopayCode = host.paymentCode;
            try {
                if (response.getPaymentCode() != null && !TextUtils.isEmpty(response.getPaymentCode())) {
                    autopayCode = response.getPaymentCode();
                }
            }catch (Exception e){ }

            // InquiryTaskCallback is given this handler, the chosen code and the response. The
            // method then returns without opening any other screen.
            JsonUtils.showConfirmDialog(host.getContext(), "Đăng Ký Thanh Toán Tự Động ", response.getServiceCode(),  host.province.getProvinceId(), autopayCode,  response.getNameCustomer(), new InquiryTaskCallback(this, autopayCode, response));
            return;
        } else if (response.getBillAmount() != null) {
            // billDetails holds JSON that Gson parses into BillDetailV2 objects through the type
            // token; if Gson returns null, the converted list stays empty.
            Type type = new app.remind.adapter.BillDetailListType().getType();
            List<BillDetailV2> detailV2s = (List<BillDetailV2>) new Gson().fromJson(response.billDetails, type);
            ArrayList<BillDetail> detailList = new ArrayList<>();
            if (detailV2s != null) {
                for (BillDetailV2 detailV2 : detailV2s) {
                    BillDetail billDetail = new BillDetail();
                    // Each V2 entry is handed to AppHelper together with a fresh BillDetail and
                    // the output list.
                    AppHelper.fillBillDetailAndAdd(detailV2, billDetail, detailList, billDetail);
                }
            }
            // Replaces the JSON details on the response with the converted list before the
            // response is passed on below.
            response.setBillDetails(detailList);
            // The inquire id is stored on the host and also sent under billingInquireResponse in
            // the bundle.
            host.pendingText = response.getInquireId();

            // This separate InquireResponse carries only the bill amount, and the bundle stores it
            // under inquireResponse.
            InquireResponse inquireResponse = new InquireResponse();
            inquireResponse.setBillAmount(response.getBillAmount());


            // AppHelper builds the next fragment from the amount-only response, the entered
            // payment code and the V2 response.
            Fragment fragment = AppHelper.fillInquireResponse(inquireResponse, host.paymentCode,response,response);
            Bundle bundle = new Bundle();

            StringBuilder sb = AppHelper.newBuilderFromString("");
            AppHelper.putProvinceName(/* province */host.province, sb, bundle, "provinceName");
            // Province id and service type 1 go into the same bundle as the province name above.
            AppHelper.putProvinceBundle(host.province, bundle, "provinceId", "serviceType", String.valueOf(1));
            bundle.putString("serviceName", "Thanh toán cước viễn thông");

            // customerId is the code the user entered, not the response's payment code.
            bundle.putString("customerId",host.paymentCode);
            bundle.putSerializable("inquireResponse", inquireResponse);
            bundle.putString("billingInquireResponse", host.pendingText);

            fragment.setArguments(bundle);
            // The detail fragment is added into ViewIds.fragment on top of the current screen and
            // pushed onto the back stack, so Back removes it again.
            FragmentTransaction beginTransaction = host.getActivity().getSupportFragmentManager().beginTransaction();
            beginTransaction.addToBackStack((String) null);
            beginTransaction.add(ViewIds.fragment, fragment, null);
            beginTransaction.commit();
            return;
        } else {
            // No bill amount and not in autopay mode: shows a one-button dialog whose confirm
            // button goes through DialogButtonListener wrapping an IdleClickListener.
            OneButtonDialog oneButtonDialog = new OneButtonDialog(host.getContext());
            oneButtonDialog.setTitle("");
            TextView textView = oneButtonDialog.messageText;
            // messageText may be null, so the text is set only when the view exists.
            if (textView != null) {
                textView.setText("");
            }
            oneButtonDialog.confirmButton.setText(StringUtils.orEmpty(""));
            IdleClickListener handler = new IdleClickListener();
            oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, handler));
            oneButtonDialog.show();
            return;
        }
    }

    @Override
    public void onFailure(Object result) {
        InquireResponseV2 response = (InquireResponseV2) result;
        host.loadingDialog.dismiss();
        // Code 08 is the only failure handled like a result; the null check avoids calling
        // equalsIgnoreCase on a missing code.
        if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("08")) {
            if (host.autopay) {

                // In this branch the code comes only from the response, never from the code the
                // host entered.
                String autopayCode = response.getPaymentCode();

                try {
                    if (response.getPaymentCode() != null && !TextUtils.isEmpty(response.getPaymentCode())) {
                        autopayCode = response.getPaymentCode();
                    }
                }catch (Exception e){ }

                JsonUtils.showConfirmDialog(host.getContext(), "Đăng Ký Thanh Toán Tự Động ", response.getServiceCode(),  host.province.getProvinceId(), autopayCode,  response.getNameCustomer(), new InquiryTaskCallback(this, autopayCode, response));
                return;

            }
            // Unlike the success path, billDetails are not converted here; every later step
            // matches the success branch.
            host.pendingText = response.getInquireId();

            InquireResponse inquireResponse = new InquireResponse();
            inquireResponse.setBillAmount(response.getBillAmount());


            Fragment fragment = AppHelper.fillInquireResponse(inquireResponse, host.paymentCode,response,response);
            Bundle bundle = new Bundle();

            StringBuilder sb = AppHelper.newBuilderFromString("");
            AppHelper.putProvinceName(/* province */host.province, sb, bundle, "provinceName");
            AppHelper.putProvinceBundle(host.province, bundle, "provinceId", "serviceType", String.valueOf(1));
            bundle.putString("serviceName", "Thanh toán cước viễn thông");

            bundle.putString("customerId",host.paymentCode);
            bundle.putSerializable("inquireResponse", inquireResponse);
            bundle.putString("billingInquireResponse", host.pendingText);

            fragment.setArguments(bundle);
            FragmentTransaction beginTransaction = host.getActivity().getSupportFragmentManager().beginTransaction();
            beginTransaction.addToBackStack((String) null);
            beginTransaction.add(ViewIds.fragment, fragment, null);
            beginTransaction.commit();


            return;
        }
        // Any other failure code: the message is looked up in bankResponseMessages, with a fixed
        // fallback text when the code has no entry.
        OneButtonDialog oneButtonDialog = new OneButtonDialog(host.getContext());
        oneButtonDialog.setTitle("");
        oneButtonDialog.setMessage(AppConstants.bankResponseMessages.get(response.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : (CharSequence) AppConstants.bankResponseMessages.get(response.getResponseCode()));
        oneButtonDialog.confirmButton.setText(StringUtils.orEmpty(""));
        EmptyClickListener6 handler = new EmptyClickListener6();
        oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, handler));
        oneButtonDialog.show();
    }

    @Override
    public void onErrorCode(String errorCode) {
        // Error codes only close the loading dialog; nothing else is shown here.
        host.loadingDialog.dismiss();
    }
}
