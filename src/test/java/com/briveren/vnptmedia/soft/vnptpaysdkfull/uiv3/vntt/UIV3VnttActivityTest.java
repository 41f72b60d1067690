package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vntt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.electric.billing.ui.ElectricBillDetailFragment;
import app.electric.billing.ui.ElectricStepOneFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** The VNTT grid item inquires the telecom bill (service 112) on the server, shows it and hands it to checkout. */
@RunWith(RobolectricTestRunner.class)
public class UIV3VnttActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        server.table("bills").add(JsonParser.parseString("{\"customerId\":\"VNTT-HCM-00871\",\"serviceId\":\"112\",\"serviceName\":\"Cước VNTT\",\"provider\":\"VNTT\","
                + "\"customerName\":\"Lê Văn Cường\",\"customerAddress\":\"Thủ Dầu Một, Bình Dương\",\"billMonth\":\"11/2026\",\"amount\":185000,\"paid\":0}").getAsJsonObject());
        // the screens look their grid item up under a code blanked in this build (""): the stand-in serves it under that code
        WalletScreens.fetchServices(server, app, new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig("Cước viễn thông VNTT", 0, ""));
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        WalletScreens.clearServices(app);
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private static Object inquire(UIV3VnttActivity activity, String customer) throws Exception {
        ElectricStepOneFragment one = activity.contentFragment;
        one.idInput.getEditText().setText(customer);
        ShadowDialog.reset();
        one.nextButton.performClick();
        return WalletSession.await(() -> {
            Object f = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
            if (f instanceof ElectricBillDetailFragment) return f;
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d != one.loadingDialog.dialog ? d : null;
        });
    }

    @Test
    public void billIsShownAndHandedToCheckoutUnknownCustomerRefused() throws Exception {
        UIV3VnttActivity activity = Robolectric.buildActivity(UIV3VnttActivity.class).setup().get();

        assertTrue(inquire(activity, "VNTT-HCM-99999") instanceof Dialog);
        ShadowDialog.getLatestDialog().dismiss();

        ElectricBillDetailFragment bill = (ElectricBillDetailFragment) inquire(activity, "vntt-hcm-00871");
        String shown = WalletScreens.text(bill.getView());
        assertTrue(shown, shown.contains("Lê Văn Cường") && shown.contains("VNTT-HCM-00871") && shown.contains("185") && shown.contains("11/2026"));

        ((com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton) bill.getView().findViewById(ViewIds.btnNext)).button.performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(185000, checkout.getIntExtra("sumAmount", 0));
        assertEquals("VNTT-HCM-00871", checkout.getStringExtra("customerId"));
    }
}
