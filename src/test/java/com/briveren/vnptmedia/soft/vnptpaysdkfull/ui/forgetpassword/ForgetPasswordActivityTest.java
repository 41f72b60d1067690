package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.forgetpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.common.log.NetworkUtils;

import app.res2.ViewIds;
import app.session.SessionManager2;
import app.signup.info.OtpInputFragment;
import app.signup.info.PasswordFragment;
import stub.wallet.WalletServer;
import vnpt.signup.otp.ChooseOtpFragment;
import vnpt.signup.otp.SignupPhoneFragment;

/** A forgotten password, from the login screen's "forgot password" link: phone, OTP, new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    private static final String PHONE = "0912345678";
    private WalletServer server;
    private Application app;
    private ForgetPasswordActivity screen;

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

    private Fragment top() {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    @Test
    public void otpFromTheServerLeadsToTheNewPasswordWhichThenLogsIn() throws Exception {
        // the login screen of a known phone (session ended), as the payment sheet's login link opens it
        WalletSession.login(app, PHONE, WalletSession.PASSWORD);
        SessionManager2.getInstance(app).logout();
        WelcomeActivity login = Robolectric.buildActivity(WelcomeActivity.class, new Intent(app, WelcomeActivity.class)
                .putExtra("isLogin", true).putExtra("sessionTimeOut", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(ViewIds.forgetPassword).performClick();
        screen = Robolectric.buildActivity(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        SignupPhoneFragment phone = (SignupPhoneFragment) top();
        assertEquals(PHONE, phone.phoneEdit.getText().toString());
        phone.continueButton.performClick();
        OtpInputFragment otp = (OtpInputFragment) WalletSession.await(() -> top() instanceof OtpInputFragment ? top() : null);
        otp.pinEntry.setText(server.otp(PHONE));
        PasswordFragment next = (PasswordFragment) WalletSession.await(() -> top() instanceof PasswordFragment ? top() : null);
        assertTrue(next.getArguments().getBoolean("isForgetPassword"));

        // the new password, sent by the screen's continue
        next.passwordInput.setText("Moi@56789");
        next.continueButton.performClick();
        WalletSession.await(() -> "00".equals(WalletSession.login(app, PHONE, "Moi@56789").errorCode) ? "" : null);
        assertEquals("04", WalletSession.login(app, PHONE, WalletSession.PASSWORD).errorCode);
    }

    /** The user taps Continue on a known number and leaves (the screen destroyed) before the reply: its arrival crashes nothing. */
    @Test
    public void replyAfterLeavingThePhoneStepCrashesNothing() throws Exception {
        ActivityController<ForgetPasswordActivity> c = Robolectric.buildActivity(ForgetPasswordActivity.class, new Intent(app, ForgetPasswordActivity.class)).setup();
        screen = c.get();
        SignupPhoneFragment phone = (SignupPhoneFragment) top();
        phone.phoneEdit.setText(PHONE);
        phone.continueButton.performClick();
        c.pause().stop().destroy();
        // the server has sent its 138 (OTP sent) and the request's task has ended: its reply ran on the main looper
        WalletSession.await(() -> server.otp(PHONE) != null && ((ThreadPoolExecutor) NetworkUtils.executor).getActiveCount() == 0 ? "" : null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Reply 139 to the phone step: the OTP channel step (as SignupPhoneFragment adds it) offers SMS and e-mail. */
    @Test
    public void otpChannelStepOffersSmsAndEmail() throws Exception {
        screen = Robolectric.buildActivity(ForgetPasswordActivity.class, new Intent(app, ForgetPasswordActivity.class)).setup().get();
        ChooseOtpFragment choose = new ChooseOtpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", PHONE);
        bundle.putString("email", "an.nguyen@mail.test");
        choose.setArguments(bundle);
        screen.getSupportFragmentManager().beginTransaction().add(ViewIds.fragment, choose, null).commitNow();
        assertEquals(View.VISIBLE, choose.getView().findViewById(ViewIds.smsLayout).getVisibility());
        assertEquals(View.VISIBLE, choose.getView().findViewById(ViewIds.emailLayout).getVisibility());
    }
}
