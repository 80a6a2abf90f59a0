package com.huawei.hicarsdk.capability.carservice;

import android.os.Bundle;

import com.huawei.hicarsdk.listen.AbstractListener;

/**
 * Application Remote Control Service
 *
 */
public class CarCommandMgr$3 extends AbstractListener<CarDataReport> {
  @Override
  public CarDataReport parseResponse(final Bundle bundle) {
    // Error code and report data are both read by the CarDataReport constructor.
    return new CarDataReport(bundle);
  }
}
