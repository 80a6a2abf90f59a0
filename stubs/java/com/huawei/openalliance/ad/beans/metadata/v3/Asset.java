// Stand-in for the HUAWEI Ads SDK's template bean (com.huawei.openalliance.ad.beans.metadata.v3.Asset),
// held by Precontent. No code here reads its members.
package com.huawei.openalliance.ad.beans.metadata.v3;

public class Asset {
}
