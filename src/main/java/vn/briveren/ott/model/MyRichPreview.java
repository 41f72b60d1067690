package vn.briveren.ott.model;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.github.ponnamkarthik.richlinkpreview.MetaData;
import io.github.ponnamkarthik.richlinkpreview.ResponseListener;

/**
 * Reads a web page's title, preview image and icon from its head (Open Graph tags first) on a
 * background thread, and hands them to the listener on the main thread.
 */
public class MyRichPreview {

    public final ResponseListener responseListener;

    public MyRichPreview(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void getPreview(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Handler main = new Handler(Looper.getMainLooper());
                try {
                    final MetaData metaData = load(url);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            responseListener.onData(metaData);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            responseListener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    public static MetaData load(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        StringBuilder html = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null && html.length() < 512 * 1024) {
                html.append(line).append('\n');
                if (line.contains("</head>")) break;
            }
        } finally {
            connection.disconnect();
        }
        String page = html.toString();
        MetaData metaData = new MetaData();
        metaData.setUrl(url);
        String title = meta(page, "og:title");
        if (title.isEmpty()) title = group(page, "<title[^>]*>([^<]*)</title>");
        metaData.setTitle(title);
        metaData.setDescription(meta(page, "og:description"));
        metaData.setImageurl(resolve(url, meta(page, "og:image")));
        metaData.setSitename(meta(page, "og:site_name"));
        metaData.setMediatype(meta(page, "og:type"));
        metaData.setFavicon(resolve(url, group(page, "<link[^>]+rel=\"(?:shortcut )?icon\"[^>]+href=\"([^\"]*)\"")));
        return metaData;
    }

    public static String meta(String page, String property) {
        String value = group(page, "<meta[^>]+(?:property|name)=\"" + Pattern.quote(property) + "\"[^>]+content=\"([^\"]*)\"");
        if (value.isEmpty()) {
            value = group(page, "<meta[^>]+content=\"([^\"]*)\"[^>]+(?:property|name)=\"" + Pattern.quote(property) + "\"");
        }
        return value;
    }

    public static String group(String page, String regex) {
        Matcher matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(page);
        return matcher.find() ? matcher.group(1).trim() : "";
    }

    public static String resolve(String base, String link) {
        if (link.isEmpty()) return link;
        try {
            return new URL(new URL(base), link).toString();
        } catch (Exception e) {
            return link;
        }
    }
}
