package app.dialog;

import java.io.IOException;

import p.o.a.c.m0_2;

public final class RetryPolicy extends p.o.a.c.m1.t_2 {
    @Override
    public long a(
        int dataType, long loadDurationMs, IOException exception, int errorCount) {
        if (exception instanceof p.o.a.c.m1.v_2.e && ((p.o.a.c.m1.v_2.e) exception).a_4 == 403) {
            return -9223372036854775807L;
        }
        boolean isCritical = !(exception instanceof m0_2);
        // Waits 1000 ms more per earlier error, capped at 5000: errorCount 3 gives 2000 ms.
        return isCritical ? Math.min((errorCount - 1) * 1000, 5000) : -9223372036854775807L;
    }
}
