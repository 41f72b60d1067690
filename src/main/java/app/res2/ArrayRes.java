package app.res2;

/**
 * Array ids the code reads under this name. The numbers come from the generated R, so they always
 * match the resource table (public.xml fixes those that the numeric id tables also hold).
 */
public final class ArrayRes {
    public static final int custom_months = R.array.custom_months;
}
