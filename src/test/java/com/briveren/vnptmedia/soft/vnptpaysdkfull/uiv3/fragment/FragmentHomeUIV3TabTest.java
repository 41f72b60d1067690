package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinCashoutDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashoutOtpConfirm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferStart;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3SelectBankTransferNewActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityEnterCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityPromotionWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnphst.UIV3BuyVnpHstActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.res2.ViewIds;
import stub.wallet.WalletServer;

/**
 * The wallet tab from the program's start (signed in to the host, and to the wallet as the other tests are): the bottom tab
 * "Thanh toán" opens FragmentHomeUIV3, whose own config fetch fills the service grid, the banner and the promotions from the
 * stand-in on the first open; the account panel's own cash-in, cash-out and transfer, each by a tap at 480x800.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class FragmentHomeUIV3TabTest {
    private WalletServer wallet;
    private Application app;
    private WalletScreens.Tab tab;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        wallet = WalletSession.startServer();
    }

    @After
    public void tearDown() throws Exception {
        if (tab != null) tab.close();
        wallet.stop();
    }

    /** The grid lays out the stand-in's services (11 and "all services") with a size each; the electricity tile opens its screen. */
    @Test
    public void gridIsFilledByTheTabsOwnFetchAndATileOpensItsScreen() throws Exception {
        tab = WalletScreens.openTab();
        assertEquals(12, tab.home.serviceRecycler.getChildCount());
        assertEquals(UIV3EVNActivity.class.getName(), tab.tapService("Tiền điện").getComponent().getClassName());
    }

    /** "Xem thêm" under the promotions (in MainActivity, not the wallet's own home) no longer throws; the grid's last tile lists every service (CylaZo: UIV3CylaZoActivityTest). */
    @Test
    public void moreAndAllServicesFromTheTab() throws Exception {
        tab = WalletScreens.openTab();
        tab.home.getView().findViewById(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.id.tvMore).performClick();
        assertEquals(UIV3BuyVnpHstActivity.class.getName(), tab.tapService("Gói cước HST").getComponent().getClassName());
        StringBuilder codes = new StringBuilder();
        for (com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem item : ((AllServiceActivity) tab.screen).allHomeItems) codes.append(item.getServiceCode()).append(' ');
        assertTrue(codes.toString(), codes.toString().contains("VNSHOP") && codes.toString().contains("VNEDU") && codes.toString().contains("DALLENOR"));
    }

    /** The panel's own "Nạp tiền" and "Rút tiền" ask for the source (the wallet) and open cash-in, with the seed's linked account (an amount past 2,147,483,647 đ is refused there), and cash-out, which asks an unidentified wallet to identify first. */
    @Test
    public void panelCashInAndCashOut() throws Exception {
        tab = WalletScreens.openTab();
        ShadowDialog.reset();
        assertNull(tab.tapPanel("Nạp tiền"));
        HostTests.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.button_positive)); // "Ví"
        Intent cashIn = shadowOf(tab.main).getNextStartedActivity();
        assertEquals("WALLET", cashIn.getStringExtra("CASHIN_TYPE"));
        ActivityCashIn in = Robolectric.buildActivity(ActivityCashIn.class, cashIn).setup().get();
        String shown = WalletSession.await(() -> {
            String text = WalletScreens.text(in.getWindow().getDecorView());
            return text.contains("MB ************5678") ? text : null;
        });
        assertTrue(shown, shown.contains("Chọn ngân hàng liên kết"));
        in.amountInput.setText("3000000000"); // past what the next screen's amount holds: refused, as an empty amount is
        HostTests.tap(WalletScreens.fingerSized(in.continueButton));
        Intent detail = shadowOf(in).getNextStartedActivity();
        assertNull(detail == null ? null : "detail opened with " + detail.getIntExtra("sumAmount", 0), detail);
        assertTrue(in.invalidAmountText.isShown());

        ShadowDialog.reset();
        assertNull(tab.tapPanel("Rút tiền"));
        HostTests.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.button_positive));
        Intent cashOut = shadowOf(tab.main).getNextStartedActivity();
        assertEquals(ActivityCashOut.class.getName(), cashOut.getComponent().getClassName());
        assertEquals("WALLET", cashOut.getStringExtra("CASH_OUT_TYPE"));
        ActivityCashOut out = Robolectric.buildActivity(ActivityCashOut.class, cashOut).setup().get();
        assertNull(out.walletBankListTask);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** For an identified wallet with a linked bank: the panel's "Rút tiền" → the wallet reaches the amount (no "not supported" notice: the fee rows carry the bank) and pays out after the OTP. */
    @Test
    public void panelCashOutToTheLinkedBank() throws Exception {
        wallet.table("bankAccounts").add(com.google.gson.JsonParser.parseString("{id:7003,walletId:9003,bankId:1,cardNumber:'9704360012345678',"
                + "accountName:'LE MINH CHAU',status:3,bankBalance:5000000}").getAsJsonObject());
        tab = WalletScreens.openTab("0905111222");
        assertNull(tab.tapPanel("Rút tiền"));
        HostTests.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.button_positive)); // "Ví"
        ShadowDialog.reset();
        ActivityCashOut out = Robolectric.buildActivity(ActivityCashOut.class, shadowOf(tab.main).getNextStartedActivity()).setup().get();
        WalletSession.await(() -> out.walletBankListTask == null ? out.walletBankCustom : null);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        out.amountInput.setText("300000");
        HostTests.tap(WalletScreens.fingerSized(out.continueButton));
        ActivityCashinCashoutDetail detail = Robolectric.buildActivity(ActivityCashinCashoutDetail.class, WalletSession.await(() -> shadowOf(out).getNextStartedActivity())).setup().get();
        HostTests.tap(WalletScreens.fingerSized(detail.menuCash.button));
        ActivityCashoutOtpConfirm otp = Robolectric.buildActivity(ActivityCashoutOtpConfirm.class, WalletSession.await(() -> shadowOf(detail).getNextStartedActivity())).setup().get();
        otp.otpInput.setText(wallet.otp("0905111222"));
        HostTests.tap(WalletScreens.fingerSized(otp.continueButton));
        WalletSession.await(() -> wallet.table("users").get(2).get("availableBalance").getAsLong() == 1700000 ? true : null);
        assertEquals(5300000, wallet.table("bankAccounts").get(1).get("bankBalance").getAsLong());
    }

    /** The panel's "Chuyển tiền" of an identified wallet offers the transfer to a bank, whose picker lists the seed's banks by name. */
    @Test
    public void panelTransferToABank() throws Exception {
        tab = WalletScreens.openTab("0905111222");
        Intent transfer = tab.tapPanel("Chuyển tiền");
        ActivityMoneyTransferStart start = Robolectric.buildActivity(ActivityMoneyTransferStart.class, transfer).setup().get();
        WalletScreens.settle();
        HostTests.tap(start.findViewById(ViewIds.llBank));
        Intent toBanks = shadowOf(start).getNextStartedActivity();
        UIV3SelectBankTransferNewActivity banks = Robolectric.buildActivity(UIV3SelectBankTransferNewActivity.class, toBanks).setup().get();
        String shown = WalletSession.await(() -> banks.bankRecycler.getAdapter() == null ? null : WalletScreens.text(banks.bankRecycler));
        HostTests.layOut(banks.bankRecycler);
        assertEquals(2, banks.bankRecycler.getChildCount()); // the banks that transfer (types 2 and 3)
        shown = WalletScreens.text(banks.bankRecycler);
        assertTrue(shown, shown.contains("VIETCOMBANK") && shown.contains("MB"));
    }

    /** The seed's banner shows in the carousel with a height, and a tap on it opens its target (the referral code screen). */
    @Test
    public void bannerShowsAndOpensItsTarget() throws Exception {
        tab = WalletScreens.openTab();
        View page = tab.home.swipePager.viewPager.getChildAt(0);
        HostTests.layOut(page);
        assertTrue(page.getHeight() > 100);
        assertEquals(UIV3ActivityEnterCode.class.getName(), tapBelowTheGrid(page).getComponent().getClassName());
    }

    /**
     * The tab lists the promotions of the config's listVoucherConfigDetail (the seed's three); a tap opens the
     * programme's page, whose button acts (DIEN: electricity bills; CHAOBAN: the code screen with it preselected, where the typed code is applied to it).
     */
    @Test
    public void promotionsListTheSeedsVouchers() throws Exception {
        tab = WalletScreens.openTab();
        HostTests.layOut(tab.home.promoRecycler);
        assertEquals(3, tab.home.promoRecycler.getChildCount());
        View row = tab.home.promoRecycler.getChildAt(0);
        assertTrue(WalletScreens.text(row).contains("Ưu đãi hóa đơn điện"));
        Intent page = tapBelowTheGrid(row);
        assertEquals(UIV3ActivityPromotionWebview.class.getName(), page.getComponent().getClassName());
        assertEquals("Ưu đãi hóa đơn điện", page.getStringExtra("TITLE"));
        UIV3ActivityPromotionWebview shown = Robolectric.buildActivity(UIV3ActivityPromotionWebview.class, page).setup().get();
        HostTests.tap(WalletScreens.fingerSized(shown.findViewById(ViewIds.bthContinue)));
        assertEquals(UIV3EVNActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());

        UIV3ActivityPromotionWebview codePage = Robolectric.buildActivity(UIV3ActivityPromotionWebview.class, tapBelowTheGrid(tab.home.promoRecycler.getChildAt(1))).setup().get();
        HostTests.tap(WalletScreens.fingerSized(codePage.findViewById(ViewIds.bthContinue)));
        UIV3ActivityEnterCode enter = Robolectric.buildActivity(UIV3ActivityEnterCode.class, shadowOf(codePage).getNextStartedActivity()).setup().get();
        WalletSession.await(() -> enter.voucherAdapter);
        enter.codeInput.setText("CHAOBAN");
        WalletSession.await(() -> enter.voucherAdapter.getItemCount() == 1 ? true : null);
        HostTests.tap(WalletScreens.fingerSized(enter.nextButton));
        com.google.gson.JsonObject use = WalletSession.await(() -> wallet.table("voucherUses").isEmpty() ? null : wallet.table("voucherUses").get(0));
        assertEquals("701|CHAOBAN", use.get("voucherConfigId").getAsString() + "|" + use.get("code").getAsString());
    }

    /** A tap on v, which lies below the grid: the tab scrolled to it first, as a finger does. */
    private Intent tapBelowTheGrid(View v) {
        HostTests.layOut(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        tab.home.mainScrollView.scrollBy(0, at[1] - 300);
        shadowOf(tab.main).clearNextStartedActivities();
        HostTests.tap(v);
        return shadowOf(tab.main).getNextStartedActivity();
    }
}
