/*
 * Abstract clickable text span whose only addition is a public active flag, set through setActive.
 */
package com.huawei.lifeservice.basefunction.ui.homepage;

import android.text.style.ClickableSpan;

/**
 * 点击可跳转超文本
 */
public abstract class BaseClickableSpan extends ClickableSpan {
    public boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }

}
