package com.huawei.hvi.ability.component.mediakey;

import android.view.KeyEvent;

/**
 * 媒体按键处理接口
 *
 */
public interface IMediaButtonHandler {
    /**
     * onMediaButton
     *
     * @param event KeyEvent
     */
    void onMediaButton(KeyEvent event);
}
