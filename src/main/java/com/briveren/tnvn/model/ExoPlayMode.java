/*
 * Pairs a text id, an icon id and a mode id in one plain object, with public fields plus matching
 * getters and setters.
 */
package com.briveren.tnvn.model;

public class ExoPlayMode {
    /**
     * The four MODE_ constants give the distinct values 0 to 3 that a modeId can be compared
     * against.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_REPEAT_ALL = 1;
    public static final int MODE_REPEAT_1 = 2;
    public static final int MODE_SHUFFLE = 3;

    public int textId;
    public int iconId;
    public int modeId;

    public ExoPlayMode() {
    }

    public ExoPlayMode(int textId, int iconId, int modeId) {
        this.textId = textId;
        this.iconId = iconId;
        this.modeId = modeId;
    }

    public int getTextId() {
        return textId;
    }

    public int getIconId() {
        return iconId;
    }

    public int getModeId() {
        return modeId;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setModeId(int modeId) {
        this.modeId = modeId;
    }
}
