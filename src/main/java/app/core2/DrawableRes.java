package app.core2;

/** The drawable resource ids of the e-government screens, under the names those screens use. */
public final class DrawableRes {
    private DrawableRes() {
    }

    public static final int dorrinex_ic_avatar_icon = R.drawable.dorrinex_ic_avatar_icon;
    public static final int dorrinex_ic_check = R.drawable.dorrinex_ic_check;
    public static final int dorrinex_ic_delete = R.drawable.dorrinex_ic_delete;
    public static final int dorrinex_ic_edit_gray = R.drawable.dorrinex_ic_edit_gray;
    public static final int dorrinex_ic_right_arrow_signal = R.drawable.dorrinex_ic_right_arrow_signal;
    public static final int dorrinex_ic_warning = R.drawable.dorrinex_ic_warning;
    public static final int dorrinex_loa_leve123 = R.drawable.dorrinex_loa_leve123;
    public static final int dorrinex_loa_leve_normal = R.drawable.dorrinex_loa_leve_normal;
}
