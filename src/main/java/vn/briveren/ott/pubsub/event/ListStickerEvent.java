/*
 * Carries a sticker list with an optional int position. Both fields stay public and can also be
 * replaced through setters after construction.
 */
package vn.briveren.ott.pubsub.event;

import java.util.ArrayList;

import vn.briveren.ott.core.protobuf.comm.CommProfile;

public class ListStickerEvent {
    public ArrayList<CommProfile.ListSticker.Sticker> listSticker;
    public int position;

    /**
     * Leaves position at the int default of 0, so a reader cannot tell this case apart from an
     * explicit position 0.
     */
    public ListStickerEvent(ArrayList<CommProfile.ListSticker.Sticker> listSticker) {
        this.listSticker = listSticker;
    }

    public ListStickerEvent(ArrayList<CommProfile.ListSticker.Sticker> listSticker, int position) {
        this.listSticker = listSticker;
        this.position = position;
    }

    public ArrayList<CommProfile.ListSticker.Sticker> getListSticker() {
        return listSticker;
    }

    public int getPosition() {
        return position;
    }

    public void setListSticker(ArrayList<CommProfile.ListSticker.Sticker> listSticker) {
        this.listSticker = listSticker;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
