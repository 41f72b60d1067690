package app.res2;

/**
 * Layout ids the code reads under this name. The numbers come from the generated R, so they always
 * match the resource table (public.xml fixes those that the numeric id tables also hold).
 */
public final class LayoutResVerifyOTP {
    public static final int fragment_water_step_one_new_uiv3 = R.layout.fragment_water_step_one_new_uiv3;
}
