package app.res2;

/**
 * Drawable ids the code reads under this name. The numbers come from the generated R, so they always
 * match the resource table (public.xml fixes those that the numeric id tables also hold).
 */
public final class Drawables {
    public static final int src_assets_images_ic_train_bed_green = R.drawable.src_assets_images_ic_train_bed_green;
    public static final int src_assets_images_ic_train_bed_orange = R.drawable.src_assets_images_ic_train_bed_orange;
    public static final int src_assets_images_ic_train_bed_red = R.drawable.src_assets_images_ic_train_bed_red;
    public static final int src_assets_images_ic_train_bed_violet = R.drawable.src_assets_images_ic_train_bed_violet;
    public static final int src_assets_images_ic_train_bed_white = R.drawable.src_assets_images_ic_train_bed_white;
}
