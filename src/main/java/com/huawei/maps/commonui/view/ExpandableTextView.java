package com.huawei.maps.commonui.view;

import android.content.Context;
import android.text.Layout;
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
import com.huawei.maps.commonui.databinding.DynamicCardPoiExpandableTextViewBinding;

/**
 * Shows long text either in full or as a preview: three lines in the main view plus the text from
 * the fourth line on in a second view, with arrows to switch between them. It starts GONE, and the
 * split is decided in onMeasure only while needMeasure is set and the view is visible.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    private static final String TAG = "ExpandableTextView";

    public TextView textView;

    public View.OnLongClickListener longClickListener;

    public OnClickStateChangeListener clickStateListener;

    public OnExpandStateChangeListener expandStateListener;

    public ViewCache viewCache = new ViewCache();

    public boolean clickLocked = false;

    /**
     * When set, the next measure pass recomputes whether the text needs collapsing.
     */
    public boolean needMeasure;

    public int clickTag;

    public boolean showToggle = true;

    public DynamicCardPoiExpandableTextViewBinding binding;
    public Layout layout;

    public ExpandableTextView(Context context) {
        super(context);
        initView(context, null);
        bindViews();
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Get the view that shows the text from the fourth line on.
     *
     * @return the fourth line TextView.
     */
    public TextView getLine4TextView() {
        return binding.poiCommentLine4;
    }

    /**
     * Get the main text view.
     *
     * @return the main TextView.
     */
    public TextView getText() {
        return textView;
    }

    /**
     * Called when the text is clicked.
     */
    public interface OnClickStateChangeListener {

        /**
         * Called when the text is clicked.
         */
        void onClickStateChanged();
    }

    /**
     * Called when text state changes: collapse or expand.
     */
    public interface OnExpandStateChangeListener {

        /**
         * Called after the collapse state was refreshed.
         *
         * @param textView The main text view.
         * @param isExpand Whether the full text is shown.
         */
        void onExpandStateChanged(TextView textView, boolean isExpand);
    }

    /**
     * Set click state change listener.
     *
     * @param listener The listener called when the text is clicked.
     */
    public void setOnClickStateChangeListener(OnClickStateChangeListener listener) {
        clickStateListener = listener;
    }

    /**
     * Set expand state change listener.
     *
     * @param listener The listener called when the collapse state changes.
     */
    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        expandStateListener = listener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * Compute the top margin of the fourth line view so it lines up with the fourth line of the main text.
     *
     * @return the top margin, or 0 if the main text has fewer than four lines.
     */
    public static int getComputedTopMargin(@NonNull TextView textPoiComment, @NonNull TextView textPoiCommentLine4) {
        // getLineTop accepts 0..lineCount, so reading getLineTop(4) needs at least four lines.
        // With fewer lines the margin is 0.
        if (textPoiComment.getLineCount() < 4) {
            Log.d(TAG, "ArrayIndexOutOfBoundsException");
            return 0;
        }
        int textHeightLine3 = textPoiComment.getLayout().getLineTop(3);
        int textHeightLine4 = textPoiComment.getLayout().getLineTop(4);
        int textHeightLine4Only = getTextHeight(textPoiCommentLine4, textPoiCommentLine4.getLineCount());
        // The fourth line's height minus the full height of the extra view. For example, line tops
        // of 120 and 160 with an extra view 30 high give a margin of 10.
        return textHeightLine4 - textHeightLine3 - textHeightLine4Only;
    }

    /**
     * Height of the given number of lines plus the vertical compound padding.
     *
     * @param textPoiCommentLine4 The text view to measure.
     * @return the text height in pixels.
     */
    public static int getTextHeight(@NonNull TextView textPoiCommentLine4, int lineCount) {
        // getLineTop(lineCount) is the bottom of the last line, so passing getLineCount() gives
        // the whole text height, and padding is added to that. getLayout() is null until the
        // TextView has been laid out.
        return textPoiCommentLine4.getLayout().getLineTop(lineCount)
                + textPoiCommentLine4.getCompoundPaddingTop() + textPoiCommentLine4.getCompoundPaddingBottom();
    }

    private CharSequence getLineFourText() {
        layout = textView.getLayout();
        if (layout == null) {
            Log.d(TAG, "layout is null");
            return "";
        }
        // More than four lines are required, matching needCollapse in onMeasure. Exactly four
        // lines yields empty text.
        if (textView.getLineCount() <= 4) {
            Log.d(TAG, "Array Index OutOf BoundsException");
            return "";
        }
        // Start offset of the fourth line (index 3) in the text currently laid out. It is applied
        // to fullText, so the two must hold the same text.
        int lineEnd = layout.getLineStart(3);

        int endPosition = viewCache.fullText.length();
        // Guards subSequence: an offset past the end of fullText yields empty text instead of
        // throwing.
        if (lineEnd < 0 || endPosition < lineEnd) {
            Log.d(TAG, "StringIndexOutOfBoundsException: String index out of range");
            return "";
        }
        viewCache.line4Text = viewCache.fullText.subSequence(lineEnd, endPosition);
        return viewCache.line4Text;
    }

    private void collapse(View view) {
        view.setVisibility(GONE);
        viewCache.expanded = false;
        binding.upVectorGraphView.setVisibility(showToggle ? VISIBLE : GONE);
        refreshState();
    }

    private void expand(View view) {
        view.setVisibility(GONE);
        binding.downArrow.setVisibility(showToggle ? VISIBLE : GONE);
        viewCache.expanded = true;
        refreshState();
    }

    /**
     * The preview is shown at measuredHeight only when needCollapse and expanded are both true. In
     * every other case the full text is shown at collapsedHeight.
     */
    public final void refreshState() {
        if (viewCache.needCollapse && viewCache.expanded) {
            setHeight(viewCache.measuredHeight);
            showPreviewText();
            if (showToggle) {
                binding.downArrow.setVisibility(VISIBLE);
                binding.upVectorGraphView.setVisibility(GONE);
            } else {
                binding.downArrow.setVisibility(GONE);
                binding.upVectorGraphView.setVisibility(GONE);
            }
        } else {
            setHeight(viewCache.collapsedHeight);
            showFullText();
            if (showToggle) {
                binding.downArrow.setVisibility(GONE);
                binding.upVectorGraphView.setVisibility(VISIBLE);
            } else {
                binding.downArrow.setVisibility(GONE);
                binding.upVectorGraphView.setVisibility(GONE);
            }
        }
        if (expandStateListener != null) {
            // The listener receives !expanded, computed after the branch above.
            expandStateListener.onExpandStateChanged(textView, !viewCache.expanded);
        }
    }

    /**
     * State kept between measure passes. fullText feeds both views, measuredHeight is the height
     * with the preview shown, and collapsedHeight is the height of all lines plus padding.
     */
    public static class ViewCache {
        public boolean needCollapse = false;
        public boolean expanded = false;
        public CharSequence fullText = "";
        public int measuredHeight;
        public int collapsedHeight;
        public CharSequence line4Text;
        public int topMargin;
    }

    public final void bindViews() {
        textView = binding.poiComment;
        setClickListeners();
    }

    public final void setClickListeners() {
        textView.setOnClickListener(this);
        binding.textLine4.setOnClickListener(this);
        textView.setOnLongClickListener(this);
        binding.textLine4.setOnLongClickListener(this);
        binding.downArrow.setOnClickListener(view -> collapse(view));
        binding.upVectorGraphView.setOnClickListener(view -> expand(view));
    }

    public final void initView(Context context, AttributeSet attrs) {
        // Inflated with attachToRoot true. Starting GONE makes onMeasure skip the split until the
        // view is shown.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dynamic_card_poi_expandable_text_view, this, true);
        this.setVisibility(GONE);
    }

    public final void applyTextState() {
        if (viewCache.needCollapse && viewCache.expanded) {
            showPreviewText();
        } else {
            showFullText();
            setHeight(viewCache.collapsedHeight);
        }
    }

    /**
     * Caps the TextView and sets this view's own height. getLayoutParams() must be non-null, so
     * this is called only once the view has a parent.
     */
    public final void setHeight(int height) {
        textView.setMaxHeight(height);
        getLayoutParams().height = height;
        requestLayout();
    }

    /**
     * The params are changed in place, so the new margin takes effect on the next layout pass.
     */
    public final void updateTopMargin() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.textLine4.getLayoutParams();
        params.topMargin = viewCache.topMargin;
        Log.d(TAG, "topMargin" + params.topMargin);
    }

    public final void showFullText() {
        textView.setText(viewCache.fullText, TextView.BufferType.NORMAL);
        binding.poiCommentLine4.setVisibility(GONE);
        binding.textLine4.setVisibility(GONE);
    }

    public final void showPreviewText() {
        // Three lines in the main view, the rest starting at the fourth line goes to the extra view.
        binding.poiComment.setMaxLines(3);
        binding.poiCommentLine4.setVisibility(VISIBLE);
        binding.textLine4.setVisibility(VISIBLE);
        // getLineFourText reads the layout of the main view as it was last measured.
        binding.poiCommentLine4.setText(getLineFourText(), TextView.BufferType.NORMAL);
        updateTopMargin();
    }

    @Override
    public void onClick(View view) {
        // The debounce key includes clickTag, so views with different tags do not suppress each
        // other's clicks.
        if (DoubleClickUtil.isKeyDoubleClick(TAG + clickTag)) {
            LogM.logDebug(TAG, "[Click]double click");
            return;
        }
        // The click listener runs before the lock check, so it fires even while clickLocked is
        // set. Only the toggle is blocked.
        if (clickStateListener != null) {
            clickStateListener.onClickStateChanged();
        }
        if (clickLocked) {
            return;
        }
        // Text of four lines or fewer has nothing to toggle.
        if (!viewCache.needCollapse) {
            Log.d(TAG, "[Click]not needCollapse");
            return;
        }
        // Toggle the state of the text view
        viewCache.expanded = !viewCache.expanded;
        refreshState();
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
        if (!needMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Measure once to learn the line count of the full text
        needMeasure = false;
        // This first pass lays out the current text so getLineCount reflects the given width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // More than four lines is the threshold for splitting the text into the preview.
        viewCache.needCollapse = textView.getLineCount() > 4;

        if (!viewCache.needCollapse) {
            showFullText();
            // Re-measure it
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        } else if (viewCache.collapsedHeight > 0 && !viewCache.expanded) {
            applyTextState();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Height of every line, taken before showPreviewText limits the main view to three lines.
        viewCache.collapsedHeight = getTextHeight(textView, textView.getLineCount());
        viewCache.expanded = true;
        showPreviewText();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recorded with the preview shown. refreshState applies it whenever it shows the preview.
        viewCache.measuredHeight = getMeasuredHeight();
        // Computed after the preview pass so the fourth-line view already has a layout.
        viewCache.topMargin = getComputedTopMargin(textView, binding.poiCommentLine4);
        updateTopMargin();
    }
}
