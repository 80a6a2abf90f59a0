package com.huawei.lives.databindings.event;

import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.ui.BaseDialog;

/**
 * Dialog DismissDelayEvent 延迟关闭 事件
 * @param <T> value 参数 类型
 */
public interface DialogDelayDismissEvent {
    <T> Promise<T> dismissDelay(BaseDialog dialog, T value);
}
