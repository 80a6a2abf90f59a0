/*
 * Comment reply view that shows the full text when it fits in two lines. Otherwise it shows a
 * one-line primary text, with the rest of the text in a secondary view below. Measurement drives
 * the state: once per pendingMeasure request and only while visible, onMeasure counts lines,
 * caches heights and the line gap in viewCache, and picks the full or collapsed presentation.
 * Clicks on the text or its container toggle viewCache.expanded and notify
 * clickStateChangeListener. Long clicks on them are forwarded to the stored long-click listener.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.databinding.CommentReplyExpandableTextViewBinding;
import com.huawei.maps.commonui.utils.UIModeUtil;

/**
 * CommentReplyExpandableTextView for Comment Reply
 */
public class CommentReplyExpandableTextView extends LinearLayout implements View.OnClickListener,
    View.OnLongClickListener {
    private static final String TAG = "CustomExpandableTextView";

    public TextView contentTextView;

    /**
     * Forms the double-click key together with TAG, so separate instances are debounced
     * independently.
     */
    public int uniqueId;

    public ViewCache viewCache = new ViewCache();

    /**
     * Set by the owner to request the line-count pass in onMeasure; cleared when that pass runs.
     */
    public boolean pendingMeasure;

    public OnClickStateChangeListener clickStateChangeListener;

    public OnLongClickListener longClickListener;

    public CommentReplyExpandableTextViewBinding binding;

    public Layout layout;

    public CustomExpandableTextView.OnExpandStateChangeListener expandStateChangeListener;

    public CommentReplyExpandableTextView(Context context) {
        super(context);
        initView(context, null);
        // A view built in code is not inflated, so onFinishInflate never binds it; the attribute
        // constructor relies on onFinishInflate instead.
        bindViews();
    }

    public CommentReplyExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public static int getLineGap(@NonNull TextView textView, @NonNull TextView func2Txt) {
        if (textView.getLineCount() < 2) {
            Log.d(TAG, "ArrayIndexOutOfBoundsException");
            return 0;
        }
        // lineTop(2) - lineTop(1) is the height of the second line, and subtracting func2Txt's
        // full height leaves the gap, e.g. 40 - 30 = 10px. getLineTop accepts the line count
        // itself, so two lines are enough.
        int lineOne = textView.getLayout().getLineTop(1);
        int lineTwo = textView.getLayout().getLineTop(2);
        int func2Height = getTextHeight(func2Txt, func2Txt.getLineCount());

        return (lineTwo - lineOne - func2Height);
    }

    public static int getTextHeight(@NonNull TextView textView, int length) {
        // The top of line `length` equals the height of the first `length` lines; passed the line
        // count, it gives the whole text height, plus compound padding.
        return textView.getLayout().getLineTop(length) + textView.getCompoundPaddingTop()
            + textView.getCompoundPaddingBottom();
    }

    public void setOnClickStateChangeListener(OnClickStateChangeListener clickStateChangeListener) {
        this.clickStateChangeListener = clickStateChangeListener;
    }

    public void setOnExpandStateChangeListener(
        @Nullable CustomExpandableTextView.OnExpandStateChangeListener expandStateChangeListener) {
        this.expandStateChangeListener = expandStateChangeListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        // Stored rather than passed to super, so this layout itself gets no long-click handling;
        // long presses reach the listener only through the text and container views.
        longClickListener = listener;
    }

    private CharSequence getLineFourText() {
        // Reuses the cached remainder once it is non-empty; an empty result is recomputed on the
        // next call.
        if (!TextUtils.isEmpty(viewCache.lineFourText)) {
            return viewCache.lineFourText;
        }
        layout = contentTextView.getLayout();
        if (layout == null) {
            Log.d(TAG, "layout is null");
            return "";
        } else if (contentTextView.getLineCount() <= 2) {
            Log.d(TAG, "Array Index OutOf BoundsException");
            return "";
        }

        // Offset where the second line starts; everything from there to the end of fullText is the
        // remainder. E.g. a first line abcd of abcdefghij gives efghij. The check covers a layout
        // whose text is longer than fullText.
        int lineTwoLength = layout.getLineStart(1);
        int countLength = viewCache.fullText.length();
        if (lineTwoLength < 0 || countLength < lineTwoLength) {
            Log.d(TAG, "StringIndexOutOfBoundsException: String index out of range");
            return "";
        }
        viewCache.lineFourText = viewCache.fullText.subSequence(lineTwoLength, countLength);
        return viewCache.lineFourText;
    }

    public final void bindViews() {
        contentTextView = binding.primaryText;
        setListeners();
    }

    public final void setListeners() {
        contentTextView.setOnClickListener(this);
        // Both the text and its container route clicks and long clicks to this view's handlers.
        binding.container.setOnClickListener(this);
        contentTextView.setOnLongClickListener(this);
        binding.container.setOnLongClickListener(this);
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.comment_reply_expandable_text_view, this, true);
        // Seeds the binding's expanded variable with the current dark mode result.
        binding.setExpanded(UIModeUtil.isDarkMode());
        // Starts hidden; onMeasure skips its line-count pass while the view is gone.
        setVisibility(View.GONE);
    }

    public final void updateExpandState() {
        // With more lines and expanded set, the collapsed presentation is shown. Otherwise the
        // full text is shown, capped at the cached collapsedHeight.
        if (viewCache.hasMoreLines && viewCache.expanded) {
            showCollapsedText();
        } else {
            showFullText();
            setContentHeight(viewCache.collapsedHeight);
        }
    }

    public final void setContentHeight(int height) {
        contentTextView.setMaxHeight(height);
        // Needs layout params, so the view must already be attached to a parent.
        getLayoutParams().height = height;
        requestLayout();
    }

    public final void updateTopMargin() {
        // The cast requires the container to sit in a LinearLayout. The margin is written in
        // place, and no layout is requested here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.container.getLayoutParams();
        layoutParams.topMargin = viewCache.lineGap;
        Log.d(TAG, "topMargin" + layoutParams.topMargin);
    }

    public final void showFullText() {
        contentTextView.setText(viewCache.fullText, TextView.BufferType.NORMAL);
        binding.secondaryText.setVisibility(GONE);
        binding.container.setVisibility(GONE);
    }

    public final void showCollapsedText() {
        binding.primaryText.setMaxLines(1);
        binding.secondaryText.setVisibility(VISIBLE);
        binding.container.setVisibility(VISIBLE);
        binding.secondaryText.setText(getLineFourText(), TextView.BufferType.NORMAL);
        updateTopMargin();
    }

    @Override
    public void onClick(View view) {
        // Repeated taps within DoubleClickUtil's window are dropped before the state changes.
        if (DoubleClickUtil.isKeyDoubleClick(TAG + uniqueId)) {
            LogM.logDebug(TAG, "[Click]double click");
            return;
        }
        if (clickStateChangeListener != null) {
            clickStateChangeListener.onStateChange();
        }
        // Only the flag is toggled; this method neither changes the shown text nor requests
        // layout.
        viewCache.expanded = !viewCache.expanded;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    @Override
    public boolean onLongClick(View view) {
        if (longClickListener != null) {
            return longClickListener.onLongClick(view);
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first super.onMeasure lays out the text so getLineCount is valid. Each branch
        // measures again after changing visibility or text, so the final size matches what is
        // shown.
        if (this.pendingMeasure && getVisibility() != GONE) {
            this.pendingMeasure = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            viewCache.hasMoreLines = contentTextView.getLineCount() > 2;
            if (!viewCache.hasMoreLines) {
                showFullText();
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else if (viewCache.collapsedHeight > 0 && !viewCache.expanded) {
                updateExpandState();
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                // First pass for long text: the full height is cached before showCollapsedText
                // limits the primary text to one line, and expanded is set so the collapsed view
                // shows.
                viewCache.collapsedHeight = getTextHeight(contentTextView, contentTextView.getLineCount());
                viewCache.expanded = true;
                showCollapsedText();
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                viewCache.measuredHeight = getMeasuredHeight();
                // The gap needs the secondary text laid out, so it is computed after the second
                // measure.
                viewCache.lineGap = getLineGap(contentTextView, binding.secondaryText);
                updateTopMargin();
            }

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public interface OnClickStateChangeListener {
        /**
         * onStateChange func
         */
        void onStateChange();
    }

    public interface OnExpandStateChangeListener {
    }

    /**
     * 内部缓存来用于展示的文本及计算的相关值
     */
    public static class ViewCache {
        public CharSequence fullText = "";

        public boolean hasMoreLines = false;

        public boolean expanded = false;

        // 全部文本行的高度
        public int collapsedHeight;

        // measured size which will be cached
        public int measuredHeight;

        // 第二个文本与上方的间距
        public int lineGap;

        /**
         * Text after the first line, filled lazily by getLineFourText; null until then.
         */
        public CharSequence lineFourText;

    }
}
