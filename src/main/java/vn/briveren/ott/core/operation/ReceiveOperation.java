package vn.briveren.ott.core.operation;

import app.core.CoreLog;
import app.task.OperationTask;

import p.o.f.l_2;
import p.o.f.o_2;
import p.o.f.r_2;

import vn.briveren.ott.core.protobuf.comm.CommModel;

// Parses incoming Receive data; runs only when parsing succeeded.
public abstract class ReceiveOperation extends OperationTask {

    public CommModel.Receive receive;

    /**
     * Uses the default task priority. Only r_2 is caught; any other exception from parseFrom
     * leaves the constructor.
     */
    public ReceiveOperation(byte[] aesDecryptReceiveData, o_2.l_2 generatedExtension) {
        receive = null;
        try {
            l_2 registry = new l_2();
            registry.a(generatedExtension);
            receive = CommModel.Receive.parseFrom(aesDecryptReceiveData, registry);
        } catch (r_2 e) {
            CoreLog.tagCore().detailError("parse receive data error " + e.toString());
        }
    }

    public ReceiveOperation(byte[] aesDecryptReceiveData, o_2.l_2 generatedExtension, int priority) {
        super(priority);
        receive = null;
        try {
            l_2 registry = new l_2();
            registry.a(generatedExtension);
            receive = CommModel.Receive.parseFrom(aesDecryptReceiveData, registry);
        } catch (r_2 e) {
            CoreLog.tagCore().detailError("parse receive data error " + e.toString());
        }
    }

    public CommModel.Receive getReceive() {
        return receive;
    }

    @Override
    public void run() {
        // super.run is reached only with a parsed receive; a null one is logged and the task ends.
        if (receive == null) {
            CoreLog.tagCore().detailError("receive == null");
        } else {
            super.run();
        }
    }
}
