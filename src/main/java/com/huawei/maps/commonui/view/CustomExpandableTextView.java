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
import com.huawei.maps.commonui.databinding.UgcRecommendationExpandableTextBinding;
import com.huawei.maps.commonui.utils.UIModeUtil;

/**
 * It makes a TextView expandable/collapsible.
 */
public class CustomExpandableTextView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Together with clickId this forms the double-click key, so views with different clickId
     * values are filtered separately.
     */
    private static final String TAG = "CustomExpandableTextView";
    /**
     * Text with more lines than this is treated as collapsible.
     */
    private static final int MAX_LINES = 4;
    /**
     * A listener that is called when expanded state changes
     */
    public interface OnExpandStateChangeListener {
        /**
         * Called when the expanded state of a TextView has changed.
         *
         * @param textView   TextView being expanded or collapsed.
         * @param isExpanded the new state of the text view
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /**
     * Holds the expand state and the measured values of the view
     */
    public static class ViewCache {
        // Height used when the line four view is shown
        public int expandedHeight;
        // Height of the full text
        public int collapsedHeight;
        // Should we use a collapse function for this view?
        public boolean collapsible = false;
        // The expanded state
        public boolean expanded = false;
        // Full text contents
        public CharSequence fullText = "";
        // Top margin of the line four view
        public int lineGap;
        // line four contents
        public CharSequence lineFourText;
    }

    /**
     * Keeps measured heights and state so a later measure pass can reuse them instead of measuring
     * again.
     */
    public ViewCache cache = new ViewCache();
    public TextView textView;
    public OnExpandStateChangeListener expandStateListener;
    public OnLongClickListener longClickListener;
    public UgcRecommendationExpandableTextBinding binding;
    public int clickId;
    public Layout layout;
    /**
     * onMeasure redoes the collapse calculation only while this is true, and clears it after one
     * pass.
     */
    public boolean pendingMeasure;

    public CustomExpandableTextView(Context context) {
        super(context);
        initLayout(context, null);
        initViews();
    }

    public CustomExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void onClick(View view) {
        // Repeated taps are dropped before toggling, so a quick double tap doesn't expand and then
        // collapse again.
        if (DoubleClickUtil.isKeyDoubleClick(TAG + clickId)) {
            LogM.logDebug(TAG, "[Click]double click");
            return;
        }
        // Text of four lines or fewer has nothing to toggle.
        if (!cache.collapsible) {
            Log.d(TAG, "[Click]not needCollapse");
            return;
        }
        cache.expanded = !cache.expanded;
        updateExpandState();
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            return longClickListener.onLongClick(v);
        }
        return false;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        longClickListener = l;
    }

    /**
     * Set expand status changing listener
     *
     * @param listener new listener
     */
    public void setOnExpandStateChangeListener(
            @Nullable OnExpandStateChangeListener listener) {
        expandStateListener = listener;
    }

    public final void initViews() {
        textView = binding.contentText;
        bindListeners();
    }

    /**
     * Returns the distance from the top of the view to the top of line lineNumber, plus the
     * compound paddings. Passing the line count gives the bottom of the last line, which is the
     * full text height. Example: line tops 0, 20 and 40, lineNumber 2 and paddings 4 + 4 give 48.
     * The text view must already have a layout.
     */
    public static int getTextHeightForLines(@NonNull final TextView textView, final int lineNumber) {
        final int totalPaddings = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        return textView.getLayout().getLineTop(lineNumber) + totalPaddings;
    }

    public final void bindListeners() {
        // Main text click events
        textView.setOnClickListener(this);
        // binding - line Four click events
        binding.textLine4.setOnClickListener(this);
        // Bind long click events
        textView.setOnLongClickListener(this);
        binding.textLine4.setOnLongClickListener(this);
    }

    public final void initLayout(Context context, AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);

        // Attaches to this view, so binding exists from construction, before onFinishInflate calls
        // initViews.
        binding = DataBindingUtil.inflate(inflater, R.layout.ugc_recommendation_expandable_text, this, true);
        binding.setDark(UIModeUtil.isDarkMode());
        // Starts GONE. onMeasure skips the collapse calculation until the view is shown.
        setVisibility(View.GONE);
    }

    public final void restoreCollapsedState() {
        // The expanded layout is used only when the text is collapsible. Otherwise the whole text
        // is shown at the cached collapsed height.
        if (cache.collapsible && cache.expanded) {
            showExpanded();
        } else {
            showCollapsed();
            setContentHeight(cache.collapsedHeight);
        }
    }

    /**
     * Caps the text and the container at the same height. The view needs layout params, so it must
     * already have a parent.
     */
    public final void setContentHeight(int height) {
        textView.setMaxHeight(height);
        getLayoutParams().height = height;
        requestLayout();
    }

    /**
     * set top margin for the line four TextView
     */
    public final void applyTopMargin() {
        // Changes the params in place without requesting layout, so the margin takes effect on the
        // next layout pass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.textLine4.getLayoutParams();
        layoutParams.topMargin = cache.lineGap;
        Log.d(TAG, "topMargin" + layoutParams.topMargin);
    }

    public final void showCollapsed() {
        textView.setText(cache.fullText, TextView.BufferType.NORMAL);
        binding.subText.setVisibility(View.GONE);
        binding.textLine4.setVisibility(View.GONE);
    }

    public final void showExpanded() {
        // The first three lines stay in contentText, and the rest, from line four on, goes into
        // subText.
        binding.contentText.setMaxLines(3);
        binding.subText.setVisibility(View.VISIBLE);
        binding.textLine4.setVisibility(View.VISIBLE);
        binding.subText.setText(getLineFourText(), TextView.BufferType.NORMAL);
        applyTopMargin();
    }

    /**
     * Computes the tail once and caches it. If there is no layout or there are too few lines, it
     * returns "" without caching, so a later call tries again.
     */
    private CharSequence getLineFourText() {
        if (!TextUtils.isEmpty(cache.lineFourText)) {
            return cache.lineFourText;
        }
        // find line Four text.
        layout = textView.getLayout();
        if (layout == null) {
            Log.d(TAG, "layout is null");
            return "";
        }
        if (textView.getLineCount() <= 4) {
            Log.d(TAG, "Array Index OutOf BoundsException");
            return "";
        }
        // Offsets come from the text view's layout but are applied to cache.fullText, so both must
        // hold the same text. Example: a line-four start of 40 makes the tail fullText from index
        // 40 to the end.
        int linethreeCount = layout.getLineStart(3);
        int textCount = cache.fullText.length();
        if (linethreeCount >= 0 && textCount >= linethreeCount) {
            cache.lineFourText = cache.fullText.subSequence(linethreeCount, textCount);
            return cache.lineFourText;
        }
        Log.d(TAG, "StringIndexOutOfBoundsException: String index out of range");
        return "";
    }

    /**
     * update expand status for CustomExpandableTextView
     */
    public final void updateExpandState() {
        // The height is set before the content is swapped, so the new content is laid out at the
        // target height.
        if (cache.collapsible && cache.expanded) {
            setContentHeight(cache.expandedHeight);
            showExpanded();
        } else {
            setContentHeight(cache.collapsedHeight);
            showCollapsed();
        }
        if (expandStateListener != null) {
            expandStateListener.onExpandStateChanged(textView, !cache.expanded);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs the full calculation at most once per pendingMeasure, and never while GONE.
        if (pendingMeasure && getVisibility() != View.GONE) {
            pendingMeasure = false;
            // Measure first so that getLineCount reflects the current width.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Collapsing is only needed when the text has more than four lines
            cache.collapsible = textView.getLineCount() > MAX_LINES;

            if (!cache.collapsible) {
                // No need to continue with measurement if we cant collapse
                showCollapsed();
                // Measure again after showCollapsed has changed the content.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else if (cache.collapsedHeight > 0 && !cache.expanded) {
                // Restore the previous collapsed height from the cache if possible
                restoreCollapsedState();
                // Measure again so the restored height applies to this pass.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                // Store the collapsed height
                // Calculation is based on the measured text contents
                cache.collapsedHeight = getTextHeightForLines(textView, textView.getLineCount());
                // Take a stab at measuring the expanded height
                cache.expanded = true;
                showExpanded();
                // Measures with the three-line text plus the line-four views, so the measured
                // height becomes expandedHeight.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                cache.expandedHeight = getMeasuredHeight();
                // Position the line four view
                cache.lineGap = calcLineGap(textView, binding.subText);
                applyTopMargin();
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * calculate section height from line4 to line5, this is used to decide margin-top
     *
     * @param textView textView
     * @param subTextView subTextView
     * @return int
     */
    public static int calcLineGap(@NonNull TextView textView, @NonNull TextView subTextView) {
        int lineHeight = 0;
        if (textView.getLineCount() < 4) {
            Log.d(TAG, "ArrayIndexOutOfBoundsException");
            return lineHeight;
        }
        lineHeight = textView.getLayout().getLineTop(4)
                - textView.getLayout().getLineTop(3) - getTextHeightForLines(subTextView, subTextView.getLineCount());
        return lineHeight;
    }
}
