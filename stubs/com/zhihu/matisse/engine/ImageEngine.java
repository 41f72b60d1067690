// Stand-in for Matisse's ImageEngine (com.zhihu.android:matisse), not served by Maven Central: how the
// picker loads thumbnails and images.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
