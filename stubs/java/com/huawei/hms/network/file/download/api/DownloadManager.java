// Stand-in for the HMS network file kit's DownloadManager: downloads files with OkHttp on a
// thread pool of the configured size. A paused request keeps its partial file and resumes with
// an HTTP Range request; cancel deletes it. Backup urls are tried after the url, each up to the
// configured retries; a sha256 mismatch ends with ParamsCheckException.
package com.huawei.hms.network.file.download.api;

import android.content.Context;

import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.file.api.Progress;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.api.Result;
import com.huawei.hms.network.file.api.exception.InterruptedException;
import com.huawei.hms.network.file.api.exception.NetworkException;
import com.huawei.hms.network.file.api.exception.ParamsCheckException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class DownloadManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String name;
    private final ExecutorService executor;
    private final Map<Long, GetRequest> requests = new ConcurrentHashMap<>();
    private final Map<Long, Integer> stops = new ConcurrentHashMap<>();

    DownloadManager(String name, GlobalRequestConfig config) {
        this.name = name;
        this.executor = Executors.newFixedThreadPool(config == null ? 1 : Math.max(1, config.getThreadPoolSize()));
    }

    public static GetRequest.Builder newGetRequestBuilder() {
        return new GetRequest.Builder();
    }

    public GetRequest getRequest(long requestId) {
        return requests.get(requestId);
    }

    public Result start(GetRequest request, FileRequestCallback callback) {
        if (request == null || callback == null || request.getUrl() == null || request.getFilePath() == null) {
            return new Result(Result.FAIL, "invalid request");
        }
        requests.put(request.getId(), request);
        stops.remove(request.getId());
        executor.execute(() -> run(request, callback));
        return new Result(Result.SUCCESS, "success");
    }

    public Result resumeRequest(GetRequest request, FileRequestCallback callback) {
        return start(request, callback);
    }

    public Result pauseRequest(long requestId) {
        return stop(requestId, Result.PAUSE);
    }

    public Result cancelRequest(long requestId) {
        Result result = stop(requestId, Result.CANCEL);
        GetRequest request = requests.remove(requestId);
        if (request != null) {
            new File(request.getFilePath()).delete();
        }
        return result;
    }

    private Result stop(long requestId, int status) {
        if (!requests.containsKey(requestId)) {
            return new Result(Result.FAIL, "no request " + requestId);
        }
        stops.put(requestId, status);
        return new Result(Result.SUCCESS, "success");
    }

    private void run(GetRequest request, FileRequestCallback callback) {
        GetRequest started = callback.onStart(request);
        GetRequest current = started == null ? request : started;
        List<String> urls = new ArrayList<>();
        urls.add(current.getUrl());
        if (current.getBackupUrls() != null) {
            urls.addAll(current.getBackupUrls());
        }
        int attempts = 1 + (current.getConfig() == null ? 0 : Math.max(0, current.getConfig().getRetryTimes()));
        NetworkException last = null;
        for (String url : urls) {
            for (int i = 0; i < attempts; i++) {
                try {
                    File file = download(current, url, callback);
                    checkSha256(current, file);
                    requests.remove(current.getId());
                    callback.onSuccess(new Response<>(current, file, "success"));
                    return;
                } catch (InterruptedException | ParamsCheckException e) {
                    callback.onException(current, e, new Response<>(current, null, e.getMessage()));
                    return;
                } catch (IOException e) {
                    last = new NetworkException(Result.FAIL, e.getMessage(), e);
                }
            }
        }
        callback.onException(current, last, new Response<>(current, null, last == null ? "" : last.getMessage()));
    }

    private File download(GetRequest request, String url, FileRequestCallback callback)
        throws IOException, InterruptedException {
        File file = new File(request.getFilePath());
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long existing = file.exists() ? file.length() : 0L;
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        if (existing > 0) {
            builder.header("Range", "bytes=" + existing + "-");
        }
        try (okhttp3.Response response = CLIENT.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("http " + response.code());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("empty body");
            }
            boolean append = existing > 0 && response.code() == 206;
            long done = append ? existing : 0L;
            long total = body.contentLength() < 0 ? -1L : done + body.contentLength();
            byte[] buffer = new byte[8192];
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    Integer stop = stops.remove(request.getId());
                    if (stop != null) {
                        throw new InterruptedException(stop, stop == Result.PAUSE ? "paused" : "canceled", null);
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        callback.onProgress(request, new Progress(request, percent));
                    }
                }
            }
        }
        return file;
    }

    private static void checkSha256(GetRequest request, File file) throws IOException, ParamsCheckException {
        String expected = request.getSha256();
        if (expected == null || expected.isEmpty()) {
            return;
        }
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format(Locale.ENGLISH, "%02x", b));
        }
        if (!hex.toString().equalsIgnoreCase(expected)) {
            throw new ParamsCheckException("sha256 mismatch of " + file.getName());
        }
    }

    public static class Builder {
        private final String name;
        private GlobalRequestConfig config;

        public Builder(String name) {
            this.name = name;
        }

        public Builder commonConfig(GlobalRequestConfig globalRequestConfig) {
            this.config = globalRequestConfig;
            return this;
        }

        public DownloadManager build(Context context) {
            return new DownloadManager(name, config);
        }
    }
}
