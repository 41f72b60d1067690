package app.res;

/**
 * Drawable ids the code reads under this name. The numbers come from the generated R, so they always
 * match the resource table (public.xml fixes those that the numeric id tables also hold).
 */
public final class Drawables {
    public static final int arrow_right = R.drawable.arrow_right;
    public static final int background_change_seat_back = R.drawable.background_change_seat_back;
    public static final int background_change_seat_button = R.drawable.background_change_seat_button;
    public static final int background_change_seat_going = R.drawable.background_change_seat_going;
    public static final int background_change_seat_pos_back = R.drawable.background_change_seat_pos_back;
    public static final int background_change_seat_pos_going = R.drawable.background_change_seat_pos_going;
    public static final int checkbox_on_background = R.drawable.checkbox_on_background;
    public static final int ripple_effect_button_disable = R.drawable.ripple_effect_button_disable;
    public static final int ripple_effect_button_share = R.drawable.ripple_effect_button_share;
}
