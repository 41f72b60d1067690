package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.RequestStoragePermissionEvent;
import vn.briveren.ott.pubsub.event.UpdateWallpaperEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class UpdateWallpaperSubscriber {
    public void handleUpdateWallpaper(UpdateWallpaperEvent event) {

    }

    public void onEvent(RequestStoragePermissionEvent event) {

    }
}
