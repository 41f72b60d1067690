package app.payment.result2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;

import app.billpayment.fragment.PaymentWebviewFragment;
import app.payment.webview.WebPaymentFragment;

/**
 * The bank-page step of the PaymentFragment checkout (ATM, Visa, linked bank and card token): the
 * payment gateway page of the bill, shown inside this one with the same arguments (urlRedirect,
 * merchantOrderId, paymentType, the inquiry of the bill), which polls the transaction status and
 * opens the receipt: a water bill's is WebPaymentFragment, the others' PaymentWebviewFragment, which
 * settles a telecom bill (BILLVNPT) and names any other type unknown (the tree holds no page that settles
 * the other products that checkout sends here).
 * resultUrl is the result page address built from that status (AppHelper).
 */
public class PaymentResultFragment extends Fragment {
    public String resultUrl = "";
    public Fragment page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getActivity());
        frame.setId(R.id.container);
        page = getChildFragmentManager().findFragmentById(R.id.container);
        if (page == null) {
            page = "WATER".equalsIgnoreCase(getArguments().getString("paymentType")) ? new WebPaymentFragment() : new PaymentWebviewFragment();
            page.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().replace(R.id.container, page).commit();
        }
        return frame;
    }
}
