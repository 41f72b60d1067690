/*
 * Holds global, mutable preview dimensions, set to 320 by 240 when the class loads.
 */
package app.ui;

import android.os.Build;

public class ScreenSize {
    public static int previewWidth;
    public static int previewHeight;
    
    static {
        ScreenSize.previewWidth = 320;
        ScreenSize.previewHeight = 240;
        int sdkInt = Build.VERSION.SDK_INT;
    }
}
