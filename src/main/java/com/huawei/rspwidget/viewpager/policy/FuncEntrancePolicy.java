/*
 * Function-entrance policy that creates a delegate only for 2 to maxPageCount items. For other
 * counts policyProxy stays null, so prepare and adjust only log and getPageWidth returns its
 * default. Its anonymous multi-page delegate hides the indicator, leaves clipping as it is, keeps
 * the page height equal to the measured ViewPager height, and uses the configured page margin or
 * 0.
 */
package com.huawei.rspwidget.viewpager.policy;

import android.util.Log;
import android.view.View;

import com.huawei.rspwidget.viewpager.config.ResizeType;
import com.huawei.rspwidget.viewpager.service.ViewPagerCallback;

class FuncEntrancePolicy extends BasePolicy {
    public static final String TAG = "c";

    public FuncEntrancePolicy(ViewPagerCallback callback) {
        super(callback);
    }

    @Override
    public void initPolicyProxy() {
        int itemCnt = getItemCount();
        Log.d(TAG, "initPolicyProxy: itemCnt=" + itemCnt);
        if (itemCnt > 1 && itemCnt <= getMaxPageCount()) {
            // multiple pages
            policyProxy = new MultiPagePolicy(callback) {
                @Override
                public void processIndicator() {
                    if (config.getIndicator() == null) {
                        Log.w(FuncEntrancePolicy.TAG, "processIndicator: indicator null.");
                        return;
                    }

                    if (config.getIndicator().getVisibility() != View.INVISIBLE) {
                        config.getIndicator().setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void updateEnabled() {
                    // Nothing to do.
                }

                @Override
                public ResizeType getHeightResizeType() {
                    // UN_CHANGE makes calcItemRect keep the measured height, while the width is
                    // still scaled by the multi-page fraction.
                    return ResizeType.UN_CHANGE;
                }

                @Override
                public int resolvePageMargin() {
                    return config.getPageMargin() != null ? config.getPageMargin() : 0;
                }
            };
        }
    }
}
