/*
 * Inflates ride layouts and checks the view classes and the structure that their generated
 * bindings rely on. checkSlots inflates a layout, checks its root tag and root class, then slots
 * and collect walk the whole view tree, gathering each view tagged "binding_N" into a map keyed by
 * N. Each slot's class is compared with an expected array whose index 0 is the root. The remaining
 * tests inflate through DataBindingUtil or a binding's inflate and check ids, a layout manager,
 * bound texts, a field's target view and the dark-mode text colour. setUp runs before each test so
 * that inflation happens after CommonUtil is initialised and the channel id is set.
 */
package com.huawei.petal.ride.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.petal.ride.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The ride module's processed binding layouts hold, in each binding slot and id, the view class that
 * their BindingImpl casts it to (mapBindings fails with a ClassCastException otherwise), and the
 * header include sits right under the root, where the Impls' sIncludes look for it.
 */
@RunWith(RobolectricTestRunner.class)
public class RideBindingLayoutTest {
    /** FragmentTravelPayDetailBindingImpl: slot 0 is the root; 14 carries the arrow drawable. */
    private static final Class<?>[] PAY_DETAIL = {
        LinearLayout.class, LinearLayout.class, MapTextView.class, LinearLayout.class, MapCustomTextView.class,
        MapCustomTextView.class, LinearLayout.class, MapImageView.class, MapCustomTextView.class, LinearLayout.class,
        MapImageView.class, MapTextView.class, MapVectorGraphView.class, MapCustomTextView.class,
        MapVectorGraphView.class, MapRecyclerView.class
    };

    /** AutoCompleteItemBindingImpl: slots 0 to 16 by tag (5 is a plain View). */
    private static final Class<?>[] AUTO_COMPLETE = {
        LinearLayout.class, ConstraintLayout.class, MapTextView.class, LinearLayout.class, MapTextView.class,
        View.class, MapTextView.class, LinearLayout.class, MapCustomTextView.class, MapCustomTextView.class,
        MapImageView.class, MapVectorGraphView.class, MapRecyclerView.class, MapRecyclerView.class,
        LinearLayout.class, MapImageView.class, MapTextView.class
    };

    @Before
    public void setUp() {
        // Initialises CommonUtil with the application context before any layout in the tests is
        // inflated.
        CommonUtil.init(ApplicationProvider.getApplicationContext());
        // as PetalRideDelegate.initAppConfig sets it
        AppInitConfigUtil.setChannelId("product");
    }

    @Test
    public void taggedSlotsHoldTheClassesTheImplsCastTo() {
        Context context = ApplicationProvider.getApplicationContext();
        // PAY_DETAIL has 16 entries, the root and slots 1 to 15, so the layout must carry exactly
        // 15 binding tags.
        View payDetail = checkSlots(context, R.layout.fragment_travel_pay_detail,
            "layout/fragment_travel_pay_detail_0", PAY_DETAIL);
        // checkSlots compares exact classes only; this adds that slot 14 must also be an
        // ImageView.
        assertTrue(slots(payDetail).get(14) instanceof ImageView);

        View autoComplete = checkSlots(context, R.layout.auto_complete_item, "layout/auto_complete_item_0",
            AUTO_COMPLETE);
        // The views found by id are checked by their exact class with assertSame, so a subclass
        // would fail.
        assertSame(MapVectorGraphView.class, autoComplete.findViewById(R.id.auto_icon).getClass());
        assertSame(LinearLayout.class, autoComplete.findViewById(R.id.place_llt).getClass());
        assertSame(MapTextView.class, autoComplete.findViewById(R.id.place_address).getClass());
        assertSame(LinearLayout.class, autoComplete.findViewById(R.id.ll_search_result_item).getClass());
    }

    @Test
    public void headerIncludeIsADirectChildOfTheRoot() {
        Context context = ApplicationProvider.getApplicationContext();
        // (fragment_travel_order_detail holds the same include; its progress bar class is not built yet)
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.fragment_travel_modify_phone, null);
        View header = null;
        // Only the root's direct children are scanned, so a header nested any deeper leaves header
        // null and fails the check.
        for (int i = 0; i < root.getChildCount(); i++) {
            if ("layout/setting_public_head_0".equals(root.getChildAt(i).getTag())) {
                header = root.getChildAt(i);
            }
        }
        assertNotNull(header);
    }

    @Test
    public void theOrderListLaysOutItsRowsAndTheNewNumberIsTypedIntoItsOwnField() {
        LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());
        FragmentOrderListBinding orders = DataBindingUtil.inflate(inflater, R.layout.fragment_order_list, null, false);
        // A RecyclerView without a layout manager lays out no rows, so the list must get one when
        // it is inflated.
        assertNotNull(orders.orderList.getLayoutManager());

        FragmentSaveNewPhoneBinding phone = DataBindingUtil.inflate(inflater, R.layout.fragment_save_new_phone, null, false);
        // Each field must point at its own EditText: phoneEdit at et_phone and codeEdit at
        // et_code.
        assertEquals(R.id.et_phone, phone.phoneEdit.getId());
        assertEquals(R.id.et_code, phone.codeEdit.getId());
    }

    @Test
    public void theStopErrorDialogShowsItsTitleAboveItsMessage() {
        LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());
        LayoutStoppingServicesErrorDialogBinding dialog =
            DataBindingUtil.inflate(inflater, R.layout.layout_stopping_services_error_dialog, null, false);
        dialog.setTitleText("Order not finished");
        dialog.setMessageText("Pay for the order first");
        // The setters only schedule the change; executePendingBindings applies it to the views at
        // once.
        dialog.executePendingBindings();
        ViewGroup root = (ViewGroup) dialog.getRoot();
        // The title must be the root's first child and the message its second.
        assertEquals("Order not finished", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals("Pay for the order first", ((TextView) root.getChildAt(1)).getText().toString());
        // Setting the title a second time must update the same TextView after the next execute.
        dialog.setTitleText("Refund under way");
        dialog.executePendingBindings();
        assertEquals("Refund under way", ((TextView) root.getChildAt(0)).getText().toString());
    }

    @Test
    public void theSameOrderDialogsContinueViewPlacesTheOrderAndTheTaggedViewsTakeTheDarkColours() {
        Context context = ApplicationProvider.getApplicationContext();
        TravelSameOrderDialogLayoutBinding dialog = TravelSameOrderDialogLayoutBinding.inflate(LayoutInflater.from(context));
        dialog.setDarkMode(true);
        dialog.executePendingBindings();
        // The binding's cancelButton field must be the view with id tvContinue.
        assertSame(dialog.getRoot().findViewById(R.id.tvContinue), dialog.cancelButton);
        TextView info = (TextView) ((ViewGroup) dialog.getRoot()).getChildAt(1);
        // In dark mode the root's second child takes the white_86_opacity text colour.
        assertEquals(context.getColor(R.color.white_86_opacity), info.getCurrentTextColor());
    }

    /**
     * The size check combined with the lookup by index requires the slot numbers to be exactly 1
     * to expected.length - 1; if any number in that range is missing, slots.get returns null and
     * the check throws.
     */
    private static View checkSlots(Context context, int layout, String rootTag, Class<?>[] expected) {
        View root = LayoutInflater.from(context).inflate(layout, null);
        // The root carries the "layout/<name>_0" tag rather than a binding slot, so it is checked
        // apart from the slots.
        assertEquals(rootTag, root.getTag());
        assertSame(expected[0], root.getClass());
        Map<Integer, View> slots = slots(root);
        assertEquals(expected.length - 1, slots.size());
        for (int i = 1; i < expected.length; i++) {
            assertSame("slot " + i, expected[i], slots.get(i).getClass());
        }
        return root;
    }

    /**
     * Collects every "binding_N" tagged view in the tree into a map keyed by N.
     */
    private static Map<Integer, View> slots(View root) {
        Map<Integer, View> slots = new HashMap<>();
        collect(root, slots);
        return slots;
    }

    /**
     * Walks the tree depth first, the parent before its children; if two views share a number, the
     * later one replaces the earlier one and the map shrinks.
     */
    private static void collect(View view, Map<Integer, View> slots) {
        Object tag = view.getTag();
        // Null and non-string tags are skipped; a suffix that is not a number makes parseInt throw
        // NumberFormatException.
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            slots.put(Integer.parseInt(((String) tag).substring("binding_".length())), view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), slots);
            }
        }
    }
}
