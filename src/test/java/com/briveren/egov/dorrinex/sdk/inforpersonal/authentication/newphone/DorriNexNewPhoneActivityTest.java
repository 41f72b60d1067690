package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.briveren.egov.dorrinex.sdk.R;
import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.EgovHarness;

import stub.egov.SignInServer;

/** Change of phone number: captcha, then the OTP sent to the new number; a wrong captcha sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class DorriNexNewPhoneActivityTest {
    private static final String PHONE = "0988777666";
    private SignInServer server;
    private DorriNexNewPhoneActivity activity;
    private DorriNexNewPhoneInputPhoneFragment step1;

    @Before
    public void setUp() throws Exception {
        Application app = AppHarness.start();
        server = EgovHarness.server(app);
        EgovHarness.signIn(app);
        activity = Robolectric.buildActivity(DorriNexNewPhoneActivity.class).setup().get();
        step1 = (DorriNexNewPhoneInputPhoneFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_newphone);
        EgovHarness.await(() -> server.outbox(EgovHarness.USER) != null);
    }

    @After
    public void tearDown() {
        server.stop();
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(dorrinex.inforpersonal.newphone.LoadingState.class);
    }

    private void submitPhone(String captcha) throws Exception {
        step1.inputNewPhone.setText(PHONE);
        step1.inputCaptcha.setText(captcha);
        step1.btnChangePhone.performClick();
        EgovHarness.await(() -> server.outbox(PHONE) != null);
    }

    @Test
    public void changesPhoneWithOtp() throws Exception {
        submitPhone(server.outbox(EgovHarness.USER));
        assertNotNull(server.outbox(PHONE));
        EgovHarness.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_newphone)
                instanceof DorriNexNewPhoneInputOTPFragment);
        DorriNexNewPhoneInputOTPFragment step2 = (DorriNexNewPhoneInputOTPFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_newphone);
        assertEquals(PHONE, step2.newPhoneNumber);
        step2.etOtp.setText(server.outbox(PHONE));
        step2.btnSendOtp.performClick();
        EgovHarness.await(activity::isFinishing);
        assertEquals(PHONE, server.user(EgovHarness.USER).mobile);
        assertTrue(activity.isFinishing());
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(dorrinex.inforpersonal.newphone.LoadingState.class).enabled);
    }

    @Test
    public void wrongCaptchaSendsNoOtp() throws Exception {
        submitPhone("000000".equals(server.outbox(EgovHarness.USER)) ? "111111" : "000000");
        assertNull(server.outbox(PHONE));
    }
}
