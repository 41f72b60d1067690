/*
 * Stand-in for the native face-3D library (ai.icenter.face3d, not available): nothing native is
 * loaded; the Java stand-ins in this package do the work.
 */
package ai.icenter.face3d.native_lib;

public final class NativeLoader {
    private static boolean loaded;

    private NativeLoader() {
    }

    public static synchronized void load() {
        loaded = true;
    }

    public static synchronized boolean isLoaded() {
        return loaded;
    }
}
