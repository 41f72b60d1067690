package com.briveren.egov.dorrinex.sdk.inforpersonal.biometric;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import javax.crypto.Cipher;

import app.core.address.IdentifyResult;
import app.core2.BiometricAuthenticator;
import app.core2.DorriNexApplication;
import app.core2.Injection2;
import app.core2.R;
import app.dorrinex.biometric.BiometricCancelClickListener;
import app.dorrinex.biometric.BiometricDisableClickListener;
import app.dorrinex.biometric.BiometricEnableClickListener;
import app.dorrinex.biometric.BiometricFragment_MembersInjector;
import app.dorrinex.biometric.BiometricPasswordClickListener;
import app.dorrinex.biometric.BiometricPresenter;
import app.dorrinex.biometric.BiometricPresenterImpl;
import app.dorrinex.biometric.BiometricSettings;
import app.dorrinex.biometric.BiometricView;
import p.k0.a.a.a.crypto.CryptoHelper;

/**
 * Turns fingerprint sign-in on or off. Turning it on asks for the account password (checked by
 * the server), then binds a new AndroidKeyStore key to a fingerprint through BiometricPrompt;
 * turning it off deletes the key.
 */
public class DorriNexBiometricTouchFragment extends Fragment implements BiometricView,
        BiometricAuthenticator.CipherCallback {

    public BiometricPresenter presenter;
    public String keyAlias;
    public String lastSecret;
    public SwitchCompat switchBiometric;
    public LinearLayout llProgressbar;
    /** Set while the switch is changed from code, so the change listener leaves it alone. */
    public boolean updatingSwitch;

    public static void setSwitchChecked(DorriNexBiometricTouchFragment fragment, boolean checked) {
        fragment.updatingSwitch = true;
        fragment.switchBiometric.setChecked(checked);
        fragment.updatingSwitch = false;
        EventBus.getDefault().postSticky(new BiometricSettings(checked));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection2 component = (Injection2) ((DorriNexApplication) requireActivity().getApplication()).createBiometricComponent();
        new BiometricFragment_MembersInjector(component.biometricPresenterProvider).injectMembers(this);
        ((BiometricPresenterImpl) presenter).view = this;
        keyAlias = "DorriNexSDKAlias" + ((DorriNexApplication) requireActivity().getApplication()).getClientId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dorrinex_fragment_biometric_touch, container, false);
        switchBiometric = view.findViewById(R.id.switch_biometric);
        llProgressbar = view.findViewById(R.id.ll_progressbar);
        boolean hasKey = false;
        try {
            hasKey = CryptoHelper.containsKey(keyAlias);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updatingSwitch = true;
        switchBiometric.setChecked(hasKey);
        updatingSwitch = false;
        switchBiometric.setOnCheckedChangeListener(this::onSwitchChanged);
        return view;
    }

    public void onSwitchChanged(CompoundButton button, boolean checked) {
        if (updatingSwitch) {
            return;
        }
        if (checked) {
            int status = BiometricManager.from(requireContext()).canAuthenticate();
            if (status != BiometricManager.BIOMETRIC_SUCCESS) {
                setSwitchChecked(this, false);
                showWarning(getString(status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
                        ? R.string.dorrinex_str_not_register_fingerprint_sensor
                        : R.string.dorrinex_str_not_have_fingerprint_sensor));
                return;
            }
            EditText password = new EditText(requireContext());
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            password.setHint(R.string.dorrinex_str_input_password_hint);
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.dorrinex_str_input_user_biometric_login)
                    .setView(password)
                    .setCancelable(false)
                    .setPositiveButton(R.string.dorrinex_str_xac_nhan, new BiometricPasswordClickListener(this, password))
                    .setNegativeButton(R.string.dorrinex_str_huy, new BiometricCancelClickListener(this))
                    .show();
        } else {
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.dorrinex_str_thong_bao)
                    .setMessage(R.string.dorrinex_str_xoa_xac_thuc_biometric)
                    .setCancelable(false)
                    .setPositiveButton(R.string.dorrinex_str_xac_nhan, new BiometricDisableClickListener(this))
                    .setNegativeButton(R.string.dorrinex_str_huy, new BiometricEnableClickListener(this))
                    .show();
        }
    }

    /** The server accepted the password: bind a new key to the user's fingerprint. */
    @Override
    public void showResult(IdentifyResult result) {
        llProgressbar.setVisibility(View.GONE);
        try {
            CryptoHelper.deleteKey(keyAlias);
            Cipher cipher = CryptoHelper.createEncryptCipher(keyAlias, true);
            BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.dorrinex_str_title_biometric_authen))
                    .setDescription(getString(R.string.dorrinex_str_note_biometric_authen))
                    .setNegativeButtonText(getString(R.string.dorrinex_str_huy))
                    .build();
            new BiometricAuthenticator(requireContext(), this)
                    .authenticate(requireActivity(), info, new BiometricPrompt.CryptoObject(cipher));
        } catch (Exception e) {
            setSwitchChecked(this, false);
            showError(e.getMessage());
        }
    }

    /** Stores the password sealed by the fingerprint key (IV and ciphertext), or undoes the setting. */
    @Override
    public void onCipherResult(Cipher cipher, Boolean hasError, String message) {
        if (cipher != null && Boolean.TRUE.equals(hasError) && lastSecret != null) {
            try {
                byte[] sealed = cipher.doFinal(lastSecret.getBytes("UTF-8"));
                String data = Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + CryptoHelper.FIELD_SEPARATOR
                        + Base64.encodeToString(sealed, Base64.NO_WRAP);
                requireContext().getSharedPreferences("DorriNexSessionTokenStore", Context.MODE_PRIVATE).edit()
                        .putString(keyAlias, data).apply();
                lastSecret = null;
                setSwitchChecked(this, true);
                showMessage(getString(R.string.dorrinex_str_register_touch_succes));
                return;
            } catch (Exception e) {
                message = e.getMessage();
            }
        }
        lastSecret = null;
        try {
            CryptoHelper.deleteKey(keyAlias);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setSwitchChecked(this, false);
        if (message != null && !message.isEmpty()) {
            showError(message);
        }
    }

    @Override
    public void showError(String error) {
        llProgressbar.setVisibility(View.GONE);
        if (switchBiometric.isChecked() && lastSecret != null) {
            lastSecret = null;
            setSwitchChecked(this, false);
        }
        Toast.makeText(getContext(), error != null ? error : getString(R.string.dorrinex_str_error_connect_server),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWarning(String warning) {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.dorrinex_str_thong_bao)
                .setMessage(warning)
                .setPositiveButton(R.string.dorrinex_str_xac_nhan, null)
                .show();
    }

    @Override
    public void onDestroy() {
        ((DorriNexApplication) requireActivity().getApplication()).releaseBiometricComponent();
        super.onDestroy();
    }
}
