package com.huawei.openalliance.ad.beans.metadata;

import com.huawei.openalliance.ad.annotations.DataKeep;

/**
 * The XR kit settings of an ad content. Filled by the ad SDK's JSON reader; no code here reads its members yet.
 */
@DataKeep
public class XRKitInfo {
}
