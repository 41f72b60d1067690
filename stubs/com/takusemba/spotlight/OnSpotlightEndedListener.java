// Stand-in for Spotlight 1.x (com.github.takusemba:spotlight), not served by Maven Central.
package com.takusemba.spotlight;

public interface OnSpotlightEndedListener {
    void onEnded();
}
