/*
 * Callback contract that reports a move of an item from one int position to another.
 */
package app.passenger.dialog;

public interface OnPositionChangedListener {

    void onPositionChanged(int fromPosition, int toPosition);
}
