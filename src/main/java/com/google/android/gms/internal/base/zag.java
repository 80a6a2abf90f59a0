/*
 * Drawable constant state whose every new drawable is zah's shared instance; the constructor
 * taking zae ignores its argument.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

final class zag extends Drawable.ConstantState{
    public zag() {
    }

    public zag(zae access) {
        this();
    }

    // 不受配置变化影响，始终返回 0
    @Override
    public final int getChangingConfigurations() {
        return 0;
    }
    // 返回共享的空 Drawable 单例
    @Override
    public final Drawable newDrawable() {
        return zah.a();
    }
}
