// Stand-in for TedOnActivityResult (gun0912.ted:tedonactivityresult, served by no registry reached
// here): starts an intent for a result and hands the result to a listener, without the caller
// overriding onActivityResult. Built on the androidx activity-result registry of the activity.
package gun0912.tedonactivityresult;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.concurrent.atomic.AtomicInteger;

import gun0912.tedonactivityresult.listener.OnActivityResultListener;

public class TedOnActivityResult {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private Intent intent;
        private OnActivityResultListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public Builder setListener(OnActivityResultListener listener) {
            this.listener = listener;
            return this;
        }

        public void startActivityForResult() {
            final ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = ((ComponentActivity) context).getActivityResultRegistry().register(
                    "ted_on_activity_result_" + NEXT_KEY.incrementAndGet(),
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        launcher[0].unregister();
                        if (listener != null) {
                            listener.onActivityResult(result.getResultCode(), result.getData());
                        }
                    });
            launcher[0].launch(intent);
        }
    }
}
