package app.res2;

/**
 * Array ids the code reads under this name. The numbers come from the generated R, so they always
 * match the resource table (public.xml fixes those that the numeric id tables also hold).
 */
public final class ArrayResources {
    public static final int guide_desc = R.array.guide_desc;
    public static final int guide_title = R.array.guide_title;
}
