/*
 * Handles the result of a bill inquiry started from InquireFragment4, and each handler first
 * dismisses the host's loading dialog. On success, a null response shows a system-error dialog.
 * Response code "08" either opens the auto-pay registration confirm dialog, when the host's
 * autoPay flag is set, or builds the bill-detail fragment and swaps it into the container. Any
 * other code shows a customer-not-found dialog. On failure the same autoPay split applies;
 * otherwise a present bill amount leads to parsing the JSON bill details and showing the detail
 * fragment, and a missing amount shows the not-found dialog.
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

import p.o.c.w.JsonUtils;
import api.callback.GenericCallback;
import app.res2.AppResources;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;

public class InquireResponseCallback implements GenericCallback {
    /**
     * Fragment whose loading dialog, autoPay flag, contract id, selected province and inquiry id
     * these handlers read and update.
     */
    public final InquireFragment4 host;

    @Override
    public void onErrorCode(String code) {
        // Error codes get no message here; closing the loading dialog is the only effect, so the
        // screen is not left blocked.
        this.host.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Object response) {
        // The callback receives a plain Object, so this cast assumes the inquiry returns the V2
        // model; a null passes the cast and is handled just below.
        InquireResponseV2 inquireResponse = (InquireResponseV2) response;
        this.host.loadingDialog.dismiss();
        if (inquireResponse == null) {
            OneButtonDialog dlg = new OneButtonDialog(this.host.getContext());
            dlg.setTitle("");
            dlg.setMessage((CharSequence) this.host.getString(AppResources.StringIds.text_alert_system_error));
            dlg.confirmButton.setText(StringUtils.toSafeString(""));
            dlg.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dlg, new EmptyClickListener6()));
            dlg.show();
        } else if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
            // Response code "08": the customer was found
            if (this.host.autoPay) {
                // The response's payment code becomes the customer code shown in the confirm
                // dialog and handed to BillInquireRetryCallback.
                String code = inquireResponse.getPaymentCode();
                try {
                    if (!(inquireResponse.getPaymentCode() == null || TextUtils.isEmpty(inquireResponse.getPaymentCode()))) {
                        code = inquireResponse.getPaymentCode();
                    }
                } catch (Exception e2) {
                }
                String serviceCode = inquireResponse.getServiceCode();
                String provinceId = this.host.provinceSelected.getProvinceId();
                String customerCode = code;
                // The title means automatic payment registration; the retry callback gets this
                // callback, the chosen code and the response so its action can act on them.
                JsonUtils.showConfirmDialog(this.host.getContext(), "Đăng Ký Thanh Toán Tự Động ", serviceCode, provinceId, customerCode, inquireResponse.getNameCustomer(), new BillInquireRetryCallback(this, code, inquireResponse));
            } else {
                // Kept on the host for later steps and also written into the bundle as
                // "billingInquireResponse".
                this.host.idInquire = inquireResponse.getInquireId();
                // Only the bill amount is copied into the older InquireResponse model, which
                // travels as the Serializable "inquireResponse" argument.
                InquireResponse billResponse = new InquireResponse();
                billResponse.setBillAmount(inquireResponse.getBillAmount());
                Fragment fragment = AppHelper.fillInquireResponse(billResponse, this.host.contractId, inquireResponse, inquireResponse);
                Bundle bundle = new Bundle();
                StringBuilder builder = AppHelper.newBuilderFromString("");
                AppHelper.putProvinceName(this.host.provinceSelected, builder, bundle, "provinceName");
                AppHelper.putProvinceBundle(this.host.provinceSelected, bundle, "provinceId", "serviceType", "1");
                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                bundle.putString("customerId", this.host.contractId);
                bundle.putSerializable("inquireResponse", billResponse);
                bundle.putString("billingInquireResponse", this.host.idInquire);
                fragment.setArguments(bundle);
                // Replacing the container and adding the transaction to the back stack lets Back
                // return to the inquiry form; without addToBackStack the form would be discarded.
                FragmentTransaction transaction = this.host.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack((String) null);
                transaction.replace(AppResources.ViewIds.fragment, fragment, null);
                transaction.commit();
            }
        } else {
            // Reached for any response code other than "08", including a null code.
            OneButtonDialog dialog = new OneButtonDialog(this.host.getContext());
            dialog.setTitle("");
            // The message, saying the customer information does not exist, is set only when the
            // dialog has a message view.
            if (dialog.messageText != null) {
                dialog.messageText.setText("Thông tin khách hàng không tồn tại");
            }
            dialog.confirmButton.setText(StringUtils.toSafeString(""));
            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new PlaceholderClickListener()));
            dialog.show();
        }
    }

    @Override
    public void onFailure(Object res) {
        // Failure responses carry the same V2 model, so the branches below mirror the success
        // path.
        InquireResponseV2 response = (InquireResponseV2) res;
        this.host.loadingDialog.dismiss();
        if (this.host.autoPay) {
            // Unlike onSuccess, the fallback customer code is the host's contract id; the payment
            // code replaces it only when non-null and non-empty. Example: contractId "A1" with
            // payment code "" keeps "A1".
            String code = this.host.contractId;
            try {
                if (!(response.getPaymentCode() == null || TextUtils.isEmpty(response.getPaymentCode()))) {
                    code = response.getPaymentCode();
                }
            } catch (Exception e) {
            }
            String serviceCode = response.getServiceCode();
            String provinceId = this.host.provinceSelected.getProvinceId();
            String customerCode = code;
            JsonUtils.showConfirmDialog(this.host.getContext(), "Đăng Ký Thanh Toán Tự Động ", serviceCode, provinceId, customerCode, response.getNameCustomer(), new BillInquireRetryCallback(this, code, response));
        } else if (response.getBillAmount() != null) {
            // billDetails arrives as raw JSON, so it is parsed into V2 detail objects through the
            // type token before conversion.
            Type listType = new BillDetailListToken().getType();
            List<BillDetailV2> detailsV2 = (List) new Gson().fromJson(response.billDetails, listType);
            ArrayList<BillDetail> details = new ArrayList<>();
            // Gson returns null for null or empty JSON, and then the converted list stays empty
            // instead of the loop failing.
            if (detailsV2 != null) {
                for (BillDetailV2 detailV2 : detailsV2) {
                    BillDetail billDetail = new BillDetail();
                    AppHelper.fillBillDetailAndAdd(detailV2, billDetail, details, billDetail);
                }
            }
            // The converted list replaces the response's bill details before the response is
            // passed to fillInquireResponse below.
            response.setBillDetails(details);
            this.host.idInquire = response.getInquireId();
            // Same class as the imported InquireResponse, written fully qualified; only the bill
            // amount is copied into it.
            com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse inquireResponse = new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse();
            inquireResponse.setBillAmount(response.getBillAmount());
            Fragment fragment = AppHelper.fillInquireResponse(inquireResponse, this.host.contractId, response, response);
            Bundle bundle = new Bundle();
            StringBuilder builder = AppHelper.newBuilderFromString("");
            AppHelper.putProvinceName(this.host.provinceSelected, builder, bundle, "provinceName");
            AppHelper.putProvinceBundle(this.host.provinceSelected, bundle, "provinceId", "serviceType", "1");
            bundle.putString("serviceName", "Thanh toán cước viễn thông");
            bundle.putString("customerId", this.host.contractId);
            bundle.putSerializable("inquireResponse", inquireResponse);
            bundle.putString("billingInquireResponse", this.host.idInquire);
            fragment.setArguments(bundle);
            // As in onSuccess, the back-stack entry lets Back return from the detail fragment to
            // the inquiry form.
            FragmentTransaction transaction = this.host.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack((String) null);
            transaction.replace(AppResources.ViewIds.fragment, fragment, null);
            transaction.commit();
        } else {
            // The not-found dialog is shown when the failure carries no bill amount and autoPay is
            // off.
            OneButtonDialog dialog = new OneButtonDialog(this.host.getContext());
            dialog.setTitle("");
            if (dialog.messageText != null) {
                dialog.messageText.setText("Thông tin khách hàng không tồn tại");
            }
            dialog.confirmButton.setText(StringUtils.toSafeString(""));
            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyClickListener6()));
            dialog.show();
        }
    }

    /**
     * The host must stay attached while results arrive, because every handler calls getContext,
     * getString or getActivity on it.
     */
    public InquireResponseCallback(InquireFragment4 fragment) {
        this.host = fragment;
    }
}
