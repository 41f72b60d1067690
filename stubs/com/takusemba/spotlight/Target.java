// Stand-in for Spotlight 1.x (com.github.takusemba:spotlight), not served by Maven Central.
package com.takusemba.spotlight;

import android.graphics.PointF;

/** A place on screen to light up: its centre, radius and texts. */
public interface Target {
    PointF getPoint();

    float getRadius();

    CharSequence getTitle();

    CharSequence getDescription();

    void onStarted();

    void onEnded();
}
