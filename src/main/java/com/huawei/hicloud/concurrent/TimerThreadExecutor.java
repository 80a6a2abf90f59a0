package com.huawei.hicloud.concurrent;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

public class TimerThreadExecutor extends ThreadExecutor  {

  protected TimerThreadExecutor() {
    super(0, 0, 0, null);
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
