/*
 * Runs a biometric prompt bound to a CryptoObject and reports the outcome to a CipherCallback.
 * authenticate builds a BiometricPrompt that uses the context's main executor and this object as
 * its listener, checks its arguments, then starts the prompt. The library later calls back here on
 * the main thread, and each final outcome becomes one onCipherResult call.
 */
package app.core2;

import android.content.Context;

import androidx.biometric.BiometricPrompt;

import java.util.concurrent.Executor;

import javax.crypto.Cipher;

public class BiometricAuthenticator extends BiometricPrompt.AuthenticationCallback {

  public Context context;
  public CipherCallback callback;

  public BiometricAuthenticator(Context context, CipherCallback callback) {
    super();
    this.context = context;
    this.callback = callback;
  }

  public void authenticate(androidx.fragment.app.FragmentActivity activity, BiometricPrompt.PromptInfo promptInfo,
      BiometricPrompt.CryptoObject crypto) {
    Executor executor = androidx.core.content.ContextCompat.getMainExecutor(context);
    // The prompt is built before the argument checks, so it is created even when one of the checks
    // below throws.
    BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor, this);

    if (promptInfo == null) {
      throw new IllegalArgumentException("PromptInfo can not be null");
    }
    if (crypto == null) {
      throw new IllegalArgumentException("CryptoObject can not be null");
    }
    if (promptInfo.isDeviceCredentialAllowed()) {
      throw new IllegalArgumentException("Device credential not supported with crypto");
    }
    biometricPrompt.authenticate(promptInfo, crypto);
  }

  // Authentication succeeded: hand the unlocked cipher to the callback.
  @Override public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
    // The result carries the CryptoObject given to authenticate, which the checks there keep
    // non-null.
    Cipher cipher = result.getCryptoObject().getCipher();
    callback.onCipherResult(cipher, true, "");
  }

  // Authentication error: report the error message without a cipher.
  @Override public void onAuthenticationError(int errorCode, CharSequence errString) {
    // onAuthenticationFailed is not overridden, so a rejected but retryable attempt leaves the
    // callback silent until success or a final error.
    callback.onCipherResult(null, false, errString.toString());
  }

  public interface CipherCallback {
    void onCipherResult(Cipher cipher, Boolean hasError, String message);
  }
}
