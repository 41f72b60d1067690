package vn.briveren.ott.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import com.google.protobuf.ByteString;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.briveren.tnvn.OttSession;

import app.core.service.EventService;
import app.model.Level;
import app.model.Message2;
import app.download.Base64Util;
import stub.ott.OttStore;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.operation.profile.CheckAccountOperation;
import vn.briveren.ott.pubsub.event.CheckAccountReplyEvent;

/**
 * Stand-alone login / register / forgot password (nothing in the tree fires CheckAccountOperation, so the
 * screens are started as classes with the number put where the check leaves it): a wrong password is refused, the
 * right one opens a new session; an unknown number registers with the SMS code and is signed in; a forgotten
 * password is replaced with a code, other sessions logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    OttSession s;
    volatile Integer code, level;
    volatile Class<?> next;

    @Subscribe
    public void on(Message2 m) {
        code = m.code;
    }

    @Subscribe
    public void on(Level l) {
        level = l.value;
    }

    @Subscribe
    public void on(CheckAccountReplyEvent e) {
        next = e.showEnterOTPClass;
    }

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
    }

    @After
    public void tearDown() throws Exception {
        EventService.getInstance().eventBus.unregister(this);
        s.stop();
    }

    @Test
    public void wrongThenRightPassword() throws Exception {
        OttStore.User an = s.signIn("0917000053", "An");
        String phone = SessionManager.getInstance().getPhone();
        SessionManager.getInstance().setPhone("0917000053"); // as the number check before it (CheckAccount, no caller) would
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        EventService.getInstance().eventBus.register(this);
        try {
            s.idle();
            LoginActivity.LoginFragment login = (LoginActivity.LoginFragment) c.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
            assertEquals("0917000053", login.mPhoneNumber.getText().toString());
            login.mPassword.setText("wrong");
            login.mLogin.performClick();
            assertTrue(s.poll(() -> code != null));
            assertEquals(R.string.password_invalid, (int) code);
            int before = Collections.frequency(s.server.store.sessions.values(), an.id);
            code = null;
            login.mPassword.setText(an.token);
            login.mLogin.performClick();
            assertTrue("no new session", s.poll(() -> code != null && Collections.frequency(s.server.store.sessions.values(), an.id) == before + 1));
        } finally {
            SessionManager.getInstance().setPhone(phone);
            c.pause().stop().destroy();
        }
    }

    String lastSms(String tel) {
        synchronized (s.server.store) {
            java.util.List<String> texts = s.server.store.sms.get(tel);
            return texts == null ? null : texts.get(texts.size() - 1).replaceAll("\\D", "");
        }
    }

    @Test
    public void registerWithOtpThenSignedIn() throws Exception {
        s.signIn("0917000050", "An");
        String phone = SessionManager.getInstance().getPhone();
        EventService.getInstance().eventBus.register(this);
        new CheckAccountOperation("0917000054").fire();
        assertTrue(s.poll(() -> next != null));
        assertEquals(RegisterActivity.class, next);
        SessionManager.getInstance().setPhone("0917000054");
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class).setup();
        try {
            s.idle();
            RegisterActivity.RegisterFragment f = (RegisterActivity.RegisterFragment) c.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
            f.mCountDown.performClick();
            assertTrue("no OTP", s.poll(() -> f.countDownTimer != null));
            String otp = lastSms("0917000054");
            f.mFullName.setText("Chi Mai");
            f.mPassword.setText("mk-54");
            f.mTerms.setChecked(true);
            f.mVerifyCode.setText(otp.equals("000000") ? "111111" : "000000");
            f.mRegister.performClick();
            assertTrue(s.poll(() -> level != null));
            assertEquals(R.string.otp_not_match_value, (int) level);
            assertNull(s.server.store.byTel("0917000054"));
            f.mVerifyCode.setText(otp);
            f.mRegister.performClick();
            assertTrue("not registered", s.poll(() -> s.server.store.byTel("0917000054") != null));
            OttStore.User chi = s.server.store.byTel("0917000054");
            assertEquals("Chi Mai", chi.name());
            assertTrue("not signed in", s.poll(() -> s.server.store.sessions.containsValue(chi.id)
                    && Base64Util.encodeBase64Object(chi.id).equals(AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY))));
        } finally {
            SessionManager.getInstance().setPhone(phone);
            c.pause().stop().destroy();
        }
    }

    @Test
    public void forgotPasswordWithOtp() throws Exception {
        OttStore.User an = s.signIn("0917000055", "An");
        ByteString old = null;
        for (java.util.Map.Entry<ByteString, ByteString> e : s.server.store.sessions.entrySet()) if (e.getValue().equals(an.id)) old = e.getKey();
        ByteString first = old;
        String phone = SessionManager.getInstance().getPhone();
        SessionManager.getInstance().setPhone("0917000055");
        android.content.Context view = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app; // registered once per process: this test's app
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ActivityController<ForgetPasswordActivity> c = null;
        try {
            s.idle();
            ((LoginActivity.LoginFragment) login.get().getSupportFragmentManager().findFragmentById(android.R.id.content)).mForgotPassword.performClick();
            android.content.Intent next = org.robolectric.Shadows.shadowOf(s.app).getNextStartedActivity();
            assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
            c = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup();
            s.idle();
            ForgetPasswordActivity.ForgetPasswordFragment f = (ForgetPasswordActivity.ForgetPasswordFragment) c.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
            f.mCountDown.performClick();
            assertTrue("no OTP", s.poll(() -> f.countDownTimer != null));
            f.mPassword.setText("moi-55");
            f.mVerifyCode.setText(lastSms("0917000055"));
            f.mLogOutAll.setChecked(true);
            f.mDone.performClick();
            assertTrue("no new session", s.poll(() -> {
                synchronized (s.server.store) {
                    return !s.server.store.sessions.containsKey(first) && s.server.store.sessions.containsValue(an.id);
                }
            }));
            assertEquals("moi-55", an.token);
        } finally {
            SessionManager.getInstance().setPhone(phone);
            ViewManager.getInstance().context = view;
            if (c != null) c.pause().stop().destroy();
            login.pause().stop().destroy();
        }
    }
}
