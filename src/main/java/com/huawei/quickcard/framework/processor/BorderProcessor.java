/*
 * Turns the border family of card style properties into a Border model cached on the view and into
 * a border layer of the view's background. These properties are width, color, style and radius,
 * set for all sides or for one side or corner. parseToValue picks a parser by property name.
 * setProperty maps the name to a side index from 0 to 4 and calls the matching apply method. Each
 * apply method fetches or creates the cached Border, converts the value, updates one side or all
 * sides, and then calls traverseBorder to rebuild the border drawable. Width changes also go to
 * the yoga node when the card's minimum platform version is at least 1008.
 */
package com.huawei.quickcard.framework.processor;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaNode;
import com.huawei.quickcard.BorderColor;
import com.huawei.quickcard.BorderDrawable;
import com.huawei.quickcard.BorderStyle;
import com.huawei.quickcard.BorderStyle.BorderStyleType;
import com.huawei.quickcard.BorderWidth;
import com.huawei.quickcard.CardContext;
import com.huawei.quickcard.LengthValue2;
import com.huawei.quickcard.SizeUnit;
import com.huawei.quickcard.base.annotation.DoNotShrink;
import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.core.R;
import com.huawei.quickcard.framework.background.DrawableUtils;
import com.huawei.quickcard.framework.background.IBorderRadiusDrawable;
import com.huawei.quickcard.framework.border.Border;
import com.huawei.quickcard.framework.border.BorderRadius;
import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.QuickJSViewUtils;
import com.huawei.quickcard.utils.ValueUtils;
import com.huawei.quickcard.utils.ViewUtils;
import com.huawei.quickcard.utils.YogaUtils;

/**
 * Parse the border attribute to QuickCardValue;
 *
 */
@DoNotShrink
public class BorderProcessor<T extends View> implements PropertyProcessor<T> {

    /**
     * Side indexes shared by setProperty and every side switch. For radius properties the same
     * indexes stand for the top-left, top-right, bottom-left and bottom-right corners.
     */
    private static final int INDEX_LEFT = 0;

    private static final int INDEX_TOP = 1;

    private static final int INDEX_RIGHT = 2;

    private static final int INDEX_BOTTOM = 3;

    /**
     * Index meaning every side, or every corner, at once.
     */
    private static final int INDEX_ALL = 4;
    private static final String TAG = "BorderProcessor";

    /**
     * Dp values go through dip2FloatPx and px values through dipSize2IntPx. Null, EMPTY or any
     * other unit give 0, which sets a zero width.
     */
    public final float toFloatPx(QuickCardValue value, @NonNull T target) {
        float floatPx = 0f;
        if (value == null || QuickCardValue.EMPTY.equals(value)) {
            return floatPx;
        }
        if (value.isDp()) {
            floatPx = ViewUtils.dip2FloatPx(target, value.getDp());
        } else if (value.isPx()) {
            floatPx = QuickJSViewUtils.dipSize2IntPx(target, value.getPx());
        }
        return floatPx;
    }

    @NonNull
    public final Border getOrCreateBorder(@NonNull T target) {
        // The Border is stored in the view's property cache bean, so successive border properties
        // on the same view accumulate in one Border.
        PropertyCacheBean propertyCacheBean = ValueUtils.obtainPropertyCacheBeanFromView(target);
        Border border = propertyCacheBean.getBorder();
        if (border == null) {
            border = new Border();
            propertyCacheBean.setBorder(border);
        }
        return border;
    }

    @NonNull
    public final BorderColor getOrCreateBorderColor(@NonNull Border border) {
        BorderColor borderColor = border.getBorderColor();
        if (borderColor == null) {
            borderColor = new BorderColor();
            border.setBorderColor(borderColor);
        }
        return borderColor;
    }

    /**
     * Null, EMPTY, non-string, empty and unrecognized strings all give SOLID. For example,
     * "dashed" gives DASHED and "double" gives SOLID.
     */
    @NonNull
    public final BorderStyleType toBorderStyle(QuickCardValue value) {
        if (value == null || QuickCardValue.EMPTY.equals(value) || !value.isString()) {
            return BorderStyleType.SOLID;
        }

        String str = value.isString() ? value.getString() : "";
        if (TextUtils.isEmpty(str)) {
            return BorderStyleType.SOLID;
        }
        switch (str) {
            case "dashed":
                return BorderStyleType.DASHED;
            case "dotted":
                return BorderStyleType.DOTTED;
            case "solid":
            default:
                return BorderStyleType.SOLID;
        }
    }

    /**
     * Percent values stay PERCENT and dp values stay DP; null, EMPTY or any other unit become 0
     * dp.
     */
    @NonNull
    public final LengthValue2 toRadiusValue(T target, QuickCardValue value) {
        if (value == null || QuickCardValue.EMPTY.equals(value)) {
            return new LengthValue2(0F, SizeUnit.DP);
        }
        if (!value.isDp() && !value.isPercent()) {
            return new LengthValue2(0F, SizeUnit.DP);
        }
        if (value.isPercent()) {
            return new LengthValue2(value.getPercent(), SizeUnit.PERCENT);
        }
        if (value.isDp()) {
            return new LengthValue2(value.getDp(), SizeUnit.DP);
        }
        return new LengthValue2(QuickJSViewUtils.dipSize2IntPx(target, value.getPx()), SizeUnit.PX);
    }

    /**
     * Returns the value's string when the value is a string; otherwise it returns what
     * borderColor.getColor() already holds, so a non-string value keeps the earlier color.
     */
    public final String resolveColor(@NonNull BorderColor borderColor, QuickCardValue value) {
        String borderColorTmp = borderColor.getColor();
        if (value != null && !QuickCardValue.EMPTY.equals(value) && value.isString()) {
            borderColorTmp = borderColor.getColor();
        }
        if (value != null && value.isString()) {
            borderColorTmp = value.getString();
        }
        return borderColorTmp;
    }

    public final void applyStyleProperty(T target, QuickCardValue value, int side) {
        Border border = getOrCreateBorder(target);
        BorderStyleType bst = toBorderStyle(value);
        applyStyleSide(border, side, bst);
        traverseBorder(target, border);
    }

    public final void applyWidthProperty(T target, QuickCardValue value, int side) {
        Border border = getOrCreateBorder(target);
        // The same pixel value feeds both the drawn border and the yoga node.
        float floatPx = toFloatPx(value, target);
        applyWidthSide(border, side, floatPx);
        traverseBorder(target, border);
        CardContext cardContext = ViewUtils.getCardContext(target);

        if (cardContext == null) {
            return;
        }
        // Cards whose minimum platform version is below 1008, and views without a card context,
        // stop after the drawable is updated, so their yoga border is untouched.
        int cardMinVer = cardContext.getCardMinPlatformVer();
        if (cardMinVer < 1008) {
            return;
        }
        YogaNode node = YogaUtils.getYogaNode(target);
        if (node != null) {
            setYogaBorder(node, side, floatPx);
        }
    }

    public final void applyColorProperty(T target, QuickCardValue value, int side) {
        Border border = getOrCreateBorder(target);
        BorderColor borderColor = getOrCreateBorderColor(border);
        String colorValue = resolveColor(borderColor, value);
        applyColorSide(border, side, borderColor, colorValue);
        traverseBorder(target, border);
    }

    public final void applyRadiusProperty(T target, QuickCardValue value, int side) {
        Border border = getOrCreateBorder(target);
        LengthValue2 lengthValue = toRadiusValue(target, value);
        applyRadiusSide(border, side, lengthValue);
        traverseBorder(target, border);
    }

    /**
     * Writes the color to one side or all sides and stores the BorderColor back on the Border; an
     * unknown index changes no side.
     */
    public final void applyColorSide(@NonNull Border border, int side, @NonNull BorderColor borderColor, String colorValue) {
        switch (side) {
            case INDEX_LEFT:
                borderColor.setLeft(colorValue);
                break;
            case INDEX_TOP:
                borderColor.setTop(colorValue);
                break;
            case INDEX_RIGHT:
                borderColor.setRight(colorValue);
                break;
            case INDEX_BOTTOM:
                borderColor.setBottom(colorValue);
                break;
            case INDEX_ALL:
                borderColor.setAll(colorValue);
                break;
            default:
                break;
        }
        border.setBorderColor(borderColor);
    }

    public final void applyRadiusSide(@NonNull Border border, int side, LengthValue2 radiusValue) {
        // A BorderRadius is created when none exists and is stored back after the switch, even
        // when an unknown index left it unchanged.
        BorderRadius br = border.getBorderRadius();
        if (br == null) {
            br = new BorderRadius();
        }
        // Indexes map to corners here: 0 is top-left, 1 top-right, 2 bottom-left, 3 bottom-right
        // and 4 all corners.
        switch (side) {
            case INDEX_LEFT:
                br.setTopLeft(radiusValue);
                break;
            case INDEX_TOP:
                br.setTopRight(radiusValue);
                break;
            case INDEX_RIGHT:
                br.setBottomLeft(radiusValue);
                break;
            case INDEX_BOTTOM:
                br.setBottomRight(radiusValue);
                break;
            case INDEX_ALL:
                br.setAllRadius(radiusValue);
                break;
            default:
                break;
        }

        border.setBorderRadius(br);
    }

    public final void applyWidthSide(@NonNull Border border, int side, float widthValue) {
        // Same create-update-store pattern as radius, applied to the pixel widths of the sides.
        BorderWidth bw = border.getBorderWidth();
        if (bw == null) {
            bw = new BorderWidth();
        }

        switch (side) {
            case INDEX_LEFT:
                bw.setLeft(widthValue);
                break;
            case INDEX_TOP:
                bw.setTop(widthValue);
                break;
            case INDEX_RIGHT:
                bw.setRight(widthValue);
                break;
            case INDEX_BOTTOM:
                bw.setBottom(widthValue);
                break;
            case INDEX_ALL:
                bw.setAll(widthValue);
                break;
            default:
                break;
        }

        border.setBorderWidth(bw);
    }

    /**
     * Maps the side index to the matching Yoga edge; an unknown index sets nothing.
     */
    public final void setYogaBorder(YogaNode node, int side, float value) {
        switch (side) {
            case INDEX_LEFT:
                node.setBorder(YogaEdge.LEFT, value);
                break;
            case INDEX_TOP:
                node.setBorder(YogaEdge.TOP, value);
                break;
            case INDEX_RIGHT:
                node.setBorder(YogaEdge.RIGHT, value);
                break;
            case INDEX_BOTTOM:
                node.setBorder(YogaEdge.BOTTOM, value);
                break;
            case INDEX_ALL:
                node.setBorder(YogaEdge.ALL, value);
                break;
            default:
                break;
        }
    }

    public final void applyStyleSide(@NonNull Border border, int side, BorderStyleType styleValue) {
        // Same create-update-store pattern, applied to the line style of the sides.
        BorderStyle bs = border.getBorderStyle();
        if (bs == null) {
            bs = new BorderStyle();
        }

        switch (side) {
            case INDEX_LEFT:
                bs.setLeft(styleValue);
                break;
            case INDEX_TOP:
                bs.setTop(styleValue);
                break;
            case INDEX_RIGHT:
                bs.setRight(styleValue);
                break;
            case INDEX_BOTTOM:
                bs.setBottom(styleValue);
                break;
            case INDEX_ALL:
                bs.setAll(styleValue);
                break;
            default:
                break;
        }

        border.setBorderStyle(bs);
    }

    /**
     * Puts the border drawable into the view's layered background, see
     * {@link DrawableUtils#parseToBorderDrawable(View, Border)}
     *
     * @param target current view
     * @param border parsed properties
     */
    public void traverseBorder(@NonNull T target, @NonNull Border border) {
        // A view without a background gets a new layered drawable, so a border can be shown even
        // when no background was set.
        Drawable background = target.getBackground();
        if (background == null) {
            // Create the layerDrawable.
            background = DrawableUtils.createLayerDrawable(target.getContext());
        }
        // Only a layered background can hold the border layer.
        if (!(background instanceof LayerDrawable)) {
            CardLogUtils.e(TAG, "background not layer");
            return;
        }
        // The drawable is rebuilt from the whole Border on every change, so all sides set so far
        // are drawn together.
        BorderDrawable borderDrawable = DrawableUtils.parseToBorderDrawable(target, border);
        LayerDrawable layerDrawable = (LayerDrawable) background;
        // Replaces the drawable of the layer with the border id instead of adding a layer, so
        // repeated calls don't stack borders.
        layerDrawable.setDrawableByLayerId(R.id.quick_card_background_border, borderDrawable);
        // Every layer implementing IBorderRadiusDrawable is also handed the current Border.
        for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
            Drawable d = layerDrawable.getDrawable(i);
            if (d instanceof IBorderRadiusDrawable) {
                ((IBorderRadiusDrawable) d).setBorder(border);
            }
        }
        // Setting the background installs the newly created layered drawable when the view had
        // none, and applies the updated layers.
        target.setBackground(layerDrawable);
    }

    @Override
    @NonNull
    public QuickCardValue parseToValue(String propertyName, Object propertyValue) {
        // Widths parse to dp with fallback 0, colors to a string with a null fallback, styles to a
        // string defaulting to "solid", and radii to a size. Any other name yields EMPTY.
        switch (propertyName) {
            case "borderWidth":
                return ParserHelper.parseToDP(propertyValue, 0F);
            case "borderColor":
                return ParserHelper.parseToString(propertyValue, null);
            case "borderStyle":
                return ParserHelper.parseToString(propertyValue, "solid");
            case "borderRadius":
                return ParserHelper.parseToSize(propertyValue);
            case "borderLeftWidth":
            case "borderTopWidth":
            case "borderRightWidth":
            case "borderBottomWidth":
                return ParserHelper.parseToDP(propertyValue, 0F);

            case "borderLeftColor":
            case "borderTopColor":
            case "borderRightColor":
            case "borderBottomColor":
                return ParserHelper.parseToString(propertyValue, null);
            case "borderLeftStyle":
            case "borderTopStyle":
            case "borderRightStyle":
            case "borderBottomStyle":
                return ParserHelper.parseToString(propertyValue, "solid");
            case "borderTopLeftRadius":
            case "borderTopRightRadius":
            case "borderBottomLeftRadius":
            case "borderBottomRightRadius":
                return ParserHelper.parseToSize(propertyValue);
            default:
                return QuickCardValue.EMPTY;
        }
    }

    @Override
    public void setProperty(@NonNull T target, String propertyName, QuickCardValue propertyValue) {
        // Corner radii reuse the side indexes: borderTopRightRadius passes INDEX_TOP, which
        // applyRadiusSide turns into the top-right corner. Unknown names are ignored.
        switch (propertyName) {
            case "borderWidth":
                applyWidthProperty(target, propertyValue, INDEX_ALL);
                break;
            case "borderColor":
                applyColorProperty(target, propertyValue, INDEX_ALL);
                break;
            case "borderStyle":
                applyStyleProperty(target, propertyValue, INDEX_ALL);
                break;
            case "borderRadius":
                applyRadiusProperty(target, propertyValue, INDEX_ALL);
                break;
            case "borderLeftWidth":
                applyWidthProperty(target, propertyValue, INDEX_LEFT);
                break;
            case "borderTopWidth":
                applyWidthProperty(target, propertyValue, INDEX_TOP);
                break;
            case "borderRightWidth":
                applyWidthProperty(target, propertyValue, INDEX_RIGHT);
                break;
            case "borderBottomWidth":
                applyWidthProperty(target, propertyValue, INDEX_BOTTOM);
                break;
            case "borderLeftColor":
                applyColorProperty(target, propertyValue, INDEX_LEFT);
                break;
            case "borderTopColor":
                applyColorProperty(target, propertyValue, INDEX_TOP);
                break;
            case "borderRightColor":
                applyColorProperty(target, propertyValue, INDEX_RIGHT);
                break;
            case "borderBottomColor":
                applyColorProperty(target, propertyValue, INDEX_BOTTOM);
                break;
            case "borderLeftStyle":
                applyStyleProperty(target, propertyValue, INDEX_LEFT);
                break;
            case "borderTopStyle":
                applyStyleProperty(target, propertyValue, INDEX_TOP);
                break;
            case "borderRightStyle":
                applyStyleProperty(target, propertyValue, INDEX_RIGHT);
                break;
            case "borderBottomStyle":
                applyStyleProperty(target, propertyValue, INDEX_BOTTOM);
                break;
            case "borderTopLeftRadius":
                applyRadiusProperty(target, propertyValue, INDEX_LEFT);
                break;
            case "borderTopRightRadius":
                applyRadiusProperty(target, propertyValue, INDEX_TOP);
                break;
            case "borderBottomLeftRadius":
                applyRadiusProperty(target, propertyValue, INDEX_RIGHT);
                break;
            case "borderBottomRightRadius":
                applyRadiusProperty(target, propertyValue, INDEX_BOTTOM);
                break;
            default:
                break;
        }
    }
}
