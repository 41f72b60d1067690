/*
 * Shows a failed electricity payment screen whose message depends on the "errorCode" argument. A
 * missing or empty code gives a generic message. Otherwise the message is looked up in
 * AppConstants.mainResponseMessages. For three specific codes the looked-up text is followed by a
 * generic suffix and a second button is shown that goes back. The continue button restarts the
 * home activity in a cleared task and finishes this activity. The back arrow and the second button
 * both use the activity's back handling.
 */
package app.electric.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.res2.AppResources;
import app.util2.AppConstants;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class ElectricPaymentErrorFragment extends Fragment {

    public TextView stateText;
    public TextView titleText;
    public Button continueButton;

    public ElectricPaymentErrorFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with an inflater built from the host activity's context rather than the one
        // passed in.
        LayoutInflater lf = LayoutInflater.from(getActivity());
        View view = lf.inflate(AppResources.LayoutRes.electric_fragment_payment_error, container, false);
        continueButton = (Button) view.findViewById(AppResources.ViewIds.continue_button);
        continueButton.setClickable(true);
        View btnAnother = view.findViewById(AppResources.ViewIds.btnAnother);
        View ivBack = view.findViewById(AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ImageView ivError = (ImageView) view.findViewById(AppResources.ViewIds.ivMain);
        stateText = (TextView) view.findViewById(AppResources.ViewIds.tvState);
        titleText = (TextView) view.findViewById(AppResources.ViewIds.tvTitle);

        // The fragment must be created with an arguments bundle; a bundle without "errorCode"
        // yields null, which takes the generic-message branch below.
        String error = getArguments().getString("errorCode");
        // The state label is set to the error text and made visible whatever the code is.
        stateText.setText(AppResources.StringIds.pvi_text_error);
        stateText.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(error)) {
            titleText.setText("Có lỗi xảy ra. Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác.");
        } else {
            StringBuilder sbMsg = new StringBuilder();
            // The codes are numeric strings, so the case-insensitive match acts as an exact match;
            // for example "54" shows its mapped text, then the suffix, plus the extra button.
            if (error.equalsIgnoreCase("53") || error.equalsIgnoreCase("54") || error.equalsIgnoreCase("189")) {
                btnAnother.setVisibility(View.VISIBLE);
                sbMsg.append(AppConstants.mainResponseMessages.get(error)).append("Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác.");
            } else {
                // Every other code hides the extra button and uses the generic text when the map
                // has no entry for it.
                btnAnother.setVisibility(View.GONE);
                sbMsg.append(AppConstants.mainResponseMessages.get(error) != null ? AppConstants.mainResponseMessages.get(error) : "Có lỗi xảy ra. Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác.");
            }
            titleText.setText(sbMsg.toString());
        }
        btnAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK clears the task the home activity joins before
                // starting it; finish() then ends this activity explicitly.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
        return view;
    }


}
