package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.billing.inquire.InquireResultFragment;
import app.billing.inquire.PostpaidInquireFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** The POSTPAID_PHONE grid item inquires a VinaPhone postpaid bill on the server, shows it and hands it to checkout. */
@RunWith(RobolectricTestRunner.class)
public class UIV3ActivityPostpaidTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        server.table("bills").add(JsonParser.parseString("{\"customerId\":\"0914000123\",\"serviceId\":\"3\",\"serviceCode\":\"2\",\"serviceName\":\"Cước di động trả sau\",\"provider\":\"VNP\","
                + "\"customerName\":\"Phạm Thị Dung\",\"customerAddress\":\"Cầu Giấy, Hà Nội\",\"billMonth\":\"11/2026\",\"amount\":315000,\"paid\":0}").getAsJsonObject());
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private static Object inquire(UIV3ActivityPostpaid activity, String phone) throws Exception {
        PostpaidInquireFragment one = (PostpaidInquireFragment) activity.postpaidFragment.pages.get(0);
        one.phoneInput.getEditText().setText(phone);
        assertTrue(one.nextButton.isEnabled());
        ShadowDialog.reset();
        one.nextButton.performClick();
        return WalletSession.await(() -> {
            Object f = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
            if (f instanceof InquireResultFragment) return f;
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d != one.progressDialog.dialog ? d : null;
        });
    }

    @Test
    public void unpaidBillIsShownAndHandedToCheckoutUnknownNumberRefused() throws Exception {
        UIV3ActivityPostpaid activity = Robolectric.buildActivity(UIV3ActivityPostpaid.class).setup().get();

        assertTrue(inquire(activity, "0914999999") instanceof Dialog);
        ShadowDialog.getLatestDialog().dismiss();

        InquireResultFragment result = (InquireResultFragment) inquire(activity, "0914000123");
        String shown = WalletScreens.text(result.getView());
        assertTrue(shown, shown.contains("Phạm Thị Dung") && shown.contains("0914000123") && shown.contains("315"));

        ((UIV3PaymentConfirmButton) result.getView().findViewById(ViewIds.btnNext)).button.performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(315000, checkout.getIntExtra("sumAmount", 0));
        assertEquals("0914000123", checkout.getStringExtra("receivePhone"));
        assertEquals("2", checkout.getStringExtra("serviceType"));
    }
}
