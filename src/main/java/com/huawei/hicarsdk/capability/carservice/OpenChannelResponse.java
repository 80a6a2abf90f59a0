package com.huawei.hicarsdk.capability.carservice;

import com.huawei.hicarsdk.capability.response.Response;

/**
 * Response to the request for setting the communication channel for remote control commands
 *
 */
public class OpenChannelResponse extends Response {
  /**
   * response
   */
  public String responseInfo;
  /**
   * channel information
   */
  public String channelInfo;

  /**
   * Constructor
   *
   * @param errCode      error code
   * @param errDes       error description
   * @param responseInfo response information
   * @param channelInfo  channel information
   */
  public OpenChannelResponse(final int errCode, final String errDes,
      final String responseInfo, final String channelInfo) {
    // Strings are kept as passed, so null stays null here; parseOpenChannelResponse passes empty
    // strings for absent keys.
    super(errCode, errDes);

    this.responseInfo = responseInfo;
    this.channelInfo = channelInfo;
  }
}
