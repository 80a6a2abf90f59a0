/*
 * Stand-in for the HMS network kit download library's DownloadManager. It hands the work on to
 * OkHttp 3.14.9: each task is a GET of its URLs in turn (then its failover URLs) until one answers;
 * a 2xx body is written to the task's file. The handler gets onCompleted with the response set, or
 * onException when no URL could be reached or the file could not be written.
 */
package com.huawei.hms.framework.network.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {
    private final OkHttpClient client;

    private final ExecutorService executor;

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
     * Starts the task in the background. Throws when the task has no URL, file or callback.
     */
    public void createTask(final DownloadTaskBean task) throws DownloadException {
        if (task == null || task.getCallback() == null) {
            throw new DownloadException("task or callback is null");
        }
        if (task.getUrls().isEmpty() && task.getFailoverUrls().isEmpty()) {
            throw new DownloadException("no url");
        }
        if (task.getFilePath() == null || task.getFilePath().isEmpty()) {
            throw new DownloadException("no file path");
        }
        executor.execute(() -> run(task));
    }

    private void run(DownloadTaskBean task) {
        List<String> urls = new ArrayList<>(task.getUrls());
        urls.addAll(task.getFailoverUrls());
        IOException last = null;
        for (String url : urls) {
            Response response;
            try {
                response = client.newCall(new Request.Builder().url(url).get().build()).execute();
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
                task.getCallback().onException(task, new DownloadException("write file failed: " + e.getMessage(), e));
                return;
            } finally {
                response.close();
            }
            task.getCallback().onCompleted(task);
            return;
        }
        task.getCallback().onException(task,
            new DownloadException("download failed: " + (last == null ? "no url" : last.getMessage()), last));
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
        byte[] buffer = new byte[8192];
        long total = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                total += read;
                task.setAlreadyDownloadSize(total);
                task.getCallback().onProgress(task);
            }
        }
    }
}
