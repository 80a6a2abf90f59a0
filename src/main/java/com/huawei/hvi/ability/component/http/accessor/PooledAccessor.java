/*
 * Runs one HTTP request on a shared thread pool and reports its outcome. Before run, event,
 * sender, callback and delayAnalyzer must be set. run sends the event through the sender and
 * copies the HTTP status from the sender's context onto the event. It then calls onSuccess, or
 * onError with a code chosen by exception type, and tells HttpInterceptHelper of the start and
 * each failure kind through one MonitorData. The finally block always removes the ACTIVE_ACCESSORS
 * entry, writes a health log of the DelayAnalyzer timings registered in the static block, and
 * reports the finish.
 */
package com.huawei.hvi.ability.component.http.accessor;

import android.os.Process;

import androidx.annotation.NonNull;

import com.huawei.hvi.ability.component.exception.AbortRuntimeException;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.exception.SessionExpiredException;
import com.huawei.hvi.ability.component.exception.SpecParameterException;
import com.huawei.hvi.ability.component.http.accessor.intercept.HttpInterceptHelper;
import com.huawei.hvi.ability.component.http.accessor.intercept.HttpProcessor;
import com.huawei.hvi.ability.component.http.accessor.intercept.MonitorData;
import com.huawei.hvi.ability.component.http.transport.HttpContext;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.HttpProtocolConfig;
import com.huawei.hvi.ability.util.analyze.DelayAnalyzer;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLProtocolException;

/**
 * 在线程池中执行的Http请求
 *
 */

public class PooledAccessor<iE extends InnerEvent, iR extends InnerResponse> implements HttpProcessor, Runnable {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps CPUs minus one into the range 2 to 4: 8 cores give min(7, 4) = 4, while 2 cores give
     * min(1, 4) = 1, which is raised to 2.
     */
    public static final int POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * 正在执行的请求事件信息
     */
    public static final Map<String, PooledAccessor<?, ?>> ACTIVE_ACCESSORS = new ConcurrentHashMap<>();

    /**
     * Pools the accessors run in: network requests on pa-net- threads, cache requests on
     * pa-cache- threads.
     */
    public static final ThreadPoolExecutor NET_EXECUTOR;

    public static final ThreadPoolExecutor CACHE_EXECUTOR;

    /**
     * Read only by logFinish; threadId, threadPriority and waitNum likewise just feed the finish
     * log.
     */
    public int poolId;

    public int threadPriority;

    public long threadId;

    // 请求事件
    public iE event;

    // 执行发送过程(收发)
    public IMessageSender<iE, iR> sender;

    // 请求事件执行完成后回调
    public IHttpCallback<iE, iR> callback;

    // 当前剩余任务数
    public int waitNum;

    // 执行时延统计
    public DelayAnalyzer delayAnalyzer;

    static {
        // Both queues are unbounded, and ThreadPoolExecutor starts threads past the core size only
        // when its queue refuses a task, so net work queues behind POOL_SIZE threads; the cache
        // pool is fixed at POOL_SIZE.
        NET_EXECUTOR = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE * 2, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(false));
        CACHE_EXECUTOR = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 0L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(true));
        // Each call names a delay measured between two touch points, e.g. wait_in_q_dely runs from
        // begn_send_poit to pop_queu_poit; logFinish reads these delays by name, and run itself
        // touches pop_queu_poit and fin_cbk_poit.
        DelayAnalyzer.addDependency("PoolAccessor", "wait_in_q_dely", "begn_send_poit",
                "pop_queu_poit", false);
        DelayAnalyzer.addDependency("PoolAccessor", "req_cnvt_dely",
                "pop_queu_poit", "fin_req_cnvt_poit", false);
        DelayAnalyzer.addDependency("PoolAccessor", "recv_dely", "fin_req_cnvt_poit",
                "recv_resp_poit", false);
        DelayAnalyzer.addDependency("PoolAccessor", "msg_cnvt_dely", "recv_resp_poit",
                "fin_msg_cnvt", false);
        DelayAnalyzer.addDependency("PoolAccessor", "cbk_proc_dely", "fin_msg_cnvt",
                "fin_cbk_poit", false);
        DelayAnalyzer.addDependency("PoolAccessor", "http_conn_dely", "http_begn_conn_poit",
                "http_end_conn_poit", false);
        DelayAnalyzer.addDependency("PoolAccessor", "http_send_dely", "http_end_conn_poit",
                "http_end_send_poit", false);
        DelayAnalyzer.addDependency("PoolAccessor", "http_recv_dely", "http_end_send_poit",
                "recv_resp_poit", false);
    }

    @Override
    public void run() {
        delayAnalyzer.touch("pop_queu_poit");
        // Only cache requests (event code 1001) raise the OS priority of the pool thread to
        // foreground.
        if (isCacheRequest()) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
        }

        MonitorData data = new MonitorData();
        data.setEvent(event);
        Thread thread = Thread.currentThread();
        // Captures the Java thread priority and id for the finish log; this is Thread.getPriority,
        // not the OS priority set above.
        threadPriority = thread.getPriority();
        threadId = thread.getId();
        HttpInterceptHelper.getInstance().doHttpStart(data);
        iR response = null;
        // Read before sending so the finally block removes the ACTIVE_ACCESSORS entry under the
        // same key.
        String evenId = event.getId();
        // The event carries this accessor's analyzer during send, so timing points touched through
        // the event land in the same record.
        event.setDelayAnalyzer(delayAnalyzer);
        try {
            response = sender.send(event);
            HttpContext context = sender.getContext();
            // The context may be null; when present, throwIfAborted runs after send returns and
            // before any callback.
            if (context != null) {
                context.throwIfAborted();
            }
            // Copied before the callback so the callback can read the status through getHttpCode.
            setHttpCodeToEvent();
            if (response != null) {
                checkResponseSize(response);
                callback.onSuccess(event, response);
            } else {
                Logger.logWarn("HttpClient", "Inner response null " + evenId);
                HttpInterceptHelper.getInstance().doNullResponse(data);
                // A null response counts as a failure with code -2.
                callback.onError(event, -2);
            }
        } catch (SpecParameterException specParameterException) {
            Logger.logException("HttpClient", "SpecParameterException " + evenId,
                    specParameterException);
            setHttpCodeToEvent();
            HttpInterceptHelper.getInstance().doParameterError(data, specParameterException);
            callback.onError(event, specParameterException.getCode());
        } catch (ParameterException parameterException) {
            Logger.logException("HttpClient", "ParameterException " + evenId,
                    parameterException);
            setHttpCodeToEvent();
            HttpInterceptHelper.getInstance().doParameterException(data, parameterException);
            callback.onError(event, 900012);
        } catch (AbortRuntimeException abort) {
            setHttpCodeToEvent();
            HttpInterceptHelper.getInstance().doHttpAbort(data, abort);
            Logger.logWarn("HttpClient",
                    "Http-AbortRuntimeException " + evenId + " aborted.");
        } catch (SocketTimeoutException timeoutException) {
            Logger.logException("HttpClient", "Http-TimeOutException " + evenId,
                    timeoutException);
            setHttpCodeToEvent();
            HttpInterceptHelper.getInstance().doHttpTimeOut(data, timeoutException);
            callback.onError(event, 900004);
        } catch (SSLProtocolException e) {
            Logger.logException("HttpClient", "Https-SSLProtocolException " + evenId, e);
            setHttpCodeToEvent();
            HttpInterceptHelper.getInstance().doSSLProtocolException(data, e);
            callback.onError(event, 900000);
        } catch (SessionExpiredException e) {
            Logger.logException("HttpClient", "Http-SessionExpiredException " + evenId, e);
            setHttpCodeToEvent();
            HttpInterceptHelper.getInstance().doSessionExpiredException(data, e);
            callback.onError(event, 900008);
        } catch (IOException io) {
            Logger.logException("HttpClient", "Http-IOException " + evenId, io);
            setHttpCodeToEvent();
            HttpInterceptHelper.getInstance().doIOException(data, io);
            callback.onError(event, 900000);
        } catch (Exception e) {
            Logger.logException("HttpClient", "Http-Exception " + evenId, e);
            setHttpCodeToEvent();
            HttpInterceptHelper.getInstance().doException(data, e);
            callback.onError(event, -2);
        } catch (Throwable e) {
            Logger.logException("HttpClient", "Http-Throwable " + evenId, e);
            setHttpCodeToEvent();
            HttpInterceptHelper.getInstance().doThrowable(data, e);
            callback.onError(event, -2);
        } finally {
            // Runs on every path, abort included, so the event holds the latest status code before
            // the finish is reported.
            setHttpCodeToEvent();
            delayAnalyzer.touch("fin_cbk_poit");
            logFinish(response);
            ACTIVE_ACCESSORS.remove(evenId);
            // The response is null here when sending failed.
            data.bindEvent(event, response, sender.getContext());
            HttpInterceptHelper.getInstance().doHttpFinish(data);
        }
    }

    public final void checkResponseSize(iR response) {
        // Logs only and never stops the onSuccess call that follows; the limit applies only when
        // the config is enabled.
        if (HttpProtocolConfig.getInstance().isEnabled()
                && response.getSize() > HttpProtocolConfig.getInstance().getConfigValue()) {
            Logger.logWarn("PooledAccessor",
                    "response body is toooooo big, req: " + event.getUri() + ", size: " + response.getSize());
        }
    }

    public final boolean isCacheRequest() {
        return event.getCode() == 1001;
    }

    public final void logFinish(iR response) {
        long ts = -1L;

        StringBuilder sb = new StringBuilder();
        sb.append("fin-if:").append(event.getUri());
        sb.append(", id:").append(delayAnalyzer.getIndex());
        // Without a response, the log shows size -1, result false and code -1.
        sb.append(", size:").append(response != null ? response.getSize() : -1L);
        sb.append(", from:").append(event.getCode());
        sb.append(", group:").append(event.getGroup() == null ? "default" : event.getGroup());
        sb.append(", result:").append(response != null && response.isSuccess());
        sb.append(", code:").append(response == null ? "-1" : response.getCode());
        sb.append(", poolId:").append(poolId);
        sb.append(", tid:").append(threadId);
        sb.append(", tPry:").append(threadPriority);
        sb.append(", waitNum:").append(waitNum);
        sb.append(", waitDelay:").append(delayAnalyzer.getDelay("wait_in_q_dely"));
        sb.append(", reqConvertDelay:").append(delayAnalyzer.getDelay("req_cnvt_dely"));
        sb.append(", recvDelay:").append(delayAnalyzer.getDelay("recv_dely"));

        // The three http_ delays are appended only when getDelay returns more than -1; the other
        // delays are always written.
        ts = delayAnalyzer.getDelay("http_conn_dely");
        if (ts > -1) {
            sb.append(", httpConnDelay:").append(ts);
        }
        ts = delayAnalyzer.getDelay("http_send_dely");
        if (ts > -1) {
            sb.append(", httpSendDelay:").append(ts);
        }
        ts = delayAnalyzer.getDelay("http_recv_dely");
        if (ts > -1) {
            sb.append(", httpRecvDelay:").append(ts);
        }
        sb.append(", respConvertDelay:").append(delayAnalyzer.getDelay("msg_cnvt_dely"));
        sb.append(", callbackDelay:").append(delayAnalyzer.getDelay("cbk_proc_dely"));
        Logger.logHealth("PooledAccessor", sb);
    }

    public final void setHttpCodeToEvent() {
        // Skipped with a warning unless event, sender and its context all exist; setHttpCode then
        // also drops a blank status.
        if (event != null && sender != null && sender.getContext() != null) {
            event.setHttpCode(sender.getContext().getStatusCode());
        } else {
            Logger.logWarn("HttpClient", "setHttpCodeToEvent params error!");
        }
    }

    /**
     * Logs an uncaught exception with the thread name; its private constructor leaves creation to
     * this class, which makes one per new pool thread.
     */
    public static class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
        private UncaughtExceptionLogger() {
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            Logger.logException("PooledAccessor",
                    "ThreadPool found uncaught exception: " + thread.getName(), ex);
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * Each factory counts from 1 on its own, giving names such as pa-net-1 and pa-cache-1.
         */
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        public final String namePrefix;

        public NamedThreadFactory(boolean cacheType) {
            namePrefix = "pa-" + (cacheType ? "cache-" : "net-");
        }

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            Thread thread = new Thread(runnable, namePrefix + threadNumber.getAndIncrement());
            // A new thread inherits daemon status from the thread that creates it, so it is forced
            // back to non-daemon.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            thread.setUncaughtExceptionHandler(new UncaughtExceptionLogger());
            return thread;
        }
    }
}
