package app.signup.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.SignupInputSsnActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivitySignUpInputName;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** The login screen offers sign-up for a new number; its OTP, then the password step's continue make the wallet. */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {
    private static final String PHONE = "0901234567";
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

    /** The ID-number step (SignupInputSsnActivity, as the home screen opens it): the wallet's ID is filled in; 9 to 12 characters pass. */
    @Test
    public void idNumberStepShowsTheWalletsIdAndChecksItsLength() throws Exception {
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        SignupInputSsnActivity ssn = Robolectric.buildActivity(SignupInputSsnActivity.class,
                new Intent(app, SignupInputSsnActivity.class)).setup().get();
        assertEquals("001098012345", ssn.ssnEditText.getText().toString());
        ssn.ssnEditText.setText("12345678");
        assertEquals(View.VISIBLE, ssn.ssnErrorText.getVisibility());
        assertFalse(ssn.continueButton.isClickable());
        ssn.ssnEditText.setText("123456789");
        assertTrue(ssn.continueButton.isClickable());
    }

    @Test
    public void newNumberOtpThenPasswordContinueRegistersTheWallet() throws Exception {
        // the wallet login screen (as the payment sheet's login link opens it) with a number that has no wallet yet
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.loginFragment.phoneEditText.setText(PHONE);
        screen.loginFragment.continueButton.performClick();
        View offer = WalletSession.await(() -> ShadowDialog.getLatestDialog() == null ? null : withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Tiếp tục"));
        offer.performClick();   // the sign-up offer for a number without a wallet
        OtpInputFragment2 otpStep = WalletSession.await(() -> screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof OtpInputFragment2
                ? (OtpInputFragment2) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        String firstOtpId = otpStep.otpId;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));   // resend is open after the 30 s countdown
        otpStep.resendView.performClick();
        WalletSession.await(() -> firstOtpId.equals(otpStep.otpId) ? null : Boolean.TRUE);
        otpStep.pinEntry.setText(server.otp(PHONE));
        PasswordFragment passwordStep = WalletSession.await(() -> (PasswordFragment) screen.getSupportFragmentManager().findFragmentByTag(PasswordFragment.PASSWORD_FRAGMENT_NAME));
        shadowOf(Looper.getMainLooper()).idle();

        passwordStep.passwordInput.setText("Moi@12345");
        passwordStep.hidePasswordButton.performClick();
        assertEquals(0x91, passwordStep.passwordInput.getInputType());   // shown as typed
        passwordStep.continueButton.performClick();
        Intent next = WalletSession.await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isSignup", false));
        SessionManager2.getInstance(app).clearSession();
        assertEquals("00", WalletSession.login(app, PHONE, "Moi@12345").errorCode);
    }

    /** The name step (ActivitySignUpInputName): the user leaves while the ID number is looked up and the lookup fails; its answer crashes nothing. */
    @Test
    public void leavingWhileTheIdIsLookedUpCrashesNothing() throws Exception {
        ActivityController<ActivitySignUpInputName> shown = Robolectric.buildActivity(ActivitySignUpInputName.class,
                new Intent(app, ActivitySignUpInputName.class).putExtra("phoneNumber", PHONE)).setup();
        WalletScreens.settle();   // the name and ID prefill
        InputInfoFragment info = (InputInfoFragment) shown.get().getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        info.fullNameEditText.setText("NGUYEN VAN AN");
        info.idNumberEditText.setText("001098012345");
        server.stop();   // no network: the lookup fails
        info.loginButton.performClick();
        shown.get().finish();
        shown.pause().stop().destroy();
        WalletScreens.settle();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
