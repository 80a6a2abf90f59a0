/*
 * Renders a card whose template has a text showing the item count, followed by a list with one
 * fixed list-item and one list-item repeated for each element of $data.items, and checks the rows
 * the list shows as the bound data changes. setUp initializes the platform and stores the card
 * JSON in CardRepository under URL so render(URL) can find it; tearDown destroys the platform
 * after each test. Each test renders, binds a data map, then measures and lays out the card before
 * reading the row texts.
 */
package com.huawei.quickcard.views.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.quickcard.QuickCardView;
import com.huawei.quickcard.cardmanager.CardRepository;
import com.huawei.quickcard.quickcard.engine.QuickCardPlatform;
import com.huawei.quickcard.quickcard.layout.QuickCardLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A card list: a fixed row and one row per value of a "for" expression, following the card data.
 */
@RunWith(RobolectricTestRunner.class)
public class CardListTest {
    private static final String URL = "hwqc://test/list";

    @Before
    public void setUp() {
        assertTrue(QuickCardPlatform.initialize(ApplicationProvider.getApplicationContext()));
        // The script's more() appends an item by writing one past the array's last index, and the
        // fixed row's click event calls it; the list's columns attribute is bound to
        // $data.columns.
        CardRepository.getInstance().putCard(URL, "{"
            + "\"script\": \"function more() { $data.items[$data.items.length] = {name: 'Extra'}; }\","
            + " \"template\": {\"type\": \"div\", \"children\": ["
            + "  {\"type\": \"text\", \"attr\": {\"value\": \"{{$data.items.length}} offers\"}},"
            + "  {\"type\": \"list\", \"attr\": {\"columns\": \"{{$data.columns}}\"}, \"children\": ["
            + "   {\"type\": \"list-item\", \"events\": {\"click\": \"more\"},"
            + "    \"children\": [{\"type\": \"text\", \"attr\": {\"value\": \"Today\"}}]},"
            + "   {\"type\": \"list-item\", \"attr\": {\"for\": \"{{$data.items}}\"},"
            + "    \"children\": [{\"type\": \"text\", \"attr\": {\"value\": \"{{$idx}}: {{$item.name}}\"}}]}]}]}}");
    }

    @After
    public void tearDown() {
        QuickCardPlatform.destroy(ApplicationProvider.getApplicationContext());
    }

    /**
     * Builds the card data: an items list of maps with one name each, plus the column count.
     */
    private static Map<String, Object> offers(int columns, String... names) {
        List<Object> items = new ArrayList<>();
        for (String name : names) {
            Map<String, Object> item = new HashMap<>();
            item.put("name", name);
            items.add(item);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("items", items);
        data.put("columns", columns);
        return data;
    }

    private static QRecyclerView list(QuickCardLayout card) {
        // The list is the root's second child, after the count text at index 0, so this depends on
        // the template's child order.
        return (QRecyclerView) ((ViewGroup) card.getCardRootView()).getChildAt(1);
    }

    /**
     * The texts of the rows the list shows, after a layout pass.
     */
    private static List<String> rows(QuickCardLayout card) {
        // The layout pass makes the RecyclerView create its row views; at 480 by 1600 px there is
        // room for every row, so the child count covers them all.
        card.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 480, 1600);
        QRecyclerView list = list(card);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // Each row holds its text as its first child.
            texts.add(((TextView) row.getChildAt(0)).getText().toString());
        }
        return texts;
    }

    @Test
    public void rowsFollowTheCardData() {
        Context context = ApplicationProvider.getApplicationContext();
        QuickCardLayout card = new QuickCardLayout(context);
        assertEquals(QuickCardView.CODE_SUCCESS, card.render(URL));
        assertEquals(QuickCardView.CODE_SUCCESS, card.bind(offers(1, "Coffee", "Tea")));

        // $idx counts from 0 within the repeated rows, and the fixed row comes first.
        assertEquals("[Today, 0: Coffee, 1: Tea]", rows(card).toString());
        // One fixed row plus two item rows.
        assertEquals(3, list(card).getAdapter().getItemCount());

        // the fixed row's action adds a value: a row is added
        list(card).getChildAt(0).performClick();
        // The appended item shows as a new row with index 2, and the count text is re-evaluated to
        // 3.
        assertEquals("[Today, 0: Coffee, 1: Tea, 2: Extra]", rows(card).toString());
        assertEquals("3 offers", ((TextView) ((ViewGroup) card.getCardRootView()).getChildAt(0)).getText().toString());

        // new data: fewer rows, and the bound column count makes the list a grid
        assertEquals(QuickCardView.CODE_SUCCESS, card.bind(offers(2, "Cake")));
        // Binding new data replaces the items, so the two earlier item rows are gone.
        assertEquals("[Today, 0: Cake]", rows(card).toString());
        assertTrue(list(card).getLayoutManager() instanceof GridLayoutManager);
        card.destroy();
    }

    @Test
    public void forValueThatIsNoArrayMakesNoRows() {
        QuickCardLayout card = new QuickCardLayout(ApplicationProvider.getApplicationContext());
        assertEquals(QuickCardView.CODE_SUCCESS, card.render(URL));
        Map<String, Object> data = new HashMap<>();
        data.put("items", "not a list");
        // The bind still succeeds, and only the fixed row is left.
        assertEquals(QuickCardView.CODE_SUCCESS, card.bind(data));
        assertEquals("[Today]", rows(card).toString());
        card.destroy();
    }
}
