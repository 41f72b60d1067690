// Stand-in for the selection listener of the PopTabView library (com.ccj.poptabview, not served by
// a registry; the app uses it under the package filter.listener).
// Told when the user picks in a tab's list: the tab id, the tab title, the picked values and the
// text shown for them (both null when the pick was cleared).
package filter.listener;

public interface ItemSelectListener<T> {
    void onMenuItemSelected(int tabid, String title, T values, String display);
}
