// Stand-in for the HMS network kit's download manager (com.huawei.hms.framework.network.download
// .DownloadManager). It hands on to OkHttp: each task GETs its URLs in turn (then the failover
// URLs) with its request headers, writes the body to filePath through a ".tmp" file, and reports
// progress, completion or the error to the task's callback on a pool of taskNum threads.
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

    /** The task names no URL or no file path. */
    public static final int ERROR_BAD_TASK = 102;

    /** No URL answered with the file. */
    public static final int ERROR_NETWORK = 103;

    private static final AtomicLong IDS = new AtomicLong();

    private final OkHttpClient client = new OkHttpClient();

    private final ExecutorService executor;

    private final Map<Long, DownloadTaskBean> tasks = new ConcurrentHashMap<>();

    private final Map<Long, Future<?>> running = new ConcurrentHashMap<>();

    DownloadManager(DownloadManagerBuilder builder) {
        executor = Executors.newFixedThreadPool(builder.taskNum);
    }

    public long createTask(DownloadTaskBean task) throws DownloadException {
        if (task == null || task.getFilePath() == null || task.getUrls() == null || task.getUrls().isEmpty()) {
            throw new DownloadException(ERROR_BAD_TASK, "task needs urls and a file path");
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
        DownloadTaskBean task = tasks.remove(id);
        Future<?> future = running.remove(id);
        if (task == null) {
            return new Result(1, "no such task");
        }
        if (future != null) {
            future.cancel(true);
        }
        task.setStatus(STATUS_CANCELLED);
        notifyException(task, new DownloadException(ERROR_STOPPED, "task stopped"));
        return new Result(0, "cancelled");
    }

    public Result resumeTask(DownloadTaskBean task) {
        if (task == null || !tasks.containsKey(task.getId())) {
            return new Result(1, "no such task");
        }
        if (task.getStatus() == STATUS_DOWNLOADING || task.getStatus() == STATUS_COMPLETED) {
            return new Result(1, "task not paused, status " + task.getStatus());
        }
        submit(task);
        return new Result(0, "resumed");
    }

    private void submit(final DownloadTaskBean task) {
        running.put(task.getId(), executor.submit(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        }));
    }

    private void download(DownloadTaskBean task) {
        task.setStatus(STATUS_DOWNLOADING);
        DownloadTaskHandler callback = task.getCallback();
        if (callback != null) {
            callback.updateTaskBean(task);
        }
        List<String> urls = new ArrayList<>(task.getUrls());
        if (task.getFailoverUrls() != null) {
            urls.addAll(task.getFailoverUrls());
        }
        IOException last = null;
        for (String url : urls) {
            if (Thread.currentThread().isInterrupted() || task.getStatus() == STATUS_CANCELLED) {
                return;
            }
            try {
                fetch(task, url);
                task.setStatus(STATUS_COMPLETED);
                running.remove(task.getId());
                if (callback != null) {
                    callback.onCompleted(task);
                }
                return;
            } catch (IOException e) {
                last = e;
            }
        }
        if (task.getStatus() == STATUS_CANCELLED) {
            return;
        }
        task.setStatus(STATUS_FAILED);
        running.remove(task.getId());
        notifyException(task, new DownloadException(ERROR_NETWORK, last == null ? "no url" : last.toString()));
    }

    private void fetch(DownloadTaskBean task, String url) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (task.getRequestHeaders() != null) {
            for (Map.Entry<String, String> header : task.getRequestHeaders().entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        try (Response response = client.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            long total = task.getFileSize() > 0 ? task.getFileSize() : body.contentLength();
            File target = new File(task.getFilePath());
            File temp = new File(task.getFilePath() + ".tmp");
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[16384];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new IOException("interrupted");
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    int percent = total > 0 ? (int) Math.min(100, done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        task.setProgress(percent);
                        if (task.getCallback() != null) {
                            task.getCallback().onProgress(task);
                        }
                    }
                }
            }
            if ((target.exists() && !target.delete()) || !temp.renameTo(target)) {
                throw new IOException("cannot move download to " + target);
            }
            task.setProgress(100);
        }
    }

    private static void notifyException(DownloadTaskBean task, DownloadException e) {
        if (task.getCallback() != null) {
            task.getCallback().onException(task, e);
        }
    }
}
