package com.huawei.hicarsdk.capability.carservice;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.response.Response;
import com.huawei.hicarsdk.util.BundleUtils;

/**
 * car data report
 *
 */
public class CarDataReport extends Response {
  /**
   * report data from hicar
   */
  public String reportData = "";

  /**
   * get the car report data
   *
   * @param bundle report data back
   */
  public CarDataReport(final Bundle bundle) {
    // Missing errorCode defaults to 501, so an incomplete report reads as failure; reportData is
    // still read and empty if absent.
    super(BundleUtils.getInt(bundle, "errorCode", 501),
        BundleUtils.getString(bundle, "errorDes", ""));
    this.reportData = BundleUtils.getString(bundle, "carReportData", "");
  }
}
