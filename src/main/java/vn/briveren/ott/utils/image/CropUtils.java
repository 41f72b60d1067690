package vn.briveren.ott.utils.image;

import android.content.Context;

import java.io.File;

/**
 * Where cropped and edited pictures are saved: a "crop" folder in the app's files.
 */
public class CropUtils {

    public final File cropImageDir;

    public CropUtils(Context context) {
        cropImageDir = new File(context.getFilesDir(), "crop");
        if (!cropImageDir.exists()) cropImageDir.mkdirs();
    }

    public static CropUtils getCropUtils(Context context) {
        return new CropUtils(context);
    }

    public String getCropImageDir() {
        return cropImageDir.getAbsolutePath();
    }
}
