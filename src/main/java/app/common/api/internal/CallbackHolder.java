package app.common.api.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds a listener with its key and delivers notifications to it on the looper it was made for.
 * Clearing listener and key marks it removed; later notifications then only get notifyDone.
 */
public final class CallbackHolder {
    public final Handler handler;
    public volatile Object listener;
    public volatile Key key;

    public CallbackHolder(Looper looper, Object listener, String type) {
        this.handler = new Handler(looper);
        this.listener = listener;
        this.key = new Key(listener, type);
    }

    public final void dispatch(final Notifier notifier) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                Object current = CallbackHolder.this.listener;
                if (current == null) {
                    notifier.notifyDone();
                    return;
                }
                try {
                    notifier.notifyListener(current);
                } catch (RuntimeException e) {
                    notifier.notifyDone();
                    throw e;
                }
            }
        });
    }

    public interface Notifier {
        void notifyListener(Object listener);

        void notifyDone();
    }

    public static final class Key {
        public final Object listener;
        public final String type;

        public Key(Object listener, String type) {
            this.listener = listener;
            this.type = type;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Key)) {
                return false;
            }
            Key key = (Key) other;
            return this.listener == key.listener && this.type.equals(key.type);
        }

        @Override
        public final int hashCode() {
            return System.identityHashCode(this.listener) * 31 + this.type.hashCode();
        }
    }
}
