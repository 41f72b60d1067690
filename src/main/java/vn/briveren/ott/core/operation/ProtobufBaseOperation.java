/*
 * Base for queued protobuf operations: it stores the protocol number, the reply extension and an
 * optional callback, and decides whether the task is enqueued again or gives up. fire and retry
 * share the retry counter against MAXIMUM_RETRY; when the limit is hit, the subclass's
 * maximumRetry runs instead of enqueueing.
 */
package vn.briveren.ott.core.operation;

import app.core.Service2;
import app.core.service.OperationManager;
import app.task.OperationTask;

import com.google.protobuf.GeneratedMessage;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.utils.Callback;
import vn.briveren.ott.utils.Utils;

public abstract class ProtobufBaseOperation extends OperationTask {

    /**
     * Counts retries already taken; this class only raises it, never resets it, so a reused
     * instance keeps its count.
     */
    public int retry = 0;
    public int protocol;
    public Callback callback;
    public GeneratedMessage.GeneratedExtension generatedExtension;
    public final int MAXIMUM_RETRY = 5;

    public ProtobufBaseOperation(int protocol, GeneratedMessage.GeneratedExtension generatedExtension) {
        super();
        this.protocol = protocol;
        this.generatedExtension = generatedExtension;
    }

    public ProtobufBaseOperation(int protocol, GeneratedMessage.GeneratedExtension generatedExtension, int priority) {
        super(priority);
        this.protocol = protocol;
        this.generatedExtension = generatedExtension;
    }

    public int replyGeneralErrorType(int errorType) {
        return -7505;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public abstract void maximumRetry();

    public int getProtocol() {
        return protocol;
    }

    public GeneratedMessage.GeneratedExtension getGeneratedExtension() {
        return generatedExtension;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry() {
        retry = getRetry() + 1;
    }

    /**
     * Example: the first fire runs at 0; timeouts raise it to 1, 2, 3, 4, each enqueueing again;
     * the next raises it to 5, and fire then calls maximumRetry, so five sends in all.
     */
    public void retry() {
        Utils.logCall("ProtobufBaseOperation timeOut: getRetry == " + getRetry() + ", MAXIMUM_RETRY == " + MAXIMUM_RETRY);
        if (getRetry() < MAXIMUM_RETRY) {
            setRetry();
            fire();
        } else {
            maximumRetry();
        }
    }

    @Override
    public void fire() {
        if (getRetry() < MAXIMUM_RETRY) {
            // Without a registered OperationManager the operation is only logged and not queued.
            if (Service2.getInstance(OperationManager.class) == null) {
                AppLog.tagApp().detailError("null");
            } else {
                Service2.getInstance(OperationManager.class).enqueue(this);
            }
        } else {
            maximumRetry();
        }
    }
}
