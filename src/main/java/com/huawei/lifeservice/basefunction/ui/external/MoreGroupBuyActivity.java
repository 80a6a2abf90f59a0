/*
 * Rewrites the launching intent before ExternalActivity handles it. When the action is the
 * moregroupbuy action, the intent's data is replaced by a fixed hwlives URI with serviceId 107 and
 * source desksearch, and the intent is set back on the activity. If reading the intent or its
 * action throws, the error is logged and the original intent is left in place.
 */
package com.huawei.lifeservice.basefunction.ui.external;

import android.net.Uri;
import android.os.Bundle;

import com.huawei.lives.ui.ExternalActivity;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.log.Logger;

/**
 * 桌面搜索跳转acitvtiy
 *
 * 
 */
public class MoreGroupBuyActivity extends ExternalActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        SafeIntent intent = null;
        String action = null;
        try {
            intent = new SafeIntent(getIntent());
        } catch (Exception e) {
            Logger.error("MoreGroupBuyActivity", "MoreGroupBuyActivity getIntent exception");
        }
        if (intent != null) {
            try {
                action = intent.getAction();
            } catch (Exception e) {
                Logger.error("MoreGroupBuyActivity", "MoreGroupBuyActivity intent getAction exception");
            }
           if (action != null && "com.huawei.android.hwlives.moregroupbuy".equals(action)) {
            Uri uri = Uri.parse("hwlives://externalapp/openwith?serviceId=107&source=desksearch");
            intent.setData(uri);
            setIntent(intent);
           }
        }
        // Must come after setIntent so the parent onCreate reads the rewritten data.
        super.onCreate(savedInstanceState);
    }

}
