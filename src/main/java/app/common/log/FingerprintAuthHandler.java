package app.common.log;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Xác thực vân tay qua FingerprintManager: báo listener khi thành công, hiện lỗi/gợi ý lên statusText.
 */
public class FingerprintAuthHandler extends FingerprintManager.AuthenticationCallback {

    /** Nhận kết quả xác thực vân tay thành công. */
    public interface FingerprintAuthListener {
        void onSuccess();
    }

    public final FingerprintManager fingerprintManager;
    public final ImageView iconView;
    public final TextView statusText;
    public final FingerprintAuthListener listener;
    public CancellationSignal cancellationSignal;

    public FingerprintAuthHandler(FingerprintManager fingerprintManager, ImageView iconView, TextView statusText,
                                  FingerprintAuthListener listener) {
        this.fingerprintManager = fingerprintManager;
        this.iconView = iconView;
        this.statusText = statusText;
        this.listener = listener;
    }

    /** Máy có cảm biến và đã đăng ký ít nhất một vân tay. */
    public boolean isFingerprintAvailable(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || fingerprintManager == null) {
            return false;
        }
        if (context.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }

    public void authenticate(Activity activity) {
        if (activity == null || !isFingerprintAvailable(activity)) {
            return;
        }
        cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(null, cancellationSignal, 0, this, null);
    }

    public void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    private void showStatus(CharSequence text) {
        if (statusText != null && text != null) {
            statusText.setText(text);
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        showStatus(errString);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        showStatus(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        showStatus("Vân tay không khớp, vui lòng thử lại");
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        cancellationSignal = null;
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
