package app.dialog;

import java.util.HashSet;

import app.resource.ids.c;

public class ImageFormatSet extends HashSet<c> {
    /**
     * Always starts with c.GIF as its only member.
     */
    public ImageFormatSet(ImageSizeRule imageSizeRule) {
        super();
        add(c.GIF);
    }
}
