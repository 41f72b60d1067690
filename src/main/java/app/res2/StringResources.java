package app.res2;

/**
 * String ids the code reads under this name. The numbers come from the generated R, so they always
 * match the resource table (public.xml fixes those that the numeric id tables also hold).
 */
public final class StringResources {
    public static final int text_alert_system_error = R.string.text_alert_system_error;
}
