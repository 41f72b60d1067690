/*
 * WorkManager worker whose doWork only logs a debug line and reports success at once, so running
 * it does no further work.
 */
package com.briveren.tnvn.servicefirebase;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    public MyWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Log.d("MyWorker", "Performing long running task in scheduled job");

        return Result.success();
    }
}
