/*
 * Shows the success screen after a wallet transfer. The amount from the "sumAmount" argument
 * appears in both the total and the amount fields, with thousands grouping and a currency suffix.
 * The remaining balance is shown only when it is supplied. The continue button starts the home
 * screen in a cleared task.
 */
package app.wallet.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.res2.AppResources;
import app.util.AppHelper;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;

public class TransferSuccessFragment extends Fragment {

    /**
     * Stays 0 when there are no arguments, and Bundle.getInt also returns 0 when "sumAmount" is
     * absent, so the screen then shows a zero amount.
     */
    public int amount = 0;
    public DecimalFormat amountFormat;

    public TransferSuccessFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.wallet_transfer_success, container, false);

        if (getArguments() != null) {
            String sendAccount = getArguments().getString("sendAccount");
            this.amount = getArguments().getInt("sumAmount");
        }
        amountFormat = new DecimalFormat("###,###");
        CustomTextView tvSumAmount = (CustomTextView) view.findViewById(AppResources.ViewIds.tvSumAmount);
        // Formats the same value as tvAmount below, so the two fields always match; 150000 shows
        // as 150,000 followed by the currency sign.
        tvSumAmount.setText(AppHelper.appendFormattedNumberToString(amountFormat, this.amount, new StringBuilder(), "đ"));

        CustomTextView tvAmount = (CustomTextView) view.findViewById(AppResources.ViewIds.tvAmount);
        tvAmount.setText(AppHelper.appendFormattedNumberToString(amountFormat, this.amount, new StringBuilder(), "đ"));
        CustomTextView amountRemain = (CustomTextView) view.findViewById(AppResources.ViewIds.amountRemain);
        // Shown only when the arguments carry "remainBalance", a decimal integer string parsed with
        // Long.parseLong; without it the field stays empty.
        String remainBalance = getArguments() != null ? getArguments().getString("remainBalance") : null;
        if (!TextUtils.isEmpty(remainBalance)) {
            amountRemain.setText(amountFormat.format(Long.parseLong(remainBalance)) + "đ");
        }

        Button continueButton = view.findViewById(AppResources.ViewIds.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK starts home in a cleared task, so back
                // navigation no longer reaches the transfer screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        return view;
    }


}
