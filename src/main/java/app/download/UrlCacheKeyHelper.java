package app.download;

import android.net.Uri;

/**
 * Cache keys for downloaded files: a URL with its scheme and host taken off, so the same file
 * served from another host maps to the same key.
 */
public class UrlCacheKeyHelper {

    public static String removeHost(String url) {
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null) return url;
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        return uri.getEncodedQuery() == null ? path : path + "?" + uri.getEncodedQuery();
    }
}
