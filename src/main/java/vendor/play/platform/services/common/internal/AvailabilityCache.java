/*
 * Caches Play services availability results per minimum APK version, so repeated checks can skip
 * the availability call. getErrorCode returns 0 for clients that do not need Play services.
 * Otherwise it answers from errorCodes, infers a result from a higher cached version, or asks
 * GoogleApiAvailabilityLight and stores what it returns.
 */
package vendor.play.platform.services.common.internal;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;

public final class AvailabilityCache {
    /**
     * Keys are minimum APK versions and values are the error codes found for them. getErrorCode
     * uses -1 as its not-cached marker.
     */
    public final SparseIntArray errorCodes = new SparseIntArray();
    public GoogleApiAvailabilityLight availability;

    public AvailabilityCache(GoogleApiAvailabilityLight googleApiAvailabilityLight) {
        Preconditions.checkNotNull(googleApiAvailabilityLight);
        this.availability = googleApiAvailabilityLight;
    }

    public final int getErrorCode(Context context, Api.Client client) {
        int found;
        int error;
        Preconditions.checkNotNull((Object) context);
        Preconditions.checkNotNull(client);
        if (!client.requiresGooglePlayServices()) {
            return 0;
        }
        int requiredVersion = client.getMinApkVersion();
        int cached = this.errorCodes.get(requiredVersion, -1);
        if (cached != -1) {
            return cached;
        }
        // Example: with {20000000: 0} cached, a request for 19000000 finds the higher key with
        // code 0. It returns 0 without calling availability and caches 19000000 -> 0. A higher key
        // with a nonzero code does not count.
        if (this.errorCodes.size() != 0) {
            int size = this.errorCodes.size();
            int index = 0;
            while (true) {
                if (index >= size) {
                    found = -1;
                    break;
                }
                int keyAt = this.errorCodes.keyAt(index);
                // A higher version already known to be available means this one is too.
                if (keyAt > requiredVersion && this.errorCodes.get(keyAt) == 0) {
                    found = 0;
                    break;
                }
                index++;
            }
            if (found == -1) {
                error = this.availability.isGooglePlayServicesAvailable(context, requiredVersion);
            } else {
                error = found;
            }
        } else {
            error = this.availability.isGooglePlayServicesAvailable(context, requiredVersion);
        }
        // Both inferred and fetched results are cached, so the next call for this version returns
        // at the first lookup.
        this.errorCodes.put(requiredVersion, error);
        return error;
    }
}
