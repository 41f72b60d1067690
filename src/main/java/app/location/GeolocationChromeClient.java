/*
 * Grants web-page geolocation requests and toggles the WebView's visibility while pages load. When
 * a page asks for location and fine-location permission is missing, it keeps the callback and
 * origin and requests the permission with request code 101. The host activity must pass its
 * permission result to onPermissionResult, which completes the stored callback. Pages load hidden
 * until progress reaches 80.
 */
package app.location;


import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class GeolocationChromeClient extends WebChromeClient {

    /**
     * Stays null unless the constructor's context is an Activity; it is used as the target of the
     * permission request.
     */
    public Activity activity = null;
    public Context context;
    public WebView webView;
    public GeolocationPermissions.Callback permissionCallback;
    public String pendingOrigin;


    public GeolocationChromeClient(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
        if(context instanceof Activity) activity = (Activity)context;
    }


    /**
     * Ignores any request code other than 101. An empty result array counts as a denial. The third
     * argument to invoke asks the WebView to remember the decision for this origin.
     */
    public void onPermissionResult(int requestCode, int[] grantResults) {
        if(requestCode == 101) {
            if(permissionCallback != null) {
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionCallback.invoke(pendingOrigin, true, true);
                } else {
                    permissionCallback.invoke(pendingOrigin, false, false);
                }
            }
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Clears any earlier prompt's state first, so that a later result is never applied to an
        // outdated origin.
        permissionCallback = null;
        pendingOrigin = null;
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=  PackageManager.PERMISSION_GRANTED) {
            permissionCallback = callback;
            pendingOrigin = origin;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
        } else {
            // Permission is already held, so the page is allowed at once and the decision is
            // remembered.
            callback.invoke(origin, true, true);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // INVISIBLE rather than GONE, so the WebView keeps its layout space while it is hidden.
        // Both branches change visibility only when it actually differs.
        if(newProgress >= 80) {
            if(webView.getVisibility() != WebView.VISIBLE) webView.setVisibility(WebView.VISIBLE);
        } else {
            if(webView.getVisibility() != WebView.INVISIBLE)  webView.setVisibility(WebView.INVISIBLE);
        }
    }

}
