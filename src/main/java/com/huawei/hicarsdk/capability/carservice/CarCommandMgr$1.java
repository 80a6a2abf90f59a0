package com.huawei.hicarsdk.capability.carservice;

import android.os.Bundle;

import com.huawei.hicarsdk.event.AbstractEventCallback;

/**
 * Application Remote Control Service
 *
 */
public class CarCommandMgr$1 extends AbstractEventCallback<ConnectResponse> {
  protected CarCommandMgr$1() {
    super(null);
  }

  @Override
  public ConnectResponse parseResult(final Bundle bundle) {
    // All parsing, including error codes and missing fields, happens in the ConnectResponse
    // constructor.
    return new ConnectResponse(bundle);
  }
}
