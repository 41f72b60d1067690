/*
 * Hosts the account-verification flow in a frame container, starting with OnboardFragment on a
 * fresh creation. Both the system back key and the navigation bar arrow go through onBackPressed.
 * While OnboardFragment is the fragment in the frame, back opens a two-button dialog: the negative
 * button closes this activity, and the positive one opens IdentificationActivity so the user can
 * type in their details instead of taking photos. With any other fragment in the frame, back pops
 * the fragment back stack. The override never calls super, so back alone does not finish the
 * activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import androidx.fragment.app.FragmentTransaction;

import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.BaseDialog;
import app.identification.guide.OnboardFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.text.StringUtils;

public class UIV3IdentifiAccount  extends BaseActivity{

    public UIV3NavigationBar navigationBar;

    @Override
    public void onBackPressed() {
        // Looks up the fragment now shown in the frame container to decide which back behaviour
        // applies.
        Fragment activeFragment = getSupportFragmentManager().findFragmentById(ViewIds.frame);
        if (activeFragment != null && activeFragment instanceof OnboardFragment) {
            showCaptureGuideDialog();
        } else {
            // popBackStack is asynchronous and only removes fragments, so the activity itself
            // stays open.
            getSupportFragmentManager().popBackStack();
        }
    }


    /**
     * Builds and shows the leave-or-fill-in dialog each time it is called, attaching new listeners
     * to a new dialog instance.
     */
    public void showCaptureGuideDialog() {
        final BaseDialog<AlertTwoButtonDialog> baseDialog = new AlertTwoButtonDialog(this);
        baseDialog.setMessage("Chưa Thể Chụp Ảnh Lúc Này?\nHãy Điền Thông Tin");
        // The cast is needed because noteView, the buttons and applyNegativeStyle belong to
        // AlertTwoButtonDialog, not to the BaseDialog type used above.
        final AlertTwoButtonDialog dialog = (AlertTwoButtonDialog) baseDialog;

        // noteView can be null, so the explanatory note is set only when the view exists.
        if (dialog.noteView != null) {
            dialog.noteView.setText("Nếu bạn chưa tiện chụp ảnh hoặc bạn đã có sẵn ảnh giấy tờ, hãy dành ít phút điền thông tin cá nhân để hoàn tất xác thực. Thực hiện ngay để dùng ví không giới hạn!");
        }

        dialog.negativeButton.setText(StringUtils.formatText("Thoát"));
        dialog.applyNegativeStyle();
        dialog.positiveButton.setText(StringUtils.formatText("Tôi Đồng Ý"));

        // The negative action is wrapped together with the dialog by NegativeClickListener rather
        // than set as a bare listener.
        dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIV3IdentifiAccount.this.finish();
                    }
                }));

        dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This activity is not finished here, so it stays under
                        // IdentificationActivity on the task.
                        Intent intent = new Intent(UIV3IdentifiAccount.this, IdentificationActivity.class);
                        UIV3IdentifiAccount.this.startActivity(intent);
                    }
                })
        );

        dialog.show();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag makes the status bar icons dark; this call replaces any other
        // system UI visibility flags on the decor view.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_uiv3_identifi_account);
        navigationBar = findViewById(ViewIds.navigation);

        FrameLayout frameLayout = (FrameLayout) findViewById(ViewIds.frame);
        // The onboarding fragment is added only on a fresh onCreate, when savedInstanceState is
        // null; otherwise the restored fragment is kept.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Adding the transaction to the back stack with no name means later popBackStack calls
            // can remove the onboarding fragment.
            fragmentTransaction.addToBackStack((String) null);
            Fragment fragment = new OnboardFragment();
            fragmentTransaction.add(ViewIds.frame, fragment, null);
            fragmentTransaction.commit();
        }

        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("Xác Thực Tài Khoản");
        // The arrow reuses onBackPressed, so it also shows the dialog while onboarding is visible.
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
