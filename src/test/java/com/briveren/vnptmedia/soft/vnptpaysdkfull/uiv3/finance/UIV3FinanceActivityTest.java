package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.res2.ViewIds;
import app.session.SessionManager2;
import app.ui.electric.ElectricInquiryFragment;
import app.ui.electric.FinanceStepTwoFragment;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** A consumer-finance item (HCR) looks the contract up on the server and hands its due amount to checkout. */
@RunWith(RobolectricTestRunner.class)
public class UIV3FinanceActivityTest {
    private WalletServer server;
    private Application app;
    private Intent openFinance;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        server.table("bills").add(JsonParser.parseString("{\"customerId\":\"HC55501234\",\"serviceId\":\"110\",\"serviceName\":\"Trả góp Home Credit\","
                + "\"provider\":\"HCR\",\"customerName\":\"Nguyễn Văn An\",\"customerAddress\":\"\",\"billMonth\":\"12/2026\",\"amount\":1250000,\"paid\":0}").getAsJsonObject());
        server.table("bills").add(JsonParser.parseString("{\"customerId\":\"HC55509999\",\"serviceId\":\"110\",\"serviceName\":\"Trả góp Home Credit\","
                + "\"provider\":\"HCR\",\"customerName\":\"Nguyễn Văn An\",\"customerAddress\":\"\",\"billMonth\":\"11/2026\",\"amount\":900000,\"paid\":1}").getAsJsonObject());
        SessionManager2.getInstance(app).setLoggedIn(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        FragmentHomeUIV3 home = new FragmentHomeUIV3();
        Bundle args = new Bundle();
        args.putBoolean("allowScroll", true);
        args.putBoolean("loadUserVisible", false);
        home.setArguments(args);
        home.setUserVisibleHint(false);
        main.getSupportFragmentManager().beginTransaction().add(home, "wallet").commitNow();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        shadowOf(main).clearNextStartedActivities();
        home.openService(new ServiceConfig("Home Credit", 0, "HCR"));
        openFinance = shadowOf(main).getNextStartedActivity();
        assertEquals(UIV3FinanceActivity.class.getName(), openFinance.getComponent().getClassName());
    }

    @After
    public void tearDown() {
        AppConstants.sessionToken = null;
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private UIV3FinanceActivity inquire(String contract) {
        UIV3FinanceActivity screen = Robolectric.buildActivity(UIV3FinanceActivity.class, openFinance).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ElectricInquiryFragment inquiry = screen.financeFragment;
        inquiry.idInput.getEditText().setText(contract);
        ShadowDialog.reset();
        inquiry.nextButton.performClick();
        return screen;
    }

    @Test
    public void contractDueAmountGoesToCheckout() throws Exception {
        UIV3FinanceActivity screen = inquire("HC55501234");
        FinanceStepTwoFragment due = WalletSession.await(() -> {
            for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments())
                if (f instanceof FinanceStepTwoFragment && f.getView() != null) return (FinanceStepTwoFragment) f;
            return null;
        });
        String shown = texts(due.rootView);
        assertTrue(shown, shown.contains("1,250,000") && shown.contains("Nguyễn Văn An") && shown.contains("12/2026"));
        due.proceedToPayment();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityPaymentMethodSelection.class.getName(), next.getComponent().getClassName());
        assertEquals("FINANCE_CREDIT", next.getStringExtra("paymentType"));
        assertEquals(1250000, next.getIntExtra("sumAmount", 0));
        assertEquals("HC55501234", next.getStringExtra("customerId"));
    }

    /** A due amount above the int range is shown, and "continue" answers with the over-limit dialog instead of checkout. */
    @Test
    public void dueAboveTheIntRangeMeetsTheOverLimitDialog() throws Exception {
        server.table("bills").add(JsonParser.parseString("{\"customerId\":\"HC55507777\",\"serviceId\":\"110\",\"serviceName\":\"Trả góp Home Credit\","
                + "\"provider\":\"HCR\",\"customerName\":\"Nguyễn Văn An\",\"customerAddress\":\"\",\"billMonth\":\"12/2026\",\"amount\":3000000000,\"paid\":0}").getAsJsonObject());
        UIV3FinanceActivity screen = inquire("HC55507777");
        FinanceStepTwoFragment due = WalletSession.await(() -> {
            for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments())
                if (f instanceof FinanceStepTwoFragment && f.getView() != null) return (FinanceStepTwoFragment) f;
            return null;
        });
        assertTrue(texts(due.rootView).contains("3,000,000,000"));
        HostTests.tap(WalletScreens.fingerSized(((UIV3PaymentConfirmButton) due.rootView.findViewById(ViewIds.btnNext)).button));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("vượt quá hạn mức"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void paidContractIsRefusedWithTheServersAnswer() throws Exception {
        UIV3FinanceActivity screen = inquire("HC55509999");
        Dialog d = WalletSession.await(() -> {
            Dialog x = ShadowDialog.getLatestDialog();
            return x != null && x.isShowing() && x.findViewById(ViewIds.button_positive) != null ? x : null;
        });
        assertTrue(texts(d.getWindow().getDecorView()).contains(AppConstants.partnerResponseMessages.get("08")));
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments())
            assertTrue(!(f instanceof FinanceStepTwoFragment));
    }
}
