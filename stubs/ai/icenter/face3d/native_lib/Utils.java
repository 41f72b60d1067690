/*
 * Stand-in for the native face-3D library (ai.icenter.face3d, not available): plain Java code
 * that lets the eKYC screens run on images a test supplies.
 */
package ai.icenter.face3d.native_lib;

/** Feedback codes of the face-3D capture, in the order the screens expect (ordinal 2, 3, 4 = hints). */
public final class Utils {

    private Utils() {
    }

    public enum MESSAGE {
        NO_FACE, FIT, HOLD_STEADY, MOVE_CLOSER, MOVE_AWAY, TIME_EXCEED
    }
}
