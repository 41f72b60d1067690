package app.location;

import com.google.android.gms.common.Feature;

/**
 * Optional features of the location service the client checks before using newer calls.
 */
public final class LocationFeatures {
    public static final Feature LAST_LOCATION_REQUEST = new Feature("get_last_location_with_request", 1L);
    public static final Feature MOCK_MODE_CALLBACK = new Feature("set_mock_mode_with_callback", 1L);
    public static final Feature[] ALL = {LAST_LOCATION_REQUEST, MOCK_MODE_CALLBACK};
}
