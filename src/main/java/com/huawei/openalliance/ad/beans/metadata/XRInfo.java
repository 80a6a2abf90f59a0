package com.huawei.openalliance.ad.beans.metadata;

import com.huawei.openalliance.ad.annotations.DataKeep;

/**
 * An AR/VR asset of an ad content. Filled by the ad SDK's JSON reader; no code here reads its members yet.
 */
@DataKeep
public class XRInfo {
}
