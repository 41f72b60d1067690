package app.res;

/**
 * Layout ids the code reads under this name. The numbers come from the generated R, so they always
 * match the resource table (public.xml fixes those that the numeric id tables also hold).
 */
public final class Layouts {
    public static final int booking_train_round_trip_fragment = R.layout.booking_train_round_trip_fragment;
    public static final int view_item_train_dest = R.layout.view_item_train_dest;
    public static final int view_train_seat = R.layout.view_train_seat;
}
