package app.ui.dialog4;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.google.gson.Gson;

import app.common.log.NetworkUtils;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.session.SessionManager2;

/**
 * Sign-in again with the stored phone and a password, with the other choices of the login step:
 * forgotten password, fingerprint (when enabled for this phone) and leaving the account. A
 * successful login saves the session and reports onLoginResult(requestCode).
 */
public class LoginOptionsDialog extends DialogFragment {

    public enum LoginOption {
        FORGET_PASS, FINGER, QUIT
    }

    public interface OptionListener {
        void onOptionSelected(LoginOption option, int requestCode);

        void onLoginResult(int requestCode);
    }

    public int requestCode;
    public OptionListener listener;
    public EditText passwordInput;
    public TextView errorText;
    public Button loginButton;

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final SessionManager2 session = SessionManager2.getInstance(getContext());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(20), dp(20), dp(20), dp(12));

        TextView title = new TextView(getContext());
        title.setText("Đăng nhập");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView phone = new TextView(getContext());
        phone.setText(session.getPhone());
        phone.setGravity(Gravity.CENTER);
        root.addView(phone);

        passwordInput = new EditText(getContext());
        passwordInput.setHint("Mật khẩu");
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.addView(passwordInput);

        errorText = new TextView(getContext());
        errorText.setTextColor(Color.parseColor("#FFC62828"));
        errorText.setVisibility(View.GONE);
        root.addView(errorText);

        loginButton = new Button(getContext());
        loginButton.setText("Đăng nhập");
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(session);
            }
        });
        root.addView(loginButton);

        root.addView(option("Quên mật khẩu", LoginOption.FORGET_PASS));
        if (session.isFingerFor(session.getPhone())) {
            root.addView(option("Đăng nhập bằng vân tay", LoginOption.FINGER));
        }
        root.addView(option("Thoát tài khoản", LoginOption.QUIT));
        return root;
    }

    private TextView option(String text, final LoginOption option) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#FF1565C0"));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(10), 0, dp(4));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onOptionSelected(option, requestCode);
                }
            }
        });
        return view;
    }

    private void showError(String message) {
        errorText.setText(TextUtils.isEmpty(message) ? "Đăng nhập không thành công, vui lòng thử lại" : message);
        errorText.setVisibility(View.VISIBLE);
        loginButton.setEnabled(true);
    }

    public void login(final SessionManager2 session) {
        final String password = passwordInput.getText() == null ? "" : passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showError("Vui lòng nhập mật khẩu");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showError("Không có kết nối mạng");
            return;
        }
        loginButton.setEnabled(false);
        errorText.setVisibility(View.GONE);
        WalletUserController controller = new WalletUserController(getActivity());
        controller.listener = new BaseController.ResponseListener() {
            @Override
            public void onSuccess(int code, ApiRequest request, Response2 response) {
                if (!isAdded()) {
                    return;
                }
                if (response != null && response.data != null) {
                    WalletInfor info = new Gson().fromJson(response.data.toString(), WalletInfor.class);
                    WalletUser user = info == null ? null : info.getWalletUser();
                    if (user != null) {
                        session.saveLoginInfo(user, info, response.tokenRefresh, password);
                    }
                }
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onLoginResult(requestCode);
                }
            }

            @Override
            public void onFailure(int code, BaseController.ErrorCode errorCode, Response2 response) {
                if (!isAdded()) {
                    return;
                }
                showError(response == null ? null : response.errorDescription);
            }
        };
        controller.login(session.getPhone(), password);
    }
}
