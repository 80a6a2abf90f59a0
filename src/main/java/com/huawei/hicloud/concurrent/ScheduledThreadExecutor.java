/*
 * Wraps each task given to the four scheduling methods in ThreadExecutor's exception-safe Runnable
 * or Callable wrapper before passing it to ScheduledThreadPoolExecutor, so the pool runs the
 * wrapper rather than the caller's object.
 */
package com.huawei.hicloud.concurrent;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ScheduledThreadExecutor extends ScheduledThreadPoolExecutor {
  @NonNull
  @Override
  public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
      return super.schedule(new ThreadExecutor.ExceptionSafeRunnable(command), delay, unit);
  }

  @NonNull
  @Override
  public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
    return super.schedule(new ThreadExecutor.ExceptionSafeCallable(callable), delay, unit);
  }

  @NonNull
  @Override
  public ScheduledFuture<?> scheduleAtFixedRate(Runnable command,
                                                long initialDelay,
                                                long period,
                                                TimeUnit unit) {
    // ScheduledThreadPoolExecutor stops further runs of a periodic task once an execution throws,
    // so repeats continue only if the wrapper keeps exceptions inside.
    return super.scheduleAtFixedRate(new ThreadExecutor.ExceptionSafeRunnable(command), initialDelay, period, unit);
  }

  @NonNull
  @Override
  public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command,
                                                   long initialDelay,
                                                   long delay,
                                                   TimeUnit unit) {
    return super.scheduleWithFixedDelay(new ThreadExecutor.ExceptionSafeRunnable(command), initialDelay, delay, unit);
  }

  /**
   * Protected, so only subclasses or this package can create instances; the core pool size starts
   * at 0.
   */
  protected ScheduledThreadExecutor() {
    super(0);
  }
}
