// Stand-in for the HUAWEI Ads SDK's base of server reply beans
// (com.huawei.openalliance.ad.beans.base.RspBean). The beans built here read none of its members.
package com.huawei.openalliance.ad.beans.base;

public class RspBean {
}
