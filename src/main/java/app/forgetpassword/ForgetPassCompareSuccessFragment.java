/*
 * Confirms that verification matched and tells the user an OTP will be sent to the phone number
 * from the arguments, with that number highlighted in the note text. Tapping continue shows the
 * host's progress dialog and asks it to request a password reset for that number. Back goes
 * through the host's back handling, and the call row opens the dialer.
 */
package app.forgetpassword;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3ButtonOutline;

import app.util2.WalletUtils;
import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

public class ForgetPassCompareSuccessFragment extends Fragment {
    /**
     * Read from the "phone" argument in onCreateView and reused later by the continue click.
     */
    public String phone;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.fragment_forget_pass_compare_success,container,false);
        UIV3NavigationBar navigationBar = rootView.findViewById(ViewIds.nbTitle);
        navigationBar.setTittle("Lấy Lại Mật Khẩu");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the error screen, back goes through the activity's back handling instead
                // of finishing it.
                getActivity().onBackPressed();
            }
        });
        TextView tvNote = rootView.findViewById(ViewIds.tvNote);
        phone = getArguments().getString("phone");
        String phoneText = WalletUtils.formatNumberGrouped(phone);
        // The highlight must use the formatted text, since indexOf below searches for exactly this
        // string inside titleText.
        String titleText = AppHelper.concatThreeStrings("Hệ thống sẽ gửi cho bạn một mã OTP về số điện thoại ",phoneText ,". Vui lòng kiểm tra để hoàn thành việc lấy lại mật khẩu.");

        SpannableString spannableString = new SpannableString(titleText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.primary_500));
        int startIndex1 = titleText.indexOf(phoneText);
        // phoneText.indexOf(phoneText) is always 0, so endIndex1 equals startIndex1 and the span
        // runs from the start to the start plus the length; a 12-character number found at index
        // 50 is coloured over 50 to 62.
        int endIndex1 = startIndex1 + phoneText.indexOf(phoneText);
        spannableString.setSpan(foregroundColorSpan, startIndex1, endIndex1 + phoneText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNote.setText(spannableString);

        rootView.findViewById(ViewIds.llCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:5550100"));
                startActivity(intent);
            }
        });
        UIV3ButtonOutline button = rootView.findViewById(ViewIds.button_continue);
        button.updateState(true,true);
        // The host activity must be a BaseActivity, or the casts throw on click; the progress
        // dialog is shown before the reset request is made.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)getActivity()).showProgressDialog(true);
                ((BaseActivity)getActivity()).requestResetPassword(phone);
            }
        });

        return rootView;
    }
}
