package app.payment.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** The hotel tile opens the partner page the server gives the signed-in user; the page's order goes to checkout (VNTRIP). */
@RunWith(RobolectricTestRunner.class)
public class VnTripRedirectFragmentTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
    }

    @After
    public void tearDown() {
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void partnerPageOpensAndItsOrderGoesToCheckout() throws Exception {
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        VnTripActivity screen = Robolectric.buildActivity(VnTripActivity.class).setup().get();
        VnTripRedirectFragment page = screen.fragment;
        String url = WalletSession.await(() -> shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(1, server.table("partnerLinks").size());
        assertEquals(server.table("partnerLinks").get(0).get("url").getAsString(), url);
        assertEquals("0912345678", server.table("partnerLinks").get(0).get("phoneNumber").getAsString());

        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView,
                "https://hotel.partner.example/fenbeno?order_token=VT2026&trans_id=T77&trans_amount=1250000&merchant_code=VNTRIP");
        Intent checkout = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentMethodSelectionActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("VNTRIP|45", checkout.getStringExtra("paymentType") + "|" + checkout.getStringExtra("serviceType"));
        VnTripGetUrlRedirectResponse order = (VnTripGetUrlRedirectResponse) checkout.getSerializableExtra("urlRedirectResponse");
        assertEquals("VT2026|T77|1250000", order.getOrderNumber() + "|" + order.getTransId() + "|" + order.getTransAmount());
    }

    @Test
    public void noPageWithoutSession() throws Exception {
        VnTripActivity screen = Robolectric.buildActivity(VnTripActivity.class).setup().get();
        VnTripRedirectFragment page = screen.fragment;
        WalletSession.await(() -> page.alertDialog.isShowing() ? Boolean.TRUE : null);
        assertNull(shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(server.table("partnerLinks").isEmpty());
    }
}
