/*
 * Stand-in for the native face-3D library (ai.icenter.face3d, not available): capture settings.
 */
package ai.icenter.face3d.native_lib;

public class Face3DConfig {
    /** Seconds a capture may take before TIME_EXCEED. */
    public final int timeoutSeconds;

    public Face3DConfig(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }
}
