/*
 * Helpers for web links in text. One opens a link through a view intent; the others turn URLs in a
 * string into clickable spans and cut any whose visible text is too long. The two shorter
 * shortenLinks overloads fill in the 50-character limit and web-URL matching, then hand off to the
 * three-argument version.
 */
package vn.briveren.ott.utils.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;

public class LinkUtils {
    public static final int MAX_LINK_LENGTH = 50;
    public static final String TAG = "LinkUtils";

    public static void openLink(Context context, String url) {
        //open http link
        if (!url.matches("^\\w+?://.*")) { //check nếu không chứa khí tự kiểu "http://"
            url = "http://" + url;
        }

        Intent openLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Log.e(TAG, "openLink: " + url);
        context.startActivity(openLinkIntent);
    }

    public static CharSequence shortenLinks(String text) {
        return shortenLinks(text, MAX_LINK_LENGTH);
    }

    public static CharSequence shortenLinks(String text, int maxLinkLength) {
        return shortenLinks(text, Linkify.WEB_URLS, maxLinkLength);
    }

    public static CharSequence shortenLinks(String text, int mask, int maxLinkLength) {
        if (text == null) {
            return "";
        }

        // Empty text comes back as a plain String with no link spans.
        if (text.isEmpty()) {
            return text;
        } else {
            final SpannableStringBuilder content = new SpannableStringBuilder(text);

            Linkify.addLinks(content, mask);
            // getSpans returns a fixed array, but each span's bounds are read again on every pass,
            // so shortening an earlier link shifts later spans correctly. Example: an 80-character
            // link with limit 50 becomes 50 characters plus an ellipsis, and the span, still
            // holding the full URL, is set over those 51 characters.
            for (final URLSpan u : content.getSpans(0, content.length(), URLSpan.class)) {
                int start = content.getSpanStart(u);
                int end = content.getSpanEnd(u);
                int flags = content.getSpanFlags(u);
                CharSequence linkContent = content.subSequence(start, end);

                if (linkContent.length() > maxLinkLength) {
                    final CharSequence newLink = linkContent.subSequence(0, maxLinkLength) + "…";
                    content.replace(start, end, newLink);
                    content.removeSpan(u);
                    content.setSpan(u, start, start + newLink.length(), flags);
                }
            }
            return content;
        }
    }

}
