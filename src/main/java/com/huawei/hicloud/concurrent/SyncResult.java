/*
 * Holds one value and a single-count latch for handing a result between threads.
 */
package com.huawei.hicloud.concurrent;

import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;

public class SyncResult<T> {

  public final CountDownLatch latch = new CountDownLatch(1);

  @Nullable
  public T value = null;

}
