package com.huawei.hicarsdk.capability.carservice;

import android.os.Bundle;

import com.huawei.hicarsdk.event.AbstractEventCallback;

/**
 * Application Remote Control Service
 *
 */
public class CarCommandMgr$2 extends AbstractEventCallback<OpenChannelResponse> {
  /**
   * manager that parses the result
   */
  public CarCommandMgr manager;

  protected CarCommandMgr$2() {
    super(null);
  }

  @Override
  public OpenChannelResponse parseResult(final Bundle bundle) {
    // manager must be assigned first; a null manager throws when a result is parsed.
    return CarCommandMgr.parseOpenChannelFrom(manager, bundle);
  }
}
