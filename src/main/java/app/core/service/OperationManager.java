/*
 * Runs operation tasks on a thread pool whose waiting queue orders them by priority. enqueue logs
 * details of protobuf operations, then hands the task to the executor. stop shuts the current pool
 * down and builds a new one, so the manager stays usable.
 */
package app.core.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.core.PriorityComparator;
import app.core.Service2;
import app.task.OperationTask;

import vn.briveren.ott.core.operation.ProtobufBaseOperation;
import vn.briveren.ott.utils.Utils;

public class OperationManager extends Service2 {
    public ExecutorService executor;

    public OperationManager() {
        super();
    }

    @Override
    public void initialize() {
        int coreCPU = Runtime.getRuntime().availableProcessors();

        // Core size is the CPU count and the maximum is 75, but PriorityBlockingQueue is unbounded
        // (150 is only its initial capacity), so offers always succeed and ThreadPoolExecutor
        // never adds threads beyond the core; extra tasks wait, highest priority first.
        executor = new PriorityExecutor(this, coreCPU, 25 * 3, 0L, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(25 * 3 * 2, new PriorityComparator()));
    }

    public void enqueue(OperationTask operation) {
        try {
            // Logging is wrapped in try/catch so a failing getter cannot keep the task from being
            // queued.
            if (operation instanceof ProtobufBaseOperation) {
                ProtobufBaseOperation object = ((ProtobufBaseOperation)operation);
                Utils.logChat("OperationManager enqueue uid = " +
                        object.getUniqueID() +
                        " protocol = " +
                        object.getProtocol() +
                        " retry " +
                        ((ProtobufBaseOperation) operation).getRetry());
            }
        }catch (Exception ex){
            Utils.logChat("OperationManager enqueue Exception " + ex.getLocalizedMessage());
        }
        // execute rather than submit, so the queue holds the OperationTask itself and
        // PriorityComparator can read its priority; newTaskFor is not involved.
        executor.execute(operation);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // shutdown lets queued and running tasks finish on the old pool while initialize builds a
        // fresh executor for later enqueue calls.
        executor.shutdown();
        this.initialize();
    }
}
