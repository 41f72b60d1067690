/*
 * Base for tasks built from an already decrypted CommModel.Receive payload. Parsing happens
 * eagerly in the constructor, on the caller's thread, with a registry holding the subclass's
 * extension so its typed field is readable; subclasses then read the message through getReceive.
 */
package vn.briveren.ott.core.operation;

import app.core.CoreLog;
import app.task.OperationTask;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import vn.briveren.ott.core.protobuf.comm.CommModel;

// Parses incoming Receive data; runs only when parsing succeeded.
public abstract class ReceiveOperation extends OperationTask {

    public CommModel.Receive receive;

    /**
     * Uses the default task priority. Only InvalidProtocolBufferException is caught; any other exception from parseFrom
     * leaves the constructor.
     */
    public ReceiveOperation(byte[] aesDecryptReceiveData, GeneratedMessage.GeneratedExtension generatedExtension) {
        // Set before parsing so a failed parse leaves the field null, which run then checks.
        receive = null;
        try {
            ExtensionRegistryLite registry = ExtensionRegistryLite.newInstance();
            registry.add(generatedExtension);
            receive = CommModel.Receive.parseFrom(aesDecryptReceiveData, registry);
        } catch (InvalidProtocolBufferException e) {
            CoreLog.tagCore().detailError("parse receive data error " + e.toString());
        }
    }

    /**
     * Same parsing as the constructor above; only the task priority passed to OperationTask
     * differs.
     */
    public ReceiveOperation(byte[] aesDecryptReceiveData, GeneratedMessage.GeneratedExtension generatedExtension, int priority) {
        super(priority);
        receive = null;
        try {
            ExtensionRegistryLite registry = ExtensionRegistryLite.newInstance();
            registry.add(generatedExtension);
            receive = CommModel.Receive.parseFrom(aesDecryptReceiveData, registry);
        } catch (InvalidProtocolBufferException e) {
            CoreLog.tagCore().detailError("parse receive data error " + e.toString());
        }
    }

    /**
     * Returns null when the payload could not be parsed.
     */
    public CommModel.Receive getReceive() {
        return receive;
    }

    @Override
    public void run() {
        if (receive == null) {
            CoreLog.tagCore().detailError("receive == null");
        } else {
            super.run();
        }
    }
}
