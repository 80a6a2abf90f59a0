/*
 * Exercises RecyclerViewBindingAdapters and the item binders that pick a layout and set binding
 * variables per item. TitleBinder and RowBinder are ConditionalDataBinders that both set the item
 * under variable 7 and pick a layout from the string's content. RecordingBinding is a
 * ViewDataBinding that accepts only its declared variable ids and stores what is set, so the tests
 * read values without inflating a layout. bindList sends every list through the same
 * setItemViewBinder call and returns the view's adapter. idleUntil drains the main looper until
 * the adapter reaches the expected count.
 */
package com.huawei.lives.widget.databinding.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.widget.databinding.binder.CompositeItemBinder;
import com.huawei.lives.widget.databinding.binder.ConditionalDataBinder;
import com.huawei.lives.widget.databinding.binder.ItemBinder;
import com.huawei.lives.widget.databinding.binder.ItemBinderBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewBindingAdaptersTest {

    /**
     * These ids are only compared as the view types the adapter reports; no test inflates them.
     */
    private static final int TITLE_LAYOUT = 1001;
    private static final int ROW_LAYOUT = 1002;

    /** Rows starting with "#" are titles. */
    private static final class TitleBinder extends ConditionalDataBinder<String> {
        /**
         * The first argument is the variable id the item is bound under, as the bind test shows
         * with id 7.
         */
        TitleBinder() {
            super(7, TITLE_LAYOUT);
        }

        @Override
        public boolean canHandle(String model) {
            return model.startsWith("#");
        }
    }

    /**
     * Any non-empty string matches, titles included, so in a CompositeItemBinder TitleBinder must
     * come first. An empty string matches neither binder.
     */
    private static final class RowBinder extends ConditionalDataBinder<String> {
        RowBinder() {
            super(7, ROW_LAYOUT);
        }

        @Override
        public boolean canHandle(String model) {
            return !model.isEmpty();
        }
    }

    /** A row binding that declares the variables in {@code declared} and records what is set. */
    private static final class RecordingBinding extends ViewDataBinding {
        /**
         * Recorded values are keyed by variable id; an id that was never set reads back as null.
         */
        final SparseArray<Object> values = new SparseArray<>();
        private final List<Integer> declared;

        RecordingBinding(Context context, Integer... declared) {
            // No binding component, the given root view, and zero observed local fields.
            super(null, new View(context), 0);
            this.declared = Arrays.asList(declared);
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            // Returning false for an undeclared id is how a layout reports that it lacks that
            // variable, which ItemBinder.bind passes on as its result.
            if (!declared.contains(variableId)) {
                return false;
            }
            values.put(variableId, value);
            return true;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        /**
         * Nothing is observed or left pending, so these overrides have no work; the tests read
         * values straight from the values array.
         */
        @Override
        protected void executeBindings() {
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }
    }

    private final Context context = ApplicationProvider.getApplicationContext();

    @SuppressWarnings("unchecked")
    private BindingRecyclerViewAdapter<String> bindList(RecyclerView view, List<String> items,
            ItemBinder<String> binder) {
        // The two TextUtils.equals lambdas make both comparison callbacks treat two items as equal
        // when their strings are equal. The many null, false and 0 arguments leave the remaining
        // options unset.
        RecyclerViewBindingAdapters.setItemViewBinder(view, items, binder, null, null, null, null, null, null,
                false, false, 0, (a, b) -> TextUtils.equals(a, b), (a, b) -> TextUtils.equals(a, b), null, null, null);
        // The cast is unchecked because getAdapter returns a raw RecyclerView.Adapter.
        return (BindingRecyclerViewAdapter<String>) view.getAdapter();
    }

    private static void idleUntil(BindingRecyclerViewAdapter<?> adapter, int count) throws InterruptedException {
        // The loop waits at most 200 rounds of 10 ms, about two seconds, and does not fail on its
        // own. The assertions after each call catch a count that never arrives.
        for (int i = 0; i < 200 && adapter.getItemCount() != count; i++) {
            Thread.sleep(10);
            // Idling the main looper runs the tasks queued there, so list updates posted to it are
            // applied to the adapter.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listBindsThroughOneAdapterWithLayoutsPickedPerItem() throws Exception {
        RecyclerView view = new RecyclerView(context);
        ItemBinder<String> binder = new CompositeItemBinder<>(new TitleBinder(), new RowBinder());

        BindingRecyclerViewAdapter<String> adapter = bindList(view, Arrays.asList("#Food", "noodles", "rice"), binder);
        idleUntil(adapter, 3);
        assertEquals(3, adapter.getItemCount());
        // The view type is the layout id of the binder that took the item: "#Food" goes to
        // TitleBinder and "noodles" to RowBinder.
        assertEquals(TITLE_LAYOUT, adapter.getItemViewType(0));
        assertEquals(ROW_LAYOUT, adapter.getItemViewType(1));
        // Position 3 is past the three items, and the adapter answers -1 instead of throwing.
        assertEquals(-1, adapter.getItemViewType(3));

        // A new list goes to the same adapter, through the diffing list kept on the view.
        BindingRecyclerViewAdapter<String> again = bindList(view, Arrays.asList("#Food", "rice", "#Drinks", "tea"), binder);
        assertSame(adapter, again);
        idleUntil(adapter, 4);
        assertEquals(Arrays.asList("#Food", "rice", "#Drinks", "tea"), adapter.getItems());
        // "#Drinks" at position 2 is picked by TitleBinder, so the view type is recomputed from
        // the new items.
        assertEquals(TITLE_LAYOUT, adapter.getItemViewType(2));

        bindList(view, Collections.emptyList(), binder);
        idleUntil(adapter, 0);
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void binderBindsExtrasAndItemAndReportsWhetherTheLayoutTookIt() {
        Object viewModel = new Object();
        // bindExtra adds variable 8 with the view model beside the item variable 7.
        ItemBinder<String> binder = new ItemBinderBase<String>(7, ROW_LAYOUT).bindExtra(8, viewModel);

        RecordingBinding both = new RecordingBinding(context, 7, 8);
        // Both ids are declared, so both sets succeed and bind returns true.
        assertTrue(binder.bind(both, "tea"));
        assertEquals("tea", both.values.get(7));
        assertSame(viewModel, both.values.get(8));

        // A layout without the item variable still gets the extras, but the bind counts as not done.
        RecordingBinding extrasOnly = new RecordingBinding(context, 8);
        assertFalse(binder.bind(extrasOnly, "tea"));
        assertSame(viewModel, extrasOnly.values.get(8));
    }

    @Test
    public void compositeTakesTheFirstMatchingBinderAndRejectsUnhandledItems() {
        // The extra under id 9 belongs to the title binder only.
        ConditionalDataBinder<String> title = new TitleBinder().bindExtra(9, "title");
        ItemBinder<String> binder = new CompositeItemBinder<>(title, new RowBinder());
        RecordingBinding binding = new RecordingBinding(context, 7, 9);
        binder.bind(binding, "#Food");
        assertEquals("title", binding.values.get(9));

        RecordingBinding row = new RecordingBinding(context, 7, 9);
        binder.bind(row, "rice");
        // "rice" goes to RowBinder, which has no extra, so id 9 stays unset. A composite does not
        // share one binder's extras with the others.
        assertEquals(null, row.values.get(9));

        try {
            // An empty string matches neither binder, so asking for its layout throws
            // IllegalStateException.
            binder.getLayoutRes("");
            fail("an item no binder takes has no layout");
        } catch (IllegalStateException expected) {
            // expected
        }
    }

    @Test
    public void longPressOnADraggableRowWithoutLongPressDragReachesTheLongClickHandler() {
        RecyclerView view = new RecyclerView(context);
        BindingDragRecyclerViewAdapter<String> adapter =
                new BindingDragRecyclerViewAdapter<>(view, new ItemBinderBase<String>(7, ROW_LAYOUT), false, false);
        adapter.setItems(Collections.singletonList("tea"));
        List<String> pressed = new ArrayList<>();
        adapter.setLongClickHandler((item, row) -> pressed.add(item));
        RecordingBinding binding = new RecordingBinding(context, 7);
        // The holder is bound by hand with a RecordingBinding, so no layout is inflated and the
        // binding root is the row view.
        adapter.onBindViewHolder(new BindingRecyclerViewAdapter.ViewHolder(binding), 0);

        // performLongClick returns true only when a long-click listener consumed the press.
        assertTrue(binding.getRoot().performLongClick());
        assertEquals(Collections.singletonList("tea"), pressed);
    }
}
