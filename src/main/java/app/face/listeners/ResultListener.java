/*
 * Declares a single callback method, onResult, taking no arguments.
 */
package app.face.listeners;

public interface ResultListener {
    void onResult();
}
