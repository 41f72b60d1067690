/*
 * Shows the bill details for a checked QR code before payment and hands them on to payment method
 * selection. onCreateView reads the check request, the parsed QR content, the check response and
 * the amount from the fragment arguments. It fills the supplier, service, customer and amount
 * views from them. The continue button forwards the same objects to ActivityPaymentMethodSelection
 * with fixed payment values. The back icon leaves through the host activity's back handling.
 */
package app.qr.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

import java.text.DecimalFormat;

import app.res2.AppResources;
import app.util.AppHelper;

public class QrBillingDetailFragment extends Fragment {
    public QrContent2 qrContent;
    public CustomTextView supplierView, serviceNameView, customerIdView, customerNameView;
    public CustomTextView debitAmountView, realAmountView;
    /**
     * The amount to pay, read from the sumAmount argument, where Bundle.getInt gives 0 for a
     * missing key. It is forwarded unchanged as the sumAmount extra.
     */
    public int sumAmount = 0;
    /**
     * Groups digits in threes with the default locale's separator and no decimals, so 1500000
     * becomes 1,500,000 in an English locale. The đ suffix is added where the format is used.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public CheckQrCodeHccResponse response;
    public CheckQrCodeRequest request;
    public LinearLayout dynamicLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(AppResources.LayoutRes.qr_billing_fragment_detail, container, false);

        ImageView ivBack = view.findViewById(AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Arguments are read before any view is filled, so everything below reflects them. With no
        // arguments, request, qrContent and response stay null and sumAmount stays 0.
        if (getArguments() != null) {
            request = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
            qrContent = (QrContent2) getArguments().getSerializable("qrContent");
            response = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            sumAmount = getArguments().getInt("sumAmount");
            getArguments().getString("paymentType");
            getArguments().getString("voucherCode");
            getArguments().getString("serviceType");
            getArguments().getString("provinceId");
        }

        //Init Layout
        supplierView = view.findViewById(AppResources.ViewIds.tvSupplier);
        serviceNameView = view.findViewById(AppResources.ViewIds.tvServiceName);
        customerIdView = view.findViewById(AppResources.ViewIds.tvCustomerId);
        customerNameView = view.findViewById(AppResources.ViewIds.tvCustomerName);
        CustomTextView qrBillView = view.findViewById(AppResources.ViewIds.tvQrBill);
        debitAmountView = view.findViewById(AppResources.ViewIds.tvDebitAmount);
        realAmountView = view.findViewById(AppResources.ViewIds.tvRealAmount);
        dynamicLayout = view.findViewById(AppResources.ViewIds.qrDynamicLayout);

        if (qrContent != null) {
            supplierView.setText(qrContent.supplierName);
            serviceNameView.setText(qrContent.serviceName);
            customerIdView.setText(qrContent.customerId);
            // Both values are compared ignoring case. The dynamic section is hidden only for
            // qrType 6206 together with serviceType 11; any other pair leaves it as the layout
            // declares.
            if (qrContent.qrType.equalsIgnoreCase("6206") && qrContent.serviceType.equalsIgnoreCase("11")) {
                dynamicLayout.setVisibility(View.GONE);
            }
        }
        if (response != null) {
            customerNameView.setText(response.getCustomerName());
            // totalAmount is formatted when it is a whole-number string. Otherwise the raw value
            // is shown as received.
            try {
                // A totalAmount of "250000" shows as 250,000đ. "250000.5" or a null value fails
                // parseLong and goes to the catch.
                debitAmountView.setText(amountFormat.format(Long.parseLong(response.getTotalAmount())) + "đ");
            } catch (NumberFormatException e) {
                debitAmountView.setText(response.getTotalAmount());
            }
        }
        // The real amount comes from sumAmount, not from the response. It goes through AppHelper
        // with the same format and the đ suffix.
        realAmountView.setText(AppHelper.appendFormattedNumberToString(amountFormat, sumAmount, new StringBuilder(), "đ"));

        Button continue_button = view.findViewById(AppResources.ViewIds.continue_button);
        continue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes on the objects this fragment received, under the same keys, plus fixed
                // paymentType, serviceType and provinceId values. The voucher code is read from
                // request at click time.
                Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                intent.putExtra("checkQrRequest", request);
                intent.putExtra("checkQrCodeResponse", response);
                intent.putExtra("qrContent", qrContent);
                intent.putExtra("sumAmount", sumAmount);
                intent.putExtra("paymentType", "QRCODE");
                intent.putExtra("voucherCode", request.getVoucherCode());
                intent.putExtra("serviceType", "43");
                intent.putExtra("provinceId", "VNPAY");
                startActivity(intent);
            }
        });
        return view;
    }
}
