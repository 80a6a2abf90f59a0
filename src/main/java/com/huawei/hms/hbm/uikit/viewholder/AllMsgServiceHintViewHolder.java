/*
 * Binds an Integer item to a row whose root view must be an AllMsgServiceHintView, passing the
 * adapter, the value and the position on to that view.
 */
package com.huawei.hms.hbm.uikit.viewholder;

import android.view.View;

import com.huawei.hms.hbm.api.utils.ClassCastUtils;
import com.huawei.hms.hbm.uikit.adapter.MsgServiceAdapter;
import com.huawei.hms.hbm.uikit.view.AllMsgServiceHintView;
import com.huawei.hms.hbm.utils.HbmLog;

public class AllMsgServiceHintViewHolder extends BaseMsgServiceViewHolder<Integer> {
    private static final String TAG = "AllMsgServiceHintViewHolder";

    public AllMsgServiceHintViewHolder(View itemView, MsgServiceAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindData(Integer data, int position) {
        // A null result means the root view is not an AllMsgServiceHintView; the bind is logged
        // and skipped.
        AllMsgServiceHintView hintView = ClassCastUtils.cast(itemView, AllMsgServiceHintView.class);
        if (hintView == null) {
            HbmLog.e(TAG, "check item root layout");
            return;
        }

        hintView.bindData(mAdapter, data, position);
    }
}
