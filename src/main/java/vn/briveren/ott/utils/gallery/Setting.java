package vn.briveren.ott.utils.gallery;

import android.content.Context;

/**
 * Options of the media loader: whether videos are listed, and the order (COMPARE_DATE = newest
 * first, then by name descending; COMPARE_NAME = by name). Kept for the process.
 */
public final class Setting {
    public static final int COMPARE_NAME = 1;
    public static final int COMPARE_DATE = 2;

    public static final Setting INSTANCE = new Setting();

    public boolean includeVideo;
    public int compareMode = COMPARE_DATE;

    private Setting() {
    }

    public void setIncludeVideo(Context context, boolean includeVideo) {
        this.includeVideo = includeVideo;
    }

    public void setCompareMode(Context context, int compareMode) {
        this.compareMode = compareMode;
    }
}
