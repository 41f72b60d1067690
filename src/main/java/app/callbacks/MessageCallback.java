/*
 * Callback that reports a Utils.MESSAGE value and integer progress updates.
 */
package app.callbacks;

import ai.icenter.face3d.native_lib.Utils;

public interface MessageCallback {
    void onMessage(final Utils.MESSAGE message);
    
    void onProgress(final int progress);
}
