/*
 * Shows the success screen after identity verification and offers two actions: return home with
 * the task cleared, or open the bank chooser to link a bank. The connect button is hidden when the
 * session reports at least one linked bank. On creation a loading dialog is shown while the wallet
 * user is fetched by the session phone number. Each of the three fetch callbacks closes the
 * dialog, and onError also shows a login dialog. System back is ignored, so the user leaves only
 * through the buttons.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3ButtonOutline;

import app.common.dialog.loading.LoadingDialog;
import p.o.c.w.JsonUtils;

import app.session.SessionManager2;
import app.core.otp.api.WalletUserCallback;
import app.util2.WalletUtils;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3IdentifyVerifySuccess extends BaseActivity {
    public UIV3ButtonOutline backButton;
    public UIV3Button connectButton;
    public LoadingDialog loadingDialog;

    /**
     * Left empty, so the system back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_uiv3_identify_verify_success);
        backButton = findViewById(ViewIds.button_back);
        connectButton = findViewById(ViewIds.button_connect_now);
        backButton.applyHoverStyle();
        connectButton.updateState(true, true);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIV3IdentifyVerifySuccess.this, ActivityHome.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the existing task, so home
                // becomes the only screen. The finish call afterwards closes this one as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bank chooser is started without finishing, so returning from it lands back
                // on this screen.
                Intent intent = new Intent(UIV3IdentifyVerifySuccess.this, ActivityChoseBankToConnect.class);
                startActivity(intent);
            }
        });

        // For example, a count of 2 hides the connect button and gives the back button its enabled
        // style. A count of 0 keeps connect visible and the back button in its hover style.
        int numberLinkedBank = SessionManager2.getInstance(this).getNumberLinkBank();
        if (numberLinkedBank > 0) {
            connectButton.setVisibility(View.GONE);
            backButton.applyEnabledStyle();
        } else {
            connectButton.setVisibility(View.VISIBLE);
        }

        // Initialize and display loading dialog
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show(); // Show the dialog when the activity starts

        // Fetch wallet user information
        loadWalletInfo();
    }

    /**
     * Shares the loading dialog field with onCreate, which must create and show it before this
     * runs.
     */
    public void loadWalletInfo() {
        String phone = SessionManager2.getInstance(this).getPhone();
        // The request is keyed by the phone number stored in SessionManager2, with this activity
        // passed as the context for the callbacks.
        JsonUtils.sendRequest(phone, this, new WalletUserCallback() {
            @Override
            public void onSuccess(WalletUserResponse walletUserResponse) {
                loadingDialog.dismiss(); // Dismiss the loading dialog
            }

            @Override
            public void onError(String errorMessage) {
                loadingDialog.dismiss(); // Dismiss the loading dialog

                // The error text from the request is passed on to the login dialog shown over this
                // activity.
                WalletUtils.showLoginDialog(UIV3IdentifyVerifySuccess.this, errorMessage);
            }

            @Override
            public void onDone() {
                loadingDialog.dismiss(); // Dismiss the loading dialog
            }
        });
    }
}
