/*
 * Reads app resources and asset text through the shared application context from ContextUtils. A
 * missing context, missing Resources or Resources.NotFoundException becomes a neutral value: 0 for
 * colors and sizes, null for drawables and an empty string for text. getThemeColor and
 * getThemeDrawable first map an id through getThemeResourceId, which swaps in a "_dark" variant in
 * dark mode and falls back to the original id when no variant exists. readAssetString streams a
 * UTF-8 asset into a string with a size cap.
 */
package com.huawei.skytone.framework.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.AnyRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.huawei.skytone.framework.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 给出一个参数来获取参数对应的R文件中资源
 *
 */
public abstract class ResUtils {

    /**
     * 从本包的assets目录中获取指定文件转化为String输出<br/>
     *
     * @param fileName 文件名，支持多级子路径，路径使用“/”分隔
     * @param mode 打开assets文件的访问模式
     * @return 输出字符串，如果context为空或者读取失败，则返回空字符串；内容超过20MB则返回null<br/>
     */
    public static String readAssetString(String fileName, int mode) {
        // The empty string is returned for a null context or an IOException, while null is kept
        // for the oversized case, so callers can tell the two apart.
        String result = "";
        Context context = ContextUtils.getAppContext();

        if (context == null) {
            Logger.warn(TAG, "getAssetsString context is null");
            return result;
        }

        AssetManager asset = context.getAssets();
        InputStream inputStream = null;
        BufferedReader reader = null;

        try {
            inputStream = asset.open(fileName, mode);
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder contentBuilder = new StringBuilder();
            // Reads in 512-char chunks and checks the size after each append, so memory stays
            // bounded near the cap instead of reading the whole asset first.
            char[] buffer = new char[512];
            for (int count = reader.read(buffer); count != -1; count = reader.read(buffer)) {
                contentBuilder.append(buffer, 0, count);
                // The cap counts characters, not bytes: 20 * 1024 * 1024 = 20,971,520 chars. The
                // first chunk that pushes past it returns null, and the finally block still closes
                // both streams.
                if (contentBuilder.length() > 20 * 1024 * 1024) {
                    Logger.error(TAG, "very big buffer size");
                    return null;
                }
            }
            result = contentBuilder.toString();
        } catch (IOException e) {
            Logger.error(TAG, "getAssetsString");
        } finally {
            // Closing the reader also closes the stream it wraps. The separate inputStream close
            // covers the path where the reader was never created.
            CloseUtils.closeQuietly(reader);
            CloseUtils.closeQuietly(inputStream);
        }

        return result;


    }

    public interface Resource {
        // 标识Res资源的接口类
    }

    /**
     * 根据参数Id获取颜色值
     */
    @ColorInt
    public static int getColor(@ColorRes int id) {
        try {
            Context context = ContextUtils.getAppContext();
            Resources res;
            if (context == null) {
                Logger.error(TAG, "getColor fail, Context is null, resId:" + id);
                return 0;
            } else if ((res = context.getResources()) == null) {
                Logger.error(TAG, "getColor fail, Resources is null, resId:" + id);
                return 0;
            }
            return res.getColor(id);

        } catch (Resources.NotFoundException e) {
            Logger.errorWithThrowable(TAG, TAG, e);
        }
        return 0;
    }

    /**
     * 获取主题定制颜色
     *
     * @param id 资源的ID
     * @return 如果失败则返回<b>0</b>
     */
    @ColorInt
    public static int getThemeColor(@ColorRes int id) {
        try {
            // getThemeResourceId throws Resources.NotFoundException for an id with no entry name,
            // and that exception is caught here as well.
            return ContextCompat.getColor(ContextUtils.getAppContext(), getThemeResourceId(id, "color"));
        } catch (Resources.NotFoundException e) {
            Logger.error(TAG, "getColorCheckTheme error:Resources.NotFoundException");
            Logger.debugObject(TAG, "getColorCheckTheme error:" + e.getMessage());
        }
        return 0;
    }

    /**
     * 根据参数Id获取尺寸
     */
    public static float getDimension(@DimenRes int id) {
        try {
            Context context = ContextUtils.getAppContext();

            Resources res;
            if (context == null) {
                Logger.error(TAG, "getDimension fail, Context is null, resId:" + id);
                return 0.0f;
            } else if ((res = context.getResources()) == null) {
                Logger.error(TAG, "getDimension fail, Resources is null, resId:" + id);
                return 0.0f;
            }
            return res.getDimension(id);
        } catch (Resources.NotFoundException e) {
            Logger.errorWithThrowable(TAG, TAG, e);
        }
        return 0.0f;
    }

    /**
     * 根据参数Id获取像素尺寸
     */
    public static int getDimensionPixelSize(@DimenRes int id) {
        try {
            Context context = ContextUtils.getAppContext();

            Resources res;
            if (context == null) {
                Logger.error(TAG, "getDimensionPixelSize fail, Context is null, resId:" + id);
                return 0;
            } else if ((res = context.getResources()) == null) {
                Logger.error(TAG, "getDimensionPixelSize fail, Resources is null, resId:" + id);
                return 0;
            }
            return res.getDimensionPixelSize(id);
        } catch (Resources.NotFoundException e) {
            Logger.errorWithThrowable(TAG, TAG, e);
        }
        return 0;
    }

    /**
     * 获取图片资源句柄
     *
     * @param resId 图片资源的ID
     * @return 图片句柄
     */
    public static Drawable getDrawable(@DrawableRes int resId) {
        try {
            Context context = ContextUtils.getAppContext();

            if (context == null) {
                Logger.error(TAG, "getDrawable fail, Context is null, resId:" + resId);
                return null;
            } else if (context.getResources() == null) {
                Logger.error(TAG, "getDrawable fail, Resources is null, resId:" + resId);
                return null;
            }
            // The Resources check above only decides whether to log and return null; the drawable
            // itself is loaded through ContextCompat with the application context.
            return ContextCompat.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            Logger.errorWithThrowable(TAG, TAG, e);
        }
        return null;
    }

    /**
     * 获取主题定制图标
     *
     * @param resId 图片资源的ID
     * @return 图片句柄，失败时返回null
     */
    public static Drawable getThemeDrawable(@DrawableRes int resId) {
        try {
            return ContextCompat.getDrawable(ContextUtils.getAppContext(), getThemeResourceId(resId, "drawable"));
        } catch (Resources.NotFoundException e) {
            // Odd characters of the exception message are masked before it is logged.
            Logger.error(TAG, "getDrawableCheckTheme error:" + StringUtils.maskOddChars(e.getMessage()));
        }
        return null;
    }

    /**
     * 获取数量不同，相关联的字符串
     *
     * @param id 资源ID
     * @param quantity 数量
     * @param formatArgs sprintf格式参数
     * @return 数量不同，相关联的字符串
     */
    public static String getQuantityString(@PluralsRes int id, int quantity, Object... formatArgs) {
        try {
            Context context = ContextUtils.getAppContext();

            Resources res;
            if (context == null) {
                Logger.error(TAG, "getQuantityString fail, Context is null, resId:" + id + ", quantity:" + quantity);
                return "";
            } else if ((res = context.getResources()) == null) {
                Logger.error(TAG, "getQuantityString fail, Resources is null, resId:" + id + ", quantity:" + quantity);
                return "";
            }

            // quantity picks the plural form, for example "one" versus "other" in English, and
            // formatArgs fill its placeholders. quantity is not inserted into the text unless it
            // is also passed in formatArgs.
            return res.getQuantityString(id, quantity, formatArgs);
        } catch (Resources.NotFoundException e) {
            Logger.errorWithThrowable(TAG, TAG, e);
        }

        return "";
    }

    /**
     * 获取主题定制_dark资源ID
     *
     * @param id 资源id
     * @param defType 资源类型
     *
     * @return 资源ID，未找到对应资源时返回原id
     */
    public static int getThemeResourceId(@AnyRes int id, String defType) {
        int resId;

        // Assumes an application context exists. getResourceEntryName throws
        // Resources.NotFoundException for an unknown id, and that exception propagates to the
        // calling getTheme* method.
        Resources resources = ContextUtils.getAppContext().getResources();
        String name = resources.getResourceEntryName(id);

        if (StringUtils.isEmpty(name)) {
            Logger.error(TAG, "getResourceIdTransform getResourceName fail, resId:" + id);
            return id;
        }

        // Example: an id whose entry name is bg_card becomes bg_card_dark in dark mode and stays
        // bg_card otherwise, and the name is then looked up again under the given type.
        if (ScreenVariableUtil.isDarkModeEnabled()) {
            name += "_dark";
        }

        // getIdentifier returns 0 when no resource of that name and type exists in the package
        // named here, so a missing dark variant falls back to the original id.
        resId = resources.getIdentifier(name, defType, "com.huawei.lives");

        return resId != 0 ? resId : id;
    }

    /**
     * 根据参数Id获取字符串
     */
    public static String getString(@StringRes int id) {
        try {
            Context context = ContextUtils.getAppContext();
            if (context == null) {
                Logger.error(TAG, "getString fail, Context is null, resId:" + id);
                return "";
            }

            // context.getString throws Resources.NotFoundException for an unknown id, and that
            // becomes an empty string here, just like a null context.
            return context.getString(id);
        } catch (Resources.NotFoundException e) {
            Logger.errorWithThrowable(TAG, TAG, e);
            return "";
        }
    }

    /**
     * 获取格式化的String
     *
     * @param id 字符串资源ID
     * @param formatArgs 格式化参数
     */
    public static String getFormattedString(@StringRes int id, Object... formatArgs) {
        try {
            Context context = ContextUtils.getAppContext();
            if (context == null) {
                Logger.error(TAG, "getStringEx fail, Context is null, resId:" + id);
                return "";
            }

            // formatArgs are applied with String.format rules. A mismatch with the placeholders
            // throws an IllegalFormatException, which is not caught here.
            return context.getString(id, formatArgs);
        } catch (Resources.NotFoundException e) {
            Logger.errorWithThrowable(TAG, TAG, e);
            return "";
        }
    }

    private static final String TAG = "ResUtils";
}
