package app.res2;

/**
 * Mipmap ids the code reads under this name. The numbers come from the generated R, so they always
 * match the resource table (public.xml fixes those that the numeric id tables also hold).
 */
public final class MipmapResources {
    public static final int sdk_ic_launcher = R.mipmap.sdk_ic_launcher;
}
