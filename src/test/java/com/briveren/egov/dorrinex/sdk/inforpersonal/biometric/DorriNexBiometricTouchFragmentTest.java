package com.briveren.egov.dorrinex.sdk.inforpersonal.biometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.ViewModelProvider;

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
import p.k0.a.a.a.crypto.CryptoHelper;
import stub.egov.SignInServer;

/**
 * Fingerprint sign-in: turning it on needs fingerprint hardware and the account password, which the server checks;
 * without either it stays off. The key lives in AndroidKeyStore, which Robolectric lacks: the test puts an in-memory
 * stand-in under that name (FakeKeyStore) and answers the fingerprint prompt as a matched finger would.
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
        java.security.Security.removeProvider("AndroidKeyStore");
        FakeKeyStore.KEYS.clear();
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

    @Test
    public void turnsOnWithPasswordAndFingerprintThenOff() throws Exception {
        java.security.Security.addProvider(new FakeKeyStore());
        open(true);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(ask.getWindow().getDecorView()).setText(EgovHarness.PASSWORD);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EgovHarness.await(() -> {   // the key is made once the server accepts the password
            try {
                return CryptoHelper.containsKey(screen.keyAlias) && screen.llProgressbar.getVisibility() != View.VISIBLE;
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(CryptoHelper.containsKey(screen.keyAlias));
        // a matched finger: the prompt hands the caller's callback the CryptoObject it was given
        Class<?> vmClass = Class.forName("androidx.biometric.BiometricViewModel");
        @SuppressWarnings("unchecked")
        Object vm = new ViewModelProvider(screen.requireActivity()).get((Class<androidx.lifecycle.ViewModel>) vmClass);
        java.lang.reflect.Method callback = vmClass.getDeclaredMethod("getClientCallback"), crypto = vmClass.getDeclaredMethod("getCryptoObject");
        java.lang.reflect.Constructor<BiometricPrompt.AuthenticationResult> result = BiometricPrompt.AuthenticationResult.class
                .getDeclaredConstructor(BiometricPrompt.CryptoObject.class, int.class);
        callback.setAccessible(true);
        crypto.setAccessible(true);
        result.setAccessible(true);
        ((BiometricPrompt.AuthenticationCallback) callback.invoke(vm)).onAuthenticationSucceeded(
                result.newInstance(crypto.invoke(vm), BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
        EgovHarness.await(() -> true);
        assertTrue(screen.switchBiometric.isChecked());
        assertTrue(EventBus.getDefault().getStickyEvent(BiometricSettings.class).enabled);
        String sealed = app.getSharedPreferences("DorriNexSessionTokenStore", 0).getString(screen.keyAlias, "");
        assertEquals(EgovHarness.PASSWORD, CryptoHelper.decrypt(screen.keyAlias, sealed));

        screen.switchBiometric.setChecked(false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EgovHarness.await(() -> true);
        assertFalse(screen.switchBiometric.isChecked());
        assertFalse(CryptoHelper.containsKey(screen.keyAlias));
    }

    /** In-memory stand-in for the device's AndroidKeyStore (a KeyStore and an AES KeyGenerator under that name). */
    public static final class FakeKeyStore extends java.security.Provider {
        static final java.util.Map<String, java.security.Key> KEYS = new java.util.concurrent.ConcurrentHashMap<>();

        public FakeKeyStore() {
            super("AndroidKeyStore", 1.0, "test stand-in for AndroidKeyStore");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static final class Generator extends javax.crypto.KeyGeneratorSpi {
            private String alias;

            @Override protected void engineInit(java.security.SecureRandom r) { }
            @Override protected void engineInit(int size, java.security.SecureRandom r) { }
            @Override protected void engineInit(java.security.spec.AlgorithmParameterSpec spec, java.security.SecureRandom r) {
                alias = ((android.security.keystore.KeyGenParameterSpec) spec).getKeystoreAlias();
            }
            @Override protected javax.crypto.SecretKey engineGenerateKey() {
                byte[] k = new byte[16];
                new java.security.SecureRandom().nextBytes(k);
                javax.crypto.SecretKey key = new javax.crypto.spec.SecretKeySpec(k, "AES");
                KEYS.put(alias, key);
                return key;
            }
        }

        public static final class Store extends java.security.KeyStoreSpi {
            @Override public java.security.Key engineGetKey(String a, char[] p) { return KEYS.get(a); }
            @Override public java.security.KeyStore.Entry engineGetEntry(String a, java.security.KeyStore.ProtectionParameter p) {
                return KEYS.containsKey(a) ? new java.security.KeyStore.SecretKeyEntry((javax.crypto.SecretKey) KEYS.get(a)) : null;
            }
            @Override public java.security.cert.Certificate[] engineGetCertificateChain(String a) { return null; }
            @Override public java.security.cert.Certificate engineGetCertificate(String a) { return null; }
            @Override public java.util.Date engineGetCreationDate(String a) { return null; }
            @Override public void engineSetKeyEntry(String a, java.security.Key k, char[] p, java.security.cert.Certificate[] c) { KEYS.put(a, k); }
            @Override public void engineSetKeyEntry(String a, byte[] k, java.security.cert.Certificate[] c) { }
            @Override public void engineSetCertificateEntry(String a, java.security.cert.Certificate c) { }
            @Override public void engineDeleteEntry(String a) { KEYS.remove(a); }
            @Override public java.util.Enumeration<String> engineAliases() { return java.util.Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String a) { return KEYS.containsKey(a); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String a) { return KEYS.containsKey(a); }
            @Override public boolean engineIsCertificateEntry(String a) { return false; }
            @Override public String engineGetCertificateAlias(java.security.cert.Certificate c) { return null; }
            @Override public void engineStore(java.io.OutputStream o, char[] p) { }
            @Override public void engineLoad(java.io.InputStream i, char[] p) { }
        }
    }
}
