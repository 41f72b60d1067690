/*
 * Shows a promotion web page chosen by the PROMOTION_CODE intent extra, with a continue button
 * whose label and action depend on the same code. onCreate sets up the navigation bar and an
 * uncached WebView with JavaScript enabled. It then picks url and buttonText from the code, hides
 * the button row when the label is empty, and loads the page last. The button opens another
 * activity, opens home with gift extras, or shows a two-button dialog that calls requestLogin with
 * request code 100 or 101. restartRefreshTimer and onActivityResult then handle those codes in the
 * same way.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.AlertTwoButtonDialog.NegativeClickListener;
import app.ui.dialog4.AlertTwoButtonDialog.PositiveClickListener;
import app.util.AppHelper;
import app.util2.WalletUtils;
import app.session.SessionManager2;

import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import app.text.StringUtils;

public class UIV3ActivityBigPromotionWebview extends BaseActivity {

    public WebView webView;
    public String title = "";
    public String url = "";
    public String buttonText = "";
    /**
     * Read once in onCreate, then compared case-insensitively by every branch there and in the
     * click handler.
     */
    public String promotionCode;
    /**
     * Row holding the continue button; visible only while buttonText is non-empty.
     */
    public View continueLayout;

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_promotion_webview_uiv3);

        // The extra must be present, because equalsIgnoreCase is called on this value directly; a
        // missing extra gives null and onCreate ends with a NullPointerException.
        promotionCode = getIntent().getStringExtra("PROMOTION_CODE");
        title = "";
        title = StringUtils.formatTitle("");
        UIV3NavigationBar navigationBar = findViewById(ViewIds.nbTitle);
        navigationBar.setTittle(title);
        // The bar's back arrow acts exactly like the system back key.
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        webView = findViewById(ViewIds.webkit);
        AppHelper.setDefaultChromeClient(webView);
        WebSettings webSetting = webView.getSettings();
        // DOM storage and JavaScript are enabled so the promotion pages' scripts can run and keep
        // local data.
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        continueLayout = findViewById(ViewIds.llContinue);
        UIV3Button bthContinue = findViewById(ViewIds.bthContinue);
        bthContinue.updateState(true, true);
        // With caching off, each visit fetches the page fresh from the network.
        webSetting.setAppCacheEnabled(false);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Only the empty code and the two named codes assign values here. Any other code, for
        // example "XYZ", passes the second test, matches no inner case, and leaves url and
        // buttonText as empty strings, so the row is hidden.
        if (promotionCode.equalsIgnoreCase("")) {
            url = "https://wallet.example/bill/help/promotion_topup50_16062020#banner";
            buttonText = "Nạp Tiền Ngay";
        } else if (!promotionCode.equalsIgnoreCase("")) {
            if (promotionCode.equalsIgnoreCase("CTKM_GAME_SUPERV_06062020")) {
                url = "https://wallet.example/bill/help/promotion_superv_13042020#banner";
                buttonText = "Tham Gia Ngay";
            } else if (promotionCode.equalsIgnoreCase("CTKM_HOADONVNPT_042020")) {
                url = "https://wallet.example/bill/help/promotion_trasau_08042020#banner";
                buttonText = "";
            } else if (promotionCode.equalsIgnoreCase("")) {
                url = "";
                buttonText = "Quét QR";
            }

        } else {
            url = "https://wallet.example/bill/help/promotion_topup10_06062020#banner";
            buttonText = "Nạp Tiền Ngay";
        }
        // The row follows the label: "Tham Gia Ngay" makes it VISIBLE, while an empty label sets
        // it to GONE.
        bthContinue.setText(buttonText);
        if (!TextUtils.isEmpty(buttonText))
            continueLayout.setVisibility(View.VISIBLE);
        else
            continueLayout.setVisibility(View.GONE);
        // The handler checks promotionCode in the same order as onCreate. Only branches that set
        // iActShow start an activity at the end; the others act at once or through a dialog.
        findViewById(ViewIds.bthContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iActShow = null;

                if (promotionCode.equalsIgnoreCase("")) {
                    iActShow = new Intent(UIV3ActivityBigPromotionWebview.this, UIV3RechargeActivity.class);
                } else if (promotionCode.equalsIgnoreCase("")) {
                    iActShow = new Intent(UIV3ActivityBigPromotionWebview.this, UIV3RechargeActivity.class);
                } else if (promotionCode.equalsIgnoreCase("CTKM_GAME_SUPERV_06062020")) {
                    // For this code a logged-in user gets no action; only a logged-out user sees
                    // the login dialog.
                    if (!SessionManager2.getInstance(UIV3ActivityBigPromotionWebview.this).isLoggedIn()) {
                        // Ask the user to log in before joining the promotion
                        final AlertTwoButtonDialog alertDialog = new AlertTwoButtonDialog(UIV3ActivityBigPromotionWebview.this);

                        alertDialog.setTitleText(UIV3ActivityBigPromotionWebview.this.getString(StringIds.phone_ban_dialog_title));
                        TextView messageView = alertDialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }

                        alertDialog.negativeButton.setText(StringUtils.formatLabel(""));
                        alertDialog.setPositiveText(UIV3ActivityBigPromotionWebview.this.getString(StringIds.bus_exceed_choose_accept));

                        // The wrapped listener does nothing, so this button's effect is whatever
                        // NegativeClickListener itself does with alertDialog.
                        alertDialog.negativeButton.setOnClickListener(new NegativeClickListener(alertDialog, new EmptyClickListener()));
                        alertDialog.positiveButton.setOnClickListener(new PositiveClickListener(alertDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Request code 100 tags this login, and both result handlers take
                                // no action for it.
                                UIV3ActivityBigPromotionWebview.this.requestLogin(100, false);
                            }
                        }));
                        alertDialog.show();
                    }
                } else if (promotionCode.equalsIgnoreCase("CTKM_HOADONVNPT_042020")) {
                    // A logged-in user goes straight to home; a logged-out user gets the same
                    // dialog as above but with request code 101.
                    if (SessionManager2.getInstance(UIV3ActivityBigPromotionWebview.this).isLoggedIn()) {
                        // These extras are for ActivityHome; this screen is not finished and stays
                        // underneath.
                        Intent intent = new Intent(getApplicationContext(), ActivityHome.class);
                        intent.putExtra("FROM_PROMOTIONS", true);
                        intent.putExtra("STEP_CODE", "QUATANG");
                        intent.putExtra("NEED_OPEN_GIFT", true);
                        startActivity(intent);
                    } else {
                        final AlertTwoButtonDialog alertDialog = new AlertTwoButtonDialog(UIV3ActivityBigPromotionWebview.this);

                        alertDialog.setTitleText(UIV3ActivityBigPromotionWebview.this.getString(StringIds.phone_ban_dialog_title));
                        TextView messageView = alertDialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }

                        alertDialog.negativeButton.setText(StringUtils.formatLabel(""));
                        alertDialog.setPositiveText(UIV3ActivityBigPromotionWebview.this.getString(StringIds.bus_exceed_choose_accept));

                        alertDialog.negativeButton.setOnClickListener(new NegativeClickListener(alertDialog, new EmptyClickListenerAlt()));
                        alertDialog.positiveButton.setOnClickListener(new PositiveClickListener(alertDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Request code 101 makes the result handlers open home through
                                // WalletUtils and then finish this screen.
                                UIV3ActivityBigPromotionWebview.this.requestLogin(101, false);
                            }
                        }));
                        alertDialog.show();
                    }

                } else if (promotionCode.equalsIgnoreCase("")) {
                    // Opens the QR scanner only if camera permission is already granted; otherwise
                    // it asks for the permission with request code 1 and starts nothing now.
                    if (ContextCompat.checkSelfPermission(UIV3ActivityBigPromotionWebview.this, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                        iActShow = new Intent(UIV3ActivityBigPromotionWebview.this, UIV3QRScanningHome.class);
                    } else {
                        ActivityCompat.requestPermissions(UIV3ActivityBigPromotionWebview.this, new String[]{Manifest.permission.CAMERA}, 1);
                    }
                }

                // iActShow stays null in the login-dialog, home and permission-request paths, so
                // nothing more starts there.
                if (iActShow != null) {
                    startActivity(iActShow);
                }
            }
        });

        // Called last, so the page loads only after url has been chosen from the code.
        webView.loadUrl(url);
    }

    @Override
    public void restartRefreshTimer(int requestCode) {
        switch (requestCode) {
            case 100:
                break;
            case 101:
                WalletUtils.startHomeActivity(this);
                // Finishing after starting home removes this promotion screen, so back does not
                // return to it.
                finish();
                break;
            case 102:
                Intent intent = new Intent(UIV3ActivityBigPromotionWebview.this, UIV3QRScanningHome.class);
                startActivity(intent);
            // Request codes other than 100, 101 and 102 are ignored.
            default:
                break;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result acts, so a cancelled login leaves the user on this promotion
        // page.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    break;
                case 101:
                    WalletUtils.startHomeActivity(this);
                    finish();
                    break;
                case 102:
                    Intent intent = new Intent(UIV3ActivityBigPromotionWebview.this, UIV3QRScanningHome.class);
                    startActivity(intent);
                default:
                    break;
            }

        }
    }
}
