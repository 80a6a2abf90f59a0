/*
 * Turns an image's alt value into a placeholder Drawable and stores it on the image host.
 * setProperty resolves the drawable first, reusing the host's cached pair when its key matches,
 * and then saves the key with the result so that the next call with the same key can reuse it.
 */
package com.huawei.quickcard.views.image.processor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.huawei.quickcard.base.utils.ResourceUtils;
import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.views.image.ImageUtils;
import com.huawei.quickcard.views.image.view.IImageHost;

/**
 * 图片 alt 占位图处理器
 *
 */
public class AltAttribute extends BaseProcessor {
    /**
     * ARGB color of the fallback ColorDrawable for an empty alt, also passed as the default to
     * ResourceUtils.getColor.
     */
    public static final int DEFAULT_ALT = 0xFFEEEEEE;

    /**
     * 获取占位图Drawable，如果占位图未设置则创建一个默认的占位图
     */
    public final Drawable resolveDrawable(@NonNull IImageHost host, String key, @NonNull ImageView view) {
        Pair<String, Drawable> pair = host.getPlaceHolder(key);
        // A cached pair is reused only if its key equals this key and it holds a drawable; a
        // stored null drawable is rebuilt.
        if (pair != null && TextUtils.equals(pair.first, key) && pair.second != null) {
            return pair.second;
        }
        return createDrawable(key, view);
    }

    /**
     * 创建Drawable，如果空或者不正确的alt则创建一个默认的占位图
     */
    public final Drawable createDrawable(String key, @NonNull ImageView view) {
        Drawable drawable = null;
        if (TextUtils.isEmpty(key)) {
            drawable = new ColorDrawable(DEFAULT_ALT);
        } else if (isBase64Img(key)) {
            Bitmap bitmap = ResourceUtils.base64ToBitmap(key);
            if (bitmap != null) {
                drawable = new BitmapDrawable(view.getResources(), bitmap);
            }
        } else if (!"blank".equals(key) && !ImageUtils.isAppImage(key)) {
            drawable = new ColorDrawable(ResourceUtils.getColor(key, DEFAULT_ALT));
        }
        return drawable;
    }

    @Override
    public void setProperty(@NonNull ImageView view, @NonNull IImageHost host, String propertyName,
                            QuickCardValue value) {
        Drawable altDrawable = resolveDrawable(host, value.getString(), view);
        host.setPlaceHolder(value.getString(), altDrawable);
    }

    @NonNull
    @Override
    public QuickCardValue parseToValue(String propertyName, Object value) {
        return ParserHelper.parseToString(value, null);
    }
}
