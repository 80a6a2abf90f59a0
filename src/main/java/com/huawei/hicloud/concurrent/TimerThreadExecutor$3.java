package com.huawei.hicloud.concurrent;

import java.util.TimerTask;

class TimerThreadExecutor$3 extends TimerTask {
  public TimerThreadExecutor.Notifier notifier;

  @Override
  public void run() {
    // Reports a timeout unless a result was delivered first.
    notifier.notifyCancelled();
  }
}
