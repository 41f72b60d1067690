/*
 * Holds one int, set in the static block, so it is read at run time, not inlined.
 */
package app.resource.ids;

public final class PluralIds {
    public static final int error_over_count;

    static {
        error_over_count = 2131820547;
    }
}
