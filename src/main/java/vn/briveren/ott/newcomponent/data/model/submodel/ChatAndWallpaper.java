/*
 * Pairs one chat with a wallpaper, a data holder without logic.
 */
package vn.briveren.ott.newcomponent.data.model.submodel;

import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.others.Wallpaper;

public class ChatAndWallpaper {
    public Chat chat;

    public Wallpaper wallpaper;
}
