/*
 * Plain holder for one emoticon group. It stores an integer kind taken from the five SIMPLE_
 * constants, an icon given as a resource id or a URI string, and a sticker pack id.
 */
package vn.briveren.ott.model.others;

public class EmoticonGroup {
    public static final int SIMPLE_EMOJI = 0;
    public static final int SIMPLE_TEXT = 1;
    public static final int SIMPLE_STICKER_RECENT = 2;
    public static final int SIMPLE_STICKER_DEFAULT = 3;
    public static final int SIMPLE_STICKER = 4;

    /**
     * Starts as SIMPLE_EMOJI. The setter accepts any int without checking it against the
     * constants.
     */
    public int groupType = SIMPLE_EMOJI;
    public int iconResourceId = 0;
    public String iconResourceURI;
    public long stickerPackId;

    public int getGroupType() {
        return groupType;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public String getIconResourceURI() {
        return iconResourceURI;
    }

    public long getStickerPackId() {
        return stickerPackId;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setIconResourceId(int iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    public void setIconResourceURI(String iconResourceURI) {
        this.iconResourceURI = iconResourceURI;
    }

    public void setStickerPackId(long stickerPackId) {
        this.stickerPackId = stickerPackId;
    }
}
