// Stand-in for Spotlight 1.x (com.github.takusemba:spotlight), not served by Maven Central.
package com.takusemba.spotlight;

public interface OnTargetStateChangedListener<T extends Target> {
    void onStarted(T target);

    void onEnded(T target);
}
