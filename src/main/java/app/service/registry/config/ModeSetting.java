/*
 * Mode value whose constructor also sets the network check scheduler's started flag; only mode 1
 * sets it true.
 */
package app.service.registry.config;

import app.connection.NetworkCheckScheduler;

public class ModeSetting {
    public int mode = 0;
    public ModeSetting(int mode) {
        this.mode = mode;
        NetworkCheckScheduler.getInstance().started = mode == 1;

    }
}
