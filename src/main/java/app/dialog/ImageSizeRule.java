/*
 * Image-picker filter that rejects images below a minimum width and height or above a byte limit.
 * Items whose type is not in the ImageFormatSet pass without being measured. Items that match have
 * their bitmap bounds read through the content resolver and compared with the three fields.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Point;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

public class ImageSizeRule extends Filter {
    public int minWidth;
    public int minHeight;
    public int maxSize;

    @Override
    public IncapableCause filter(Context ctx, Item item) {
        boolean matched = false;
        // Stops at the first MIME type that matches the item's URI. If none matches, the filter
        // returns null and accepts the item.
        for (MimeType check : new ImageFormatSet(this)) {
            if (check.checkType(ctx.getContentResolver(), item.uri)) {
                matched = true;
                break;
            }

        }
        if (!matched) {
            return null;
        }
        Point size = PhotoMetadataUtils.getBitmapBound(ctx.getContentResolver(), item.uri);
        // Inclusive bounds: minWidth 100 and minHeight 100 accept a 100x100 image; item.size must not
        // exceed maxSize.
        if (size.x >= minWidth && size.y >= minHeight && item.size <= maxSize) {
            return null;
        }
        // A non-null cause rejects the item and reports it as a dialog with an empty message.
        return new IncapableCause(IncapableCause.DIALOG, "");
    }

    public ImageSizeRule(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }
}
