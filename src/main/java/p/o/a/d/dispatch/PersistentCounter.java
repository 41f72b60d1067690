/*
 * Counts the values recorded under a key prefix in SharedPreferences and keeps one of them chosen
 * at random. Each of n recorded values ends up stored with a chance of about 1 in n. A start time
 * stamped on first use marks the sample window, and the count and value keys are cleared whenever
 * that start is missing.
 */
package p.o.a.d.dispatch;

import android.content.SharedPreferences;

import java.util.UUID;

import vendor.services.mobile.common.util.CommonUtil;
import vendor.services.mobile.play.base.time.WallClock;

public final class PersistentCounter {
    public final PersistentStore store;
    public final String prefix;

    public PersistentCounter(PersistentStore store, String prefix, long period, ExceptionListener listener) {
        this.store = store;
        CommonUtil.checkNotEmpty(prefix);
        // prefix must be non-empty and period must be positive.
        CommonUtil.checkArgument( period > 0L);
        this.prefix = prefix;
    }

    public final synchronized void record(String value) {
        // A missing or zero start resets the sample. commit writes it synchronously, before the
        // counting below reads the count.
        if(this.store.preferences.getLong(this.startKey(), 0L) == 0L) {
            long now = this.store.host.clock.currentTimeMillis();
            SharedPreferences.Editor editor = this.store.preferences.edit();
            editor.remove(this.countKey());
            editor.remove(this.valueKey());
            editor.putLong(this.startKey(), now);
            editor.commit();
        }

        if(value == null) {
            // Null is stored as an empty string, so the value key always holds a string.
            value = "";
        }

        synchronized(this) {
            long count = this.store.preferences.getLong(this.countKey(), 0L);
            if(count <= 0L) {
                SharedPreferences.Editor firstEditor = this.store.preferences.edit();
                firstEditor.putString(this.valueKey(), value);
                firstEditor.putLong(this.countKey(), 1L);
                firstEditor.apply();
            } else {
                // Masking the sign bit gives a random non-negative long. With newCount 3, for
                // example, the new value is kept only when this number is below Long.MAX_VALUE /
                // 3.
                long random = UUID.randomUUID().getLeastSignificantBits() & Long.MAX_VALUE;
                long newCount = count + 1L;
                // keeps the new value with a probability of 1 / newCount
                boolean replace = random < Long.MAX_VALUE / newCount;
                SharedPreferences.Editor editor = this.store.preferences.edit();
                if(replace) {
                    editor.putString(this.valueKey(), value);
                }

                editor.putLong(this.countKey(), newCount);
                editor.apply();
            }

        }
    }

    public final String startKey() {
        // Keys are the prefix followed by ":start", ":count" or ":value".
        return String.valueOf(this.prefix).concat(":start");
    }

    public final String countKey() {
        return String.valueOf(this.prefix).concat(":count");
    }

    public final String valueKey() {
        return String.valueOf(this.prefix).concat(":value");
    }
}
