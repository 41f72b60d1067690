/*
 * Shows the first step of the flow: a participant-count field, fee and time rows, and a
 * terms-of-service line. numberWatcher gates the next button on the count. After every edit it
 * parses the text, sets valid, shows or hides numberError, and restyles nextButton to match.
 * onResume asks the session manager for the linked account and logs any exception it throws. The
 * service text, package row, time row and next button all share this fragment's onClick.
 */
package app.personinfo.pvi;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.common.dialog.loading.LoadingDialog;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PVIPersonalActivity;

public class StepOneFragment extends Fragment implements View.OnClickListener {

    /**
     * These views are kept as fields because numberWatcher uses numberError and nextButton after
     * onCreateView has returned.
     */
    public TextView serviceText, numberError, timeText;
    public EditText numberInput;
    public Button nextButton;
    /**
     * Holds the result of the latest count check. It is true only for a whole number from 1 to 20.
     */
    public boolean valid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_step_one, container, false);

        numberInput = view.findViewById(AppResources.ViewIds.edtNumber);
        numberInput.addTextChangedListener(numberWatcher);
        numberError = view.findViewById(AppResources.ViewIds.tvNumberError);
        // The error starts hidden even when the field is empty. The watcher only shows it after
        // the first edit.
        numberError.setVisibility(View.GONE);

        TextView feeText = view.findViewById(AppResources.ViewIds.tvMoney);
        // Both the fee and time texts start in the hint color.
        feeText.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorResources.hint_color));

        TextView packageError = view.findViewById(AppResources.ViewIds.tvPackageError);
        timeText = view.findViewById(AppResources.ViewIds.tvTime);
        TextView timeError = view.findViewById(AppResources.ViewIds.tvTimeError);
        timeText.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorResources.hint_color));

        serviceText = view.findViewById(AppResources.ViewIds.tvService);
        serviceText.setOnClickListener(this);
        // setting service spanned
        SpannableString termString = new SpannableString(getString(AppResources.StringIds.term_of_service_pvi));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), AppResources.ColorResources.color_pvi_main));
        // The span built by AppHelper is applied over the whole terms string. The last argument,
        // 33, is the Spanned.SPAN_EXCLUSIVE_EXCLUSIVE flag.
        termString.setSpan(AppHelper.applySpanAndCreateUnderline(termString, colorSpan, 0, 33), 0, termString.length(), 33);
        serviceText.setText(termString);

        view.findViewById(AppResources.ViewIds.llPackage).setOnClickListener(this);
        view.findViewById(AppResources.ViewIds.llTime).setOnClickListener(this);
        nextButton = view.findViewById(AppResources.ViewIds.btnNext);
        // Only the enabled state is set here, from whether the field already holds non-blank text.
        // The text color and background are left to numberWatcher's first run.
        if (numberInput.getText().toString().trim().length() > 0) {
            nextButton.setEnabled(true);

        } else {
            nextButton.setEnabled(false);
        }
        nextButton.setOnClickListener(this);
        return view;
    }

    /**
     * Validation runs in afterTextChanged, so it sees the final text of each edit. Blank text and
     * zero both give the empty-count error.
     */
    public TextWatcher numberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String straccount = s.toString();
            if (!TextUtils.isEmpty(straccount)) {
                // Worked examples: "25" gives 25 > 20 and the maximum error; "5" is valid; "0"
                // falls through to the else branch and the empty-count message.
                int accountInt = Integer.valueOf(straccount);
                if (accountInt > 20) {
                    valid = false;
                    numberError.setVisibility(View.VISIBLE);
                    numberError.setText(AppResources.StringIds.number_person_error_max);
                } else if (accountInt > 0) {
                    valid = true;
                    numberError.setVisibility(View.GONE);
                } else {
                    valid = false;
                    numberError.setVisibility(View.VISIBLE);
                    numberError.setText(AppResources.StringIds.number_persion_empty);
                }
            } else {
                valid = false;
                numberError.setVisibility(View.VISIBLE);
                numberError.setText(AppResources.StringIds.number_persion_empty);
            }

            //reset button
            nextButton.setEnabled(valid);
            // The 0xff alpha keeps both colors opaque: white text when valid, black when not.
            nextButton.setTextColor(valid ? 0xffffffff : 0xff000000);
            // The background drawable follows the same flag, so the enabled state, text color and
            // look stay in step.
            nextButton.setBackgroundResource(valid ? AppResources.DrawableResources.button_continue_activate : AppResources.DrawableResources.button_continue_inactive);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        final PVIPersonalActivity activity = (PVIPersonalActivity) getActivity();
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        // Any exception from the session lookup is logged under the "OnResume" tag instead of
        // propagating out of the lifecycle call.
        try {
            SessionManager2.getInstance(getActivity()).getLinkedAccount();
        } catch (Exception ex) {
            StringBuilder sb = AppHelper.newBuilderFromString("OnResume");
            AppHelper.logExceptionMessage(ex, sb, "===LOI");
        }

    }

    /**
     * Receives clicks from the service text, the package and time rows, and nextButton, all
     * registered in onCreateView.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();

    }

}
