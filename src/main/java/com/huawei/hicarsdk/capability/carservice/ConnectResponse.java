package com.huawei.hicarsdk.capability.carservice;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.response.Response;
import com.huawei.hicarsdk.util.BundleUtils;

/**
 * Response of service connection
 *
 */
public class ConnectResponse extends Response {
  /**
   * vendor name
   */
  public String vendor = "";

  /**
   * model name
   */
  public String model = "";

  /**
   * command format
   */
  public String commandFormat = "";

  /**
   * Response to setting the communication channel for remote control commands
   *
   * @param bundle information from reverse control response
   */
  public ConnectResponse(Bundle bundle) {
    // Without errorCode the response defaults to 501, a failure.
    super(BundleUtils.getInt(bundle, "errorCode", 501),
        BundleUtils.getString(bundle, "errorDes", ""));

    // Vendor, model and commandFormat are read even on failure and fall back to empty strings when
    // absent.
    vendor = BundleUtils.getString(bundle, "vendor", "");
    model = BundleUtils.getString(bundle, "model", "");
    commandFormat = BundleUtils.getString(bundle, "commandFormat", "");
  }
}
