/*
 * Rearranges referenced children of a relative layout into a chain that runs either side by side
 * or stacked, and flips the direction when the font scale calls for wrapping. The constructor
 * reads a fontScale, an original orientation, and a comma-separated list of id names. setIds and
 * addId resolve those names into the ids array in order. After inflation and on configuration
 * changes, checkFondWrapChange uses FontScaleHelper.isFontWrap to choose either the flipped
 * orientation (setWrap) or the original one. setOrientation then rewires each listed view's rules
 * relative to the view listed before it.
 */
package com.huawei.lives.widget.font;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.lives.widget.emui.font.FontScale;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Main view - Implementation of font wrap for RelativeLayout.
 */

public class FontWrapRelativeLayout extends RelativeLayout {
    private static final String TAG = "FontWrapRelativeLayout";

    /** Font scale from which the wrap layout applies */
    private FontScale fontScale;

    private int originOrientation;

    /**
     * Resolved resource ids of the referenced views in list order. Only the first count entries
     * are valid, and the array doubles when full.
     */
    public int[] ids = new int[32];

    public String referenceIds;

    public int count;

    private HashMap<Integer, String> map = new HashMap<>();

    public FontWrapRelativeLayout(Context context) {
        this(context, null);
    }

    public FontWrapRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontWrapRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FontWrapRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        obtainAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Parse the XML property
     */
    private void obtainAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FontWrapRelativeLayout,
                                                       defStyleAttr, defStyleRes);

        // Index 1 is the scale attribute. -1 is passed when it is absent, with HUGE1 as the
        // fallback, so the null check in checkFondWrapChange is not hit through this path.
        fontScale = ArrayUtils.getArrayOrDefault(FontScale.values(), ta.getInt(1, -1), FontScale.HUGE1);
        referenceIds = ta.getString(2);
        originOrientation = ta.getInt(0, 0);
        ta.recycle();

        // Resolution needs the context's resources, so it runs here in the constructor, before any
        // children exist.
        setIds(referenceIds);
    }

    private void setIds(String ids) {
        referenceIds = ids;
        if (ids != null) {
            int begin = 0;
            count = 0;
            while (true) {
                // Splits on each comma and sends the text between commas to addId. For example,
                // "title, price" yields "title" and " price", and addId trims the second to
                // "price". Empty pieces such as the one in "a,,b" are dropped by addId's length
                // check.
                int end = ids.indexOf(',', begin);
                if (end == -1) {
                    addId(ids.substring(begin));
                    break;
                }
                addId(ids.substring(begin, end));
                begin = end + 1;
            }
        }
    }

    private void addId(String id) {
        if (id == null || id.length() == 0 || getContext() == null) {
            return;
        }
        String tagId = id.trim();
        // getIdentifier returns 0 for an unknown name, so an unresolved id is logged and skipped
        // rather than stored.
        int rscID = findId(tagId);
        if (rscID != 0) {
            map.put(rscID, tagId);
            addRscId(rscID);
        } else {
            Log.w(TAG, "Could not find id of \"" + tagId + "\"");
        }
    }

    private void addRscId(int id) {
        // The layout's own id is never added, which keeps it out of the chain it controls.
        if (id != getId()) {
            if (count + 1 > ids.length) {
                ids = Arrays.copyOf(ids, ids.length * 2);
            }
            ids[count] = id;
            count++;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        checkFondWrapChange();
    }

    public int getOriginOrientation() {
        return originOrientation;
    }

    private int findId(String res) {
        // Names are resolved as "id" resources in the app's own package.
        return getContext().getResources().getIdentifier(res, "id", getContext().getPackageName());
    }

    private void checkFondWrapChange() {
        // In case of system font change, restore parameter before change
        if (fontScale == null) {
            return;
        }
        boolean isFontWrap = FontScaleHelper.isFontWrap(fontScale, getContext());
        if (isFontWrap) {
            setWrap();
        } else {
            setOrientation(originOrientation);
        }
    }

    @SuppressLint("WrongConstant")
    public void setWrap() {
        // 0 and 1 are the LinearLayout HORIZONTAL and VERTICAL constants, so this swaps the
        // original orientation.
        final int orientation = (originOrientation == 0) ? 1 : 0;
        setOrientation(orientation);
    }
    /**
     * Layout parameter adjustment
     *
     * @param orientation vertical 1 , horizontal 0
     */
    public void setOrientation(int orientation) {
        // r1 is the rule to add and r2 the opposing rule to remove. Horizontal chains use START_OF
        // the previous view, and vertical chains use BELOW it. Removing r2 first means switching
        // back and forth never leaves both rules set.
        int r1 = ((orientation == LinearLayout.HORIZONTAL) ? RelativeLayout.START_OF : RelativeLayout.BELOW);
        int r2 = ((orientation == LinearLayout.HORIZONTAL) ? RelativeLayout.BELOW : RelativeLayout.START_OF);
        // Starts at 1 because the first listed view is the anchor and keeps its own rules. For ids
        // [A, B, C] in horizontal mode, B goes to the start of A and C goes to the start of B.
        for (int i = 1; i < count; i++) {
            View view = findViewById(ids[i]);
            if (view != null) {
                // findViewById searches all descendants, but the cast requires the found view's
                // params to be RelativeLayout.LayoutParams.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                params.removeRule(r2);
                params.addRule(r1, ids[i - 1]);
                view.setLayoutParams(params);
            }
        }
    }
    /**
     * Configuration file changed, font scaling
     *
     * @param newConfig configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        float curFontScale = Optional.ofNullable(newConfig).map(e -> e.fontScale).orElse(0.0F);
        Logger.debugObject(TAG, "onConfigurationChanged: fondScale=" + curFontScale);
        checkFondWrapChange();
    }
}
