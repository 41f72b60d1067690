/*
 * DataHolder.a subclass whose constructor passes a String array straight to its superclass.
 */
package vendor.play.platform.services.common.data;

import com.google.android.gms.common.data.DataHolder;

public final class DataHolderBuilder extends DataHolder.a {
    public DataHolderBuilder(String[] set) {
        super(set);
    }
}
