package app.network.request;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.util2.WalletUtils;

import vn.fenbeno.utils.HidingUtil;

/**
 * ApiRequest is the base class for building the URL of a request: the base url of the
 * environment, the path and the non-empty query parameters.
 */
public class ApiRequest implements Parcelable {
    /**
     * Resolved once at class load from the wallet_server_url setting; it becomes the base URL for the PRD and LIVE2
     * environments.
     */
    public static final String baseUrl = WalletUtils.serverUrl("rest");
    /**
     * Shared by every request, and each toString call overwrites it before building.
     */
    public static String currentBaseUrl = "https://sandbox.wallet.example/rest";
    public final String path;
    public HashMap<String, String> params;

    public ApiRequest(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // The environment is fixed to PRD, so the PRD branch always runs.
        WalletUtils.Environment environment = WalletUtils.Environment.PRD;
        switch (environment) {
            case PRD:
            case LIVE2:
                currentBaseUrl = baseUrl;
                break;
            default:
                currentBaseUrl = "https://sandbox-dev.wallet.example/rest";
                break;
        }
        // The path is appended with no separator, so it must start with "/".
        StringBuilder finalUrl = new StringBuilder(currentBaseUrl).append(path);
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.encodedPath(finalUrl.toString());

        if (params == null) return uriBuilder.toString();
        for (String key : params.keySet()) {
            String value = params.get(key);
            // Entries with a null or empty key or value are dropped, so {a=1, b=""} yields "?a=1".
            // Parameter order follows the HashMap and is not fixed.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                uriBuilder.appendQueryParameter(key, value);
            }
        }

        return uriBuilder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(path);
        // A null map is written as count 0, so a reader cannot tell it apart from an empty map.
        parcel.writeInt(params != null ? params.size() : 0);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }
        }
    }
}
