package app.res2;

/**
 * Layout ids the code reads under this name. The numbers come from the generated R, so they always
 * match the resource table (public.xml fixes those that the numeric id tables also hold).
 */
public final class Layouts {
    public static final int view_wagon_thirdteen = R.layout.view_wagon_thirdteen;
}
