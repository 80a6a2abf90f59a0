package com.huawei.hicloud.concurrent;

import java.util.TimerTask;
import java.util.concurrent.Future;

class TimerThreadExecutor$2 extends TimerTask {
  public TimerThreadExecutor.Notifier notifier;
  public Future future;

  @Override
  public void run() {
    // cancel(false) does not interrupt a running task. Its later result is dropped because the
    // notifier has already fired.
    future.cancel(false);
    notifier.notifyCancelled();
  }
}
