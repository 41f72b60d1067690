/*
 * Callback contract for reporting a chosen code string together with an int country value.
 */
package app.passenger.dialog;

public interface OnCodeSelectedListener {

    void onCodeSelected(String code, int country);

}
