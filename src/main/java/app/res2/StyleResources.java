package app.res2;

/**
 * Style ids the code reads under this name. The numbers come from the generated R, so they always
 * match the resource table (public.xml fixes those that the numeric id tables also hold).
 */
public final class StyleResources {
    public static final int DialogStyle = R.style.DialogStyle;
}
