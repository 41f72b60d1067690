/*
 * Receives the code of the service picked from the promotion service list.
 */
package app.remind.ui;

public interface ServiceCodeCallback {
    /**
     * Called after the picker dialog has already been dismissed.
     */
    void onServiceSelected(String serviceCode);
}
