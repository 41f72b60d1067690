package app.download;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Small logging facade in the style of Timber: channels (LogChannel) are planted; tag(t) returns a
 * channel that hands each line, with that tag, to every planted one. Nothing is written while
 * none is planted. The detail* methods join their parts with spaces and add the calling class,
 * method and line.
 */
public class LogFacade {

    /** A log target; plant one with LogFacade.plant. */
    public abstract static class LogChannel {

        public void v(String message, Object... args) {
            prepare(Log.VERBOSE, null, message, args);
        }

        public void d(String message, Object... args) {
            prepare(Log.DEBUG, null, message, args);
        }

        public void i(String message, Object... args) {
            prepare(Log.INFO, null, message, args);
        }

        public void w(String message, Object... args) {
            prepare(Log.WARN, null, message, args);
        }

        public void e(String message, Object... args) {
            prepare(Log.ERROR, null, message, args);
        }

        public void e(Throwable t, String message, Object... args) {
            prepare(Log.ERROR, t, message, args);
        }

        public void detailDebug(Object... parts) {
            prepare(Log.DEBUG, null, detail(parts));
        }

        public void detailInfo(Object... parts) {
            prepare(Log.INFO, null, detail(parts));
        }

        public void detailWarning(Object... parts) {
            prepare(Log.WARN, null, detail(parts));
        }

        public void detailError(Object... parts) {
            prepare(Log.ERROR, null, detail(parts));
        }

        /** The tag of the current line; the planted channels are called with it. */
        String tag() {
            return null;
        }

        private void prepare(int priority, Throwable t, String message, Object... args) {
            String text = message == null ? "" : message;
            if (args != null && args.length > 0) {
                try {
                    text = String.format(text, args);
                } catch (java.util.IllegalFormatException e) {
                    StringBuilder b = new StringBuilder(text);
                    for (Object arg : args) {
                        b.append(' ').append(arg);
                    }
                    text = b.toString();
                }
            }
            if (t != null) {
                text = text + "\n" + Log.getStackTraceString(t);
            }
            log(priority, tag(), text, t);
        }

        private static String detail(Object... parts) {
            StringBuilder b = new StringBuilder();
            StackTraceElement[] stack = new Throwable().getStackTrace();
            // 0 = detail, 1 = detailX, 2 = the caller
            if (stack.length > 2) {
                StackTraceElement caller = stack[2];
                String cls = caller.getClassName();
                b.append('[').append(cls.substring(cls.lastIndexOf('.') + 1)).append('.')
                        .append(caller.getMethodName()).append(':').append(caller.getLineNumber()).append("] ");
            }
            if (parts != null) {
                for (int i = 0; i < parts.length; i++) {
                    if (i > 0) {
                        b.append(' ');
                    }
                    b.append(parts[i]);
                }
            }
            return b.toString();
        }

        public abstract void log(int priority, String tag, String message, Throwable t);
    }

    private static final List<LogChannel> FOREST = new ArrayList<>();

    /** Hands every line to the planted channels, with the tag given to tag(). */
    private static final class Dispatch extends LogChannel {
        private final String tag;

        Dispatch(String tag) {
            this.tag = tag;
        }

        @Override
        String tag() {
            return tag;
        }

        @Override
        public void log(int priority, String tag, String message, Throwable t) {
            List<LogChannel> channels;
            synchronized (FOREST) {
                channels = new ArrayList<>(FOREST);
            }
            for (LogChannel channel : channels) {
                channel.log(priority, tag, message, t);
            }
        }
    }

    private static final Dispatch ROOT = new Dispatch(null);

    public static void plant(LogChannel channel) {
        if (channel == null || channel instanceof Dispatch) {
            throw new IllegalArgumentException("cannot plant this channel");
        }
        synchronized (FOREST) {
            FOREST.add(channel);
        }
    }

    public static LogChannel tag(String tag) {
        return new Dispatch(tag);
    }

    public static void e(String message, Object... args) {
        ROOT.e(message, args);
    }
}
