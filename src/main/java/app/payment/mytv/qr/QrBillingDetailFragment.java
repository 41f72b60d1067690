/*
 * Shows a QR bill's details and passes them on to payment. onCreateView reads the request, the
 * parsed QR content, the check response and the sum from the fragment arguments. It then fills the
 * supplier, service, customer and amount views, and hides the dynamic QR section for one service
 * and type code pair. The continue button starts the payment detail screen directly when the
 * wallet channel is enabled, and the payment method selection screen otherwise. In both cases it
 * passes the objects and the amount on under the keys it read them from.
 */
package app.payment.mytv.qr;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util2.WalletUtils;
import app.qr.fragments.QrContent2;
import app.res2.R;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;

public class QrBillingDetailFragment extends Fragment {
    public TextView customerIdView;
    public TextView customerNameView;
    public TextView debitAmountView;
    public TextView realAmountView;
    public TextView supplierView;
    public TextView serviceNameView;

    /**
     * Whole-unit amount shown as the real amount and passed to the next screen. It stays 0 if the
     * arguments carry none, because getInt defaults to 0.
     */
    public int sumAmount = 0;
    public CheckQrCodeHccResponse checkQrResponse;
    public UIV3Button continueButton;
    public LinearLayout qrDynamicLayout;
    public CheckQrCodeRequest checkQrRequest;
    public QrContent2 qrContent;

    /**
     * Groups digits in threes with no decimals, using the default locale's separator; for example,
     * 1500000 becomes 1,500,000 in an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_qr_billing_detail_uiv3, container, false);
        // Without arguments, every model field stays null and sumAmount stays 0, so the real
        // amount is the only data view that gets text.
        if (getArguments() != null) {
            this.checkQrRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
            this.qrContent = (QrContent2) getArguments().getSerializable("qrContent");
            this.checkQrResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");

            this.sumAmount = getArguments().getInt("sumAmount");
            getArguments().getString("paymentType");
            getArguments().getString("voucherCode");
            getArguments().getString("serviceType");
            getArguments().getString("provinceId");
        }
        UIV3NavigationBar navigationBar = rootView.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Thanh Toán QR");
        // The back arrow hands off to the activity's own back handling, so it acts like the system
        // back key.
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        supplierView = rootView.findViewById(R.id.tvSupplier);
        serviceNameView = rootView.findViewById(R.id.tvServiceName);
        customerIdView = rootView.findViewById(R.id.tvCustomerId);
        customerNameView = rootView.findViewById(R.id.tvCustomerName);
        TextView qrBillView = rootView.findViewById(R.id.tvQrBill);
        debitAmountView = rootView.findViewById(R.id.tvDebitAmount);
        realAmountView = rootView.findViewById(R.id.tvRealAmount);
        qrDynamicLayout = rootView.findViewById(R.id.qrDynamicLayout);

        if (qrContent != null) {
            supplierView.setText(qrContent.supplierName);
            serviceNameView.setText(qrContent.serviceName);
            customerIdView.setText(qrContent.customerId);
            // Both codes are compared case-insensitively. The dynamic QR section is removed from
            // the layout only when serviceCode matches 6206 and typeCode matches 11; GONE also
            // frees its space.
            if (qrContent.serviceCode.equalsIgnoreCase("6206") && qrContent.typeCode.equalsIgnoreCase("11")) {
                qrDynamicLayout.setVisibility(View.GONE);
            }
        }

        // The name and the debt amount come only from the check response, so without it those two
        // views keep whatever text the layout gives them.
        if (this.checkQrResponse != null) {
            customerNameView.setText(this.checkQrResponse.getCustomerName());
            // The total arrives as a string. It is formatted when it is a whole number; otherwise
            // the raw value is shown as received.
            try {
                // For example, a total of "250000" shows as "250,000 đ". A total of "250000.5", or
                // a null total, ends in the catch branch and is shown without the đ suffix.
                debitAmountView.setText(amountFormat.format(Long.parseLong(this.checkQrResponse.getTotalAmount())) + " đ");
            } catch (NumberFormatException e) {
                debitAmountView.setText(this.checkQrResponse.getTotalAmount());
            }
        }
        // The real amount always comes from sumAmount, not from the response total shown above it.
        realAmountView.setText(AppHelper.appendFormattedNumberToString(amountFormat, sumAmount, new StringBuilder(), " đ"));

        this.continueButton = rootView.findViewById(R.id.continue_button);
        this.continueButton.updateState(true, true);

        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // When the wallet channel is enabled, method selection is skipped: the wallet is
                // preselected and the payment detail screen opens directly.
                if (WalletUtils.isWalletChannelEnabled(getContext())) {

                    // Keys checkQrRequest through provinceId mirror the ones this fragment reads
                    // from its own arguments. paymentType, serviceType and provinceId are fixed
                    // here, while voucherCode comes from the request.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("checkQrRequest", checkQrRequest);
                    bundle.putSerializable("checkQrCodeResponse", checkQrResponse);
                    bundle.putSerializable("qrContent", qrContent);
                    bundle.putInt("sumAmount", sumAmount);

                    bundle.putString("paymentType", "QRCODE");
                    bundle.putString("voucherCode", checkQrRequest.getVoucherCode());
                    bundle.putString("serviceType", "43");
                    bundle.putString("provinceId", "VNPAY");
                    // bankName, isWallet, paymentSelected and channelId 1 are added only on this
                    // branch, and they preselect the wallet.
                    bundle.putString("bankName", "Tài khoản ví điện tử");
                    bundle.putBoolean("isWallet", true);
                    bundle.putString("paymentSelected", "WALLET");
                    bundle.putInt("channelId", 1);


                    Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {

                    // Otherwise, the same eight values go straight onto the intent as extras,
                    // without the wallet-only extras.
                    Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                    intent.putExtra("checkQrRequest", checkQrRequest);
                    intent.putExtra("checkQrCodeResponse", checkQrResponse);
                    intent.putExtra("qrContent", qrContent);
                    intent.putExtra("sumAmount", sumAmount);

                    intent.putExtra("paymentType", "QRCODE");
                    intent.putExtra("voucherCode", checkQrRequest.getVoucherCode());
                    intent.putExtra("serviceType", "43");
                    intent.putExtra("provinceId", "VNPAY");

                    startActivity(intent);

                }

            }
        });






        return rootView;
    }
}
