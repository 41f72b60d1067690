package app.autopay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ReceiverData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** "register autopay" on a bill receipt checks the bill on the server, registers it, and the autopay screen lists it. */
@RunWith(RobolectricTestRunner.class)
public class AutoPayRegisterFragmentTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private AutoPayRegisterFragment openFromReceipt(String type, TopupSuccess paid) throws Exception {
        InquireResponse bill = new InquireResponse();
        bill.setCustomerId(paid.getPhoneNumber());
        bill.setCustomerName("Trần Văn Bình");
        Intent receipt = new Intent(app, PaymentSuccessActivity.class).putExtra("paymentType", type).putExtra("serviceType", "1")
                .putExtra("provinceId", "HNI").putExtra("topupSuccess", paid).putExtra("inquireResponse", bill);
        PaymentSuccessActivity screen = Robolectric.buildActivity(PaymentSuccessActivity.class, receipt).setup().get();
        WalletSession.await(() -> (android.view.View) screen.findViewById(ViewIds.lnAutoPay)).performClick();
        return WalletSession.await(() -> screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof AutoPayRegisterFragment
                ? (AutoPayRegisterFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
    }

    @Test
    public void topUpIsRegisteredAndListed() throws Exception {
        AutoPayRegisterFragment form = openFromReceipt("TOPUP", new TopupSuccess(50000, "", "0", 0, "T1", "", "0987000333", "VNP", 50000, 1));
        assertEquals("0987000333", form.phoneNumberView.getText().toString());
        form.rootView.findViewById(ViewIds.continue_button).performClick();
        Intent next = WalletSession.await(() -> shadowOf(form.getActivity()).getNextStartedActivity());
        assertEquals(AutoPayActivity.class.getName(), next.getComponent().getClassName());
        AutoPayActivity list = Robolectric.buildActivity(AutoPayActivity.class, next).setup().get();
        List<ReceiverData> shown = WalletSession.await(() -> list.contentFragment.receivers);
        assertEquals(1, shown.size());
        assertEquals("0987000333", shown.get(0).getCustomerCode());
        assertEquals("50000|", shown.get(0).getOptional());
    }

    @Test
    public void billIsCheckedAndRegisteredOnce() throws Exception {
        TopupSuccess paid = new TopupSuccess();
        paid.setPhoneNumber("02438000222");
        AutoPayRegisterFragment form = openFromReceipt("BILLVNPT", paid);
        assertEquals("02438000222", form.customerCodeView.getText().toString());
        form.rootView.findViewById(ViewIds.continue_button).performClick();
        Intent next = WalletSession.await(() -> shadowOf(form.getActivity()).getNextStartedActivity());
        assertEquals(AutoPayActivity.class.getName(), next.getComponent().getClassName());
        List<JsonObject> rows = server.table("autopayReceivers");
        assertEquals(1, rows.size());
        assertEquals("0912345678", rows.get(0).get("phoneNumber").getAsString());
        assertEquals("02438000222", rows.get(0).get("customerCode").getAsString());
        assertEquals("1", rows.get(0).get("serviceName").getAsString());
        assertEquals("6", rows.get(0).get("payBy").getAsString());

        // a bill another wallet registered: the check asks first, nothing is stored
        JsonObject other = new JsonObject();
        other.addProperty("id", 7);
        other.addProperty("phoneNumber", "0987000333");
        other.addProperty("customerCode", "02438000999");
        other.addProperty("serviceName", "1");
        rows.add(other);
        paid.setPhoneNumber("02438000999");
        ShadowDialog.reset();
        AutoPayRegisterFragment again = openFromReceipt("BILLVNPT", paid);
        again.rootView.findViewById(ViewIds.continue_button).performClick();
        Dialog d = WalletSession.await(() -> {
            Dialog x = ShadowDialog.getLatestDialog();
            return x != null && x.isShowing() && WalletScreens.text(x.getWindow().getDecorView()).contains("ví Acme Wallet khác") ? x : null;
        });
        assertEquals(2, rows.size());
        assertTrue(shadowOf(again.getActivity()).getNextStartedActivity() == null);
        d.dismiss();
    }
}
