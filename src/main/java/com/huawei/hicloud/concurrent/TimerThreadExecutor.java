package com.huawei.hicloud.concurrent;

import androidx.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class TimerThreadExecutor extends ThreadExecutor  {

  public final Timer timer = new Timer("TimerThreadExecutor", true);

  protected TimerThreadExecutor() {
    super(0, 0, 0, null);
  }

  /**
   * Runs callable in this pool; the listener gets its result, or onTimeout once timeoutMillis
   * pass first (the task is then cancelled without interrupting it).
   */
  public <T> Future<T> submit(final Callable<T> callable, long timeoutMillis, @Nullable OnResultListener<T> listener) {
    final Notifier<T> notifier = new Notifier<>(listener);
    final Future<T> future = submit(new Callable<T>() {
      @Override
      public T call() throws Exception {
        T value;
        try {
          value = callable.call();
        } catch (Throwable e) {
          // The listener still gets a null result before the exception is rethrown, so a failure
          // is reported unless the timeout fired first.
          notifier.notifyResult(null);
          throw e;
        }
        notifier.notifyResult(value);
        return value;
      }
    });
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        // cancel(false) does not interrupt a running task. Its later result is dropped because the
        // notifier has already fired.
        future.cancel(false);
        notifier.notifyCancelled();
      }
    }, timeoutMillis);
    return future;
  }

  /**
   * Starts a timeout only: the caller delivers the result through the returned notifier, and the
   * listener gets onTimeout if that has not happened within timeoutMillis.
   */
  public <T> Notifier<T> startTimer(long timeoutMillis, @Nullable OnResultListener<T> listener) {
    final Notifier<T> notifier = new Notifier<>(listener);
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        // There is no future to cancel here; a result delivered after the timeout is dropped.
        notifier.notifyCancelled();
      }
    }, timeoutMillis);
    return notifier;
  }

  /**
   * Delivers at most one outcome. compareAndSet lets only the first of notifyResult or
   * notifyCancelled through.
   */
  public static class Notifier<T> {
    public final OnResultListener<T> listener;
    public AtomicBoolean notified = new AtomicBoolean(false);

    public Notifier(OnResultListener<T> listener) {
      this.listener = listener;
    }

    public void notifyResult(@Nullable T value) {
      // The flag is set even when listener is null, so later calls still do nothing.
      if (notified.compareAndSet(false, true) && listener != null) {
        listener.onResult(value);
      }
    }

    public void notifyCancelled() {
      // A cancellation is reported as onTimeout().
      if (notified.compareAndSet(false, true) && listener != null) {
        listener.onTimeout();
      }
    }
  }
}
