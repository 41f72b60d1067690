package vn.briveren.ott.utils.mention;

import android.content.Context;

/**
 * Holds the context that mention lists are loaded for.
 */
public class MentionsLoaderUtils {

    public final Context context;

    public MentionsLoaderUtils(Context context) {
        this.context = context;
    }
}
