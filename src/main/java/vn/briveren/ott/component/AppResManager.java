package vn.briveren.ott.component;

import android.content.Context;
import android.util.DisplayMetrics;

import app.core.Service2;

/**
 * Screen facts the OTT screens size their views from: display metrics, screen size, gallery grid
 * and chat wallpaper preview proportions, and the soft keyboard height.
 */
public class AppResManager extends Service2 {
    /** Columns of the photo pickers. */
    public static final int GALLERY_COLUMNS = 3;
    /** Default keyboard height (dp) until one is measured. */
    public static final int DEFAULT_KEYBOARD_HEIGHT_DP = 260;

    public final Context context;
    public int keyboardHeight;

    public AppResManager(Context context) {
        this.context = context;
    }

    public static AppResManager getInstance() {
        return Service2.getInstance(AppResManager.class);
    }

    public DisplayMetrics getMetrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    public int getGalleryColNum() {
        return GALLERY_COLUMNS;
    }

    /** Side (px) of one cell of the photo grid. */
    public int getImageGridSize() {
        return getScreenWidth() / getGalleryColNum();
    }

    /** The chat wallpaper preview keeps the screen's proportions. */
    public int getChatBGWidth() {
        return getScreenWidth();
    }

    public int getChatBGHeight() {
        return getScreenHeight();
    }

    public int getKeyboardHeight() {
        if (keyboardHeight <= 0) {
            return (int) (DEFAULT_KEYBOARD_HEIGHT_DP * getMetrics().density);
        }
        return keyboardHeight;
    }

    public void setKeyboardHeight(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
