/*
 * Binds SrvMsgData items to rows whose root is any ServiceMsgItemView, such as SrvUnknowMsgView,
 * which then fills itself through bindData with the adapter, the data and the position.
 */
package com.huawei.hms.hbm.uikit.viewholder;

import android.view.View;

import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.hms.hbm.api.utils.ClassCastUtils;
import com.huawei.hms.hbm.uikit.adapter.MsgServiceAdapter;
import com.huawei.hms.hbm.uikit.view.ServiceMsgItemView;
import com.huawei.hms.hbm.utils.HbmLog;

public class MsgServiceViewHolder extends BaseMsgServiceViewHolder<SrvMsgData> {
    private static final String TAG = "MsgServiceViewHolder";

    public MsgServiceViewHolder(View itemView, MsgServiceAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindData(SrvMsgData data, int position) {
        // A null cast result means the row's root is not a ServiceMsgItemView, so the bind is
        // logged and dropped.
        ServiceMsgItemView bookMsgItemView = ClassCastUtils.cast(itemView, ServiceMsgItemView.class);
        if (bookMsgItemView == null) {
            HbmLog.e(TAG, "check itemView class");
            return;
        }
        bookMsgItemView.bindData(mAdapter, data, position);
    }
}
