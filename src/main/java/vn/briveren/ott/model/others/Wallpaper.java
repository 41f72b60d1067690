/*
 * Describes one chat background: its source kind (asset, SD card or web), a full image and a
 * thumbnail. check treats two wallpapers as the same when their image strings are equal, ignoring
 * thumb and type.
 */
package vn.briveren.ott.model.others;

import app.list.BaseItem2;

public class Wallpaper extends BaseItem2 {
    public String image;
    public String thumb;
    public Type type;

    public Wallpaper() {
    }

    public Wallpaper(Type type, String image, String thumb) {
        this.type = type;
        this.image = image;
        this.thumb = thumb;
    }

    public static boolean check(Wallpaper wallpaper1, Wallpaper wallpaper2) {
        // The result is false if either argument is null, even when both are null.
        if (wallpaper1 == null || wallpaper2 == null) {
            return false;
        }
        return wallpaper1.getImage().equals(wallpaper2.getImage());
    }

    public String getImage() {
        return image;
    }

    public String getThumb() {
        return thumb;
    }

    public Type getType() {
        return type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public enum Type {
        ASSET, SDCARD, WEB
    }
}
