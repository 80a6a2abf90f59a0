package com.huawei.hicloud.concurrent;

import java.util.concurrent.Callable;

class TimerThreadExecutor$1 implements Callable<Object> {
  public TimerThreadExecutor.Notifier notifier;
  public Callable callable;

  @Override
  public Object call() throws Exception {
    Object value;
    try {
      value = callable.call();
    } catch (Throwable e) {
      notifier.notifyResult(null);
      throw e;
    }
    // Both branches pass the same value.
    if (value == null) {
      notifier.notifyResult(null);
    } else {
      notifier.notifyResult(value);
    }
    return value;
  }
}
