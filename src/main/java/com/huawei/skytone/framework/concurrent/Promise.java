package com.huawei.skytone.framework.concurrent;

import android.os.Handler;
import android.os.Looper;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 异步结果：完成一次，结果为 {@link Result}（返回码 + 数据）。
 * 返回码：0 成功，1 执行异常，2 超时，3 取消，-1 失败。
 * 本身是一个 FutureTask：由任务创建时交给线程池执行，任务的返回值即成功数据；也可直接 complete。
 * 回调在完成它的线程上执行（已完成时在注册线程上立即执行），Async/OnUi 版本另行切换线程。
 *
 * @param <T> 数据类型
 */
public class Promise<T> extends FutureTask<Promise.Result<T>> {

    private static final String TAG = "Promise";

    private final Object lock = new Object();

    private List<Runnable> pending = new ArrayList<>(2);

    /**
     * 只能通过 complete 完成的 Promise
     */
    public Promise() {
        super(new Callable<Result<T>>() {
            @Override
            public Result<T> call() {
                // Never run: a Promise made this way is completed only through complete().
                return null;
            }
        });
    }

    /**
     * 执行 callable 的 Promise（run 时执行）：返回值为成功数据，抛出异常时返回码 1
     *
     * @param callable 任务
     */
    public Promise(final Callable<T> callable) {
        super(new Callable<Result<T>>() {
            @Override
            public Result<T> call() {
                try {
                    return new Result<>(0, callable.call());
                } catch (Exception e) {
                    Logger.error(TAG, "task failed: " + e.getMessage());
                    return new Result<>(1, null);
                }
            }
        });
    }

    /**
     * 结果：返回码 + 数据
     *
     * @param <T> 数据类型
     */
    public static class Result<T> {
        private final int code;

        private final T result;

        public Result(int code, T result) {
            this.code = code;
            this.result = result;
        }

        public int getCode() {
            return code;
        }

        public T getResult() {
            return result;
        }

        public T getValue() {
            return result;
        }

        public T getData() {
            return result;
        }

        public int getResultCode() {
            return code;
        }

        @Override
        public String toString() {
            return "Result{code=" + code + ", result=" + result + '}';
        }
    }

    // ---------------------------------------------------------------- completion

    /**
     * 完成（只有第一次生效）
     *
     * @param code 返回码
     * @param value 数据
     * @return 本次是否生效
     */
    public boolean complete(int code, T value) {
        Result<T> res = new Result<>(code, value);
        set(res);
        // set() is dropped when the promise is already done, so only the winner reads back its own result.
        return get() == res;
    }

    /**
     * 同 {@link #complete(int, Object)}
     *
     * @param code 返回码
     * @param value 数据
     * @return 本次是否生效
     */
    public boolean set(int code, T value) {
        return complete(code, value);
    }

    /**
     * 以给定结果完成（只有第一次生效）
     *
     * @param res 结果，null 视为失败（返回码 -1）
     * @return 本次是否生效
     */
    public boolean complete(Result<T> res) {
        return res == null ? complete(-1, null) : complete(res.getCode(), res.getResult());
    }

    /**
     * 同 {@link #complete(Result)}
     *
     * @param res 结果，null 视为失败（返回码 -1）
     * @return 本次是否生效
     */
    public boolean setResult(Result<T> res) {
        return complete(res);
    }

    @Override
    protected void done() {
        List<Runnable> toRun;
        synchronized (lock) {
            toRun = pending;
            pending = null;
        }
        if (toRun == null) {
            return;
        }
        for (Runnable runnable : toRun) {
            runSafely(runnable);
        }
    }

    /**
     * 阻塞等待结果
     *
     * @return 结果；被取消时返回码 3；等待被中断时为 null
     */
    @Override
    public Result<T> get() {
        try {
            return super.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } catch (CancellationException e) {
            return new Result<>(3, null);
        } catch (ExecutionException e) {
            return new Result<>(1, null);
        }
    }

    /**
     * 阻塞等待结果
     *
     * @return 结果；等待被中断时为 null
     */
    public Result<T> getResult() {
        return get();
    }

    /**
     * 阻塞等待数据
     *
     * @return 成功（返回码 0）时的数据，否则 null
     */
    public T getValue() {
        Result<T> res = get();
        return res != null && res.getCode() == 0 ? res.getResult() : null;
    }

    /**
     * 同 {@link #getValue()}
     *
     * @return 成功（返回码 0）时的数据，否则 null
     */
    public T awaitResult() {
        return getValue();
    }

    /**
     * 限时等待数据
     *
     * @param timeoutMillis 最长等待（毫秒）
     * @return 限时内成功（返回码 0）时的数据，否则为空
     */
    public Optional<T> waitFor(long timeoutMillis) {
        Result<T> res = await(timeoutMillis);
        return Optional.ofNullable(res != null && res.getCode() == 0 ? res.getResult() : null);
    }

    /**
     * 阻塞等待结果
     *
     * @return 结果；等待被中断时为 null
     */
    public Result<T> await() {
        return get();
    }

    /**
     * 限时等待结果
     *
     * @param timeoutMillis 最长等待（毫秒）
     * @return 结果；超时或被中断时为 null
     */
    public Result<T> await(long timeoutMillis) {
        try {
            return super.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } catch (TimeoutException e) {
            return null;
        } catch (CancellationException e) {
            return new Result<>(3, null);
        } catch (ExecutionException e) {
            return new Result<>(1, null);
        }
    }

    // ---------------------------------------------------------------- callbacks

    private void onDone(Runnable runnable) {
        synchronized (lock) {
            if (pending != null) {
                pending.add(runnable);
                return;
            }
        }
        runSafely(runnable);
    }

    private Result<T> current() {
        return get();
    }

    private static void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (RuntimeException e) {
            Logger.error(TAG, "callback failed: " + e.getMessage());
        }
    }

    private static Executor mainExecutor() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    private void onDone(final Executor executor, final Runnable runnable) {
        if (executor == null) {
            onDone(runnable);
            return;
        }
        onDone(new Runnable() {
            @Override
            public void run() {
                executor.execute(runnable);
            }
        });
    }

    /**
     * 完成后回调结果
     *
     * @param consumer 结果消费者
     * @return 本对象
     */
    public Promise<T> whenComplete(final Consumer<Result<T>> consumer) {
        onDone(new Runnable() {
            @Override
            public void run() {
                consumer.accept(current());
            }
        });
        return this;
    }

    /**
     * 同 {@link #whenComplete(Consumer)}
     *
     * @param consumer 结果消费者
     * @return 本对象
     */
    public Promise<T> onComplete(Consumer<Result<T>> consumer) {
        return whenComplete(consumer);
    }

    /**
     * 同 {@link #whenComplete(Consumer)}
     *
     * @param consumer 结果消费者
     * @return 本对象
     */
    public Promise<T> addCallback(Consumer<Result<T>> consumer) {
        return whenComplete(consumer);
    }

    /**
     * 同 {@link #whenComplete(Consumer)}
     *
     * @param consumer 结果消费者
     * @return 本对象
     */
    public Promise<T> subscribe(Consumer<Result<T>> consumer) {
        return whenComplete(consumer);
    }

    /**
     * 完成后在主线程回调结果
     *
     * @param consumer 结果消费者
     * @return 本对象
     */
    public Promise<T> whenCompleteOnUiThread(final Consumer<Result<T>> consumer) {
        onDone(mainExecutor(), new Runnable() {
            @Override
            public void run() {
                consumer.accept(current());
            }
        });
        return this;
    }

    /**
     * 完成后回调结果，回调结束后返回的 Promise 以同一结果完成
     *
     * @param consumer 结果消费者
     * @return 新的 Promise
     */
    public Promise<T> thenAccept(Consumer<Result<T>> consumer) {
        return acceptOn(null, consumer);
    }

    /**
     * 同 {@link #thenAccept(Consumer)}
     *
     * @param consumer 结果消费者
     * @return 新的 Promise
     */
    public Promise<T> thenConsume(Consumer<Result<T>> consumer) {
        return thenAccept(consumer);
    }

    /**
     * 同 {@link #thenAccept(Consumer)}
     *
     * @param consumer 结果消费者
     * @return 新的 Promise
     */
    public Promise<T> thenAcceptEx(Consumer<Result<T>> consumer) {
        return thenAccept(consumer);
    }

    /**
     * 同 {@link #thenAccept(Consumer)}，回调在全局线程池上执行
     *
     * @param consumer 结果消费者
     * @return 新的 Promise
     */
    public Promise<T> thenAcceptAsync(Consumer<Result<T>> consumer) {
        return acceptOn(GlobalExecutor.getInstance(), consumer);
    }

    /**
     * 同 {@link #thenAcceptOnUi(Consumer)}
     *
     * @param consumer 结果消费者
     * @return 新的 Promise
     */
    public Promise<T> thenAcceptMainThread(Consumer<Result<T>> consumer) {
        return thenAcceptOnUi(consumer);
    }

    /**
     * 同 {@link #thenAccept(Consumer)}，回调在主线程执行
     *
     * @param consumer 结果消费者
     * @return 新的 Promise
     */
    public Promise<T> thenAcceptOnUi(Consumer<Result<T>> consumer) {
        return acceptOn(mainExecutor(), consumer);
    }

    private Promise<T> acceptOn(Executor executor, final Consumer<Result<T>> consumer) {
        final Promise<T> next = new Promise<>();
        onDone(executor, new Runnable() {
            @Override
            public void run() {
                Result<T> res = current();
                try {
                    consumer.accept(res);
                } finally {
                    next.complete(res.getCode(), res.getResult());
                }
            }
        });
        return next;
    }

    /**
     * 以本结果计算新结果（含返回码）；函数返回 null 时返回码 -1，抛出异常时返回码 1
     *
     * @param function 转换函数
     * @param <R> 新数据类型
     * @return 新的 Promise
     */
    public <R> Promise<R> thenApply(final Function<Result<T>, Result<R>> function) {
        final Promise<R> next = new Promise<>();
        onDone(new Runnable() {
            @Override
            public void run() {
                Result<R> res;
                try {
                    res = function.apply(current());
                } catch (RuntimeException e) {
                    Logger.error(TAG, "thenApply failed: " + e.getMessage());
                    next.complete(1, null);
                    return;
                }
                next.complete(res);
            }
        });
        return next;
    }

    /**
     * 同 {@link #thenApply(Function)}
     *
     * @param function 转换函数
     * @param <R> 新数据类型
     * @return 新的 Promise
     */
    public <R> Promise<R> thenApplyResult(Function<Result<T>, Result<R>> function) {
        return thenApply(function);
    }

    /**
     * 同 {@link #thenApply(Function)}
     *
     * @param function 转换函数
     * @param <R> 新数据类型
     * @return 新的 Promise
     */
    public <R> Promise<R> thenConvert(Function<Result<T>, Result<R>> function) {
        return thenApply(function);
    }

    /**
     * 以本结果启动下一个异步步骤，新 Promise 以其结果完成；函数返回 null 时返回码 -1，抛出异常时返回码 1
     *
     * @param function 返回下一个 Promise 的函数
     * @param <R> 新数据类型
     * @return 新的 Promise
     */
    public <R> Promise<R> thenCompose(Function<Result<T>, Promise<R>> function) {
        return composeOn(null, function);
    }

    /**
     * 同 {@link #thenCompose(Function)}
     *
     * @param function 返回下一个 Promise 的函数
     * @param <R> 新数据类型
     * @return 新的 Promise
     */
    public <R> Promise<R> then(Function<Result<T>, Promise<R>> function) {
        return thenCompose(function);
    }

    /**
     * 同 {@link #thenCompose(Function)}
     *
     * @param function 返回下一个 Promise 的函数
     * @param <R> 新数据类型
     * @return 新的 Promise
     */
    public <R> Promise<R> thenPromise(Function<Result<T>, Promise<R>> function) {
        return thenCompose(function);
    }

    /**
     * 同 {@link #thenCompose(Function)}
     *
     * @param function 返回下一个 Promise 的函数
     * @param <R> 新数据类型
     * @return 新的 Promise
     */
    public <R> Promise<R> flatMap(Function<Result<T>, Promise<R>> function) {
        return thenCompose(function);
    }

    /**
     * 同 {@link #thenCompose(Function)}，函数在全局线程池上执行
     *
     * @param function 返回下一个 Promise 的函数
     * @param <R> 新数据类型
     * @return 新的 Promise
     */
    public <R> Promise<R> thenComposeAsync(Function<Result<T>, Promise<R>> function) {
        return composeOn(GlobalExecutor.getInstance(), function);
    }

    /**
     * 同 {@link #thenComposeAsync(Function)}
     *
     * @param function 返回下一个 Promise 的函数
     * @param <R> 新数据类型
     * @return 新的 Promise
     */
    public <R> Promise<R> thenAsync(Function<Result<T>, Promise<R>> function) {
        return thenComposeAsync(function);
    }

    private <R> Promise<R> composeOn(Executor executor, final Function<Result<T>, Promise<R>> function) {
        final Promise<R> next = new Promise<>();
        onDone(executor, new Runnable() {
            @Override
            public void run() {
                Promise<R> stage;
                try {
                    stage = function.apply(current());
                } catch (RuntimeException e) {
                    Logger.error(TAG, "thenCompose failed: " + e.getMessage());
                    next.complete(1, null);
                    return;
                }
                if (stage == null) {
                    next.complete(-1, null);
                    return;
                }
                stage.whenComplete(new Consumer<Result<R>>() {
                    @Override
                    public void accept(Result<R> res) {
                        next.complete(res.getCode(), res.getResult());
                    }
                });
            }
        });
        return next;
    }

    /**
     * 两个 Promise 都完成后，以两个结果计算新结果
     *
     * @param other 另一个 Promise
     * @param function 合并函数
     * @param <U> 另一个数据类型
     * @param <R> 新数据类型
     * @return 新的 Promise
     */
    public <U, R> Promise<R> thenCombine(final Promise<U> other,
        final BiFunction<Result<T>, Result<U>, Result<R>> function) {
        final Promise<R> next = new Promise<>();
        onDone(new Runnable() {
            @Override
            public void run() {
                other.onDone(new Runnable() {
                    @Override
                    public void run() {
                        Result<R> res;
                        try {
                            res = function.apply(current(), other.current());
                        } catch (RuntimeException e) {
                            Logger.error(TAG, "thenCombine failed: " + e.getMessage());
                            next.complete(1, null);
                            return;
                        }
                        if (res == null) {
                            next.complete(-1, null);
                        } else {
                            next.complete(res.getCode(), res.getResult());
                        }
                    }
                });
            }
        });
        return next;
    }

    /**
     * 同 {@link #thenCombine(Promise, BiFunction)}
     *
     * @param other 另一个 Promise
     * @param function 合并函数
     * @param <U> 另一个数据类型
     * @param <R> 新数据类型
     * @return 新的 Promise
     */
    public <U, R> Promise<R> combine(Promise<U> other, BiFunction<Result<T>, Result<U>, Result<R>> function) {
        return thenCombine(other, function);
    }

    // ---------------------------------------------------------------- static helpers

    /**
     * 已成功完成（返回码 0）的 Promise
     *
     * @param value 数据
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> of(T value) {
        return done(0, value);
    }

    /**
     * 已成功完成（返回码 0）的 Promise
     *
     * @param value 数据
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> completed(T value) {
        return done(0, value);
    }

    /**
     * 已成功完成（返回码 0）的 Promise
     *
     * @param value 数据
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> complete(T value) {
        return done(0, value);
    }

    /**
     * 已成功完成（返回码 0）的 Promise
     *
     * @param value 数据
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> resolve(T value) {
        return done(0, value);
    }

    /**
     * 已成功完成（返回码 0）的 Promise
     *
     * @param value 数据
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> resolved(T value) {
        return done(0, value);
    }

    /**
     * 已成功完成（返回码 0）的 Promise
     *
     * @param value 数据
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> succeed(T value) {
        return done(0, value);
    }

    /**
     * 已成功完成（返回码 0）的 Promise
     *
     * @param value 数据
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> succeeded(T value) {
        return done(0, value);
    }

    /**
     * 已成功完成（返回码 0）的 Promise
     *
     * @param value 数据
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> finished(T value) {
        return done(0, value);
    }

    private static <T> Promise<T> done(int code, T value) {
        Promise<T> promise = new Promise<>();
        promise.complete(code, value);
        return promise;
    }

    /**
     * 已失败（返回码 -1，无数据）的 Promise
     *
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> failed() {
        return done(-1, null);
    }

    /**
     * 同 {@link #failed()}
     *
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> rejected() {
        return failed();
    }

    /**
     * 已成功完成且无数据的 Promise
     *
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> empty() {
        return done(0, null);
    }

    /**
     * 在 executor 上执行任务，返回值为成功数据，抛出异常时返回码 1
     *
     * @param callable 任务
     * @param executor 线程池
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> submit(Callable<T> callable, Executor executor) {
        Promise<T> promise = new Promise<>(callable);
        executor.execute(promise);
        return promise;
    }

    /**
     * 同 {@link #submit(Callable, Executor)}
     *
     * @param callable 任务
     * @param executor 线程池
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> submitOn(Callable<T> callable, Executor executor) {
        return submit(callable, executor);
    }

    /**
     * 同 {@link #submit(Callable, Executor)}
     *
     * @param callable 任务
     * @param executor 线程池
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> callAsync(Callable<T> callable, Executor executor) {
        return submit(callable, executor);
    }

    /**
     * 同 {@link #submit(Callable, Executor)}
     *
     * @param callable 任务
     * @param executor 线程池
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> supplyAsync(Callable<T> callable, Executor executor) {
        return submit(callable, executor);
    }

    /**
     * 同 {@link #submit(Callable, Executor)}
     *
     * @param callable 任务
     * @param executor 线程池
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> async(Callable<T> callable, Executor executor) {
        return submit(callable, executor);
    }

    /**
     * 在全局线程池 {@link GlobalExecutor} 上执行任务
     *
     * @param callable 任务
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> submit(Callable<T> callable) {
        return submit(callable, GlobalExecutor.getInstance());
    }

    /**
     * 在 executor 上执行任务，见 {@link TimerThreadExecutor#submit}：任务返回（或抛出异常）时以返回码 0 完成，
     * 数据为返回值（异常时为 null）；timer 到 timeout 毫秒时仍未结束则取消任务，以返回码 2 完成
     *
     * @param callable 任务
     * @param executor 线程池
     * @param timer 计时器
     * @param timeout 超时（毫秒）
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> submitWithTimeout(Callable<T> callable, ExecutorService executor, Timer timer,
        long timeout) {
        final Promise<T> promise = new Promise<>();
        TimerThreadExecutor.submit(executor, callable, timer, timeout, new OnResultListener<T>() {
            @Override
            public void onResult(T result) {
                promise.complete(0, result);
            }

            @Override
            public void onTimeout() {
                promise.complete(2, null);
            }
        });
        return promise;
    }

    /**
     * 同 {@link #submitWithTimeout(Callable, ExecutorService, Timer, long)}
     *
     * @param callable 任务
     * @param executor 线程池
     * @param timer 计时器
     * @param timeout 超时（毫秒）
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> callWithTimeout(Callable<T> callable, ExecutorService executor, Timer timer,
        long timeout) {
        return submitWithTimeout(callable, executor, timer, timeout);
    }

    /**
     * 同 {@link #submitWithTimeout(Callable, ExecutorService, Timer, long)}
     *
     * @param callable 任务
     * @param executor 线程池
     * @param timer 计时器
     * @param timeout 超时（毫秒）
     * @param <T> 数据类型
     * @return Promise
     */
    public static <T> Promise<T> runWithTimeout(Callable<T> callable, ExecutorService executor, Timer timer,
        long timeout) {
        return submitWithTimeout(callable, executor, timer, timeout);
    }
}
