package vn.briveren.ott.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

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
import app.model.Message2;
import stub.ott.OttStore;
import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;

/**
 * Job 53 (stand-alone login; nothing in the tree starts it, CheckAccountOperation is never fired: started as the class):
 * a wrong password is refused, the right one opens a new session for the signed-in number.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    OttSession s;
    volatile Integer code;

    @Subscribe
    public void on(Message2 m) {
        code = m.code;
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
}
