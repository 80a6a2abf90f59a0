package com.huawei.lives.widget.databinding.handler;

/**
 * The interface Data set changed handler. <br>
 */
public interface DataSetChangedHandler {
    /**
     * on data set changed
     */
    void onDataSetChanged();
}
