package vn.briveren.ott.utils.gallery.data;

/**
 * One album (media store bucket) with its newest items as previews.
 */
public class FolderItem {
    public final String id;
    public final String name;
    public final MediaItem[] images;

    public FolderItem(String id, String name, MediaItem[] images) {
        this.id = id;
        this.name = name;
        this.images = images;
    }

    public String getId() {
        return id;
    }

    public MediaItem[] getImages() {
        return images;
    }
}
