/*
 * Works out pixel widths for text and layout slots from the screen or top-activity width,
 * dimension resources, grid values and the RingScreenUtils padding, then uses them to show or hide
 * subtitle, picture and tag views. Text is measured by inflating a layout resource with the
 * application context and reading its TextView paint, so the measured width matches that layout's
 * text style. The width-budget methods feed the view setters: each setter compares the measured
 * text width to a budget and then sets visibility, text and padding. Several budget methods return
 * Integer.MAX_VALUE instead of a negative width, so callers treat that case as unbounded.
 */
package com.huawei.lives.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public class ViewWidthUtil {
    private static final String TAG = "ViewWidthUtil";

    /**
     * Pixel slack added to measured text in measureLayoutTextWidth, getTagMaxWidth and
     * getSrvNameMaxWidth; it is not added in measureViewTextWidth.
     */
    private static final int EXTRA_LENGTH = 5;

    // 获取标签文本的最大宽度
    @SuppressLint("InflateParams")
    public static int getLabelMaxWidth(final String label, final int screenWidth) {
        // An empty label gets no limit, signalled by Integer.MAX_VALUE rather than 0.
        if (TextUtils.isEmpty(label)) {
            Logger.info(TAG, "label is empty");
            return Integer.MAX_VALUE;
        } else {
            int fOfMargin = 4;
            // The budget is the screen width minus four padding_m, one padding_s and the icon
            // width. For example, with screenWidth 1080, padding_m 24, padding_s 8 and an icon
            // width of 40, it is 1080 - 96 - 8 - 40 = 936.
            int maxWidth = screenWidth - ResUtils.getDimensionPixelSize(R.dimen.padding_m) * fOfMargin
                    - ResUtils.getDimensionPixelSize(R.dimen.padding_s)
                    - ResUtils.getDimensionPixelSize(R.dimen.staggered_showwindow_icon_width);
            Logger.debugObject(TAG, "maxWidth = " + maxWidth);
            // A screen too narrow for the fixed parts gives a negative budget, which is reported
            // as unlimited instead.
            if (maxWidth < 0) {
                return Integer.MAX_VALUE;
            }
            return maxWidth;
        }
    }

    /**
     * 计算布局内文字宽度
     *
     * @param layout layout
     * @param content content
     * @return int
     */
    public static int measureLayoutTextWidth(int layout, String content) {
        // Empty content returns 0 before any inflation, so it never gets the EXTRA_LENGTH slack.
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        // A new view is inflated on every call with no parent, and only its paint is used. If the
        // layout's root is not a TextView, the cast yields null and the width is 0.
        TextView textView = ClassCastUtils.cast(
                LayoutInflater.from(ContextUtils.getAppContext())
                        .inflate(layout, null), TextView.class);
        if (textView == null) {
            return 0;
        }
        // A null paint still returns EXTRA_LENGTH (0 + 5), whereas empty content or a non-TextView
        // layout returns 0.
        return Optional.ofNullable(textView.getPaint())
                .map(paint -> measureIntTextWidth(content, paint))
                .orElse(0) + EXTRA_LENGTH;
    }

    public static Integer measureIntTextWidth(String content, TextPaint paint) {
        // The float width is truncated toward zero, so 42.7 becomes 42.
        return (int) paint.measureText(content);
    }

    /**
     * 计算文字宽度
     *
     * @param textView textView
     * @param content content
     * @return int
     */
    public static float measureViewTextWidth(TextView textView, String content) {
        // Unlike measureLayoutTextWidth, this measures with an existing view's paint, keeps the
        // fractional part and adds no slack.
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        if (textView == null) {
            return 0;
        }
        return Optional.ofNullable(textView.getPaint())
                .map(paint -> measureFloatTextWidth(content, paint))
                .orElse(0f);
    }

    public static Float measureFloatTextWidth(String content, TextPaint paint) {
        return paint.measureText(content);
    }

    // 热词标签
    @SuppressLint("InflateParams")
    public static int getTagMaxWidth(String tagContent, int maxLength, SafeMutableLiveData<Boolean> isFull) {
        if (TextUtils.isEmpty(tagContent)) {
            Logger.info(TAG, "tag is empty");
            return Integer.MAX_VALUE;
        } else {
            try {
                int width = 0;
                // The tag is cut to at most maxLength bytes of its GBK encoding and then decoded
                // again. For example, with maxLength 6, a 10-byte encoding keeps only its first 6
                // bytes, and a 4-byte encoding is kept whole.
                byte[] bytes = tagContent.getBytes(Charset.forName("GBK"));
                byte[] ts = new byte[Math.min(maxLength, bytes.length)];
                System.arraycopy(bytes, 0, ts, 0, ts.length);
                String content = new String(ts, Charset.forName("GBK"));

                Context appContext = ContextUtils.getAppContext();
                TextView textView = ClassCastUtils.cast(
                        LayoutInflater.from(appContext)
                                .inflate(R.layout.hot_tag_item, null), TextView.class);
                if (textView != null) {
                    // The tag's width is the measured text plus tag_padding_start on both sides
                    // plus EXTRA_LENGTH. With text of 100 and padding of 12 this is 100 + 24 + 5 =
                    // 129. The width stays 0 when the layout root is not a TextView.
                    width = Optional.ofNullable(textView.getPaint())
                            .map(paint -> measureTagTextWidth(content, paint))
                            .orElse(0) + ResUtils.getDimensionPixelSize(R.dimen.tag_padding_start) * 2 + EXTRA_LENGTH;
                }
                Logger.info(TAG, "tag width: " + width);

                int horizontalMargin;
                // On square screens the side margin also includes one grid column and one gutter;
                // other screens use only the grid margin.
                if (ScreenVariableUtil.isSquareScreen()) {
                    horizontalMargin = GridUtils.getGridGutter()
                        + GridUtils.getGridColumnWidth() + GridUtils.getGridMarginForType(0);
                } else {
                    horizontalMargin = GridUtils.getGridMargin();
                }
                int maxWidth;
                // isFull selects the full screen width as the base; otherwise half the screen
                // width is used. The budget is what is left after removing both margins, both ring
                // paddings, the tag's own width and tag_margin_start. For example, full width
                // 1080, margin 24, ring padding 0, tag 129 and margin start 8 give 1080 - 48 - 0 -
                // 129 - 8 = 895.
                if (isFull != null && isFull.getValue().booleanValue()) {
                    maxWidth = ScreenUtils.getScreenWidth(appContext)
                        - horizontalMargin * 2
                        - RingScreenUtils.getInstance().getPadding() * 2
                        - width - ResUtils.getDimensionPixelSize(R.dimen.tag_margin_start);
                } else {
                    maxWidth = ScreenUtils.getScreenWidth(appContext) / 2
                        - horizontalMargin * 2
                        - RingScreenUtils.getInstance().getPadding() * 2
                        - width - ResUtils.getDimensionPixelSize(R.dimen.tag_margin_start);
                }
                if (maxWidth < 0) {
                    return Integer.MAX_VALUE;
                }
                return maxWidth;
            } catch (UnsupportedCharsetException e) {
                Logger.debugObject(TAG, "UnsupportedCharsetException e: " + e.toString());
                Logger.error(TAG, "UnsupportedCharsetException e");
                return Integer.MAX_VALUE;
            }
        }
    }

    public static Integer measureTagTextWidth(String content, TextPaint paint) {
        return (int) paint.measureText(content);
    }

    public static int getHalfContentWidth() {
        // The RingScreenUtils padding is counted for both sides, but only the non-foldable branch
        // uses it.
        int padding = RingScreenUtils.getInstance().getPadding() * 2;
        int width;
        // Foldables start from the grid content width; other devices start from the screen width
        // minus both ring paddings and two margin_l. In both cases one margin_m gap is removed and
        // the rest is halved with integer division. For example, (1080 - 0 - 48 - 16) / 2 = 508.
        if (ScreenVariableUtil.isFoldableDevice()) {
            width = (GridUtils.getContentWidth() - ResUtils.getDimensionPixelSize(R.dimen.margin_m)) / 2;
        } else {
            width = (ScreenUtils.getScreenWidth(ContextUtils.getAppContext())
                - padding - ResUtils.getDimensionPixelSize(R.dimen.margin_l) * 2
                - ResUtils.getDimensionPixelSize(R.dimen.margin_m)) / 2;
        }
        return width;
    }

    /**
     * 内容的宽度
     * @return 内容的宽度
     */
    public static int getContentWidth() {
        int padding = RingScreenUtils.getInstance().getPadding() * 2;
        int width;
        if (ScreenVariableUtil.isFoldableDevice()) {
            width = GridUtils.getContentWidth();
        } else {
            // On non-foldables the top activity's width is used instead of the screen width. Pad
            // mode subtracts the grid margin on each side, while other devices subtract margin_l
            // on each side.
            if (DeviceUtils.isPadDeviceInMode(BaseActivity.getTopActivity())) {
                width = ScreenUtils.getActivityScreenWidth(BaseActivity.getTopActivity()) - padding - GridUtils.getGridMargin() * 2;
            } else {
                width = ScreenUtils.getActivityScreenWidth(BaseActivity.getTopActivity()) - padding - ResUtils.getDimensionPixelSize(R.dimen.margin_l) * 2;
            }
        }
        return width;
    }

    // 搜索结果的服务名
    @SuppressLint("InflateParams")
    public static int getSrvNameMaxWidth(final String srvName) {
        if (TextUtils.isEmpty(srvName)) {
            Logger.info(TAG, "srvName is empty");
            return Integer.MAX_VALUE;
        } else {
            Context appContext = ContextUtils.getAppContext();
            // The service name is measured with the direct_item_srv_name text style. The result is
            // what remains for other content after the name, the logo, its margin and margin_l on
            // both sides.
            TextView textView = ClassCastUtils.cast(
                    LayoutInflater.from(appContext)
                            .inflate(R.layout.direct_item_srv_name, null), TextView.class);
            int width = 0;
            if (textView != null) {
                width = Optional.ofNullable(textView.getPaint())
                        .map(paint -> measureSrvNameTextWidth(srvName, paint))
                        .orElse(0) + EXTRA_LENGTH;
            }
            Logger.info(TAG, "srv name width: " + width);
            int horizontalPadding = ResUtils.getDimensionPixelSize(R.dimen.margin_l);
            int maxWidth = ScreenUtils.getScreenWidth(appContext) - horizontalPadding * 2
                  - ResUtils.getDimensionPixelSize(R.dimen.search_direct_item_logo_width)
                  - ResUtils.getDimensionPixelSize(R.dimen.search_direct_item_margin) - width;
            // As in the other budget methods, a negative result is reported as unlimited.
            if (maxWidth < 0) {
                return Integer.MAX_VALUE;
            }
            return maxWidth;
        }
    }

    public static Integer measureSrvNameTextWidth(String srvName, TextPaint tp) {
        return (int) tp.measureText(srvName);
    }

    // 去除分割线后的半屏内容宽度
    public static int getHalfContentWidthWithDivider() {
        int padding = RingScreenUtils.getInstance().getPadding() * 2;
        int width;
        if (ScreenVariableUtil.isFoldableDevice()) {
            // This matches getHalfContentWidth except that the removed gap is the divider height
            // instead of margin_m.
            width = (GridUtils.getContentWidth() - ResUtils.getDimensionPixelSize(R.dimen.emui_divider_height)) / 2;
        } else {
            width = (ScreenUtils.getScreenWidth(ContextUtils.getAppContext())
                - padding - ResUtils.getDimensionPixelSize(R.dimen.margin_l) * 2
                - ResUtils.getDimensionPixelSize(R.dimen.emui_divider_height)) / 2;
        }
        return width;
    }

    // 去除分割线和外边距局内容宽度
    @SuppressLint("InflateParams")
    public static int getInnerContentWidth() {
        Context appContext = ContextUtils.getAppContext();
        int padding = RingScreenUtils.getInstance().getPadding() * 2;
        if (ScreenVariableUtil.isFoldableDevice()) {
            // Each branch halves (base - 2 ring padding - divider), subtracts a start margin, two
            // margin_m and one margin_xs, and halves again. The foldable branch starts from the
            // grid content width and uses margin_m as the start margin; the other starts from the
            // screen width and uses margin_l. For example, ((1080 - 0 - 2) / 2 - 24 - 32 - 4) / 2
            // = (539 - 60) / 2 = 239.
            int width = ((GridUtils.getContentWidth() - padding - ResUtils.getDimensionPixelSize(R.dimen.emui_divider_height)) / 2
              - ResUtils.getDimensionPixelSize(R.dimen.margin_m) - ResUtils.getDimensionPixelSize(R.dimen.margin_m) * 2
              - ResUtils.getDimensionPixelSize(R.dimen.margin_m_xs)) / 2;
            if (width < 0) {
                return Integer.MAX_VALUE;
            }
            return width;
        } else {
            int width = ((ScreenUtils.getScreenWidth(appContext) - padding
              - ResUtils.getDimensionPixelSize(R.dimen.emui_divider_height)) / 2
              - ResUtils.getDimensionPixelSize(R.dimen.margin_l) - ResUtils.getDimensionPixelSize(R.dimen.margin_m) * 2
              - ResUtils.getDimensionPixelSize(R.dimen.margin_m_xs)) / 2;
            if (width < 0) {
                return Integer.MAX_VALUE;
            }
            return width;
        }
    }

    /**
     * Always uses the half width that has the divider removed (isValueForReuse false).
     */
    public static void setSubTitleContent(String titleContent, EmuiTextView subTitle, String content) {
        Logger.info(TAG, " subTitleContent " + content);
        setSubTitleWithWidth(titleContent, subTitle, content, false);
    }

    // 根据标题宽度决定副标题是否显示
    public static void setSubTitleWithWidth(String titleContent,
                                            EmuiTextView subTitle, String content, boolean isValueForReuse) {
        Logger.info(TAG, " subTitleContent " + content);
        if (subTitle == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            subTitle.setVisibility(View.GONE);
            return;
        }
        subTitle.setVisibility(View.VISIBLE);
        int width;
        // isValueForReuse chooses getHalfContentWidth; otherwise the divider-based half width is
        // used.
        if (isValueForReuse) {
            width = getHalfContentWidth();
        } else {
            width = getHalfContentWidthWithDivider();
        }
        int titleWidth = ViewWidthUtil.measureLayoutTextWidth(R.layout.today_sale_title, titleContent);
        // The subtitle width is only logged here; it does not take part in the decision below.
        int currentSubTitleWidth = ViewWidthUtil.measureLayoutTextWidth(R.layout.today_sale_subtitle, content);

        int marginStart = ResUtils.getDimensionPixelSize(R.dimen.margin_m_s);
        int margin = ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_text_margin_fifth);

        int marginWeight = ResUtils.getDimensionPixelSize(R.dimen.elements_margin_horizontal_s);
        Logger.info(TAG, " titleWidth: " + titleWidth + " offsetMargin: "
            + (marginStart + margin) + " todayWealPicWidth: " + width);
        // If the title and its two margins already overflow the half width, the subtitle is
        // hidden.
        if (titleWidth + marginStart + margin > width) {
            Logger.info(TAG, " hide subTitle ");
            subTitle.setVisibility(View.GONE);
        } else {
            // Room for the subtitle is the half width minus the title, both margins and three
            // elements_margin_horizontal_s. For example, 508 - 200 - 8 - 4 - 3*12 = 260. The
            // subtitle is shown only if this room exceeds main_component_today_weal_sub_max.
            int maxWidth = width - titleWidth - marginWeight * 2 - marginStart - margin - marginWeight;
            Logger.info(TAG, " maxWidth: " + maxWidth + "currentSubTitleWidth " + currentSubTitleWidth);
            if (maxWidth > ResUtils.getDimensionPixelSize(R.dimen.main_component_today_weal_sub_max)) {
                Logger.info(TAG, " show subTitle ");
                // Only the right padding is replaced; left, top and bottom padding are kept.
                subTitle.setPadding(subTitle.getPaddingLeft(), subTitle.getPaddingTop(),
                    ResUtils.getDimensionPixelSize(R.dimen.elements_margin_horizontal_s), subTitle.getPaddingBottom());
                subTitle.setText(content);
                subTitle.setVisibility(View.VISIBLE);
            } else {
                subTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据标题宽度设置副标题和图片的显示
     *
     * @param titleContent titleContent
     * @param subTitle subTitle
     * @param content content
     * @param pic pic
     * @param hasSigned hasSigned
     * @param isValueForReuse 是否是复用的
     */
    public static void setWealTitleAndSubTitle(String titleContent, EmuiTextView subTitle,
                                               String content, ImageView pic, boolean hasSigned, boolean isValueForReuse) {
        Logger.info(TAG, "titleContent: " + titleContent);
        // Both titleWidth and the width budget are computed before any null check, and pic is used
        // without a null check, so callers must pass a non-null pic.
        int titleWidth = ViewWidthUtil.measureLayoutTextWidth(R.layout.today_sale_title, titleContent);
        int width;
        if (isValueForReuse) {
            width = getHalfContentWidth();
        } else {
            width = getHalfContentWidthWithDivider();
        }

        Logger.info(TAG, "subTitleContent: " + content);
        int currentSubTitleWidth = ViewWidthUtil.measureLayoutTextWidth(R.layout.today_sale_subtitle, content);
        int marginStart = ResUtils.getDimensionPixelSize(R.dimen.margin_m_s);
        int margin = ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_text_margin_fifth);

        int marginWeight = ResUtils.getDimensionPixelSize(R.dimen.elements_margin_horizontal_s);
        Logger.info(TAG, "Weal  titleWidth: " + titleWidth + " offsetMargin: "
            + (marginStart + margin) + " todayWealPicWidth: " + width);
        // When the title does not fit, both the subtitle and the picture are hidden. If subTitle
        // is null, the picture is still hidden in this case, but in the next case pic is left as
        // it is.
        if (titleWidth + marginStart + margin > width) {
            Logger.info(TAG, "Weal hide subTitle ");
            if (subTitle != null) {
                subTitle.setVisibility(View.GONE);
            }
            pic.setVisibility(View.GONE);
            return;
        }
        if (subTitle == null) {
            return;
        }
        // Room for the subtitle is the half width minus the title, both margins, two
        // elements_margin_horizontal_s and main_component_today_weal_sub_pad. It must exceed
        // main_component_today_weal_sub_max for the subtitle to show.
        int maxWidth = width - titleWidth - marginStart - margin
            - marginWeight * 2 - ResUtils.getDimensionPixelSize(R.dimen.main_component_today_weal_sub_pad);
        Logger.info(TAG, "Weal  maxWidth: " + maxWidth + "currentSubTitleWidth " + currentSubTitleWidth);

        int maxSubTitleWidth = ResUtils.getDimensionPixelSize(R.dimen.main_component_today_weal_sub_max);
        // The picture is flipped horizontally when isRtl() is true, whether or not it is shown
        // later.
        if (LanguageTypeUtils.isRtl()) {
            pic.setRotationY(180);
        }
        if (maxWidth > maxSubTitleWidth) {
            Logger.info(TAG, "Weal  show subTitle ");

            // In the signed case the picture is always hidden. The padding is 0 when the subtitle
            // is wider than the half width minus the title, both margins and one marginWeight;
            // otherwise it is margin_s.
            if (hasSigned) {
                Logger.info(TAG, "Weal  signed true ");
                if (width - titleWidth - marginStart - margin - marginWeight < currentSubTitleWidth) {
                    setStartPadding(subTitle, 0);
                } else {
                    Logger.info(TAG, "Weal  signed 0");
                    setStartPadding(subTitle, ResUtils.getDimensionPixelSize(R.dimen.margin_s));
                }
                subTitle.setText(content);
                pic.setVisibility(View.GONE);
            } else {
                Logger.info(TAG, "Weal  show subTitle ");
                // In the unsigned case the picture is shown. If the subtitle overflows the room,
                // the padding depends on whether pic is a LottieAnimationView (today_weal_margin)
                // or another view (today_weal_margin2); if it fits, today_weal_margin1 is used.
                if (currentSubTitleWidth > maxWidth) {
                    Logger.info(TAG, "currentSubTitleWidth up maxWidth ");
                    if (pic instanceof LottieAnimationView) {
                        setStartPadding(subTitle, ResUtils.getDimensionPixelSize(R.dimen.main_component_today_weal_margin));
                    } else {
                        setStartPadding(subTitle, ResUtils.getDimensionPixelSize(R.dimen.main_component_today_weal_margin2));
                    }
                } else {
                    Logger.info(TAG, "currentSubTitleWidth below maxWidth ");
                    setStartPadding(subTitle, ResUtils.getDimensionPixelSize(R.dimen.main_component_today_weal_margin1));
                }
                subTitle.setText(content);
                pic.setVisibility(View.VISIBLE);
            }
            subTitle.setVisibility(View.VISIBLE);
        } else {
            Logger.info(TAG, "Weal  hide subTitle ");
            subTitle.setVisibility(View.GONE);
            pic.setVisibility(View.GONE);
        }
    }

    public static void setTodaySaleTag(TextView tvTag, String tagContent) {
        // tvTag must be non-null, because even empty content dereferences it.
        if (TextUtils.isEmpty(tagContent)) {
            tvTag.setVisibility(View.GONE);
            Logger.info(TAG, "content is empty");
            return;
        }
        int contentWidth = ViewWidthUtil.measureLayoutTextWidth(R.layout.today_sale_tag, tagContent);
        // When getInnerContentWidth reports Integer.MAX_VALUE, this subtraction still leaves a
        // very large bound, so the tag is shown.
        int maxWidth = ViewWidthUtil.getInnerContentWidth() - ResUtils.getDimensionPixelSize(R.dimen.margin_m) * 2
            - ResUtils.getDimensionPixelSize(R.dimen.margin_xs) * 2;
        Logger.info(TAG, "content w " + contentWidth + "mw" + maxWidth);
        // A tag exactly as wide as the bound is still shown.
        if (maxWidth >= contentWidth) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setPadding(ResUtils.getDimensionPixelSize(R.dimen.padding_s), 0, ResUtils.getDimensionPixelSize(R.dimen.padding_s), 0);
            tvTag.setText(tagContent);
        } else {
            tvTag.setVisibility(View.GONE);
        }
    }

    public static void setStartPadding(EmuiTextView view, int padding) {
        // When isRtl() is true the left padding is replaced; otherwise the right padding is
        // replaced. The other three sides are kept.
        if (LanguageTypeUtils.isRtl()) {
            view.setPadding(padding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        } else {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), padding, view.getPaddingBottom());
        }
    }

    /**
     * A non-reuse shortcut that uses the divider-based half width.
     */
    public static void setWealTitleContent(String titleContent, EmuiTextView subTitle, String content, ImageView pic, boolean hasSigned) {
        setWealTitleAndSubTitle(titleContent, subTitle, content, pic, hasSigned, false);
    }
}
