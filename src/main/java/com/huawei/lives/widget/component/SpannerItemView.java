/*
 * Shows tags, a text and an optional "more" link in one TextView of this LinearLayout. initData
 * turns each tag into a TagTextSpan over its own "^" placeholder character, places the
 * placeholders before the content, and, when the link is on, measures pixel widths to cut the
 * content so that tags, text, ellipsis, arrow icon and link fit in three lines. initTextView then
 * builds the SpannableString, styles the link, draws the arrow over an "icon#" marker and sets a
 * spoken description. Call isShowMoreLink before setSpannerParams, because setSpannerParams
 * computes the text at once and reads the flag then.
 */
package com.huawei.lives.widget.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.lives.utils.ViewWidthUtil;
import com.huawei.lives.widget.CenteredImageSpan;
import com.huawei.lives.widget.TagTextSpan;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.BitmapUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.AllArgsConstructor;
import lombok.Builder;

/**
 * 橱窗文本控件，显示标签、内容和更多链接
 */
public class SpannerItemView extends LinearLayout {
    private static final String TAG = "SpannerItemView";

    /**
     * Number of lines the width budget covers; initData multiplies itemWidth by it, so 300 px per
     * line gives a 900 px budget.
     */
    private static final int MAX_LINE = 3;

    private static final String ELLIPSIZE = "...";

    /**
     * Marker placed after the content. It has no regex special characters, so the pattern matches
     * it literally, and accessibility removes it from the spoken text.
     */
    private static final String REX_STRING = "icon#";

    private TextView spannerText;

    /**
     * Rebuilt on each initData call with one span per tag in tag order; initTextView puts span i
     * on character i, so this order must match the placeholders.
     */
    private List<ReplacementSpan> spans; // 存储需要显示的标签

    private List<TagBean> tagList; // 标签数据实体

    /**
     * Compared with measured text and tag widths, so it uses the same pixel units.
     */
    private int itemWidth; // 单行宽度

    /**
     * Working text: placeholders plus content, possibly shortened with an ellipsis, and finally
     * read by initTextView.
     */
    private String content; // 显示内容

    private View.OnClickListener onClickListener; // 内容点击事件

    /**
     * Read only inside initData and initTextView, so a change takes effect on the next
     * setSpannerParams call.
     */
    private boolean showMoreLink = true; // 是否展示更多图标

    private TagParams tagParams;

    private TextParams textParams;

    private IconParams iconParams;

    public SpannerItemView(Context context) {
        this(context, null);
    }

    public SpannerItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setFocusable(true);
        // Inflating here means spannerText exists before setSpannerParams measures text with it.
        initLayout(context);
    }

    private void accessibility(TextView textView, SpannableString text, String res) {
        // Joins tag names with no separator, then appends the shown string with every marker
        // occurrence removed.
        StringBuffer description = new StringBuffer();
        if (!ArrayUtils.isNullOrEmpty(tagList)) {
            for (int i = 0; i < tagList.size(); i++) {
                String value = tagList.get(i).tagName;
                description.append(value);
            }
        }

        description.append(text.toString().replace(res, ""));
        setAccessibility(textView, description.toString());

    }

    /**
     * imageScale
     *
     * @param drawable  需要缩放的Bitmap
     * @param newWidth  缩放到的宽度
     * @param newHeight 缩放到的高度
     * @return Bitmap
     */
    public static Bitmap imageScale(Bitmap drawable, int newWidth, int newHeight) {
        int bitmapWidth = drawable.getWidth();
        int bitmapHeight = drawable.getHeight();
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so a 48x24 bitmap sized to 16x16 uses factors 1/3 and
        // 2/3 and loses its aspect ratio.
        float scaleWidht = ((float) newWidth / bitmapWidth);
        float scaleHeight = ((float) newHeight / bitmapHeight);
        matrix.postScale(scaleWidht, scaleHeight);// 产生缩放后的Bitmap对象
        Bitmap resizeBitmap = Bitmap.createBitmap(drawable, 0, 0, bitmapWidth, bitmapHeight, matrix,
                true);
        return resizeBitmap;
    }

    /**
     * 初始化数据并计算显示内容
     */
    private void initData() {
        // A new list on each call keeps repeated setSpannerParams calls from piling up tags.
        spans = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        StringBuilder stringBuilder = new StringBuilder();
        float contentWidth = 0;
        float contentWidthF = 0;
        tagList = tagParams.tagList;
        Logger.info(TAG, "topSpan tag: " + tagList.size());
        for (int i = 0; i < tagList.size(); i++) {
            TagTextSpan tagTextSpan = new TagTextSpan(ContextUtils.getAppContext(),
                    tagList.get(i).startBgColor, tagList.get(i).endBgColor,
                    tagList.get(i).tagName, tagParams.tagTextColor);
            tagTextSpan.setRightMarginDpValue(tagParams.tagMargin);
            // contentWidth sums the tag background widths; contentWidthF is only logged in this
            // loop and later holds the available width.
            contentWidth = contentWidth + tagTextSpan.getBgWidth();
            contentWidthF = ViewWidthUtil.measureViewTextWidth(spannerText, tagList.get(i).tagName);
            Logger.info(TAG,
                    "topSpan width: " + tagTextSpan.getBgWidth() + " contentWidthF: " + contentWidthF);
            spans.add(tagTextSpan);
        }
        // Each tag gets one "^" placeholder. The
        // placeholders become part of content and are measured with it below.
        String tagStart = StringUtils.repeatChar('^', tagList.size());
        if (!TextUtils.isEmpty(textParams.content)) {
            content = textParams.content;
        } else {
            content = "";
        }
        stringBuilder.append(tagStart);
        stringBuilder.append(content);
        content = stringBuilder.toString();

        int totalWidth = itemWidth * MAX_LINE;

        String move = ResUtils.getString(R.string.shopwindow_more_link);
        float moveWidthF = ViewWidthUtil.measureViewTextWidth(spannerText, move);
        float ellipsizeWidthF = ViewWidthUtil.measureViewTextWidth(spannerText, ELLIPSIZE);
        // 4 dp is counted as spacing for each tag; at density 3 with two tags this gives 24 px.
        float rightMargins = 4;
        float marginSpaceWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightMargins,
                ContextUtils.getAppContext().getResources().getDisplayMetrics()) * tagList.size();
        if (showMoreLink) {
            spannerText.setEllipsize(null);
            // 显示文本的可用宽度
            contentWidthF = totalWidth - contentWidth - marginSpaceWidth - iconParams.width
                    - moveWidthF - ellipsizeWidthF;
            // 字符串长度有限制，应截取内容长度
            float tempWidthF = ViewWidthUtil.measureViewTextWidth(spannerText, this.content);
            stringBuilder.delete(0, stringBuilder.length());
            Logger.info(TAG, "avaWidth :" + contentWidthF + "contentWidth: " + tempWidthF
                    + "content: " + this.content);
            if (contentWidthF < tempWidthF) {
                float conentInitWidth = 0;
                char[] valueChar = this.content.toCharArray();
                // Adds character widths one at a time and copies each character until the running
                // sum passes the budget, so the kept prefix is the longest one that fits.
                for (int i = 0; i < valueChar.length; i++) {
                    conentInitWidth = conentInitWidth + ViewWidthUtil
                            .measureViewTextWidth(spannerText, String.valueOf(valueChar[i]));
                    if (conentInitWidth > contentWidthF) {
                        break;
                    }
                    stringBuilder.append(valueChar[i]);
                }
                Logger.debugObject(TAG, " before " + stringBuilder.toString());
                // 标签及间距总宽度超过单行宽度
                if (contentWidth + marginSpaceWidth > itemWidth) {
                    Logger.debugObject(TAG, " before");
                    float exceedWidthValue = 0;
                    // Sums the background width and right margin of every tag except the last.
                    for (int i = 0; i < spans.size() - 1; i++) {
                        TagTextSpan tagTextSpan = (TagTextSpan) spans.get(i);
                        exceedWidthValue =
                                exceedWidthValue + tagTextSpan.getBgWidth() + tagTextSpan.getRightMargin();
                    }
                    // Estimates how many more characters to drop from the average width of one
                    // link character: itemWidth 300, tags 200 px and a 60 px two-character link
                    // give ceil(100 / 30) = 4.
                    int charCount =
                            (int) Math.ceil((itemWidth - exceedWidthValue) / (moveWidthF / move.length()));
                    Logger.debugObject(TAG, " before charCount: " + charCount);
                    spiltEndWithNumber();
                    if (showMoreLink) {
                        // Math.max keeps the end index at zero or above when charCount plus 2 is
                        // larger than the kept prefix.
                        this.content = stringBuilder.toString()
                                .substring(0, Math.max(0, stringBuilder.length() - charCount - 2));
                    } else {
                        this.content = stringBuilder.toString().substring(0, stringBuilder.length() - 2);
                    }
                } else {
                    this.content = stringBuilder.toString()
                            .substring(0, stringBuilder.length() - 2);
                }
                Logger.debugObject(TAG, " after contentWidth: " + ViewWidthUtil
                        .measureViewTextWidth(spannerText, this.content));
                stringBuilder.delete(0, stringBuilder.length());
                // The ellipsis goes after the cut text; stringBuilder is cleared first so that
                // only these two parts remain.
                this.content = stringBuilder.append(this.content).append(ELLIPSIZE).toString();
                // text is still empty here, so initTextView builds the final string from content
                // alone.
                initTextView(spannerText, spans, text);
                return;
            }
            // 可用宽度减去内容宽度小于两个"更多"字符的宽度
            if (contentWidthF - tempWidthF < (moveWidthF / move.length()) * 2) {
                // stringBuilder was emptied before the overflow check, so after three characters
                // are cut only the shortened content and an ellipsis go into it.
                spiltEndWithNumber();
                this.content = this.content.substring(0, this.content.length() - 3);
                this.content = stringBuilder.append(this.content).append(ELLIPSIZE).toString();
            }
            initTextView(spannerText, spans, text);
            return;
        }
        // Without the link, the TextView's own end ellipsizing shortens the text, so nothing is
        // measured.
        spannerText.setEllipsize(TextUtils.TruncateAt.END);
        stringBuilder.delete(0, stringBuilder.length());
        // 初始化文本内容显示TextView
        initTextView(spannerText, spans, stringBuilder);
    }

    /**
     * 控件初始化
     *
     * @param context 上下文
     */
    private void initLayout(Context context) {
        spannerText = (TextView) LayoutInflater.from(context)
                .inflate(R.layout.item_shopwindow_text, this, true).findViewById(R.id.spanner_text);
        // onClickListener is read when the click happens, so setItemViewClick works before or
        // after setSpannerParams.
        spannerText.setOnClickListener(v -> Optional.of(onClickListener)
                .ifPresent(listener -> onClickListener.onClick(v)));
    }

    /**
     * 处理内容、标签和更多图标 初始化文本内容显示TextView
     *
     * @param label 标签
     * @param str   内容
     */
    private void initTextView(TextView itemTextView, List<ReplacementSpan> label,
                              StringBuilder str) {
        Logger.debugObject(TAG, "initTextView :content: " + content);
        str.append(content);
        if (showMoreLink) {
            // 标记跳转的位置,整个字符窜的最后
            str.append("icon#");
        }

        // Taken after the marker, so the size and colour spans cover only the "more" string.
        int moreLinkPos = str.length();
        if (showMoreLink) {
            // 显示更多的位置
            str.append(ResUtils.getString(R.string.shopwindow_more_link));
        }
        Logger.debugObject(TAG, "initTextView :stringBuilder: " + str.toString());
        SpannableString contentSpan = new SpannableString(str);
        for (int i = 0; i < label.size(); i = i + 1) {
            // Span i replaces character i; this works because content begins with one "^" per tag.
            contentSpan.setSpan(label.get(i), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (showMoreLink) {
            String more = ResUtils.getString(R.string.shopwindow_more_link);
            // 在最后更多图标上需要渲染 "更多"文字和更多icon
            contentSpan.setSpan(
                    new AbsoluteSizeSpan(
                            ResUtils.getDimensionPixelSize(R.dimen.text_size_sub_title_3)
                    ), moreLinkPos, moreLinkPos + more.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentSpan.setSpan(
                    new ForegroundColorSpan(
                            ResUtils.getColor(R.color.lives_textColorPrimaryActivated)),
                    moreLinkPos, moreLinkPos + more.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Pattern p = Pattern.compile(REX_STRING);
            Matcher m = p.matcher(str);
            Bitmap arrowDrawable =
                    BitmapUtils.drawableToBitmap(ContextUtils.getAppContext(), iconParams.iconRes);
            // One 16 dp square arrow bitmap, scaled from iconRes, serves as the image span over
            // each marker match.
            CenteredImageSpan centeredImageSpan = new CenteredImageSpan(ContextUtils.getAppContext(),
                    imageScale(arrowDrawable, UiUtils.dip2Px(ContextUtils.getAppContext(), 16),
                            UiUtils.dip2Px(ContextUtils.getAppContext(), 16)));

            while (m.find()) {
                contentSpan.setSpan(centeredImageSpan, m.start(), m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }

        itemTextView.setText(contentSpan);
        accessibility(itemTextView, contentSpan, REX_STRING);
    }

    /**
     * 设置控件标签说明 实现朗读
     *
     * @param view        View
     * @param description String
     */
    private void setAccessibility(View view, String description) {
        AccessibilityManager accessibilityManager =
                (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // The description is set only while accessibility is on; otherwise the view keeps its
        // earlier description.
        if (accessibilityManager == null || !accessibilityManager.isEnabled()) {
            return;
        }
        view.setContentDescription(description);
        view.setFocusable(true);
    }

    /*
     * 内容最后一个字符为数字时，去掉末尾两个字符
     */
    private void spiltEndWithNumber() {
        try {
            // The input is one character, so the match means the last character is a digit or the
            // input is empty; the last two characters of content are then removed. An empty
            // content makes charAt throw, which is caught and logged.
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher matcher = pattern.matcher("" + content.charAt(content.length() - 1));
            if (matcher.matches()) {
                content = content.substring(0, content.length() - 2);
            }
        } catch (RuntimeException runtimeException) {
            Logger.debugObject(TAG, " runtimeException");
        } catch (Exception exception) {
            Logger.debugObject(TAG, " exception");
        }
    }

    public void setSpannerParams(TagParams tagParams, TextParams textParams, IconParams iconParams,
                                 int itemWidth) {
        // tagParams.tagList must not be null, because initData reads its size straight away.
        this.tagParams = tagParams;
        this.textParams = textParams;
        this.iconParams = iconParams;
        this.itemWidth = itemWidth;
        initData();
    }

    public void isShowMoreLink(boolean showMoreLink) {
        // Only stores the flag; nothing is redrawn until setSpannerParams runs again.
        this.showMoreLink = showMoreLink;
    }

    /**
     * 设置内容点击事件
     *
     * @param listener 点击事件监听
     */
    public void setItemViewClick(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Builder
    @AllArgsConstructor
    public static class TagParams {
        private List<TagBean> tagList;

        private int tagTextColor;

        private int tagMargin;
    }

    @Builder
    @AllArgsConstructor
    public static class TextParams {
        private String content;
    }

    @Builder
    @AllArgsConstructor
    public static class IconParams {
        private int width;

        private int iconRes;
    }

    @Builder
    public static class TagBean {
        private String tagName;

        private int startBgColor;

        private int endBgColor;//只读

        /**
         * Without an end colour this constructor stores -1 as endBgColor, which is passed on to
         * TagTextSpan.
         */
        public TagBean(String tagName, int startBgColor) {
            this.tagName = tagName;
            this.startBgColor = startBgColor;
            this.endBgColor = -1;
        }

        public TagBean(String tagName, int startBgColor, int endBgColor) {
            this.tagName = tagName;
            this.startBgColor = startBgColor;
            this.endBgColor = endBgColor;
        }
    }

    /**
     * TAG数量标识类
     */
    public interface Value {
        int ONE_VAL = 1;

        int TWO_VAL = 2;

        int THREE_VAL = 3;
    }
}
