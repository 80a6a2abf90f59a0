/*
 * Restores saved StrictMode thread and VM policies on close, skipping whichever is null, so it can
 * end a try-with-resources block.
 */
package com.huawei.hicloud.base.utils;

import android.os.StrictMode;

import androidx.annotation.Nullable;

import java.io.Closeable;

public final class StrictModeContext implements Closeable {
  @Nullable
  public StrictMode.ThreadPolicy threadPolicy;

  @Nullable
  public StrictMode.VmPolicy vmPolicy;

  @Override
  public void close() {
    if (this.threadPolicy != null) {
      StrictMode.setThreadPolicy(this.threadPolicy);
    }
    if (this.vmPolicy != null) {
      StrictMode.setVmPolicy(this.vmPolicy);
    }
  }
}
