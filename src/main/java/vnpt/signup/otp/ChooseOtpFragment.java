/*
 * Shows the two ways a one-time code can be sent for a password reset, with the phone number and
 * e-mail shown masked. The caller must pass both values as arguments before the fragment is shown,
 * because onCreateView reads them at once. The back arrow goes to the host activity's back
 * handling. A message dialog's OK action does the same, but only when selectedOption is 1.
 */
package vnpt.signup.otp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.forgetpassword.ForgetPasswordActivity;

import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.ViewIds;
import app.util.AppHelper;

public class ChooseOtpFragment extends Fragment implements View.OnClickListener {
    /**
     * Read by the dialog's OK action: 1 goes back, while 0 and the initial -1 do nothing.
     */
    public int selectedOption = -1;
    public String phoneNumber, email;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutRes.forget_password_fragment_choose_otp, container, false);
        LinearLayout btnSendIsdn = view.findViewById(ViewIds.smsLayout);
        LinearLayout btnEmail = view.findViewById(ViewIds.emailLayout);
        btnSendIsdn.setOnClickListener( this);
        btnEmail.setOnClickListener(this);
        // Both keys must be present, since the masking below calls length() on each value and a
        // missing one fails there.
        phoneNumber = getArguments().getString("phoneNumber");
        email = getArguments().getString("email");
        // Only the last three digits of the phone number are shown
        String isdn =
                AppHelper.newBuilderFromString("*****").append(phoneNumber.substring(phoneNumber.length() - 3)).toString();
        TextView smsOtp = view.findViewById(ViewIds.smsTextview);
        smsOtp.setText(String.format(getResources().getString(StringIds.sms_otp), isdn));
        // Masked e-mail: the last 13 characters, or the last 3 for short addresses
        String email1 =
                AppHelper.appendSubstringFrom(email, email.length() - 13 >= 0 ? email.length() - 13 : email.length() - 3,
                        new StringBuilder().append("***"));
        TextView emailOtp = view.findViewById(ViewIds.emailTextview);
        emailOtp.setText(String.format(getResources().getString(StringIds.email_otp), email1));

        ImageView btnBack = view.findViewById(ViewIds.backImg);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();

            }
        });

        // The title, OK action and button text are set here, but nothing in this method calls show
        // on the dialog.
        app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getActivity());
        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
        dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
            @Override
            public void onAction() {
                switch (selectedOption){
                    case 0:
                        break;
                    case 1:
                        getActivity().onBackPressed();
                        break;
                }
            }
        }));
        dialog.setButtonText(getString(StringIds.dialog_ok_button));

        return view;
    }

    @Override
    public void onClick(View v) {
    }
    @Override
    public void onResume() {
        super.onResume();

        // The cast throws ClassCastException unless the host activity is a ForgetPasswordActivity.
        ForgetPasswordActivity activity = (ForgetPasswordActivity)getActivity();
    }
}
