/*
 * Forwards each candidate point the ZXing decoder reports to the ViewfinderView given at
 * construction, through its addPossibleResultPoint method.
 */
package com.huawei.lifeservice.services.express.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 扫描过程描点.
 */
public final class ViewfinderResultPointCallback implements
        ResultPointCallback {
    private final ViewfinderView view;

    /**
     * 构造函数.
     *
     * @param viewfinderView
     *            viewfinderView
     */
    public ViewfinderResultPointCallback(final ViewfinderView viewfinderView) {
        // The target view is fixed for the callback's lifetime.
        view = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(final ResultPoint point) {
        view.addPossibleResultPoint(point);
    }
}
