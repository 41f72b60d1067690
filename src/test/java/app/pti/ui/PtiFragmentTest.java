package app.pti.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pti.UIV3PTIActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** PTI: the insurer's page opens signed in, by a URL carrying the wallet phone and the time (its check sum is signed with hidden keys, absent here). */
@RunWith(RobolectricTestRunner.class)
public class PtiFragmentTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        ServiceConfig pti = new ServiceConfig("Bảo hiểm PTI", 0, "");
        pti.setConfig("{\"url\":\"https://insurer.example\"}");
        WalletScreens.fetchServices(server, app, pti);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.clearServices(app);
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void partnerPageOpensWithTheWalletLoginUrl() throws Exception {
        ActivityController<UIV3PTIActivity> screen = Robolectric.buildActivity(UIV3PTIActivity.class).create().start().postCreate(null);
        PtiFragment pti = (PtiFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
        long start = System.currentTimeMillis();
        screen.resume().visible();
        shadowOf(Looper.getMainLooper()).idle();

        String loaded = shadowOf(pti.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://insurer.example/Account/LoginByWalletPay?"));
        Uri url = Uri.parse(loaded);
        assertEquals("MERCHANT_CODE", url.getQueryParameter("merchant_code"));
        assertEquals("0912345678", url.getQueryParameter("msisdn"));
        String time = url.getQueryParameter("time");
        assertTrue(Long.parseLong(time) >= start && Long.parseLong(time) <= System.currentTimeMillis());
    }
}
