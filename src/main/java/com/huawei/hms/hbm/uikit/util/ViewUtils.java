/*
 * Lets card code bind views inside a parent without null checks of its own. findViewById yields a
 * typed view or null, and each setter then skips a null view. So an id missing from a layout
 * leaves that part of the card unchanged instead of throwing.
 */
package com.huawei.hms.hbm.uikit.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Null-safe view helpers of the HBM cards: each does nothing when its view is null, and a view
 * found by id that is not of the wanted class comes back as null.
 */
public class ViewUtils {
    public static <T extends View> T findViewById(View parent, int id, Class<T> clazz) {
        if (parent == null) {
            return null;
        }
        View view = parent.findViewById(id);
        // clazz.isInstance(null) is false, so a missing id and a view of the wrong class both give
        // null. For example, asking for an ImageView where a TextView sits returns null.
        return clazz.isInstance(view) ? clazz.cast(view) : null;
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void setTextColor(TextView view, int color) {
        if (view != null) {
            view.setTextColor(color);
        }
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        if (view != null) {
            view.setImageDrawable(drawable);
        }
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        if (view != null) {
            // setBackground replaces the whole background, and a null drawable removes it.
            view.setBackground(drawable);
        }
    }

    public static boolean isNightModel(Context context) {
        if (context == null) {
            return false;
        }
        // The mask keeps only the night bits, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
        // give false. A null context also counts as not night.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
