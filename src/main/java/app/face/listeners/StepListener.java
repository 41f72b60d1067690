/*
 * Declares a single callback method, onStep, taking no arguments.
 */
package app.face.listeners;

public interface StepListener {
    void onStep();
}
