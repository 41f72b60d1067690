/*
 * Shows the password-confirmation screen: onCreate inflates the layout and sets light status-bar
 * icons, then loadView looks up the navigation bar, password field, match hint and continue button
 * and gives them their initial text and states. The only behaviour wired up is a text watcher that
 * resets the field colour to the main black on every text change.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.res2.ColorResources;
import app.res2.ViewIds;
import app.res2.LayoutRes;

public class ActivityEkycConfirmPassword  extends BaseActivity {

    public UIV3NavigationBar navigationBar;
    public UIV3PasswordInputView passwordInput;
    public UIV3TextViewCheckPassWord passwordCheck;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_ekyc_confirm_password);

        // The light status bar flag makes the system draw dark status-bar icons for a light
        // background; this call replaces any other visibility flags on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // loadView must run after setContentView, since each findViewById in it reads the inflated
        // layout.
        loadView();
    }

    private void loadView() {
        navigationBar = findViewById(ViewIds.navigation);
        passwordInput = findViewById(ViewIds.input_password);
        passwordCheck = findViewById(ViewIds.text_password_check);
        passwordCheck.setText("Khớp với mật khẩu đã tạo.");
        // The match hint starts DEACTIVE and the continue button gets updateState(false, false),
        // the same pair the create screen uses for input that fails its checks.
        passwordCheck.setState( UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
        UIV3Button buttonPass =  findViewById(ViewIds.button_continue);
        buttonPass.updateState( false, false);
        navigationBar.setTittle("Xác nhận mật khẩu");

        passwordInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordInput.setTextColor(ColorResources.uiv3_text_main_black);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
