/*
 * Declares a single-method callback that receives a result status as a string.
 */
package app.payment.callback;

public interface ResultListener {
    void onResult(String status);
}
