// Stand-in for the HUAWEI Ads SDK's template bean (com.huawei.openalliance.ad.beans.metadata.v3.TemplateV3),
// held by Precontent and Content: the template id and its assets.
package com.huawei.openalliance.ad.beans.metadata.v3;

import java.util.List;

public class TemplateV3 {
    private String templateId;

    private List<Asset> assets;

    public String a() {
        return templateId;
    }

    public List<Asset> b() {
        return assets;
    }
}
