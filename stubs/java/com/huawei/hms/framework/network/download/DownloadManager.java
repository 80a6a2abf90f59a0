/*
 * Stand-in for the HMS network kit download library's DownloadManager. It hands the work on to
 * OkHttp 3.14.9: each task is a GET (with the task's request headers) of its URLs in turn (then its
 * failover URLs) until one answers; a 2xx body is written to the task's file. The handler gets
 * updateTaskBean when the task starts, onProgress while bytes arrive, onCompleted with the response
 * set, or onException when no URL could be reached or the file could not be written. Tasks have ids:
 * getTask finds a task, cancelTask stops it (onException with code 101), resumeTask runs a stopped
 * or failed task again.
 */
package com.huawei.hms.framework.network.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {
    public static final int STATUS_WAITING = 0;

    public static final int STATUS_DOWNLOADING = 1;

    public static final int STATUS_PAUSED = 2;

    public static final int STATUS_CANCELLED = 3;

    public static final int STATUS_COMPLETED = 4;

    public static final int STATUS_FAILED = 5;

    /** The task was stopped (cancelled). */
    public static final int ERROR_STOPPED = 101;

    private static final AtomicLong IDS = new AtomicLong();

    private final OkHttpClient client;

    private final ExecutorService executor;

    private final Map<Long, DownloadTaskBean> tasks = new ConcurrentHashMap<>();

    private final Map<Long, Future<?>> running = new ConcurrentHashMap<>();

    DownloadManager(DownloadManagerBuilder builder) {
        int timeout = builder.managerBean.getConnectionTimeOut();
        client = new OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .build();
        final String name = builder.name == null ? "DownloadManager" : builder.name;
        final AtomicInteger count = new AtomicInteger();
        executor = Executors.newFixedThreadPool(Math.max(1, builder.taskNum), r -> {
            Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Starts the task in the background and returns its id. Throws when the task has no URL, file or
     * callback.
     */
    public long createTask(final DownloadTaskBean task) throws DownloadException {
        if (task == null || task.getCallback() == null) {
            throw new DownloadException("task or callback is null");
        }
        if (task.getUrls().isEmpty() && task.getFailoverUrls().isEmpty()) {
            throw new DownloadException("no url");
        }
        if (task.getFilePath() == null || task.getFilePath().isEmpty()) {
            throw new DownloadException("no file path");
        }
        long id = IDS.incrementAndGet();
        task.setId(id);
        task.setStatus(STATUS_WAITING);
        tasks.put(id, task);
        submit(task);
        return id;
    }

    public DownloadTaskBean getTask(long id) {
        return tasks.get(id);
    }

    public Result cancelTask(long id) {
        DownloadTaskBean task = tasks.get(id);
        if (task == null) {
            return new Result(1, "no such task");
        }
        Future<?> future = running.remove(id);
        if (future != null) {
            future.cancel(true);
        }
        task.setStatus(STATUS_CANCELLED);
        task.getCallback().onException(task, new DownloadException(ERROR_STOPPED, "task stopped"));
        return new Result(0, "cancelled");
    }

    public Result resumeTask(DownloadTaskBean task) {
        if (task == null || tasks.get(task.getId()) != task) {
            return new Result(1, "no such task");
        }
        if (task.getStatus() == STATUS_DOWNLOADING || task.getStatus() == STATUS_WAITING
            || task.getStatus() == STATUS_COMPLETED) {
            return new Result(1, "task is not stopped, status " + task.getStatus());
        }
        task.setStatus(STATUS_WAITING);
        submit(task);
        return new Result(0, "resumed");
    }

    private void submit(final DownloadTaskBean task) {
        running.put(task.getId(), executor.submit(() -> run(task)));
    }

    private void run(DownloadTaskBean task) {
        task.setStatus(STATUS_DOWNLOADING);
        task.getCallback().updateTaskBean(task);
        List<String> urls = new ArrayList<>(task.getUrls());
        urls.addAll(task.getFailoverUrls());
        IOException last = null;
        for (String url : urls) {
            if (task.getStatus() == STATUS_CANCELLED) {
                return;
            }
            Response response;
            try {
                Request.Builder request = new Request.Builder().url(url).get();
                for (Map.Entry<String, String> header : task.getRequestHeaders().entrySet()) {
                    request.header(header.getKey(), header.getValue());
                }
                response = client.newCall(request.build()).execute();
            } catch (IOException | IllegalArgumentException e) {
                last = e instanceof IOException ? (IOException) e : new IOException(e.getMessage(), e);
                continue;
            }
            try {
                task.setResponse(new DownloadResponse(response.code(), response.headers().toMultimap()));
                if (response.isSuccessful()) {
                    writeBody(response.body(), task);
                }
            } catch (IOException e) {
                if (task.getStatus() != STATUS_CANCELLED) {
                    finish(task, STATUS_FAILED);
                    task.getCallback().onException(task,
                        new DownloadException("write file failed: " + e.getMessage(), e));
                }
                return;
            } finally {
                response.close();
            }
            finish(task, STATUS_COMPLETED);
            task.getCallback().onCompleted(task);
            return;
        }
        if (task.getStatus() == STATUS_CANCELLED) {
            return;
        }
        finish(task, STATUS_FAILED);
        task.getCallback().onException(task,
            new DownloadException("download failed: " + (last == null ? "no url" : last.getMessage()), last));
    }

    private void finish(DownloadTaskBean task, int status) {
        task.setStatus(status);
        running.remove(task.getId());
    }

    private void writeBody(ResponseBody body, DownloadTaskBean task) throws IOException {
        task.setAlreadyDownloadSize(0);
        if (body == null) {
            return;
        }
        File file = new File(task.getFilePath());
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        long expected = task.getFileSize() > 0 ? task.getFileSize() : body.contentLength();
        byte[] buffer = new byte[8192];
        long total = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (Thread.currentThread().isInterrupted()) {
                    throw new IOException("interrupted");
                }
                out.write(buffer, 0, read);
                total += read;
                task.setAlreadyDownloadSize(total);
                if (expected > 0) {
                    task.setProgress((int) Math.min(100, total * 100 / expected));
                }
                task.getCallback().onProgress(task);
            }
        }
        task.setProgress(100);
    }
}
