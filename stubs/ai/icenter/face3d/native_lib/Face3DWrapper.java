/*
 * Stand-in for the native face-3D library (ai.icenter.face3d, not available): judges each preview
 * frame by exposure and detail, counts the captures and writes the capture log as the "3D scan".
 */
package ai.icenter.face3d.native_lib;

import android.content.Context;
import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

public final class Face3DWrapper {
    private static Face3DConfig config;
    private static long startedAt;
    private static int captures;

    private Face3DWrapper() {
    }

    public static synchronized void createInstance(Context context, Face3DConfig faceConfig) {
        config = faceConfig;
        startedAt = System.currentTimeMillis();
        captures = 0;
    }

    public static synchronized void deleteInstance() {
        config = null;
    }

    public static synchronized Utils.MESSAGE process(Bitmap frame) {
        if (config != null && System.currentTimeMillis() - startedAt > config.timeoutSeconds * 1000L) {
            return Utils.MESSAGE.TIME_EXCEED;
        }
        if (frame == null || frame.isRecycled()) {
            return Utils.MESSAGE.NO_FACE;
        }
        ImageStats stats = ImageStats.of(frame);
        if (stats.meanLuma < 30) {
            return Utils.MESSAGE.MOVE_CLOSER;
        }
        if (stats.meanLuma > 235) {
            return Utils.MESSAGE.MOVE_AWAY;
        }
        if (stats.edgeEnergy < 2) {
            return Utils.MESSAGE.HOLD_STEADY;
        }
        return Utils.MESSAGE.FIT;
    }

    public static synchronized void notifyCapture() {
        captures++;
    }

    /** The capture record sent with the portraits: number of captures and the action log. */
    public static synchronized String get3DScan(CharSequence actionLog) {
        try {
            JSONObject scan = new JSONObject();
            scan.put("captures", captures);
            scan.put("durationMs", System.currentTimeMillis() - startedAt);
            scan.put("log", actionLog == null ? "" : actionLog.toString());
            return scan.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
