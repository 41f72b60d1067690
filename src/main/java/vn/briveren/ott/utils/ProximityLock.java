package vn.briveren.ott.utils;

import android.os.PowerManager;

/**
 * Turns the screen off while the phone is held to the ear during a call (the proximity wake lock).
 */
public class ProximityLock {

    public final PowerManager.WakeLock wakeLock;

    public ProximityLock(PowerManager powerManager) {
        PowerManager.WakeLock lock = null;
        if (powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
            lock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Voip:proximity");
            lock.setReferenceCounted(false);
        }
        wakeLock = lock;
    }

    public void acquire() {
        if (wakeLock != null && !wakeLock.isHeld()) wakeLock.acquire();
    }

    public void release() {
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
    }
}
