/*
 * Collection of Wallpaper items whose change callback takes no action.
 */
package vn.briveren.ott.model.others;

import app.list.ItemCollection;

public class WallpaperList extends ItemCollection<Wallpaper> {

    @Override
    public void onChanged() {

    }
}
