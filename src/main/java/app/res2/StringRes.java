package app.res2;

/**
 * String ids the code reads under this name. The numbers come from the generated R, so they always
 * match the resource table (public.xml fixes those that the numeric id tables also hold).
 */
public final class StringRes {
    public static final int mytv_package_day = R.string.mytv_package_day;
}
