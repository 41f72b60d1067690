package app.dialog;

import java.util.HashSet;

import com.zhihu.matisse.MimeType;

public class ImageFormatSet extends HashSet<MimeType> {
    /**
     * Always starts with MimeType.GIF as its only member.
     */
    public ImageFormatSet(ImageSizeRule imageSizeRule) {
        super();
        add(MimeType.GIF);
    }
}
