/*
 * Handles the result of a bill inquiry for InquireFragment3, turning each outcome into a screen or
 * a dialog. In autopay mode a found customer, or a failure with code "08", opens a confirm dialog
 * whose action continues the flow. Otherwise a found bill, a non-null amount on success or code
 * "08" on failure, adds a bill fragment on the back stack, with a bundle carrying province,
 * service, customer id and inquire id. Any other result shows a one-button dialog. Every callback
 * first dismisses the owner's loading dialog, and the owner's pendingText is written before the
 * bundle reads it.
 */
package app.billing.inquire;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import api.callback.GenericCallback;
import p.o.c.w.JsonUtils;
import app.res2.StringResources;
import app.res2.ViewIds;
import app.ui.dialog4.DialogButtonListener;
import app.ui.dialog4.OneButtonDialog;
import app.jalrilor.buy.SystemErrorClickListener;
import app.util.AppHelper;

public class InquiryResponseCallback implements GenericCallback {
    /**
     * Fragment whose loading dialog, autopay flag, payment code, province and pendingText are read
     * and written here; it also supplies the context and activity.
     */
    public final InquireFragment3 owner;

    @Override
    public void onSuccess(Object o) {
        // The cast assumes the caller passes an InquireResponseV2; any other type throws
        // ClassCastException.
        InquireResponseV2 inquireResponse = (InquireResponseV2) o;
        owner.loadingDialog.dismiss();

        // In autopay mode no bill screen is shown; the confirm dialog's callback takes over and
        // the method returns.
        if (owner.autopay) {
            // The id defaults to the typed payment code and is replaced only by a non-empty code
            // from the response. Example: typed "A1" and response "" keeps "A1"; response "B2"
            // gives "B2". Exceptions from the getter are swallowed, so the default stands.
            String customerId = owner.paymentCode;
            try {
                if (inquireResponse.getPaymentCode() != null && !TextUtils.isEmpty(inquireResponse.getPaymentCode()))
                    customerId = inquireResponse.getPaymentCode();
            } catch (Exception e) {
            }
            // The dialog gets the service code, province id, resolved id and customer name, and
            // its callback receives this object with the same id and response.
            JsonUtils.showConfirmDialog(owner.getContext(), "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(), owner.province.getProvinceId(), customerId, inquireResponse.getNameCustomer(), new ElectricPaymentCallback(this, customerId, inquireResponse));
            return;
        }

        // A non-null bill amount counts as a found customer; a null amount falls to the "not
        // found" dialog below.
        if (inquireResponse.getBillAmount() != null) {
            // The type token makes Gson build BillDetailV2 elements instead of generic maps.
            final Type type = new BillDetailListTypeToken().getType();
            final Gson gson = new Gson();
            final List<BillDetailV2> list = gson.fromJson(inquireResponse.billDetails, type);
            final ArrayList<BillDetail> finalList = new ArrayList<>();

            // A null parse result skips the loop and leaves finalList empty.
            if (list != null) {
                for (final BillDetailV2 detail2 : list) {
                    final BillDetail billDetail = new BillDetail();
                    // Each detail is passed to AppHelper.fillBillDetailAndAdd along with a fresh
                    // BillDetail and finalList.
                    AppHelper.fillBillDetailAndAdd(detail2, billDetail, finalList, billDetail);
                }
            }

            // The converted details are set on the response before fillInquireResponse reads it.
            inquireResponse.setBillDetails(finalList);
            // pendingText must be set here, because the bundle copies it under
            // "billingInquireResponse" below.
            owner.pendingText = inquireResponse.getInquireId();
            // This InquireResponse carries only the bill amount; fillInquireResponse receives it
            // with the payment code and the V2 response and returns the fragment to show.
            InquireResponse response = new InquireResponse();
            response.setBillAmount(inquireResponse.getBillAmount());
            Fragment fragment = AppHelper.fillInquireResponse(response, owner.paymentCode, inquireResponse, inquireResponse);
            Bundle bundle = new Bundle();
            StringBuilder serviceName = AppHelper.newBuilderFromString("");
            // The AppHelper calls write the province name, province id and service type "1" into
            // the bundle from the owner's province.
            AppHelper.putProvinceName(owner.province, serviceName, bundle, "provinceName");
            AppHelper.putProvinceBundle(owner.province, bundle, "provinceId", "serviceType", "1");
            bundle.putString("serviceName", "Thanh toán cước viễn thông");
            bundle.putString("customerId", owner.paymentCode);
            bundle.putSerializable("inquireResponse", response);
            bundle.putString("billingInquireResponse", owner.pendingText);
            fragment.setArguments(bundle);
            // The fragment is added over the container rather than replacing it and is put on the
            // back stack, so Back removes it again.
            FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.add(ViewIds.fragment, fragment, null);
            transaction.commit();
        } else {
            final OneButtonDialog oneButtonDialog = new OneButtonDialog(owner.getContext());
            oneButtonDialog.setTitle("");
            // The message view may be absent, hence the null check before setting text.
            if (oneButtonDialog.messageText != null) {
                oneButtonDialog.messageText.setText("Thông tin khách hàng không tồn tại");
            }
            oneButtonDialog.confirmButton.setText(app.text.StringUtils.normalize(""));
            // The confirm button wraps the dialog with an empty action callback.
            oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new app.billing.inquire.EmptyActionCallback()));
            oneButtonDialog.show();
        }
    }

    @Override
    public void onFailure(Object o) {
        // Unlike onSuccess, a null argument is handled here and leads to the system-error dialog.
        InquireResponseV2 inquireResponse = (InquireResponseV2) o;
        owner.loadingDialog.dismiss();

        if (inquireResponse != null) {
            if (inquireResponse.getResponseCode() != null) {
                // Code "08" (case ignored) in autopay mode resolves the customer id the same way
                // as onSuccess and opens the confirm dialog with InquiryConfirmB.
                if (inquireResponse.getResponseCode().equalsIgnoreCase("08") && owner.autopay) {
                    String customerId = owner.paymentCode;
                    try {
                        if (inquireResponse.getPaymentCode() != null && !TextUtils.isEmpty(inquireResponse.getPaymentCode()))
                            customerId = inquireResponse.getPaymentCode();
                    } catch (Exception e) {
                    }

                    JsonUtils.showConfirmDialog(owner.getContext(), "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(), owner.province.getProvinceId(), customerId, inquireResponse.getNameCustomer(), new InquiryConfirmB(this, customerId, inquireResponse));
                    return;
                } else if (inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                    owner.pendingText = inquireResponse.getInquireId();
                    final InquireResponse response = new InquireResponse();
                    response.setBillAmount(inquireResponse.getBillAmount());
                    Fragment fragment = AppHelper.fillInquireResponse(response, owner.paymentCode, inquireResponse, inquireResponse);
                    Bundle bundle = new Bundle();
                    StringBuilder serviceName = AppHelper.newBuilderFromString("");
                    AppHelper.putProvinceName(owner.province, serviceName, bundle, "provinceName");
                    AppHelper.putProvinceBundle(owner.province, bundle, "provinceId", "serviceType", "1");
                    bundle.putString("serviceName", "Thanh toán cước viễn thông");
                    bundle.putString("customerId", owner.paymentCode);
                    bundle.putSerializable("inquireResponse", response);
                    bundle.putString("billingInquireResponse", owner.pendingText);
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.add(ViewIds.fragment, fragment, null);
                    transaction.commit();
                    return;
                }
            }

            // Reached for a null response code or any code other than "08".
            final OneButtonDialog oneButtonDialog = new OneButtonDialog(owner.getContext());
            oneButtonDialog.setTitle("");

            if (oneButtonDialog.messageText != null) {
                oneButtonDialog.messageText.setText("Thông tin khách hàng không tồn tại");
            }

            oneButtonDialog.confirmButton.setText(app.text.StringUtils.normalize(""));
            oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new EmptyClickListener6()));
            oneButtonDialog.show();
        } else {
            // A null response shows the system-error text from string resources, with
            // SystemErrorClickListener on the button.
            final OneButtonDialog oneButtonDialog = new OneButtonDialog(owner.getContext());
            oneButtonDialog.setTitle("");
            oneButtonDialog.setMessage((CharSequence) owner.getString(StringResources.text_alert_system_error));
            oneButtonDialog.confirmButton.setText(app.text.StringUtils.normalize(""));
            oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new SystemErrorClickListener()));
            oneButtonDialog.show();
        }
    }

    @Override
    public void onErrorCode(String errorCode) {
        // Only the loading dialog is dismissed; no message is shown for an error code.
        owner.loadingDialog.dismiss();
    }

    public InquiryResponseCallback(InquireFragment3 owner) {
        this.owner = owner;
    }
}
