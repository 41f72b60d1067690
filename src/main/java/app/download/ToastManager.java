package app.download;

import android.content.Context;
import android.widget.Toast;

/**
 * Keeps the last shown toast so that it can be cancelled before a new one is shown.
 */
public class ToastManager {
    public static ToastManager instance;
    public Toast toast;
    public final Context context;

    public ToastManager(Context context) {
        this.context = context;
    }

    /**
     * Created once; the context from the first call is kept and used for every later toast.
     */
    public static ToastManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager(context);
                }
            }
        }
        return instance;
    }
}
