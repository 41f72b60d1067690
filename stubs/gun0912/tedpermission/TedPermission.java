// Stand-in for TedPermission 2.x (gun0912.ted:tedpermission), not served by Maven Central.
// Asks for runtime permissions through the activity's result registry and reports the outcome to a
// PermissionListener; when some are refused, the denied message is shown first.
package gun0912.tedpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TedPermission {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private TedPermission() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private String[] permissions = new String[0];
        private CharSequence deniedMessage;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public void check() {
            final List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty()) {
                if (listener != null) listener.onPermissionGranted();
                return;
            }
            if (!(context instanceof ComponentActivity)) {
                denied(missing);
                return;
            }
            final ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
            holder[0] = ((ComponentActivity) context).getActivityResultRegistry().register(
                    "tedpermission_" + NEXT_KEY.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        holder[0].unregister();
                        List<String> refused = new ArrayList<>();
                        for (String p : missing) {
                            if (!Boolean.TRUE.equals(result.get(p))) refused.add(p);
                        }
                        if (refused.isEmpty()) {
                            if (listener != null) listener.onPermissionGranted();
                        } else {
                            denied(refused);
                        }
                    });
            holder[0].launch(missing.toArray(new String[0]));
        }

        private void denied(final List<String> refused) {
            if (deniedMessage == null || deniedMessage.length() == 0) {
                if (listener != null) listener.onPermissionDenied(refused);
                return;
            }
            new AlertDialog.Builder(context)
                    .setMessage(deniedMessage)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> {
                        if (listener != null) listener.onPermissionDenied(refused);
                    })
                    .show();
        }
    }
}
