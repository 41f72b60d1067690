/*
 * Base for units of work handed to OperationManager.enqueue by fire(), which logs an error instead
 * when Service2 has no OperationManager. A task carries a priority, 10 unless given, and an id
 * from Utils.getSystemId. run() skips execute() when stop() came earlier. The flag is checked only
 * on entry, so a running execute() is not interrupted, and its return value is dropped.
 */
package app.task;

import app.core.CoreLog;
import app.core.Service2;
import app.core.service.OperationManager;

import vn.briveren.ott.utils.Utils;

public abstract class OperationTask implements Runnable {
    public int priority;
    public long uniqueID;
    public boolean stop;

    public OperationTask() {
        priority = 0;
        stop = false;
        priority = 10;
        uniqueID = Utils.getSystemId();
    }

    public OperationTask(int priority) {
        this.priority = 0;
        stop = false;
        this.priority = priority;
        uniqueID = Utils.getSystemId();
    }

    @Override
    public void run() {
        if (!stop)
            execute();
    }

    public abstract  <T> T execute();

    public void stop() {
        stop = true;
    }

    public void fire() {
        if (Service2.getInstance(OperationManager.class) == null) {
            CoreLog.tagCore().detailError("OperationManager.getInstance(OperationManager.class) null");
        } else {
            Service2.getInstance(OperationManager.class).enqueue(this);
        }
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Takes a byte, so only -128 to 127 can be set here, though the constructor accepts any int.
     */
    public void setPriority(byte priority) {
        this.priority = priority;
    }

    public long getUniqueID() {
        return uniqueID;
    }
}
