/*
 * Handles replies to the bill inquiry sent by InquireFragment2, closing its loading dialog before
 * anything else in each handler. A successful reply must carry code "08": in autopay mode it leads
 * to the automatic-payment confirmation dialog, and otherwise the reply's inquire id is recorded
 * and a result fragment is added over the inquiry with its arguments bundle. A null reply or any
 * other code ends in a one-button alert. A failure reply takes the same autopay route, or, when it
 * has a bill amount, has its bill details parsed from JSON and converted before the same
 * navigation; without an amount it ends in the not-found alert.
 */
package app.billing.inquire;


import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import api.callback.GenericCallback;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import p.o.c.w.JsonUtils;
import app.res2.AppResources;
import app.text.StringUtils;

public class BillInquireCallback22 implements GenericCallback {
    /**
     * Source of billCode, selectedProvince, loadingDialog and the activity used for navigation; it
     * is read on every reply.
     */
    public final InquireFragment2 parent;

    public BillInquireCallback22(InquireFragment2 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object response) {
        InquireResponseV2 inquireResponse = (InquireResponseV2) response;
        parent.loadingDialog.dismiss();
        // A null reply shows the text_alert_system_error string instead of a lookup result.
        if (inquireResponse == null) {
            OneButtonDialog dialog = new OneButtonDialog(parent.getContext());
            dialog.setTitle("");
            dialog.setMessage((CharSequence) parent.getString(AppResources.StringIds.text_alert_system_error));
            dialog.confirmButton.setText(StringUtils.a(""));
            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListener3()));
            dialog.show();
        } else {
            // A null response code fails the first test and goes to the not-found alert rather
            // than throwing.
            if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                if (InquireFragment2.isAutoPay(parent)) {
                    String billingCode = inquireResponse.getPaymentCode();
                    try {
                        if (!(inquireResponse.getPaymentCode() == null || TextUtils.isEmpty(inquireResponse.getPaymentCode()))) {
                            billingCode = inquireResponse.getPaymentCode();
                        }
                    } catch (Exception e) {
                    }
                    // The reply's service code and customer name, the province id and the billing
                    // code feed the confirmation dialog; PaymentConfirmCallbackB is built from
                    // this callback, the billing code and the reply.
                    JsonUtils.showConfirmDialog(parent.getContext(), "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(), parent.selectedProvince.getProvinceId(), billingCode, inquireResponse.getNameCustomer(), new PaymentConfirmCallbackB(this, billingCode, inquireResponse));
                } else {
                    // setLastValue runs before the bundle is built because getLastValue provides
                    // the billingInquireResponse argument.
                    InquireFragment2.setLastValue(parent, inquireResponse.getInquireId());
                    InquireResponse inquResponse = new InquireResponse();
                    inquResponse.setBillAmount(inquireResponse.getBillAmount());
                    // The result fragment comes from AppHelper.fillInquireResponse, given an
                    // InquireResponse holding only the bill amount, the typed bill code and the
                    // reply.
                    Fragment fragment = AppHelper.fillInquireResponse(inquResponse, parent.billCode, inquireResponse, inquireResponse);
                    Bundle rs = new Bundle();
                    AppHelper.putProvinceName(parent.selectedProvince, AppHelper.newBuilderFromString(""), rs, "provinceName");
                    // Province name, id and serviceType "1" are written by AppHelper from
                    // selectedProvince, which must not be null.
                    AppHelper.putProvinceBundle(parent.selectedProvince, rs, "provinceId", "serviceType", "1");
                    rs.putString("serviceName", "Thanh toán cước viễn thông");
                    // The typed bill code, not the reply's code, becomes customerId.
                    rs.putString("customerId", parent.billCode);
                    rs.putSerializable("inquireResponse", inquResponse);
                    rs.putString("billingInquireResponse", InquireFragment2.getLastValue(parent));
                    fragment.setArguments(rs);
                    FragmentTransaction fragmentTransaction = parent.getActivity().getSupportFragmentManager().beginTransaction();
                    // Because add leaves the current fragment in place, this back-stack entry lets
                    // Back remove the result fragment and show what was there before.
                    fragmentTransaction.addToBackStack((String) null);
                    fragmentTransaction.add(AppResources.ViewIds.fragment, fragment, null);
                    fragmentTransaction.commit();
                }
            } else {
                // Codes other than "08" show a fixed Vietnamese not-found message; writing it is
                // skipped when messageText is null.
                OneButtonDialog dialog = new OneButtonDialog(parent.getContext());
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Thông tin khách hàng không tồn tại");
                }
                dialog.confirmButton.setText(StringUtils.a(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListenerF()));
                dialog.show();
            }
        }
    }

    @Override
    public void onErrorCode(String s) {
        // Error codes lead to no alert, only the dialog dismissal.
        parent.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(Object response) {
        InquireResponseV2 inquireResponse = (InquireResponseV2) response;
        parent.loadingDialog.dismiss();
        if (InquireFragment2.isAutoPay(parent)) {
            // Defaults to the typed bill code; a non-empty payment code in the reply wins, and any
            // exception thrown while reading it keeps the typed code. Example: typed "X9" with a
            // null reply code gives "X9".
            String billingCode = parent.billCode;
            try {
                if (!(inquireResponse.getPaymentCode() == null || TextUtils.isEmpty(inquireResponse.getPaymentCode()))) {
                    billingCode = inquireResponse.getPaymentCode();
                }
            } catch (Exception e) {
            }
            JsonUtils.showConfirmDialog(parent.getContext(), "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(), parent.selectedProvince.getProvinceId(), billingCode, inquireResponse.getNameCustomer(), new PaymentConfirmCallbackB(this, billingCode, inquireResponse));
        } else if (inquireResponse.getBillAmount() != null) {
            List<BillDetailV2> billDetailsV2List;
            ArrayList<BillDetail> billDetailList;
            Type billDetailListToken = new BillDetailListToken2().getType();
            // BillDetailListToken2 supplies the list Type for Gson; a null billDetails string
            // yields null, leaving billDetailList empty.
            billDetailsV2List = (List<BillDetailV2>) new Gson().fromJson(inquireResponse.billDetails, billDetailListToken);
            billDetailList = new ArrayList<>();
            if (billDetailsV2List != null) {
                for (BillDetailV2 billDetailV2 : billDetailsV2List) {
                    BillDetail billDetail = new BillDetail();
                    // Each parsed BillDetailV2 is passed with a new BillDetail and the output list
                    // to AppHelper.fillBillDetailAndAdd.
                    AppHelper.fillBillDetailAndAdd(billDetailV2, billDetail, billDetailList, billDetail);
                }
            }

            // The converted list is swapped in before fillInquireResponse receives the reply
            // below.
            inquireResponse.setBillDetails(billDetailList);

            InquireFragment2.setLastValue(parent, inquireResponse.getInquireId());
            InquireResponse inquResponse = new InquireResponse();
            inquResponse.setBillAmount(inquireResponse.getBillAmount());
            Fragment fragment = AppHelper.fillInquireResponse(inquResponse, parent.billCode, inquireResponse, inquireResponse);
            Bundle rs = new Bundle();
            AppHelper.putProvinceName(parent.selectedProvince, AppHelper.newBuilderFromString(""), rs, "provinceName");
            AppHelper.putProvinceBundle(parent.selectedProvince, rs, "provinceId", "serviceType", "1");
            rs.putString("serviceName", "Thanh toán cước viễn thông");
            rs.putString("customerId", parent.billCode);
            rs.putSerializable("inquireResponse", inquResponse);
            rs.putString("billingInquireResponse", InquireFragment2.getLastValue(parent));
            fragment.setArguments(rs);
            FragmentTransaction fragmentTransaction = parent.getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.addToBackStack((String) null);
            fragmentTransaction.add(AppResources.ViewIds.fragment, fragment, null);
            fragmentTransaction.commit();

        } else {
            OneButtonDialog dialog = new OneButtonDialog(parent.getContext());
            dialog.setTitle("");
            if (dialog.messageText != null) {
                dialog.messageText.setText("Thông tin khách hàng không tồn tại");
            }
            dialog.confirmButton.setText(StringUtils.a(""));
            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new SilentClickListener2()));
            dialog.show();
        }
    }
}
