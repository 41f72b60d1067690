// Stand-in for thindownloadmanager (com.thin.downloadmanager), not served by Maven Central.
// Downloads each request with HttpURLConnection on a pool of threads (higher priority first), writes
// it to the destination path, retries by the request's RetryPolicy and reports to its listener on the
// main thread.
package com.thin.downloadmanager;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {
    public static final int ERROR_DOWNLOAD_FAILED = 1001;
    public static final int ERROR_FILE_ERROR = 1002;
    public static final int ERROR_HTTP_DATA_ERROR = 1004;

    private final AtomicInteger sequence = new AtomicInteger();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor executor;

    public ThinDownloadManager() {
        this(3);
    }

    public ThinDownloadManager(int threadPoolSize) {
        int threads = Math.max(1, threadPoolSize);
        executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    /** Queues the request; returns its download id. */
    public int add(DownloadRequest request) {
        int id = sequence.incrementAndGet();
        request.setDownloadId(id);
        executor.execute(new Job(request, id));
        return id;
    }

    public void cancelAll() {
        executor.getQueue().clear();
    }

    public void release() {
        executor.shutdownNow();
    }

    private final class Job implements Runnable, Comparable<Job> {
        final DownloadRequest request;
        final int order;

        Job(DownloadRequest request, int order) {
            this.request = request;
            this.order = order;
        }

        @Override
        public int compareTo(Job other) {
            int byPriority = other.request.getPriority().ordinal() - request.getPriority().ordinal();
            return byPriority != 0 ? byPriority : order - other.order;
        }

        @Override
        public void run() {
            while (!request.isCancelled()) {
                try {
                    download();
                    post(() -> {
                        DownloadStatusListenerV1 l = request.getStatusListener();
                        if (l != null) l.onDownloadComplete(request);
                    });
                    return;
                } catch (IOException e) {
                    RetryPolicy policy = request.getRetryPolicy();
                    try {
                        if (policy == null) throw new RetryPolicy.RetryError();
                        policy.retry();
                    } catch (RetryPolicy.RetryError noMore) {
                        final int code = e instanceof HttpError ? ERROR_HTTP_DATA_ERROR
                                : e instanceof FileError ? ERROR_FILE_ERROR : ERROR_DOWNLOAD_FAILED;
                        final String message = e.getMessage();
                        post(() -> {
                            DownloadStatusListenerV1 l = request.getStatusListener();
                            if (l != null) l.onDownloadFailed(request, code, message);
                        });
                        return;
                    }
                }
            }
        }

        private void download() throws IOException {
            int timeout = request.getRetryPolicy() != null ? request.getRetryPolicy().getCurrentTimeout() : 5000;
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
            for (java.util.Map.Entry<String, String> header : request.getCustomHeaders().entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setInstanceFollowRedirects(true);
            try {
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    throw new HttpError("HTTP " + status);
                }
                File file = destinationFile();
                final long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = open(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastProgress = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (request.isCancelled()) {
                            throw new IOException("cancelled");
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        final long downloaded = done;
                        final int progress = total > 0 ? (int) (done * 100 / total) : -1;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            post(() -> {
                                DownloadStatusListenerV1 l = request.getStatusListener();
                                if (l != null) l.onProgress(request, total, downloaded, progress);
                            });
                        }
                    }
                }
            } finally {
                connection.disconnect();
            }
        }

        private File destinationFile() throws FileError {
            Uri destination = request.getDestinationURI();
            if (destination == null) {
                throw new FileError("no destination");
            }
            String path = "file".equals(destination.getScheme()) ? destination.getPath() : destination.toString();
            return new File(path);
        }

        private OutputStream open(File file) throws FileError {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new FileError(e.getMessage());
            }
        }
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    private static final class HttpError extends IOException {
        HttpError(String message) {
            super(message);
        }
    }

    private static final class FileError extends IOException {
        FileError(String message) {
            super(message);
        }
    }
}
