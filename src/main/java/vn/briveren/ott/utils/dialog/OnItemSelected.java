/*
 * Selection callback that passes the chosen item's text and its index.
 */
package vn.briveren.ott.utils.dialog;

public interface OnItemSelected {
    void onSelected(String item, int which);
}
