/*
 * Checks how the engine turns flex styles in card templates into Yoga node values, Android view
 * properties and the image host's pixel sizes. Each test stores a template under one url, renders
 * and binds it into a fresh QuickCardLayout, then reads a view's Yoga node through YogaUtils and
 * measures the root with exact specs to see padding and sizes settle. The tests cover valid
 * values, values re-bound from data, and unknown or invalid keywords, which fall back to each
 * style's default. They also cover right-to-left direction, the measure function that sizes leaf
 * views, and borders drawn on the background, whose layout room depends on minPlatformVersion.
 */
package com.huawei.quickcard.views.div;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaDirection;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaUnit;
import com.facebook.yoga.YogaValue;
import com.facebook.yoga.YogaWrap;
import com.huawei.quickcard.BorderDrawable;
import com.huawei.quickcard.BorderStyle.BorderStyleType;
import com.huawei.quickcard.LengthValue2;
import com.huawei.quickcard.QuickCardView;
import com.huawei.quickcard.SizeUnit;
import com.huawei.quickcard.cardmanager.CardRepository;
import com.huawei.quickcard.core.R;
import com.huawei.quickcard.framework.background.BackgroundColorDrawable;
import com.huawei.quickcard.framework.border.Border;
import com.huawei.quickcard.framework.processor.PropertyCacheBean;
import com.huawei.quickcard.quickcard.engine.QuickCardConfig;
import com.huawei.quickcard.quickcard.engine.QuickCardPlatform;
import com.huawei.quickcard.quickcard.layout.QuickCardLayout;
import com.huawei.quickcard.utils.ValueUtils;
import com.huawei.quickcard.utils.YogaUtils;
import com.huawei.quickcard.views.image.view.BorderDrawer;
import com.huawei.quickcard.views.image.view.FlexImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The flex styles of card templates (sizes, padding, flex container, dir, aspect ratio) as the
 * engine applies them to the views, the image host and the views' Yoga nodes.
 */
@RunWith(RobolectricTestRunner.class)
public class FlexLayoutTest {
    /**
     * Set in startEngine before anything else, since density and the card both depend on it.
     */
    private Context context;

    private float density;

    /**
     * Built anew for each test and destroyed in stopEngine before the platform.
     */
    private QuickCardLayout card;

    @Before
    public void startEngine() {
        context = ApplicationProvider.getApplicationContext();
        // the views mirror for right-to-left only in apps that support it
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        density = context.getResources().getDisplayMetrics().density;
        assertTrue(QuickCardPlatform.initialize(context, new QuickCardConfig.Builder().builder()));
        card = new QuickCardLayout(context);
    }

    @After
    public void stopEngine() {
        card.destroy();
        QuickCardPlatform.destroy(context);
    }

    /**
     * Every call overwrites the same url, so a test rendering a second template replaces the first
     * one; the root must be a container for the cast.
     */
    private ViewGroup render(String template, Map<String, Object> data) {
        CardRepository.getInstance().putCard("hwqc://test/flex", template);
        assertEquals(QuickCardView.CODE_SUCCESS, card.render("hwqc://test/flex"));
        assertEquals(QuickCardView.CODE_SUCCESS, card.bind(data));
        return (ViewGroup) card.getCardRootView();
    }

    /**
     * Both sides exact, so percent sizes resolve against these numbers.
     */
    private static void measure(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    /**
     * Converts a unitless template length to pixels the way the engine is expected to: 8 becomes 8
     * at density 1 and 12 at density 1.5.
     */
    private int dp(float value) {
        return Math.round(value * density);
    }

    @Test
    public void templateStylesReachViewsImageHostAndNodes() {
        ViewGroup root = render("{\"template\": {\"type\": \"div\", \"style\": {\"flexDirection\": \"row\","
            + " \"justifyContent\": \"center\", \"alignItems\": \"flex-end\", \"flexWrap\": \"wrap\","
            + " \"padding\": 8, \"paddingLeft\": \"4px\"}, \"children\": ["
            + "  {\"type\": \"image\", \"style\": {\"width\": 80, \"height\": \"50%\", \"aspectRatio\": \"16/9\"}},"
            + "  {\"type\": \"text\", \"attr\": {\"value\": \"a\"}, \"style\": {\"dir\": \"rtl\","
            + "   \"paddingInlineStart\": \"6px\", \"minHeight\": \"10px\", \"maxHeight\": \"auto\"}}]}}",
            new HashMap<>());

        YogaNode rootNode = YogaUtils.getYogaNode(root);
        assertEquals(YogaFlexDirection.ROW, rootNode.getFlexDirection());
        assertEquals(YogaJustify.CENTER, rootNode.getJustifyContent());
        assertEquals(YogaAlign.FLEX_END, rootNode.getAlignItems());
        assertEquals(YogaWrap.WRAP, rootNode.getWrap());
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) root).getOrientation());
        // the div's padding is on its node and laid out when the div is measured
        assertEquals(new YogaValue(dp(8), YogaUnit.POINT), rootNode.getPadding(YogaEdge.ALL));
        // A px value keeps its number, while the unitless padding was scaled to dp(8); the edge
        // value sits beside ALL on the node.
        assertEquals(new YogaValue(4, YogaUnit.POINT), rootNode.getPadding(YogaEdge.LEFT));
        measure(root, 400, 300);
        // After measuring, the left edge takes its own 4 px over the all-sides value, while the
        // other sides keep dp(8).
        assertEquals(4, root.getPaddingLeft());
        assertEquals(dp(8), root.getPaddingTop());
        assertEquals(dp(8), root.getPaddingRight());

        FlexImageView image = (FlexImageView) root.getChildAt(0);
        YogaNode imageNode = YogaUtils.getYogaNode(image);
        // A fixed width reaches the node, the layout params and the image host alike.
        assertEquals(new YogaValue(dp(80), YogaUnit.POINT), imageNode.getWidth());
        assertEquals(dp(80), image.getLayoutParams().width);
        assertEquals(dp(80), image.getImageWidth());
        // a percent height is the node's and a share of the div's content height; the host gets none
        assertEquals(new YogaValue(50, YogaUnit.PERCENT), imageNode.getHeight());
        assertEquals(0, image.getImageHeight());
        // The content height is 300 minus top and bottom padding; at density 1 that is (300 - 16)
        // * 0.5 = 142.
        assertEquals(Math.round((300 - 2 * dp(8)) * 0.5f), image.getLayoutParams().height);
        // The "16/9" text is divided into a float ratio, about 1.778.
        assertEquals(16f / 9f, imageNode.getAspectRatio(), 1e-6f);
        // The image node is a leaf that Yoga sizes by calling back into the view.
        assertTrue(imageNode.isMeasureDefined());

        TextView text = (TextView) root.getChildAt(1);
        YogaNode textNode = YogaUtils.getYogaNode(text);
        assertEquals(YogaDirection.RTL, textNode.getStyleDirection());
        assertEquals(View.LAYOUT_DIRECTION_RTL, text.getLayoutDirection());
        assertEquals(View.TEXT_DIRECTION_RTL, text.getTextDirection());
        // a text is laid out by Android: its inline start is its right side under rtl
        assertEquals(6, text.getPaddingRight());
        assertEquals(0, text.getPaddingLeft());
        // "10px" keeps its number, with no density scaling.
        assertEquals(new YogaValue(10, YogaUnit.POINT), textNode.getMinHeight());
        // an invalid max height is the screen height
        assertEquals(new YogaValue(context.getResources().getDisplayMetrics().heightPixels, YogaUnit.POINT),
            textNode.getMaxHeight());
    }

    @Test
    public void boundSizesSwitchUnitsAndInvalidOnesRevertToAuto() {
        Map<String, Object> data = new HashMap<>();
        data.put("w", "12px");
        ViewGroup root = render("{\"template\": {\"type\": \"div\", \"children\": ["
            + "  {\"type\": \"image\", \"style\": {\"width\": \"{{$data.w}}\"}}]}}", data);
        FlexImageView image = (FlexImageView) root.getChildAt(0);
        YogaNode node = YogaUtils.getYogaNode(image);
        PropertyCacheBean bean = ValueUtils.obtainPropertyCacheBeanFromView(image);
        // A px value reaches the node as points, and the image host as 12 px.
        assertEquals(new YogaValue(12, YogaUnit.POINT), node.getWidth());
        assertEquals(12, image.getImageWidth());
        assertTrue(bean.isWidthDefined());

        measure(root, 400, 300);
        root.layout(0, 0, 400, 300);
        // Laying out clears the request, so the next assertion can show that a bind set it again.
        assertFalse(image.isLayoutRequested());

        data.put("w", "25%");
        assertEquals(QuickCardView.CODE_SUCCESS, card.bind(data));
        // a bound style change lays the view out again
        assertTrue(image.isLayoutRequested());
        measure(root, 400, 300);
        // 25% of the 400 px root, which has no padding here, gives 100.
        assertEquals(100, image.getLayoutParams().width);
        assertEquals(new YogaValue(25, YogaUnit.PERCENT), node.getWidth());
        // The cache holds the percent as a fraction, 0.25, not as 25.
        assertEquals(0.25f, bean.getViewWidthPercent(), 1e-6f);
        // the host keeps the last size in pixels
        assertEquals(12, image.getImageWidth());

        data.put("w", "wide");
        assertEquals(QuickCardView.CODE_SUCCESS, card.bind(data));
        // An unparsable width resets the node to auto and clears the cached width and percent.
        assertEquals(YogaUnit.AUTO, node.getWidth().unit);
        assertFalse(bean.isWidthDefined());
        assertEquals(0f, bean.getViewWidthPercent(), 0f);
        // auto: the image is as wide as a column lays out its children
        measure(root, 400, 300);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, image.getLayoutParams().width);
    }

    @Test
    public void unknownFlexKeywordsTakeEachStyleDefault() {
        ViewGroup root = render("{\"template\": {\"type\": \"div\", \"style\": {\"flexDirection\": \"Row\","
            + " \"justifyContent\": \"space-evenly\", \"alignItems\": \"middle\", \"alignContent\": \"\","
            + " \"alignSelf\": \"baseline\", \"flexWrap\": 3, \"aspectRatio\": \"wide\"}}}", new HashMap<>());
        YogaNode node = YogaUtils.getYogaNode(root);
        // matching is exact: "Row" is no known direction and gives row all the same
        assertEquals(YogaFlexDirection.ROW, node.getFlexDirection());
        // Each unknown value leaves its style's default: flex-start for justify and align-content,
        // stretch for align-items, auto for align-self, no wrap for a number, and an unset NaN
        // aspect ratio.
        assertEquals(YogaJustify.FLEX_START, node.getJustifyContent());
        assertEquals(YogaAlign.STRETCH, node.getAlignItems());
        assertEquals(YogaAlign.FLEX_START, node.getAlignContent());
        assertEquals(YogaAlign.AUTO, node.getAlignSelf());
        assertEquals(YogaWrap.NO_WRAP, node.getWrap());
        assertTrue(Float.isNaN(node.getAspectRatio()));

        // column-reverse lays out as a column
        CardRepository.getInstance().putCard("hwqc://test/column",
            "{\"template\": {\"type\": \"div\", \"style\": {\"flexDirection\": \"column-reverse\"}}}");
        assertEquals(QuickCardView.CODE_SUCCESS, card.render("hwqc://test/column"));
        LinearLayout column = (LinearLayout) card.getCardRootView();
        // The node keeps the reverse direction, while the LinearLayout, which knows only
        // horizontal and vertical, is set vertical.
        assertEquals(YogaFlexDirection.COLUMN_REVERSE, YogaUtils.getYogaNode(column).getFlexDirection());
        assertEquals(LinearLayout.VERTICAL, column.getOrientation());
    }

    @Test
    public void divPaddingResolvesStartAndEndByItsDirection() {
        ViewGroup root = render("{\"template\": {\"type\": \"div\", \"style\": {\"dir\": \"rtl\","
            + " \"paddingInlineStart\": \"5px\", \"paddingRight\": \"9px\", \"paddingTop\": \"2px\","
            + " \"paddingBottom\": \"abc\"}}}", new HashMap<>());
        measure(root, 100, 100);
        // start is the right side under rtl and is taken before the right edge itself
        assertEquals(5, root.getPaddingRight());
        assertEquals(0, root.getPaddingLeft());
        assertEquals(2, root.getPaddingTop());
        // "abc" is no length, so the bottom padding stays 0.
        assertEquals(0, root.getPaddingBottom());
    }

    /**
     * The Robolectric qualifiers give the configuration an Arabic locale with right-to-left
     * layout, which dir auto follows.
     */
    @Test
    @Config(qualifiers = "ar-ldrtl")
    public void autoDirFollowsTheConfiguration() {
        ViewGroup root = render("{\"template\": {\"type\": \"div\", \"style\": {\"dir\": \"auto\"}, \"children\": ["
            + "  {\"type\": \"text\", \"attr\": {\"value\": \"a\"}, \"style\": {\"dir\": \"ltr\"}},"
            + "  {\"type\": \"text\", \"attr\": {\"value\": \"b\"}, \"style\": {\"dir\": 7}}]}}", new HashMap<>());
        // auto resolves to RTL from the configuration, on the node as on the view.
        assertEquals(YogaDirection.RTL, YogaUtils.getYogaNode(root).getStyleDirection());
        assertEquals(View.LAYOUT_DIRECTION_RTL, root.getLayoutDirection());
        // An explicit ltr on a child overrides the right-to-left parent.
        assertEquals(YogaDirection.LTR, YogaUtils.getYogaNode(root.getChildAt(0)).getStyleDirection());
        assertEquals(View.TEXT_DIRECTION_LTR, root.getChildAt(0).getTextDirection());
        // a dir that is no text is auto
        assertEquals(YogaDirection.RTL, YogaUtils.getYogaNode(root.getChildAt(1)).getStyleDirection());
    }

    @Test
    public void childNodesMeasureTheirViewsAndContainersReportNoSize() {
        ViewGroup root = render("{\"template\": {\"type\": \"div\", \"children\": ["
            + "  {\"type\": \"image\", \"style\": {\"width\": \"30px\", \"height\": \"20px\"}},"
            + "  {\"type\": \"div\"}]}}", new HashMap<>());
        ViewMeasureFunction function = new ViewMeasureFunction();
        View image = root.getChildAt(0);
        // The width is given exactly as 100.6 and the height as at most 40, so the view is
        // measured into those limits.
        long size = function.measure(YogaUtils.getYogaNode(image), 100.6f, YogaMeasureMode.EXACTLY,
            40f, YogaMeasureMode.AT_MOST);
        // The fractional exact width is rounded to 101 before the view is measured.
        assertEquals(101f, YogaMeasureOutput.getWidth(size), 0f);
        assertEquals(image.getMeasuredWidth(), 101);
        assertTrue(image.getMeasuredHeight() <= 40);
        // Undefined maps to Android's UNSPECIFIED spec mode.
        assertEquals(View.MeasureSpec.UNSPECIFIED, function.getMeasureSpecMode(YogaMeasureMode.UNDEFINED));

        long container = function.measure(YogaUtils.getYogaNode(root.getChildAt(1)), 50f,
            YogaMeasureMode.EXACTLY, 50f, YogaMeasureMode.EXACTLY);
        // A div has children laid out by Yoga itself, so the measure function reports no size of
        // its own for it.
        assertEquals(0f, YogaMeasureOutput.getWidth(container), 0f);
        assertEquals(0f, YogaMeasureOutput.getHeight(container), 0f);
        // The QuickCardLayout host itself carries no Yoga node.
        assertNull(YogaUtils.getYogaNode(card));
    }

    /**
     * Finds the border layer of the view's layered background and checks that its border equals
     * the one in the view's property cache, so the drawn border and the stored one agree.
     */
    private static Border border(View view) {
        LayerDrawable background = (LayerDrawable) view.getBackground();
        Border border = ((BorderDrawable) background.findDrawableByLayerId(R.id.quick_card_background_border))
            .getBorder();
        assertEquals(ValueUtils.getPropertyCache(view).getBorder(), border);
        return border;
    }

    @Test
    public void bordersDrawOnTheBackgroundAndTakeRoomOnTheNode() {
        ViewGroup root = render("{\"minPlatformVersion\": 1008, \"template\": {\"type\": \"div\", \"style\": {"
            + " \"backgroundColor\": \"#00ff00\", \"borderWidth\": \"3px\", \"borderColor\": \"#ff0000\","
            + " \"borderLeftStyle\": \"dashed\", \"borderTopStyle\": 5, \"borderRadius\": \"50%\","
            + " \"borderTopLeftRadius\": 4, \"borderBottomRightRadius\": \"auto\", \"padding\": \"2px\"},"
            + " \"children\": [{\"type\": \"image\", \"style\": {\"borderWidth\": 2, \"borderRadius\": 8}}]}}",
            new HashMap<>());
        LayerDrawable background = (LayerDrawable) root.getBackground();
        // The six-digit background colour gets full alpha.
        assertEquals(0xFF00FF00,
            ((BackgroundColorDrawable) background.findDrawableByLayerId(R.id.quick_card_background_color)).getColor());
        Border border = border(root);
        // A px width is kept as its number, and colours are kept as the template's text.
        assertEquals(3f, border.getBorderWidth().getLeft(), 0f);
        assertEquals("#ff0000", border.getBorderColor().getBottom());
        assertEquals(BorderStyleType.DASHED, border.getBorderStyle().getLeft());
        // a style that is no known text is solid
        assertEquals(BorderStyleType.SOLID, border.getBorderStyle().getTop());
        // Unitless radii keep the number with a DP unit instead of being scaled, and 50% is stored
        // as the fraction 0.5.
        assertEquals(new LengthValue2(4, SizeUnit.DP), border.getBorderRadius().getTopLeft());
        assertEquals(new LengthValue2(0.5f, SizeUnit.PERCENT), border.getBorderRadius().getTopRight());
        // a radius that is no length is none
        assertEquals(new LengthValue2(0, SizeUnit.DP), border.getBorderRadius().getBottomRight());
        // the colour layer takes the rounded shape of the border
        assertEquals(border, ((BackgroundColorDrawable) background
            .findDrawableByLayerId(R.id.quick_card_background_color)).getBorder());

        // from platform version 1008 the border takes room in the layout: padding plus border
        assertEquals(3f, YogaUtils.getYogaNode(root).getBorder(YogaEdge.ALL), 0f);
        measure(root, 200, 200);
        // At version 1008 the left inset is the 2 px padding plus the 3 px border, 5 in all.
        assertEquals(5, root.getPaddingLeft());

        // an image draws its border over the picture, cut to the rounded corners
        View image = root.getChildAt(0);
        // A unitless border width is stored in pixels, dp(2), unlike the radii, which keep their
        // unit.
        assertEquals(dp(2), border(image).getBorderWidth().getTop(), 0.01f);
        image.layout(0, 0, 40, 40);
        // The image is laid out and drawn once so its border drawing runs on a real canvas.
        image.draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        BorderDrawer<View> drawer = new BorderDrawer<>(image);
        drawer.prepare(border(image), new Rect(0, 0, 40, 40));
        // A radius of 8 needs a mask to cut the picture to the rounded corners.
        assertNotNull(drawer.maskDrawer.getMask());
        assertEquals(border(image), drawer.borderDrawable.getBorder());
        // square corners need no mask
        drawer.prepare(new Border(), new Rect(0, 0, 40, 40));
        assertNull(drawer.maskDrawer.getMask());
    }

    @Test
    public void oldCardsDrawBordersWithoutLayoutRoom() {
        // Version 1007 is below 1008, so the border is drawn but gets no room in the layout.
        ViewGroup root = render("{\"minPlatformVersion\": 1007, \"template\": {\"type\": \"div\", \"style\": {"
            + " \"borderTopWidth\": \"4px\", \"borderWidth\": \"wide\"}}}", new HashMap<>());
        Border border = border(root);
        // a width that is no length is 0
        assertEquals(0f, border.getBorderWidth().getTop(), 0f);
        // At this version the node gets no border; NaN marks the edge as unset.
        assertTrue(Float.isNaN(YogaUtils.getYogaNode(root).getBorder(YogaEdge.TOP)));
        measure(root, 100, 100);
        // With no node border and no padding, the top inset stays 0.
        assertEquals(0, root.getPaddingTop());
    }
}
