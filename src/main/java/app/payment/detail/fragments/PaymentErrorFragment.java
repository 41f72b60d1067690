/*
 * Shows a payment failure screen whose message depends on the "errorCode" argument. onCreateView
 * inflates the layout, fills the state and title texts, and decides whether the alternate-source
 * button shows. The back icon and that button both send a back press, while the continue button
 * restarts the app at ActivityHome in a fresh task. The only state kept is the view references
 * held in fields after inflation.
 */
package app.payment.detail.fragments;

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

import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.util2.AppConstants;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class PaymentErrorFragment extends Fragment {
    public Button continueButton;

    public TextView stateText;
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater vi = LayoutInflater.from(getActivity());
        // The inflater comes from the activity, not the one passed in; attachToRoot is false
        // because the fragment manager adds the returned view itself.
        View view = vi.inflate(LayoutRes.electric_fragment_payment_error, container, false);
        continueButton = (Button) view.findViewById(ViewIds.continue_button);
        continueButton.setClickable(true);

        View btnAnother = view.findViewById(ViewIds.btnAnother);
        View backButton = view.findViewById(ViewIds.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        ImageView stateImage = (ImageView) view.findViewById(ViewIds.ivMain);
        stateText = (TextView) view.findViewById(ViewIds.tvState);
        titleText = (TextView) view.findViewById(ViewIds.tvTitle);


        // getArguments() must be non-null here; a missing key gives a null errorCode, which
        // TextUtils.isEmpty treats like an empty string.
        String errorCode = getArguments().getString("errorCode");

        stateText.setText(StringIds.pvi_text_error);
        stateText.setVisibility(View.VISIBLE);
        // With no error code, only the fixed fallback text is shown and btnAnother keeps its
        // visibility from the layout.
        if(TextUtils.isEmpty(errorCode)){
            titleText.setText("Có lỗi xảy ra. Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác.");
        }else {
            StringBuilder sb= new StringBuilder();
            // Codes "53", "54" and "189" get the looked-up message plus a suffix that asks the
            // user to check or choose another source, and the button that leads back to that
            // choice is shown.
            if(errorCode.equalsIgnoreCase("53") || errorCode.equalsIgnoreCase("54") || errorCode.equalsIgnoreCase("189")  ){
                sb.append(AppConstants.mainResponseMessages.get(errorCode));
                sb.append( "Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác.");
                btnAnother.setVisibility(View.VISIBLE);

            }else{
                // Any other code uses its mapped message when one exists, else the fallback text;
                // for example an unmapped "99" shows the fallback and btnAnother is hidden.
                String message = AppConstants.mainResponseMessages.get(errorCode) != null ? AppConstants.mainResponseMessages.get(errorCode) : "Có lỗi xảy ra. Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác.";
                sb.append( message);
                btnAnother.setVisibility(View.GONE);

            }

            titleText.setText(sb.toString());
        }
        // btnAnother only pops back, returning the user to the previous screen so another funding
        // source can be picked.
        btnAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the current task, so
                // ActivityHome becomes the root and back cannot return to this error.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Finishing the host as well ends it even if the flags did not remove it.
                getActivity().finish();

            }
        });

        return view;
    }
}
