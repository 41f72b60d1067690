/*
 * Single-method callback that passes one string value to its receiver.
 */
package app.callbacks;

public interface StringCallback {
    void onValue(final String value);
}
