/*
 * Holds two integer id constants named for navigation.
 */
package app.databinding;

public final class NavigationIds {
    public static final int nav_container = 2131755008;

    public static final int nav_delete_fragment = 2131755009;
}
