package sip.stack.swig;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the pjsua stand-in (see org.pjsip.pjsua.pjsuaJNI): the base of the config objects, which
 * in the real library wrap a native pointer. Here each object gets a unique handle.
 */
public class SwigObject {
    private static final AtomicLong NEXT = new AtomicLong(1);

    public final long swigCPtr = NEXT.getAndIncrement();

    public static long getCPtr(SwigObject obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
