package app.core.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.otp.api.Response2;
import app.login.password.PasswordInputFragment;
import app.login.password.PasswordLoginFragment;
import app.network.request.endpoint.ApiEndpoint;
import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** Log in and refresh the session token: WalletUserController against the wallet server. */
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
    public void tearDown() throws Exception {
        WalletScreens.settle();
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

    /** The password screen that a payment sheet's login link opens (a stored phone, session ended): its buttons. */
    @Test
    public void passwordScreenLogsInAndOpensPhoneChange() throws Exception {
        WalletSession.login(app, "0912345678", WalletSession.PASSWORD);
        SessionManager2 session = SessionManager2.getInstance(app);
        session.logout();
        WelcomeActivity screen = Robolectric.buildActivity(WelcomeActivity.class, new Intent(app, WelcomeActivity.class)
                .putExtra("isLogin", true).putExtra("sessionTimeOut", true)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PasswordLoginFragment f = (PasswordLoginFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment);

        screen.findViewById(ViewIds.changePhone).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        f.passwordEditText.setText("Wrong@999");
        f.continueButton.performClick();
        WalletSession.await(() -> f.invalidPasswordError.getText().toString().contains("không chính xác") ? Boolean.TRUE : null);
        assertFalse(session.isLoggedIn());
        f.passwordEditText.setText(WalletSession.PASSWORD);
        f.continueButton.performClick();
        WalletSession.await(() -> screen.isFinishing() ? Boolean.TRUE : null);
        assertTrue(session.isLoggedIn());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(9001L, session.getWalletId());
    }

    /** No stored phone: the login screen that the payment sheet opens asks the number, then the password. */
    @Test
    public void phoneThenPasswordScreenLogsIn() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("sessionTimeOut", true)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.loginFragment.phoneEditText.setText("0912345678");
        screen.loginFragment.continueButton.performClick();
        PasswordInputFragment f = WalletSession.await(() -> screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof PasswordInputFragment
                ? (PasswordInputFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        f.passwordField.setText(WalletSession.PASSWORD);
        f.continueButton.performClick();
        WalletSession.await(() -> screen.isFinishing() ? Boolean.TRUE : null);
        assertTrue(SessionManager2.getInstance(app).isLoggedIn());
        assertEquals("0912345678", SessionManager2.getInstance(app).getPhone());
    }

    /** Offline, the number screen's continue shows the network notice and takes its spinner down again. */
    @Test
    public void phoneScreenOfflineShowsNoticeWithoutSpinner() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("sessionTimeOut", true)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.loginFragment.phoneEditText.setText("0912345678");
        com.briveren.tnvn.HostTests.tap(screen.loginFragment.continueButton);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen.loginFragment.dialog.isShowing());
        assertFalse(screen.progressDialog.isShowing());
    }
}
