/*
 * Shows a promotion page in a WebView with a continue button whose label, visibility and click
 * target come from the ACTION extra or, when that is empty, from the passed promotion's voucher
 * action. The click opens enter-code, home-gift, bill or electricity screens, or calls
 * openService, which maps a SERVICE_ code to a screen using the service config cached in shared
 * preferences. Flows needing a session show a login dialog with a numeric request code;
 * restartRefreshTimer and onActivityResult dispatch on those codes to resume. getServiceName and
 * openService share the lazily built homeItems map, and openService records serviceCode so code 30
 * can reopen it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityInternetVNPT;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityMytv;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityStatic;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.finance.UIV3FinanceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mafc.UIV3FinanceMafcActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pti.UIV3PTIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.truyenhinhhtvc.UIV3HTVCActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vbi.UIV3VbiActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vetc.UIV3VetcActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cylazo.UIV3CylaZoActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vinaidvoucher.UIV3CylaZoVoucherActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu.VnEduActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.jalrilor.UIV3BuyJalriLorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnphst.UIV3BuyVnpHstActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vntt.UIV3VnttActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vsmt.UIV3VsmtActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.WalletUtils;
import app.util2.AppConfig;
import app.session.SessionManager2;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.NegativeClickListener;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.PositiveClickListener;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.text.StringUtils;

/**
 * Inherits requestLogin, setVoucherConfig and getVoucherConfig, which the login flows below rely
 * on; restartRefreshTimer and onActivityResult repeat the same request-code branches so a flow
 * resumes whichever of them is invoked.
 */
public class UIV3ActivityPromotionWebview extends BaseActivity {
    /**
     * Page address actually loaded; onCreate takes it from the URL extra unless a promotion is
     * passed, in which case the promotion's description replaces it.
     */
    public String url;
    public WebView webView;
    /**
     * Navigation-bar title; stays empty unless the TITLE extra is non-empty.
     */
    public String title= "";
    /**
     * ACTION extra; when empty, the button label and click route come from the promotion's voucher
     * action instead. Read with getString, so it may be null, and TextUtils.isEmpty is checked
     * before any other use.
     */
    public String action = "";
    /**
     * Full SERVICE_ code most recently passed to openService, set only after its split succeeds;
     * the request-code 30 branches pass it back to openService after login.
     */
    public String serviceCode = null;
    /**
     * Container of the continue button, shown or hidden by onCreate's label logic; for GIOITHIEU
     * and QUATANG voucher actions it is shown even though the label is empty.
     */
    public View continueLayout;
    /**
     * Promotion from the 'promotion' extra; may be null, and every branch that reads its voucher
     * action checks for null first.
     */
    public VoucherConfigDetail promotion;
    /**
     * fromSuggest and fromTopup both take precedence over ACTION and the promotion: when either is
     * set, the button only closes this screen.
     */
    public boolean fromSuggest;
    public boolean fromTopup = false;
    /**
     * Session used by the setup*Service methods and sendUserInfo; other login checks fetch
     * SessionManager2.getInstance again.
     */
    public SessionManager2 session;
    /**
     * Lookup from service code (without the SERVICE_ prefix) to HomeItem, built from the cached
     * config by whichever of getServiceName or openService runs first, and not rebuilt while it is
     * non-empty.
     */
    public Map<String, HomeItem> homeItems;

    public UIV3ActivityPromotionWebview() {
        new DecimalFormat("###,###");
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every extra is read through getIntent().getExtras() without a null check, so the
        // launching intent must carry a bundle.
        super.onCreate(savedInstanceState);

        ArrayList<VoucherConfigDetail> promotions = (ArrayList<VoucherConfigDetail>) getIntent().getExtras().getSerializable("promotions");
        promotion = (VoucherConfigDetail) getIntent().getExtras().getSerializable("promotion");
        fromSuggest = getIntent().getExtras().getBoolean("FROM_SUGGEST");
        session = SessionManager2.getInstance(this);

        // The layout must be inflated before any findViewById call below, or those lookups find
        // nothing.
        setContentView(LayoutRes.activity_promotion_webview_uiv3);

        String url = getIntent().getExtras().getString("URL");
        action = getIntent().getExtras().getString("ACTION");
        String etTitle = this.getIntent().getExtras().getString("BUTTON_TITLE");
        String title = this.getIntent().getExtras().getString("TITLE");
        // NEED_CAP defaults to true when the extra is absent.
        boolean needCap = this.getIntent().getExtras().getBoolean("NEED_CAP", true);

        fromTopup = getIntent().getExtras().getBoolean("FROM_TOPUP", false);

        // A passed promotion wins over the URL extra: its description is used as the page address.
        if (promotion != null) {
            url = promotion.getDescription();
        }
        this.url = url;
        this.title = "";
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
        if (needCap) {
            this.title = StringUtils.orEmpty(this.title);
        }

        UIV3NavigationBar navigationBar = findViewById(ViewIds.nbTitle);
        navigationBar.setTittle(this.title);
        navigationBar.setBackClickListener(view -> onBackPressed());

        webView = findViewById(ViewIds.webkit);
        // JavaScript and DOM storage are enabled for the page; installing a plain WebViewClient
        // makes link clicks load inside this WebView rather than being handed to another app.
        app.util.AppHelper.setDefaultChromeClient(webView);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient());

        continueLayout = findViewById(ViewIds.llContinue);
        UIV3Button bthContinue = findViewById(ViewIds.bthContinue);
        bthContinue.updateState(true, true);

        // Label priority: fromTopup, then fromSuggest, then the promotion's voucher action when
        // ACTION is empty, then ACTION itself.
        if (fromTopup) {
            bthContinue.setText("");
        } else if (fromSuggest) {
            bthContinue.setText("Thanh To\u00e1n Ngay");
        } else if (TextUtils.isEmpty(action)) {
            // Only these voucher actions can show the button. The SERVICE_ test runs on the
            // upper-cased value, so 'service_qr' qualifies and, since getServiceName compares with
            // SERVICE_QR ignoring case, gets the QR label.
            if (promotion != null
                    && !TextUtils.isEmpty(promotion.getVoucherAction())
                    && (promotion.getVoucherAction().toUpperCase().equalsIgnoreCase("GIOITHIEU")
                    || promotion.getVoucherAction().toUpperCase().equalsIgnoreCase("QUATANG")
                    || promotion.getVoucherAction().toUpperCase().equalsIgnoreCase("SUPERV")
                    || promotion.getVoucherAction().toUpperCase().equalsIgnoreCase("DIEN")
                    || promotion.getVoucherAction().toUpperCase().startsWith("SERVICE_")
            )) {
                // For SERVICE_ codes the layout shows only if getServiceName finds a name: a code
                // missing from the config yields null and hides it. GIOITHIEU and QUATANG set an
                // empty label but still show the layout.
                boolean show = false;
                if (promotion.getVoucherAction().toUpperCase().equalsIgnoreCase("GIOITHIEU")) {
                    etTitle = "";
                    show = true;
                } else if (promotion.getVoucherAction().toUpperCase().equalsIgnoreCase("QUATANG")) {
                    etTitle = "";
                    show = true;
                } else if (promotion.getVoucherAction().toUpperCase().equalsIgnoreCase("SUPERV")) {
                    etTitle = "Ch\u1ea1m Super V";
                    show = true;
                } else if (promotion.getVoucherAction().toUpperCase().equalsIgnoreCase("DIEN")) {
                    etTitle = "Thanh To\u00e1n Ti\u1ec1n \u0110i\u1ec7n";
                    show = true;
                } else if (promotion.getVoucherAction().toUpperCase().startsWith("SERVICE_")) {
                    etTitle = getServiceName(promotion.getVoucherAction());
                    if (TextUtils.isEmpty(etTitle)) {
                        show = false;
                    } else {
                        show = true;
                    }
                }

                if (show) {
                    continueLayout.setVisibility(View.VISIBLE);
                } else {
                    continueLayout.setVisibility(View.GONE);
                }
            } else {
                // No promotion, no voucher action, or an unlisted one hides the layout, although
                // the button still receives the BUTTON_TITLE text below.
                continueLayout.setVisibility(View.GONE);
            }
            bthContinue.setText(etTitle);
        } else {
            // A non-empty BUTTON_TITLE extra is kept as is; only when it is empty is a label
            // derived from ACTION. E.g. ACTION 'DIEN' without BUTTON_TITLE gets the
            // electricity-payment label and a visible layout, while ACTION 'TOPUP' gets an empty
            // label and the check below hides the layout.
            if (TextUtils.isEmpty(etTitle)) {
                if (action.equalsIgnoreCase("TOPUP")) {
                    etTitle = "";
                } else if (action.equalsIgnoreCase("VNTRIP")) {
                    etTitle = "";
                } else if (action.toUpperCase().equalsIgnoreCase("DALLENOR")) {
                    etTitle = "";
                } else if (action.toUpperCase().equalsIgnoreCase("GIOITHIEU")) {
                    etTitle = "";
                } else if (action.toUpperCase().equalsIgnoreCase("DONHANG")) {
                    etTitle = "";
                } else if (action.equalsIgnoreCase("HOADONVNPT")) {
                    etTitle = "";
                }else if (action.toUpperCase().equalsIgnoreCase("QUATANG")) {
                    etTitle = "";
                } else if (action.toUpperCase().equalsIgnoreCase("SUPERV")) {
                    etTitle = "Ch\u1ea1m Super V";
                } else if (action.toUpperCase().equalsIgnoreCase("DIEN")) {
                    etTitle = "Thanh To\u00e1n Ti\u1ec1n \u0110i\u1ec7n";
                }else if (action.toUpperCase().startsWith("SERVICE_")) {
                    // getServiceName returns null for a code it cannot resolve, which also hides
                    // the layout below.
                    etTitle = getServiceName(action);
                }
            }

            bthContinue.setText(etTitle);
            if (TextUtils.isEmpty(etTitle)) {
                continueLayout.setVisibility(View.GONE);
            } else {
                continueLayout.setVisibility(View.VISIBLE);
            }
        }

        // The click route mirrors the label logic: ACTION when present, otherwise the promotion's
        // voucher action. Paths that build an intent end with startActivity and finish; paths that
        // leave the intent null return early and keep this screen open.
        findViewById(ViewIds.bthContinue).setOnClickListener(view -> {
            if (fromSuggest || fromTopup) {
                this.finish();
                return;
            } else if (TextUtils.isEmpty(action)) {
                Intent intent = null;
                // SUPERV passes this test but has no inner branch, so the intent stays null and
                // the click only returns.
                if (promotion != null
                        && !TextUtils.isEmpty(promotion.getVoucherAction())
                        && (promotion.getVoucherAction().equalsIgnoreCase("GIOITHIEU")
                        || promotion.getVoucherAction().toUpperCase().equalsIgnoreCase("QUATANG")
                        || promotion.getVoucherAction().toUpperCase().equalsIgnoreCase("SUPERV")
                )) {
                    if (promotion.getVoucherAction().equalsIgnoreCase("GIOITHIEU")) {

                        // Open Enter voucher code
                        if (SessionManager2.getInstance(UIV3ActivityPromotionWebview.this).isLoggedIn()) {
                            // The enter-code screen receives the promotion plus flags to fetch the
                            // voucher and focus the input; the intent is started after the branch
                            // chain below, and this screen then finishes.
                            intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3ActivityEnterCode.class);
                            intent.putExtra("promotion", promotion);
                            intent.putExtra("NEED_GET_VOUCHER", true);
                            intent.putExtra("NEED_REQUEST_FOCUS", true);
                        } else {
                            // Ask to login
                            AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(UIV3ActivityPromotionWebview.this);
                            dialog.setDialogTitle(getString(StringIds.phone_ban_dialog_title));
                            if (dialog.messageView != null) {
                                dialog.messageView.setText((CharSequence) "B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
                            }
                            dialog.negativeButton.setText(app.text.StringUtils.a(""));
                            dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                            dialog.negativeButton.setOnClickListener(new NegativeClickListener(dialog, new PromotionGioiThieuLoginListener()));
                            // The promotion is stored before login so the code 25 branch of
                            // restartRefreshTimer or onActivityResult can attach it to the
                            // enter-code intent and then clear it.
                            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, v -> {
                                setVoucherConfig(promotion);
                                requestLogin(25, false);
                            }));
                            dialog.showDialog();
                            // Returning keeps this screen open behind the dialog; finish is
                            // reached only on paths that started an intent.
                            return;
                        }
                    } else if (promotion.getVoucherAction().toUpperCase().equalsIgnoreCase("QUATANG")) {
                        if (SessionManager2.getInstance(UIV3ActivityPromotionWebview.this).isLoggedIn()) {
                            // NEW_TASK together with CLEAR_TASK removes the existing activities,
                            // including this one, and restarts the task at ActivityHome, whose
                            // extras ask it to open the gift step.
                            intent = new Intent(getApplicationContext(), ActivityHome.class);
                            intent.putExtra("FROM_PROMOTIONS", true);
                            intent.putExtra("STEP_CODE", "QUATANG");
                            intent.putExtra("NEED_OPEN_GIFT", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            // Ask to login
                            AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(UIV3ActivityPromotionWebview.this);
                            dialog.setDialogTitle(getString(StringIds.phone_ban_dialog_title));
                            if (dialog.messageView != null) {
                                dialog.messageView.setText((CharSequence) "B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
                            }
                            dialog.negativeButton.setText(app.text.StringUtils.a(""));
                            dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                            dialog.negativeButton.setOnClickListener(new NegativeClickListener(dialog, new PromotionQuaTangLoginListener()));
                            // Unlike GIOITHIEU, no voucher config is stored here; the code 26
                            // branches build their home intent without reading it.
                            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, v -> {
                                // Go to REQUEST GIFT
                                requestLogin(26, false);
                            }));
                            dialog.showDialog();
                            return;
                        }
                    }

                } else if (promotion != null
                        && !TextUtils.isEmpty(promotion.getVoucherAction())
                        && promotion.getVoucherAction().equalsIgnoreCase("DONHANG")) {
                    intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3ActivityBillOrder.class);
                } else if (promotion != null
                        && !TextUtils.isEmpty(promotion.getVoucherAction())
                        && promotion.getVoucherAction().equalsIgnoreCase("HOADONVNPT")) {
                    intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3BillPaymentActivity.class);
                }else if (promotion != null
                        && !TextUtils.isEmpty(promotion.getVoucherAction())
                        && promotion.getVoucherAction().equalsIgnoreCase("DIEN")) {
                    intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3EVNActivity.class);
                }else if (promotion != null
                        && !TextUtils.isEmpty(promotion.getVoucherAction())
                        && promotion.getVoucherAction().startsWith("SERVICE_")) {
                    // openService starts its target itself or shows a dialog, so the intent here
                    // stays null and this screen is not finished.
                    openService(promotion.getVoucherAction());
                }
                // Reached with a null intent for SUPERV, SERVICE_ codes and unlisted or missing
                // voucher actions; the screen stays open.
                if (intent == null) {
                    return;
                }
                startActivity(intent);
            } else {
                Intent intent = null;
                if (action.equalsIgnoreCase("TOPUP")) {
                    intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3RechargeActivity.class);
                } else if (action.equalsIgnoreCase("VNTRIP")) {
                    intent = new Intent(UIV3ActivityPromotionWebview.this, VnTripActivity.class);
                } else if (action.toUpperCase().equalsIgnoreCase("DALLENOR")) {

                    // The target URL comes from the cached service config: the JSON is parsed and
                    // a DALLENOR entry's own config JSON supplies the URL for DallenorActivity. A
                    // missing configService entry parses to null and is skipped by the size check;
                    // any other parse or lookup error is swallowed, leaving the intent null so the
                    // click does nothing.
                    try {
                        ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
                        Gson parser = new Gson();
                        SharedPreferences sharedPreferences = getSharedPreferences("SDK_VnptWallet", Activity.MODE_PRIVATE);
                        final SharedPreferences.Editor editor = sharedPreferences.edit();
                        String configService = sharedPreferences.getString("configService", null);
                        configServiceResponse = parser.fromJson(configService, ConfigServiceResponse.class);


                        if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
                            for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                                if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                                    // Only the first DALLENOR entry of each group is looked at
                                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                        if (serviceConfig.getServiceCode().equalsIgnoreCase("DALLENOR")) {
                                            try {
                                                if (serviceConfig.getConfig() != null) {
                                                    DallenorInstance item = new DallenorInstance();
                                                    item = new Gson().fromJson(serviceConfig.getConfig(), DallenorInstance.class);
                                                    intent = new Intent(UIV3ActivityPromotionWebview.this, DallenorActivity.class);
                                                    try {
                                                        intent.putExtra("URL", item.url);
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                            } catch (Exception ignored) {
                                            }
                                            // This break exits only the inner loop; a DALLENOR
                                            // entry in a later group still replaces the intent.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                } else if (action.toUpperCase().equalsIgnoreCase("GIOITHIEU")) {

                    // Open Enter voucher code
                    if (SessionManager2.getInstance(UIV3ActivityPromotionWebview.this).isLoggedIn()) {
                        // This path starts the enter-code screen and finishes by itself; the
                        // shared intent stays null, so the null check below returns before the
                        // common finish.
                        Intent enterCodeIntent = new Intent(UIV3ActivityPromotionWebview.this, UIV3ActivityEnterCode.class);
                        enterCodeIntent.putExtra("promotion", promotion);
                        enterCodeIntent.putExtra("NEED_GET_VOUCHER", true);
                        enterCodeIntent.putExtra("NEED_REQUEST_FOCUS", true);
                        startActivity(enterCodeIntent);
                        finish();
                    } else {
                        // Ask to login
                        AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(UIV3ActivityPromotionWebview.this);
                        dialog.setDialogTitle(getString(StringIds.phone_ban_dialog_title));
                        if (dialog.messageView != null) {
                            dialog.messageView.setText((CharSequence) "B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
                        }
                        dialog.negativeButton.setText(app.text.StringUtils.a(""));
                        dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                        dialog.negativeButton.setOnClickListener(new NegativeClickListener(dialog, new ActionGioiThieuLoginListener()));
                        // Same login hand-off as the promotion-driven branch: the stored promotion
                        // is read back and cleared by the code 25 handlers.
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, v -> {
                            setVoucherConfig(promotion);
                            requestLogin(25, false);
                        }));
                        dialog.showDialog();
                        return;
                    }
                } else if (action.toUpperCase().equalsIgnoreCase("QUATANG")) {
                    if (SessionManager2.getInstance(UIV3ActivityPromotionWebview.this).isLoggedIn()) {
                        Intent homeIntent = new Intent(getApplicationContext(), ActivityHome.class);
                        homeIntent.putExtra("FROM_PROMOTIONS", true);
                        homeIntent.putExtra("STEP_CODE", "QUATANG");
                        homeIntent.putExtra("NEED_OPEN_GIFT", true);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(homeIntent);
                        // Finishes here and leaves the shared intent null, so the common finish
                        // below is not reached.
                        finish();
                    } else {
                        // Ask to login
                        AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(UIV3ActivityPromotionWebview.this);
                        dialog.setDialogTitle(getString(StringIds.phone_ban_dialog_title));
                        if (dialog.messageView != null) {
                            dialog.messageView.setText((CharSequence) "B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
                        }
                        dialog.negativeButton.setText(app.text.StringUtils.a(""));
                        dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                        dialog.negativeButton.setOnClickListener(new NegativeClickListener(dialog, new ActionQuaTangLoginListener()));
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, v -> {
                            // Go to REQUEST GIFT
                            setVoucherConfig(promotion);
                            requestLogin(26, false);
                        }));
                        dialog.showDialog();
                        return;
                    }
                } else if (action.equalsIgnoreCase("DONHANG")) {
                    intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3ActivityBillOrder.class);
                } else if (action.equalsIgnoreCase("HOADONVNPT")) {
                    intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3BillPaymentActivity.class);
                }else if (action.equalsIgnoreCase("DIEN")) {
                    intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3EVNActivity.class);
                }else if (action.startsWith("SERVICE_")) {
                    openService(action);
                }
                if (intent == null) {
                    return;
                }
                startActivity(intent);
            }
            // Runs only after one of the startActivity calls above; every other path has already
            // returned.
            this.finish();
        });

        // Caching is off so each visit fetches the page from the network; the load is issued after
        // the button is wired, using the resolved url.
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(url);


    }

    /**
     * Returns the display name for a SERVICE_ code, or null when none is found. SERVICE_QR is
     * answered before any config access; otherwise homeItems is filled from the cached config when
     * empty and looked up by the text after the first underscore.
     */
    public String getServiceName(String serviceCode) {
        if (serviceCode.equalsIgnoreCase("SERVICE_QR")){
            return "Qu\u00e9t QR";
        }
        // The configService entry must exist: a missing entry parses to null, and the
        // getListServiceGroup call below sits outside any try, so it throws.
        SharedPreferences sharedPreferences = getSharedPreferences("SDK_VnptWallet", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        ConfigServiceResponse configService = new ConfigServiceResponse();
        String configServiceString = sharedPreferences.getString("configService", null);
        configService = new Gson().fromJson(configServiceString, ConfigServiceResponse.class);
        List<ServiceGroup> serviceGroupList = configService.getListServiceGroup();

        // Built only when the map is empty, so the first caller fixes its contents for the rest of
        // the activity's life.
        if (homeItems == null || homeItems.size() <= 0) {
            homeItems = new HashMap<>();
            for (int i = 0; i < serviceGroupList.size(); i++) {
                ServiceGroup item = serviceGroupList.get(i);
                if (item.getListService() != null && item.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : item.getListService()) {
                        // A TELEVISION service carries a JSON array of channel items in its
                        // config; each becomes its own HomeItem keyed by its own service code,
                        // taking the parent's sub-group id and name but its own priority.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                            // The TypeToken subclass keeps the generic List type at runtime so
                            // Gson can build a List of TvAllServiceItem.
                            Type type = new ServiceItemListTypeA().getType();
                            List<TvAllServiceItem> jsonArray = new Gson().fromJson(serviceConfig.getConfig(), type);
                            for (int j = 0; j < jsonArray.size(); j++) {
                                TvAllServiceItem tvItem = jsonArray.get(j);

                                HomeItem homeItem = new HomeItem(tvItem.getImgUrl(), tvItem.getServiceName(),
                                        tvItem.getServiceCode());
                                homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                homeItem.setSubGroupPriority(tvItem.getPriority());

                                homeItems.put(tvItem.getServiceCode(), homeItem);
                            }
                        } else {
                            // Every other service maps one-to-one and keeps its raw config string,
                            // which openService cases such as DALLENOR and VBI read later.
                            HomeItem homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                            homeItem.setConfig(serviceConfig.getConfig());
                            homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                            homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                            homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());

                            // A later entry with the same code replaces an earlier one.
                            homeItems.put(serviceConfig.getServiceCode(), homeItem);
                        }
                    }
                }
            }
        }

        try {
            // The limit of 2 keeps later underscores: 'SERVICE_BILLPAYMENT_V2' gives
            // 'BILLPAYMENT_V2'. A code without an underscore throws on index 1 and an unknown key
            // throws on item.getName(); both land in the catch and the method returns null.
            String code = serviceCode.split("_", 2 )[1]; // SERVICE_xxxx, e.g. CMB = SERVICE_CMB
            HomeItem item = homeItems.get(code);
            String title = StringUtils.orEmpty(item.getName());
            return title;
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Opens the screen for a SERVICE_ code by switching on the text after the first underscore.
     * Most cases set the intent and share the startActivity at the end; some start their own
     * intent and return, and some show a login or carrier dialog instead. Every exception after
     * the map is built is swallowed, so a failing case opens nothing.
     */
    public void openService(String paramCode) {
        Intent intent = null;
        final SessionManager2 mSession = SessionManager2.getInstance(this);
        SharedPreferences sharedPreferences = getSharedPreferences("SDK_VnptWallet", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        ConfigServiceResponse configService = new ConfigServiceResponse();
        // As in getServiceName, the configService entry must be present; the list access below is
        // outside the try.
        String configServiceString = sharedPreferences.getString("configService", null);
        configService = new Gson().fromJson(configServiceString, ConfigServiceResponse.class);
        List<ServiceGroup> serviceGroupList = configService.getListServiceGroup();

        if (homeItems == null || homeItems.size() <= 0) {
            homeItems = new HashMap<>();
            for (int i = 0; i < serviceGroupList.size(); i++) {
                ServiceGroup item = serviceGroupList.get(i);
                if (item.getListService() != null && item.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : item.getListService()) {

                        if (serviceConfig.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                            // Same flattening as in getServiceName, using the second type-token
                            // subclass.
                            Type type = new ServiceItemListTypeB().getType();
                            List<TvAllServiceItem> jsonArray = new Gson().fromJson(serviceConfig.getConfig(), type);
                            for (int j = 0; j < jsonArray.size(); j++) {
                                TvAllServiceItem tvItem = jsonArray.get(j);

                                HomeItem homeItem = new HomeItem(tvItem.getImgUrl(), tvItem.getServiceName(),
                                        tvItem.getServiceCode());
                                homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                homeItem.setSubGroupPriority(tvItem.getPriority());

                                homeItems.put(tvItem.getServiceCode(), homeItem);
                            }
                        } else {
                            HomeItem homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                            homeItem.setConfig(serviceConfig.getConfig());
                            homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                            homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                            homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());

                            homeItems.put(serviceConfig.getServiceCode(), homeItem);
                        }
                    }
                }
            }
            // An entry under the empty key is added only when this method builds the map, so a
            // bare 'SERVICE_' code finds an item; if getServiceName built the map first, that
            // entry is absent.
            homeItems.put("", new HomeItem("", "", ""));
        }
        String key = "";
        try {
            key = paramCode.split("_",2)[1];// SERVICE_xxxx, e.g. CMB = SERVICE_CMB
            // Recorded for the code 30 login-resume branches, which call openService with it
            // again.
            this.serviceCode = paramCode;
            // item is null for codes missing from the config; cases that dereference it (VTVCAB,
            // MYTVNET, KPLUS, VBI, DALLENOR) then throw into the catch and open nothing.
            HomeItem item = homeItems.get(key);
            switch (key) {
                // BILLPAYMENT opens the MyTV bill screen, while BILLPAYMENT_V2 below opens
                // UIV3BillPaymentActivityNew.
                case "BILLPAYMENT":
                    try{
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        jsonObject.put("source", (Object) "");
                        jsonObject.put("service_type ", (Object) "");
                    }catch (Exception unused){
                    }
                    try{
                        intent = new Intent(this, UIV3ActivityMytv.class);
                    }catch (Exception e){
                        return;
                    }
                    break;
                case "BILLPAYMENT_V2":
                    intent = new Intent(this, UIV3BillPaymentActivityNew.class);
                    break;
                case "VNTRIP":
                    intent = new Intent(this, VnTripActivity.class);
                    break;
                case "TOPUP":
                    try{
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        jsonObject.put("source", (Object) "");
                        jsonObject.put("service_type ", (Object) "service_topup");
                    }catch (Exception unused){
                    }
                    try{
                        intent = new Intent(this, UIV3RechargeActivity.class);
                    }catch (Exception e){
                        return;
                    }
                    break;
                case "BUYCARD":
                    try{
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        jsonObject.put("source", (Object) "");
                        jsonObject.put("service_type ", (Object) "service_buycard");
                    }catch (Exception unused){
                    }
                    try{
                        intent = new Intent(this, UIV3RechargeActivity.class);
                        // BUYCARD opens the same recharge screen as TOPUP, distinguished only by
                        // the 'type' extra set to BUYCARD.
                        intent.putExtra("type", "BUYCARD");
                    }catch (Exception e){
                        return;
                    }
                    break;
                case "MYDATA":
                    // Logged in: detectCarrier classifies the session phone; an empty result opens
                    // MyData through the shared start, any other result shows a one-button notice
                    // whose confirm opens MyData anyway. Logged out: login with code 30, after
                    // which the code 30 branch reruns this method with the stored serviceCode.
                    if (mSession.isLoggedIn()) {
                        String nwCode = WalletUtils.detectCarrier(mSession.getPhone());
                        Intent myDataIntent;
                        if (nwCode.equalsIgnoreCase("")){
                            myDataIntent = new Intent(this, UIV3MydataActivity.class);
                            intent = myDataIntent;
                            // This break leaves the switch with the intent set, so the shared
                            // startActivity opens MyData.
                            break;
                        } else {
                            OneButtonDialog carrierDialog = new OneButtonDialog(this);
                            carrierDialog.setDialogTitle("");
                            carrierDialog.setDialogMessage("D\u1ecbch v\u1ee5 n\u00e0y ch\u1ec9 d\u00e0nh cho thu\u00ea bao ExampleMobile");
                            carrierDialog.setButtonText("");
                            carrierDialog.setOnConfirmListener( v -> {
                                Intent myDataIntent2 = new Intent(UIV3ActivityPromotionWebview.this, UIV3MydataActivity.class);
                                startActivity(myDataIntent2);
                            });
                            carrierDialog.showDialog();
                        }
                        // Leaves the intent null; only the confirm button of the notice opens
                        // MyData.
                        break;
                    } else {
                        requestLogin(30, true);
                    }
                    break;
                case "VNEDU":
                    intent = new Intent(this, VnEduActivity.class);
                    break;
                case "TELEVISION":
                    intent = new Intent(this, TvServiceActivity.class);
                    break;
                case "TICKETGO":
                    intent = new Intent(this, WebviewBankActivity.class);
                    // TICKETGO and DEALTODAY share WebviewBankActivity and differ only in which
                    // extra key is present.
                    intent.putExtra("ticketGo", "");
                    break;
                case "DEALTODAY":
                    intent = new Intent(this, WebviewBankActivity.class);
                    intent.putExtra("dealToday", "");
                    break;
                case "DALLENOR":
                    // Requires a non-empty stored config, whose JSON supplies the page URL for
                    // DallenorActivity; with an empty config nothing opens.
                    if (!TextUtils.isEmpty(homeItems.get(key).getConfig())){
                        DallenorInstance dallenorInstance = new DallenorInstance();
                        dallenorInstance = new Gson().fromJson(homeItems.get(key).getConfig(), DallenorInstance.class);
                        intent = new Intent(this, DallenorActivity.class);
                        intent.putExtra("URL", dallenorInstance.url);
                        break;
                    }
                    break;
                case "PLANE":
                    intent = new Intent(this, BookingFlightMainActivity.class);
                    break;
                case "BUSTICKET":
                    intent = new Intent(this, BookingBusTicketActivity.class);
                    break;
                case "FILM":
                    intent = new Intent(this, FilmActivity.class);
                    break;
                case "PRUDENTIAL":
                    intent = new Intent(this, PrudentialActivity.class);
                    break;
                case "PVI":
                    if (mSession.isLoggedIn()){
                        intent =  new Intent(this, PVIActivity.class);
                    } else {
                        requestLogin(30, true);
                    }
                    break;
                case "VTVCAB":
                    // VTVCAB, MYTVNET and KPLUS start TvServiceDetailActivity themselves with a
                    // TvServiceItem built from a drawable and the config name, then return past
                    // the shared start.
                    Intent vtvCabIntent = new Intent();
                    vtvCabIntent.setClass(this, TvServiceDetailActivity.class);
                    TvServiceItem vtvCabServiceItem = new TvServiceItem(DrawableResources.vtcab, item.getName());
                    vtvCabIntent.putExtra("tvServiceItem", vtvCabServiceItem);
                    startActivity(vtvCabIntent);
                    return;
                case "MYTVNET":
                    Intent mytvIntent = new Intent();
                    mytvIntent.setClass(this, TvServiceDetailActivity.class);
                    TvServiceItem tvServiceItem = new TvServiceItem(DrawableResources.icon_mytvnet, item.getName());
                    mytvIntent.putExtra("tvServiceItem", tvServiceItem);
                    startActivity(mytvIntent);
                    return;
                case "NCOVI_GAME":
                    break;
                case "QR_LIXI":
                    break;
                case "QR":
                    // The scanner opens only if camera permission is already granted; otherwise
                    // permission is requested with code 31 and nothing opens now.
                    if (ContextCompat.checkSelfPermission(UIV3ActivityPromotionWebview.this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(UIV3ActivityPromotionWebview.this, // context
                                new String[]{Manifest.permission.CAMERA}, // permission names
                                31);
                        return;
                    } else {
                        intent = new Intent(this, UIV3QRScanningHome.class);
                    }
                    break;
                case "VIMO":
                    intent = new Intent(this, BookingTrainTicketActivity.class);
                    break;
                case "WATER":
                    intent = new Intent(this, UIV3WaterActivity.class);
                    break;
                case "ELECTRIC":
                    intent = new Intent(this, UIV3EVNActivity.class);
                    break;
                case "BILLING_PAYMENT":
                    intent = new Intent(this, UIV3ActivityBillOrder.class);
                    break;
                case "INTERNET_VNPT":
                    try{
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        jsonObject.put("source", (Object) "");
                        jsonObject.put("service_type ", (Object) "internetVNPT");
                    }catch (Exception unused){
                    }
                    try{
                        intent = new Intent(this, UIV3ActivityInternetVNPT.class);
                    }catch (Exception e){
                        return;
                    }

                    break;
                // These five codes fall through to one branch: the finance screen receives the
                // whole HomeItem under 'DATA', as MA and VNTT do further down.
                case "FEC":
                case "HCR":
                case "MCR":
                case "OCBCR":
                case "MSBCR":
                    intent = new Intent(this, UIV3FinanceActivity.class);
                    Bundle bundleHCR = new Bundle();
                    bundleHCR.putSerializable("DATA", item);
                    intent.putExtras(bundleHCR);
                    break;
                case "FECREDIT":
                    intent = new Intent(this, FinanceServiceActivity.class);
                    // FECREDIT passes the HomeItem as 'serviceItem' to FinanceServiceActivity
                    // instead.
                    intent.putExtra("serviceItem", homeItems.get(key));
                    break;
                case "VNTT":
                    intent = new Intent(this, UIV3VnttActivity.class);
                    Bundle bundleHCRVntt = new Bundle();
                    bundleHCRVntt.putSerializable("DATA", item);
                    intent.putExtras(bundleHCRVntt);
                    break;
                case "STATIC_PHONE":
                    try{
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        jsonObject.put("source", (Object) "");
                        jsonObject.put("service_type ", (Object) "static_phone");
                    }catch (Exception unused){
                    }
                    try{
                        intent = new Intent(this, UIV3ActivityStatic.class);
                    }catch (Exception e){
                        return;
                    }


                    break;
                case "POSTPAID_PHONE":
                    try{
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        jsonObject.put("source", (Object) "");
                    }catch (Exception unused){
                    }
                    try{
                        intent = new Intent(this, UIV3ActivityPostpaid.class);
                    }catch (Exception e){
                        return;
                    }

                    break;
                case "MA":
                    intent = new Intent(this, UIV3FinanceActivity.class);
                    Bundle bundleHCRMA = new Bundle();
                    bundleHCRMA.putSerializable("DATA", item);
                    intent.putExtras(bundleHCRMA);
                    break;
                case "VNP_DATA":
                    // Logged out: a dialog offers login with code 46; both resume handlers then
                    // start the buy screen directly without rechecking the session.
                    if (mSession.isLoggedIn()){
                        intent = new Intent(this, UIV3BuyJalriLorActivity.class);
                    } else {
                        final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(this);
                        dialog.setDialogTitle(getString(StringIds.phone_ban_dialog_title));
                        dialog.setDialogMessage("");
                        dialog.setNegativeText("");
                        dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                        dialog.setNegativeClickListener(new JalriLorLoginListener());
                        dialog.setPositiveClickListener(v -> {
                            requestLogin(46, false);
                        });
                        dialog.showDialog();
                    }
                    break;
                // HOCMAI, WEB_AUTO_ELSA and WEB_AUTO_MONKEY delegate to their setup method, which
                // handles the logged-out case itself, and return past the shared start.
                case "HOCMAI":
                    setupHocmaiService();
                    return;
                case "WEB_AUTO_ELSA":
                    setupElsaService();
                    return;
                case "WEB_AUTO_MONKEY":
                    setupMonkeyService();
                    return;
                case "VBI":
                    // VBI opens only when its stored config is non-empty.
                    if (!TextUtils.isEmpty(item.getConfig())) {
                        intent = new Intent(this, UIV3VbiActivity.class);
                    }
                    break;
                case "LOSHIP":

                    // LOSHIP and LOMART call sendUserInfo when logged in; otherwise login is
                    // requested with 43 or 44, and those codes call sendUserInfo directly.
                    if (mSession.isLoggedIn()){
                        sendUserInfo();
                    } else {
                        final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(this);
                        dialog.setDialogTitle(getString(StringIds.phone_ban_dialog_title));
                        dialog.setDialogMessage("B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
                        dialog.setNegativeText("");
                        dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                        dialog.setNegativeClickListener(new MydataLoshipLoginListener());
                        dialog.setPositiveClickListener(v -> {
                            requestLogin(43, false);
                        });
                        dialog.showDialog();
                    }
                    break;
                case "LOMART":
                    if (mSession.isLoggedIn()){
                        sendUserInfo();
                    } else {
                        final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(this);
                        dialog.setDialogTitle(getString(StringIds.phone_ban_dialog_title));
                        dialog.setDialogMessage("B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
                        dialog.setNegativeText("");
                        dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                        dialog.setNegativeClickListener(new MydataLomartLoginListener());
                        dialog.setPositiveClickListener(v -> {
                            requestLogin(44, false);
                        });
                        dialog.showDialog();
                    }
                    break;
                case "SONPHAT":
                    return;
                case "VNP_HST":
                    intent = new Intent(this, UIV3BuyVnpHstActivity.class);
                    break;
                case "PTI":
                    if (mSession.isLoggedIn()){
                        intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3PTIActivity.class);
                    } else {
                        final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(this);
                        dialog.setDialogTitle(getString(StringIds.phone_ban_dialog_title));
                        dialog.setDialogMessage("B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
                        dialog.setNegativeText("");
                        dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                        dialog.setNegativeClickListener(new PtiLoginListener());
                        dialog.setPositiveClickListener(v -> {
                            requestLogin(40, false);
                        });
                        dialog.showDialog();
                        return;
                    }
                    break;
                case "MAFC":
                    intent = new Intent(this, UIV3FinanceMafcActivity.class);
                    break;
                case "VETC":
                    intent = new Intent(this, UIV3VetcActivity.class);
                    Bundle bundleVetc = new Bundle();
                    bundleVetc.putSerializable("DATA", item);
                    intent.putExtras(bundleVetc);
                    break;
                case "CYLAZO":
                    intent = new Intent(this, UIV3CylaZoActivity.class);
                    break;
                case "AUTOPAY":
                    if (mSession.isLoggedIn()){
                        intent = new Intent(this, UIV3AutoPayActivity.class);
                    } else {
                        // AUTOPAY, like MYDATA and PVI, uses login code 30, so after a successful
                        // login this method reruns for the same serviceCode.
                        requestLogin(30, true);
                    }
                    break;
                case "KPLUS":
                    intent = new Intent();
                    intent.setClass(this, TvServiceDetailActivity.class);
                    TvServiceItem tvServiceItem2 = new TvServiceItem(DrawableResources.kplus, item.getName());
                    intent.putExtra("tvServiceItem", tvServiceItem2);
                    startActivity(intent);
                    return;
                case "HTVC":
                    intent = new Intent(this, UIV3HTVCActivity.class);
                    break;
                case "VSMT":
                    intent = new Intent(this, UIV3VsmtActivity.class);
                    break;
                case "FEE_COLLEGE":
                    break;
                case "VE_VIETNAM_AIRLINES":
                    if (mSession.isLoggedIn()){
                        intent = new Intent(this, UIV3VNAHomeActivity.class);
                    } else {
                        requestLogin(29, true);
                    }
                    break;
                case "EDULINK":
                    break;
                case "CMB":
                    break;
                case "CYLAZO_VOUCHER":
                    intent = new Intent(this, UIV3CylaZoVoucherActivity.class);
                    break;
            }
            // Shared start for the cases that only set the intent; cases that showed a dialog
            // leave it null.
            if (intent != null) {
                startActivity(intent);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Logged in: scans every group of the cached config for WEB_AUTO_ELSA entries and parses each
     * non-empty config as JSON; any exception, including a missing config entry, is swallowed.
     * Logged out: shows a login prompt whose positive button requests login with code 54, and the
     * code 54 handlers call this method again.
     */
    public final void setupElsaService() {
        if (session.isLoggedIn()){
            try {
                // Load data from service config
                SharedPreferences sharedPreferences = getSharedPreferences("SDK_VnptWallet", Activity.MODE_PRIVATE);
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                ConfigServiceResponse configService;
                configService = new Gson().fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class);

                for (ServiceGroup item : configService.getListServiceGroup()) {
                    if (item.getListService() != null && item.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : item.getListService()) {
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("WEB_AUTO_ELSA")) {
                                String config = serviceConfig.getConfig();
                                // Entries with an empty config are skipped; malformed JSON throws
                                // into the catch.
                                if (!TextUtils.isEmpty(config)) {
                                    org.json.JSONObject acceptCode = new org.json.JSONObject(config);
                                    if (app.common.log.WalletUtils.Environment2.PRD.equals(app.common.log.WalletUtils.Environment2.LIVE2)) {
                                        if (acceptCode.has("version_live2")){
                                            acceptCode.optString("version_live2");
                                        }

                                    } else {
                                        if (acceptCode.has("version")){
                                            acceptCode.optString("version");
                                        }
                                    }
                                    acceptCode.optString("action_inquire");
                                    acceptCode.optString("serviceId");
                                    acceptCode.optString("serviceProvider");
                                }
                            }
                        }
                    }
                }
            } catch (Exception unused) {

            }
        } else {
            final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(UIV3ActivityPromotionWebview.this);
            dialog.setDialogTitle(this.getString(StringIds.phone_ban_dialog_title));
            if (dialog.messageView != null) {
                dialog.messageView.setText((CharSequence) "B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
            }
            dialog.negativeButton.setText(app.text.StringUtils.a(""));
            dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
            final ElsaLoginListener onNegative = new ElsaLoginListener();
            dialog.negativeButton.setOnClickListener(new NegativeClickListener(dialog, onNegative));
            final View.OnClickListener onPostive = new View.OnClickListener() {
                @Override
                public void onClick(final View view){
                    requestLogin(54, false);
                }
            };
            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, onPostive));
            dialog.showDialog();
        }
    }

    /**
     * Same structure as setupElsaService for WEB_AUTO_MONKEY entries, with login code 55 routed
     * back here by both resume handlers.
     */
    public final void setupMonkeyService() {
        if (session.isLoggedIn()){
            try {
                SharedPreferences sharedPreferences = getSharedPreferences("SDK_VnptWallet", Activity.MODE_PRIVATE);
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                ConfigServiceResponse configService;
                configService = new Gson().fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class);

                for (ServiceGroup item : configService.getListServiceGroup()) {
                    if (item.getListService() != null && item.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : item.getListService()) {
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("WEB_AUTO_MONKEY")) {
                                String config = serviceConfig.getConfig();
                                if (!TextUtils.isEmpty(config)) {
                                    org.json.JSONObject acceptCode = new org.json.JSONObject(config);
                                    if (app.common.log.WalletUtils.Environment2.PRD.equals(app.common.log.WalletUtils.Environment2.LIVE2)) {
                                        if (acceptCode.has("version_live2")){
                                            acceptCode.optString("version_live2");
                                        }
                                    } else {
                                        if (acceptCode.has("version")){
                                            acceptCode.optString("version");
                                        }
                                    }
                                    acceptCode.optString("action_inquire");
                                    acceptCode.optString("serviceId");
                                    acceptCode.optString("serviceProvider");
                                }
                            }
                        }
                    }
                }
            } catch (Exception unused) {

            }
        } else {
            final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(this);
            dialog.setDialogTitle(this.getString(StringIds.phone_ban_dialog_title));
            if (dialog.messageView != null) {
                dialog.messageView.setText((CharSequence) "B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
            }
            dialog.negativeButton.setText(app.text.StringUtils.a(""));
            dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
            final MonkeyLoginListener onNegative = new MonkeyLoginListener();
            dialog.negativeButton.setOnClickListener(new NegativeClickListener(dialog, onNegative));
            final View.OnClickListener onPostive = new View.OnClickListener() {
                @Override
                public void onClick(final View view){
                    requestLogin(55, false);
                }
            };
            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, onPostive));
            dialog.showDialog();
        }
    }

    /**
     * Same structure as setupElsaService for HOCMAI entries, reading only the version keys, with
     * login code 53 routed back here by both resume handlers.
     */
    public final void setupHocmaiService() {
        if (session.isLoggedIn()){
            try {
                // Load data from service config
                SharedPreferences sharedPreferences = getSharedPreferences("SDK_VnptWallet", Activity.MODE_PRIVATE);
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                ConfigServiceResponse configService;
                configService = new Gson().fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class);

                for (ServiceGroup item : configService.getListServiceGroup()) {
                    if (item.getListService() != null && item.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : item.getListService()) {
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("HOCMAI")) {
                                String config = serviceConfig.getConfig();
                                if (!TextUtils.isEmpty(config)) {
                                    org.json.JSONObject acceptCode = new org.json.JSONObject(config);
                                    if (app.common.log.WalletUtils.Environment2.PRD.equals(app.common.log.WalletUtils.Environment2.LIVE2)) {
                                        if (acceptCode.has("version_live2")){
                                            acceptCode.optString("version_live2");
                                        }

                                    } else {
                                        if (acceptCode.has("version")){
                                            acceptCode.optString("version");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception unused) {

            }
        } else {
            final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(this);
            dialog.setDialogTitle(this.getString(StringIds.phone_ban_dialog_title));
            if (dialog.messageView != null) {
                dialog.messageView.setText((CharSequence) "B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
            }
            dialog.negativeButton.setText(app.text.StringUtils.a(""));
            dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
            final HocmaiLoginListener onNegative = new HocmaiLoginListener();
            dialog.negativeButton.setOnClickListener(new NegativeClickListener(dialog, onNegative));
            final View.OnClickListener onPostive = new View.OnClickListener() {
                @Override
                public void onClick(final View view){
                    requestLogin(53, false);
                }
            };
            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, onPostive));
            dialog.showDialog();
        }
    }

    /**
     * Resumes a flow after login by request code. Only codes 25 and 26 fall through to finish;
     * every other code returns and leaves this screen open. The branches match onActivityResult's
     * RESULT_OK branches, except that code 100 is handled only there.
     */
    @Override
    public void restartRefreshTimer(int requestCode) {
        if (requestCode == 25) { // ENTER CODE
            Intent intent = null;
            intent = new Intent(this, UIV3ActivityEnterCode.class);
            intent.putExtra("NEED_GET_VOUCHER", true);
            intent.putExtra("NEED_REQUEST_FOCUS", true);

            // set promotion
            if (getVoucherConfig() != null) {
                intent.putExtra("promotion", getVoucherConfig());
            }
            startActivity(intent);
            // Cleared after use, so a later code 25 without a fresh setVoucherConfig opens the
            // enter-code screen without this promotion.
            setVoucherConfig((VoucherConfigDetail) null);
        } else if (requestCode == 26) { // QUEST GIFT
            Intent intent = null;
            intent = new Intent(getApplicationContext(), ActivityHome.class);
            intent.putExtra("FROM_PROMOTIONS", true);
            intent.putExtra("STEP_CODE", "QUATANG");
            intent.putExtra("NEED_OPEN_GIFT", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (requestCode == 30) {
            // The session is rechecked, so openService runs only if login actually succeeded.
            if (SessionManager2.getInstance(this).isLoggedIn()){
                openService(serviceCode);
            }
            return;
        }else if (requestCode == 43) {
            sendUserInfo();
            return;
        } else if (requestCode == 44) {
            sendUserInfo();
            return;
        } else if (requestCode == 46) {
            // Starts the buy screen without rechecking the session.
            startActivity(new Intent(this, UIV3BuyJalriLorActivity.class));
            return;
        } else if (requestCode == 53) {
            setupHocmaiService();
            return;
        } else if (requestCode == 54) {
            setupElsaService();
            return;
        } else if (requestCode == 55) {
            setupMonkeyService();
            return;
        } else {
            return;
        }

        finish();
    }

    /**
     * Used by the LOSHIP and LOMART cases and by login codes 43 and 44; collects the session phone
     * and username into a JSON object, and any JSON error is swallowed.
     */
    public final void sendUserInfo() {
        try {
            org.json.JSONObject param = new org.json.JSONObject();
            param.put("", (Object) session.getPhone());
            param.put("customerName", (Object) session.getUsername());
            param.put("fallbackUrl", (Object) "");
            param.put("lat", (Object) "");
            param.put("lng", (Object) "");
            String strParam = param.toString();
        } catch (Exception ignore) {
        }
    }

    /**
     * Acts only on RESULT_OK. Codes 100, 25 and 26 fall through to finish; the remaining codes
     * mirror restartRefreshTimer and return with this screen still open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                Intent resultIntent = new Intent();
                // No return follows, so the finish below closes the screen and the caller sees the
                // OK result.
                setResult(RESULT_OK, resultIntent);

            } else if (requestCode == 25) { // ENTER CODE
                Intent intent = null;
                    intent = new Intent(this, UIV3ActivityEnterCode.class);
                    intent.putExtra("NEED_GET_VOUCHER", true);
                    intent.putExtra("NEED_REQUEST_FOCUS", true);

                // set promotion
                if (getVoucherConfig() != null) {
                    intent.putExtra("promotion", getVoucherConfig());
                }
                startActivity(intent);
                setVoucherConfig((VoucherConfigDetail) null);
            } else if (requestCode == 26) { // QUEST GIFT
                Intent intent = null;
                intent = new Intent(getApplicationContext(), ActivityHome.class);
                intent.putExtra("FROM_PROMOTIONS", true);
                intent.putExtra("STEP_CODE", "QUATANG");
                intent.putExtra("NEED_OPEN_GIFT", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else if (requestCode == 30) {
                // Rechecked so openService runs for the stored serviceCode only after a successful
                // login.
                if (SessionManager2.getInstance(this).isLoggedIn()){
                    openService(serviceCode);
                }
                return;
            } else if (requestCode == 43) {
                sendUserInfo();
                return;
            } else if (requestCode == 44) {
                sendUserInfo();
                return;
            } else if (requestCode == 46) {
                startActivity(new Intent(this, UIV3BuyJalriLorActivity.class));
                return;
            } else if (requestCode == 53) {
                setupHocmaiService();
                return;
            } else if (requestCode == 54) {
                setupElsaService();
                return;
            } else if (requestCode == 55) {
                setupMonkeyService();
                return;
            } else {
                return;
            }

            finish();
        }
    }

}
