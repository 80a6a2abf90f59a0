/*
 * Inflates each layout without a parent and builds its binding Impl directly on the inflated root
 * with a null first argument. It then checks the view fields the Impl fills against the real
 * hierarchy: identity with findViewById results, direct parent links, and containment under the
 * root. The second test sets binding variables, runs executePendingBindings so the values are
 * applied, and reads the resulting text colours, backgrounds and visibility. setUp prepares
 * CommonUtil and the channel id before any layout is inflated.
 */
package com.huawei.maps.commonui.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.databinding.DialogTracelessModeLayoutBindingImpl;
import com.huawei.maps.businessbase.databinding.TracelessModeLayoutBindingImpl;
import com.huawei.maps.commonui.BR;
import com.huawei.maps.commonui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The maps layouts in processed form agree with the binding Impls that read them: each Impl finds
 * its views by tag and id in the inflated layout, and its variables reach those views.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsBindingLayoutsTest {
    /**
     * Application context from Robolectric, used both to inflate layouts and to resolve the
     * expected colours.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        CommonUtil.init(context);
        // as PetalRideDelegate.initAppConfig sets it (the maps views read it for dark mode)
        AppInitConfigUtil.setChannelId("product");
    }

    private View inflate(int layout) {
        // With a null parent and attachToRoot false, the layout's own root view is returned.
        return LayoutInflater.from(context).inflate(layout, null, false);
    }

    /**
     * Walks up the parent chain from view. It reaches root only if view lies in root's tree;
     * otherwise the walk ends at null and assertSame fails. A view that is root itself passes.
     */
    private static void assertInside(View root, View view) {
        View v = view;
        while (v != null && v != root) {
            v = (View) v.getParent();
        }
        assertSame(root, v);
    }

    @Test
    public void theBindingsFindTheirViewsInTheirLayouts() {
        View root = inflate(R.layout.dynamic_card_poi_expandable_text_view);
        DynamicCardPoiExpandableTextViewBindingImpl poi = new DynamicCardPoiExpandableTextViewBindingImpl(null, root);
        assertSame(root, poi.getRoot());
        // the fourth line and its arrow sit in the row ExpandableTextView lays out as a LinearLayout child
        assertSame(poi.textLine4, poi.poiCommentLine4.getParent());
        assertSame(poi.textLine4, poi.downArrow.getParent());
        // These views need not be direct children, only somewhere under root.
        assertInside(root, poi.poiComment);
        assertInside(root, poi.upVectorGraphView);

        View reply = inflate(R.layout.comment_reply_expandable_text_view);
        CommentReplyExpandableTextViewBindingImpl replyBinding = new CommentReplyExpandableTextViewBindingImpl(null, reply);
        // The two text fields must be different views, so they were not both mapped to the same
        // tagged view.
        assertNotSame(replyBinding.primaryText, replyBinding.secondaryText);
        // container is a direct child of the inflated root.
        assertSame(reply, replyBinding.container.getParent());

        View poiItem = inflate(R.layout.poi_item_layout);
        PoiItemLayoutBindingImpl item = new PoiItemLayoutBindingImpl(null, poiItem);
        // PoiItemLayout also looks the icon and text up by id
        assertSame(item.icon, poiItem.findViewById(R.id.poi_item_icon));
        assertSame(item.text, poiItem.findViewById(R.id.poi_item_text));
        assertInside(poiItem, item.divider);

        View tips = inflate(R.layout.description_tips_window_layout);
        DescriptionTipsWindowLayoutBindingImpl tipsBinding = new DescriptionTipsWindowLayoutBindingImpl(null, tips);
        // The binding's bubbleLayout field is the root view itself, and tipTextView sits directly
        // under it.
        assertSame(tips, tipsBinding.bubbleLayout);
        assertSame(tips, tipsBinding.tipTextView.getParent());

        // the banner MapTracelessModeView inflates: its exit button and tip are the ids it looks up
        View banner = inflate(com.huawei.maps.businessbase.R.layout.traceless_mode_layout);
        TracelessModeLayoutBindingImpl bannerBinding = new TracelessModeLayoutBindingImpl(null, banner);
        assertSame(banner, bannerBinding.rootLayout);
        assertSame(bannerBinding.button, banner.findViewById(com.huawei.maps.businessbase.R.id.exit_traceless_mode));
        assertSame(bannerBinding.text, banner.findViewById(com.huawei.maps.businessbase.R.id.tv_tip));
        assertInside(banner, bannerBinding.graphic);
        // In data binding, setVariable returns false for a variable id the binding does not use,
        // so the banner binding takes no BR.variableId.
        assertFalse(bannerBinding.setVariable(BR.variableId, true));

        View dialog = inflate(com.huawei.maps.businessbase.R.layout.dialog_traceless_mode_layout);
        DialogTracelessModeLayoutBindingImpl dialogBinding = new DialogTracelessModeLayoutBindingImpl(null, dialog);
        assertSame(dialog, dialogBinding.tip.getParent());
        assertSame(dialog, dialogBinding.image.getParent());
        // the tags that found the views are cleared once they are mapped
        assertNull(dialog.getTag());
    }

    @Test
    public void darkModeAndLabelVariablesReachTheirViews() {
        UgcRecommendationExpandableTextBindingImpl text =
            new UgcRecommendationExpandableTextBindingImpl(null, inflate(R.layout.ugc_recommendation_expandable_text));
        // The setter only schedules the change; executePendingBindings applies it now, so the
        // colour read below already reflects the new dark value.
        text.setDark(true);
        text.executePendingBindings();
        // The expected colour comes from the same resource, so the test checks which colour
        // resource was chosen, not a literal value.
        int dark = context.getColor(R.color.contribution_feedback_desc_dark);
        assertEquals(dark, text.contentText.getCurrentTextColor());
        assertEquals(dark, text.subText.getCurrentTextColor());
        // Switching back to light must replace the dark colour; only contentText is checked for
        // this.
        text.setDark(false);
        text.executePendingBindings();
        assertEquals(context.getColor(R.color.contribution_feedback_desc_light), text.contentText.getCurrentTextColor());

        LayoutMapBackBarBindingImpl bar = new LayoutMapBackBarBindingImpl(null, inflate(R.layout.layout_map_back_bar));
        // Binds once with the default value so the light background is in place to compare
        // against.
        bar.executePendingBindings();
        Drawable light = bar.backButton.getBackground();
        assertNotNull(light);
        bar.setDark(true);
        bar.executePendingBindings();
        // Only checks that a different drawable replaced the light one, not which one.
        assertNotSame(light, bar.backButton.getBackground());
        // The title must be the root's second child, at index 1.
        assertEquals("back bar title", ((ViewGroup) bar.getRoot()).getChildAt(1), bar.backBarTitle);

        MapEditextLayoutBindingImpl edit = new MapEditextLayoutBindingImpl(null, inflate(R.layout.map_editext_layout));
        // secondaryVariableId drives the label's visibility: false hides it with GONE and true
        // makes it VISIBLE.
        edit.setVariable(BR.secondaryVariableId, false);
        edit.executePendingBindings();
        assertEquals(View.GONE, edit.label.getVisibility());
        edit.setVariable(BR.secondaryVariableId, true);
        edit.executePendingBindings();
        assertEquals(View.VISIBLE, edit.label.getVisibility());
        // The edit field may be nested at any depth under the root.
        assertInside(edit.getRoot(), edit.editText);
    }
}
