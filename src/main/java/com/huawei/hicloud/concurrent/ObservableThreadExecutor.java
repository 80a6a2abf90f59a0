/*
 * Extends ThreadExecutor with a saturation check that runs before each submit. When the work queue
 * has no remaining capacity and the active count has reached the maximum pool size, the task goes
 * to standbyExecutor if one is set; otherwise this pool takes it. The check also logs warnings and
 * debug counts tagged with name.
 */
package com.huawei.hicloud.concurrent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class ObservableThreadExecutor extends ThreadExecutor {
  @NonNull
  public String name;

  @Nullable
  public ThreadExecutor standbyExecutor;

  /**
   * Only the first branch makes the result true. A full queue with the active count between core
   * and maximum only warns, because the pool can still add threads. Example: core 4, max 8, full
   * queue and 6 active gives a warning and false.
   */
  public final boolean isQueueFull() {
    final int queueSize = getQueue().size();
    final int active = getActiveCount();
    boolean isFull = false;

    if (getQueue().remainingCapacity() <= 0 && active >= getMaximumPoolSize()) {
      isFull = true;
      Logger.error("ThreadExecutorObservable", "ThreadExecutor queue is full. Active count: "
              + active + ", queue size: " + queueSize + ", name: " + name);
    } else if (getQueue().remainingCapacity() <= 0 && active >= getCorePoolSize()) {
      Logger.warn("ThreadExecutorObservable", "ThreadExecutor has too many active tasks. Active count: "
              + active + ", maximum pool size: " + getMaximumPoolSize()
              + ", queue size: " + queueSize + ", name: " + name);
    } else if (queueSize > 0 && active >= getCorePoolSize() && Logger.isDebugEnabled()) {
      Logger.debug("ThreadExecutorObservable", "Tasks in queue. Active count: " + active
              + ", queue size: " + queueSize + ", name: " + name);
    }

    if (Logger.isDebugEnabled()) {
      Logger.debug("ThreadExecutorObservable", "queue size: "
              + queueSize + ", active count: " + active
              + ", completed count: " + getCompletedTaskCount()
              + ", name: " + name);
    }

    return isFull;
  }

  @NonNull
  @Override
  public <T> Future<T> submit(@NonNull Callable<T> callable) {
    // isQueueFull is evaluated first, so its logging happens even when no standby executor is set.
    if (isQueueFull() && standbyExecutor != null) {
      Logger.info("ThreadExecutorObservable", "Queue is full, add executor " + name + " to standBy executor!");
      return standbyExecutor.submit(callable);
    } else {
      return super.submit(callable);
    }
  }

  @NonNull
  @Override
  public Future<?> submit(@NonNull Runnable task) {
    if (isQueueFull() && standbyExecutor != null) {
      Logger.info("ThreadExecutorObservable", "Queue is full, add " + name + " executor task to standBy executor!");
      return standbyExecutor.submit(task);
    } else {
      return super.submit(task);
    }
  }

  protected ObservableThreadExecutor() {
    super(0, 0, 0, null);
  }
}
