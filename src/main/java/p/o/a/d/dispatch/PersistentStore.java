package p.o.a.d.dispatch;

import android.content.SharedPreferences;

/** The preferences in which the dispatch counters persist, with their host. */
public class PersistentStore {
    public final TaskHost host;
    public final SharedPreferences preferences;

    public PersistentStore(TaskHost host, SharedPreferences preferences) {
        this.host = host;
        this.preferences = preferences;
    }
}
