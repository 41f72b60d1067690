/*
 * Shows the cash-out start screen with a back image and a continue button. The continue action is
 * gated on the user's identity status, read from the shared session. A verified user goes to the
 * bank-selection screen with "isBackHome" set to true. Otherwise the user sees a one-button dialog
 * asking them to verify their identity before linking a bank, and its button is wired to
 * CashOutBeginClickListener2.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.api.listener.CashOutBeginClickListener2;
import app.ui.dialog4.ImageDialogClickListener;
import app.ui.dialog4.ImageOneButtonDialog;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.session.SessionManager2;

import app.text.StringUtils;

public class ActivityCashOutBegin extends BaseActivity {
    public SessionManager2 userAccount;
    public UIV3Button continueButton;
    public ImageView imageBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_cash_out_begin);
        getWindow().getDecorView().setSystemUiVisibility(8192);
        // The session is fetched once here, but its getters are called only when continue is
        // tapped, so the check uses the status at click time.
        userAccount = SessionManager2.getInstance(this);
        imageBack = findViewById(ViewIds.image_back);
        continueButton = findViewById(ViewIds.button_continue);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only this screen and returns to whatever launched it.
                ActivityCashOutBegin.this.finish();
            }
        });

        continueButton.updateState(true, true);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any one of the three conditions is enough. For example, a customer info id of 0
                // with eKYC false and KYC status 1 still proceeds to bank selection.
                if (userAccount.getCustomerInforId() > 0 || userAccount.isEkycSuccess() || userAccount.getKycStatus() == 1) {
                    Intent intent = new Intent(ActivityCashOutBegin.this, ActivityChoseBankToConnect.class);
                    intent.putExtra("isBackHome", true);
                    startActivity(intent);

                } else {
                    //Yêu cầu định danh
                    ImageOneButtonDialog dialog = new ImageOneButtonDialog(ActivityCashOutBegin.this);
                    dialog.setTitle("Thông Báo");
                    // messageView may be null, so its text is set only when it exists, while
                    // positiveButton and logoView are used without this check.
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Bạn vui lòng định danh tài khoản trước khi liên kết ngân hàng để đảm bảo an toàn cho thanh toán điện tử.");
                    }
                    dialog.positiveButton.setText(StringUtils.toDisplayText("Định Danh Ngay"));
                    dialog.positiveButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_blue);
                    dialog.logoView.setBackgroundResource(DrawableResources.artboard);
                    CashOutBeginClickListener2 identifyListener = new CashOutBeginClickListener2(ActivityCashOutBegin.this);
                    // The click is routed through a wrapper that receives both the dialog and the
                    // identify listener.
                    dialog.positiveButton.setOnClickListener(new ImageDialogClickListener(dialog, identifyListener));
                    dialog.show();
                }
            }
        });

    }
}
