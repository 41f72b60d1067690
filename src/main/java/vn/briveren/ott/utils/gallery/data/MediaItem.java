package vn.briveren.ott.utils.gallery.data;

/**
 * One photo (or video) of the device's media store, as the gallery pickers list it.
 */
public class MediaItem {
    public final long id;
    public final String path;
    public final String displayName;
    public final Long dateTaken;
    public boolean selected;

    public MediaItem(long id, String path, String displayName, long dateTaken) {
        this.id = id;
        this.path = path;
        this.displayName = displayName == null ? "" : displayName;
        this.dateTaken = dateTaken;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Long getDateTaken() {
        return dateTaken;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
