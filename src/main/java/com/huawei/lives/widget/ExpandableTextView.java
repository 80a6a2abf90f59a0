/*
 * Shows text collapsed to a maximum line count with a tappable "all text" label, and expands or
 * re-collapses it on taps. The constructors read the line limit from XML, then inflate the layout
 * and wire the click handlers. setText measures the laid-out line count once before drawing and
 * picks the starting state. The isExpand flag, maxLines and previewLines are shared between that
 * pre-draw callback and both click handlers, which run the same toggle logic.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 可展开收缩的TextView
 *
 */
public class ExpandableTextView extends LinearLayout {
    /**
     * 默认最大显示行数为10行
     */
    public static final int DEFAULT_MAX_LINES = 10;

    private static final String TAG = "ExpandableTextView";

    private TextView contentTextView;

    private TextView textState;

    /**
     * Line limit while collapsed; stays 0 if the styled attributes could not be obtained.
     */
    private int maxLines;

    /**
     * Line count measured in setText's pre-draw pass, before any click changes the limit.
     */
    private int previewLines;

    /**
     * True when the content shows all lines or has nothing to hide; both click handlers branch on
     * it.
     */
    private boolean isExpand;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, defStyleAttr);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Attributes are read first so maxLines is set before any setText call measures against
        // it.
        obtainAttributes(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);

        View relatedView = LayoutInflater.from(getContext()).inflate(R.layout.expand_text_layout, this);
        contentTextView = ViewUtils.findViewById(relatedView, R.id.text_content, TextView.class);
        textState = ViewUtils.findViewById(relatedView, R.id.text_state, TextView.class);
        // Collapsed: a tap removes the line limit and hides the label. Expanded: it re-applies
        // maxLines and shows the label only when isOverMaxLines holds, so short text never gains a
        // label.
        ViewUtils.setOnClickListener(textState, view -> {
            Logger.debugObject(TAG, "textState isExpand " + isExpand);
            if (isExpand) {
                if (isOverMaxLines()) {
                    ViewUtils.setMaxLines(contentTextView, maxLines);
                    ViewUtils.setVisibility(textState, View.VISIBLE);
                    ViewUtils.setText(textState, ResUtils.getString(R.string.all_text));
                    setExpand(false);
                }
            } else {
                ViewUtils.setMaxLines(contentTextView, Integer.MAX_VALUE);
                ViewUtils.setVisibility(textState, View.GONE);
                setExpand(true);
            }
        });
        // Same toggle as the label, so tapping the text itself also expands or collapses it.
        ViewUtils.setOnClickListener(contentTextView, view -> {
            Logger.debugObject(TAG, "contentTextView isExpand " + isExpand);
            if (isExpand) {
                if (isOverMaxLines()) {
                    ViewUtils.setMaxLines(contentTextView, maxLines);
                    ViewUtils.setVisibility(textState, View.VISIBLE);
                    ViewUtils.setText(textState, ResUtils.getString(R.string.all_text));
                    setExpand(false);
                }
            } else {
                ViewUtils.setMaxLines(contentTextView, Integer.MAX_VALUE);
                ViewUtils.setVisibility(textState, View.GONE);
                setExpand(true);
            }
        });
    }

    /**
     * While expanded, getLineCount reports the full text. With maxLines 10, a 14-line text gives
     * true and can collapse, while a 6-line text with previewLines 6 gives false and the tap does
     * nothing.
     */
    private boolean isOverMaxLines() {
        int linCount = contentTextView.getLineCount();
        Logger.debugObject(TAG, "isOverMaxLines linCount " + linCount + " previewLines " + previewLines);
        return linCount < previewLines || linCount > maxLines;
    }

    private void obtainAttributes(Context context, AttributeSet attributeSet, int defStyleAttr, int self) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ExpandableTextView,
                defStyleAttr, self);
        if (null == typedArray) {
            return;
        }
        // Index 0 must be the line-limit attribute of R.styleable.ExpandableTextView.
        maxLines = typedArray.getInt(0, DEFAULT_MAX_LINES);
        typedArray.recycle();
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    /**
     * 设置文本
     *
     * @param content 文本
     */
    public void setText(CharSequence content) {
        if (contentTextView == null) {
            Logger.error(TAG, "setText contentTextView is null.");
            return;
        }
        // The listener is added before the new text is set so it runs after that text is laid out,
        // when getLineCount is valid.
        contentTextView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the measurement runs once per setText call; returning true lets
                // the frame draw.
                contentTextView.getViewTreeObserver().removeOnPreDrawListener(this);
                previewLines = contentTextView.getLineCount();
                Logger.debugObject(TAG, "addOnPreDrawListener linCount " + previewLines + " maxLines: " + maxLines);
                // Example with maxLines 10: 14 lines collapse to 10 with the label shown unless
                // already expanded, while 8 lines hide the label and count as expanded.
                if (previewLines > maxLines) {
                    if (isExpand) {
                        contentTextView.setMaxLines(Integer.MAX_VALUE);
                        ViewUtils.setVisibility(textState, View.GONE);
                    } else {
                        contentTextView.setMaxLines(maxLines);
                        ViewUtils.setVisibility(textState, View.VISIBLE);
                        ViewUtils.setText(textState, ResUtils.getString(R.string.all_text));
                        setExpand(false);
                    }
                } else {
                    textState.setVisibility(View.GONE);
                    setExpand(true);
                }
                return true;
            }
        });
        contentTextView.setText(content);
    }
}
