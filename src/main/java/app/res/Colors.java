package app.res;

/**
 * Colour ids the code reads under this name. The numbers come from the generated R, so they always
 * match the resource table (public.xml fixes those that the numeric id tables also hold).
 */
public final class Colors {
    public static final int black = R.color.black;
    public static final int hint_color = R.color.hint_color;
    public static final int train_back_color = R.color.train_back_color;
    public static final int train_going_color = R.color.train_going_color;
    public static final int white = R.color.white;
}
