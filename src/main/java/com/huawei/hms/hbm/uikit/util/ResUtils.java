/*
 * Wraps Android resource lookups so that a null Context, null Resources or a missing resource id
 * yields a fixed fallback and a log line instead of an exception. Most getters share one shape: a
 * local starts at the fallback, is replaced only after both null checks pass, and
 * Resources.NotFoundException is caught around the whole block. getRawString differs: it streams a
 * raw resource as UTF-8 text and signals null inputs, I/O failure and oversize content through its
 * return value.
 */
package com.huawei.hms.hbm.uikit.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.huawei.hms.hbm.utils.HbmLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class ResUtils {
    private static final String TAG = "ResUtils";

    /**
     * Returns false when the context or its Resources is null or the id is not found.
     */
    public static boolean getBoolean(Context context, int resId) {
        boolean result = false;
        try {
            if (context == null) {
                HbmLog.e(TAG, "getBoolean fail, Context is null, resId:" + resId);
            } else {
                Resources resources = context.getResources();
                if (resources == null) {
                    HbmLog.e(TAG, "getBoolean fail, Resources is null, resId:" + resId);
                } else {
                    result = resources.getBoolean(resId);
                }
            }
        } catch (Resources.NotFoundException e) {
            HbmLog.e(TAG, "NotFoundException");
        }
        return result;
    }

    /**
     * Falls back to 0 on the same failures; the result is the packed ARGB int read from Resources.
     */
    public static int getColor(Context context, int resId) {
        int color = 0;
        try {
            if (context == null) {
                HbmLog.e(TAG, "getColor fail, Context is null, resId:" + resId);
            } else {
                Resources resources = context.getResources();
                if (resources == null) {
                    HbmLog.e(TAG, "getColor fail, Resources is null, resId:" + resId);
                } else {
                    color = resources.getColor(resId);
                }
            }
        } catch (Resources.NotFoundException e) {
            HbmLog.e(TAG, "NotFoundException");
        }
        return color;
    }

    /**
     * Returns null, not an empty list, on any failure, so callers must check the result before
     * applying it.
     */
    public static ColorStateList getColorList(Context context, int resId) {
        ColorStateList colorStateList = null;
        try {
            if (context == null) {
                HbmLog.e(TAG, "getColorList fail, Context is null, resId:" + resId);
            } else {
                Resources resources = context.getResources();
                if (resources == null) {
                    HbmLog.e(TAG, "getColorList fail, Resources is null, resId:" + resId);
                } else {
                    colorStateList = resources.getColorStateList(resId);
                }
            }
        } catch (Resources.NotFoundException e) {
            HbmLog.e(TAG, "NotFoundException");
        }
        return colorStateList;
    }

    /**
     * Returns the dimension as a float in pixels, scaled by the display metrics, or 0.0f on
     * failure.
     */
    public static float getDimension(Context context, int resId) {
        float dimension = 0.0f;
        try {
            if (context == null) {
                HbmLog.e(TAG, "getDimension fail, Context is null, resId:" + resId);
            } else {
                Resources resources = context.getResources();
                if (resources == null) {
                    HbmLog.e(TAG, "getDimension fail, Resources is null, resId:" + resId);
                } else {
                    dimension = resources.getDimension(resId);
                }
            }
        } catch (Resources.NotFoundException e) {
            HbmLog.e(TAG, "NotFoundException");
        }
        return dimension;
    }

    /**
     * Unlike getDimension, the platform rounds the value to a whole pixel count and keeps any
     * nonzero size at least one pixel; the fallback is 0.
     */
    public static int getDimensionPixelSize(Context context, int resId) {
        int size = 0;
        try {
            if (context == null) {
                HbmLog.e(TAG, "getDimensionPixelSize fail, Context is null, resId:" + resId);
            } else {
                Resources resources = context.getResources();
                if (resources == null) {
                    HbmLog.e(TAG, "getDimensionPixelSize fail, Resources is null, resId:" + resId);
                } else {
                    size = resources.getDimensionPixelSize(resId);
                }
            }
        } catch (Resources.NotFoundException e) {
            HbmLog.e(TAG, "NotFoundException");
        }
        return size;
    }

    /**
     * Returns null on failure; the Drawable comes from the one-argument Resources call, so no
     * theme is applied.
     */
    public static Drawable getDrawable(Context context, int resId) {
        Drawable drawable = null;
        try {
            if (context == null) {
                HbmLog.e(TAG, "getDrawable fail, Context is null, resId:" + resId);
            } else {
                Resources resources = context.getResources();
                if (resources == null) {
                    HbmLog.e(TAG, "getDrawable fail, Resources is null, resId:" + resId);
                } else {
                    drawable = resources.getDrawable(resId);
                }
            }
        } catch (Resources.NotFoundException e) {
            HbmLog.e(TAG, "NotFoundException");
        }
        return drawable;
    }

    /**
     * Reads an integer resource and falls back to 0, which callers cannot tell apart from a stored
     * 0.
     */
    public static int getInt(Context context, int resId) {
        int value = 0;
        try {
            if (context == null) {
                HbmLog.e(TAG, "getInt fail, Context is null, resId:" + resId);
            } else {
                Resources resources = context.getResources();
                if (resources == null) {
                    HbmLog.e(TAG, "getInt fail, Resources is null, resId:" + resId);
                } else {
                    value = resources.getInteger(resId);
                }
            }
        } catch (Resources.NotFoundException e) {
            HbmLog.e(TAG, "NotFoundException");
        }
        return value;
    }

    /**
     * The platform picks the plural form for quantity under the current locale's rules, then
     * formats it with formatArgs; for example, quantity 1 in English selects the "one" entry.
     * Returns an empty string on failure.
     */
    public static String getQuantityString(Context context, int resId, int quantity, Object... formatArgs) {
        String text = "";
        try {
            if (context == null) {
                HbmLog.e(TAG, "getQuantityString fail, Context is null, resId:" + resId + ", quantity:" + quantity);
            } else {
                Resources resources = context.getResources();
                if (resources == null) {
                    HbmLog.e(TAG, "getQuantityString fail, Resources is null, resId:" + resId + ", quantity:" + quantity);
                } else {
                    text = resources.getQuantityString(resId, quantity, formatArgs);
                }
            }
        } catch (Resources.NotFoundException e) {
            HbmLog.e(TAG, "NotFoundException");
        }
        return text;
    }

    /**
     * The return value shows the kind of failure: null for a null context or Resources, and an
     * empty string when reading fails with an IOException.
     */
    public static String getRawString(Context context, int resId) {
        if (context == null) {
            HbmLog.w(TAG, "readFileByLines context is null");
            return null;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            HbmLog.w(TAG, "readFileByLines resources is null");
            return null;
        }
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        // Only IOException is caught; a missing resource id makes openRawResource throw
        // Resources.NotFoundException, which reaches the caller after the finally block has run.
        try {
            inputStream = resources.openRawResource(resId);
            // Decodes the bytes as UTF-8 whatever the platform default charset is.
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String content = null;
            StringBuilder sb = new StringBuilder();
            // Reads up to 512 chars per call; read returns -1 only at end of stream, and that is
            // the only path that sets content.
            char[] buffer = new char[512];
            while (true) {
                int read = bufferedReader.read(buffer);
                if (read == -1) {
                    content = sb.toString();
                    break;
                }
                // Appends only the chars read in this pass, since the tail of the buffer may still
                // hold data from an earlier pass.
                sb.append(buffer, 0, read);
                // Content above the size limit yields null
                if (sb.length() > 20971520) {
                    HbmLog.e(TAG, "very big buffer size");
                    // The check follows each append, so the text can exceed the limit by up to one
                    // 512-char chunk before the loop ends.
                    break;
                }
            }
            return content;
        } catch (IOException e) {
            HbmLog.e(TAG, "io exception.");
            return "";
        } finally {
            // Closes the reader and then the stream, each in its own try, so a failure on one
            // still lets the other close; the null checks cover an exception thrown before either
            // was created.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    HbmLog.w(TAG, "reader.close");
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    HbmLog.w(TAG, "is.close");
                }
            }
        }
    }

    /**
     * Calls Context.getString directly, so there is no separate Resources check; returns an empty
     * string for a null context or an unknown id.
     */
    public static String getString(Context context, int resId) {
        try {
            if (context != null) {
                return context.getString(resId);
            }
            HbmLog.e(TAG, "getString fail, Context is null, resId:" + resId);
            return "";
        } catch (Resources.NotFoundException e) {
            HbmLog.e(TAG, "NotFoundException");
            return "";
        }
    }

    /**
     * Formats the string resource with formatArgs and keeps the same empty-string fallbacks as the
     * plain overload.
     */
    public static String getString(Context context, int resId, Object... formatArgs) {
        try {
            if (context != null) {
                return context.getString(resId, formatArgs);
            }
            HbmLog.e(TAG, "getStringEx fail, Context is null, resId:" + resId);
            return "";
        } catch (Resources.NotFoundException e) {
            HbmLog.e(TAG, "NotFoundException");
            return "";
        }
    }

    /**
     * Starts from a zero-length array, so a failure returns an empty array rather than null.
     */
    public static String[] getStringArray(Context context, int resId) {
        String[] stringArray = new String[0];
        try {
            if (context == null) {
                HbmLog.e(TAG, "getStringArray fail, Context is null, resId:" + resId);
            } else {
                Resources resources = context.getResources();
                if (resources == null) {
                    HbmLog.e(TAG, "getStringArray fail, Resources is null, resId:" + resId);
                } else {
                    stringArray = resources.getStringArray(resId);
                }
            }
        } catch (Resources.NotFoundException e) {
            HbmLog.e(TAG, "NotFoundException");
        }
        return stringArray;
    }
}
