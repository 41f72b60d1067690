package vn.briveren.ott.pubsub.event;

/**
 * The wallpaper of a chat changed (sticky).
 */
public class UpdateWallpaperEvent {
}
