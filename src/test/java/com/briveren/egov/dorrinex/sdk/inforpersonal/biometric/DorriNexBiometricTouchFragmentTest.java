package com.briveren.egov.dorrinex.sdk.inforpersonal.biometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.EgovHarness;

import app.core2.R;
import app.dorrinex.biometric.BiometricSettings;
import stub.egov.SignInServer;

/**
 * Fingerprint sign-in: turning it on needs fingerprint hardware and the account password, which the server checks;
 * without either it stays off. (The key itself lives in AndroidKeyStore behind BiometricPrompt, which Robolectric lacks.)
 */
@RunWith(RobolectricTestRunner.class)
public class DorriNexBiometricTouchFragmentTest {
    private SignInServer server;
    private Application app;
    private DorriNexBiometricTouchFragment screen;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = EgovHarness.server(app);
        EgovHarness.signIn(app);
    }

    @After
    public void tearDown() {
        server.stop();
        EventBus.getDefault().removeStickyEvent(BiometricSettings.class);
    }

    private void open(boolean hardware) {
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(BiometricManager.class))).setCanAuthenticate(hardware);
        DorriNexBiometricTouchActivity activity = Robolectric.buildActivity(DorriNexBiometricTouchActivity.class).setup().get();
        screen = (DorriNexBiometricTouchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        screen.switchBiometric.setChecked(true);
    }

    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((android.view.ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void staysOffWithoutHardwareOrWithWrongPassword() throws Exception {
        open(false);
        assertFalse(screen.switchBiometric.isChecked());
        open(true);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText password = editText(ask.getWindow().getDecorView());
        password.setText("wrongpass1");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EgovHarness.await(() -> !screen.switchBiometric.isChecked() && screen.llProgressbar.getVisibility() != View.VISIBLE);
        assertFalse(screen.switchBiometric.isChecked());
        assertFalse(EventBus.getDefault().getStickyEvent(BiometricSettings.class).enabled);
        assertEquals("", app.getSharedPreferences("DorriNexSessionTokenStore", 0).getString(screen.keyAlias, ""));
    }
}
