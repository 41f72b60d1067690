package app.core.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.otp.api.Response2;
import app.network.request.endpoint.ApiEndpoint;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** Job 1 (log in) and job 4 (refresh the session token): WalletUserController against the wallet server. */
@RunWith(RobolectricTestRunner.class)
public class WalletUserControllerTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginSavesSessionAndRefreshRenewsToken() throws Exception {
        Response2 r = WalletSession.login(app, "0912345678", WalletSession.PASSWORD);
        assertEquals("00", r.errorCode);
        SessionManager2 session = SessionManager2.getInstance(app);
        assertEquals("0912345678", session.getPhone());
        assertEquals(9001L, session.getWalletId());
        assertEquals("1500000", session.getAvailableBalance());
        String token = session.getToken();
        assertFalse(token.isEmpty());

        WalletUserController c = new WalletUserController(app);
        Object[] refresh = WalletSession.call(c, () -> c.getWalletInfo(String.valueOf(session.getWalletId()), ApiEndpoint.REFRESH_TOKEN));
        assertEquals("ok", refresh[1]);
        assertNotEquals(token, ((Response2) refresh[0]).tokenRefresh);
    }

    @Test
    public void loginRefusesWrongPasswordAndUnknownPhone() throws Exception {
        assertEquals("04", WalletSession.login(app, "0912345678", "Wrong@999").errorCode);
        assertEquals("03", WalletSession.login(app, "0900000000", WalletSession.PASSWORD).errorCode);
        assertFalse(SessionManager2.getInstance(app).isLoggedIn());
    }
}
