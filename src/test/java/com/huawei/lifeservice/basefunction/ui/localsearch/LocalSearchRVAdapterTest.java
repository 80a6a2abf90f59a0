package com.huawei.lifeservice.basefunction.ui.localsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.basefunction.ui.localsearch.datamanage.ListDataModule;
import com.huawei.live.core.http.model.CommonCpListBean;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A served common entry of the local search list is bound into its row: its special description
 * shows with a backspace after its first two characters, and a shorter or missing one as it is;
 * a row bound for an entry of another price type shows both texts plain.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalSearchRVAdapterTest {
    private static String soldText(String specialDesc, String detailObj) {
        Context context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        CommonCpListBean entry = new CommonCpListBean();
        entry.setTitle("Coffee");
        entry.setSpecialDesc(specialDesc);
        entry.setDetailObj(detailObj);
        ListDataModule data = new ListDataModule();
        data.getCpLists().add(entry);
        LocalSearchRVAdapter adapter = new LocalSearchRVAdapter(context);
        adapter.setData(data);
        // row 0 is the entries' header, row 1 the entry
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemType(1));
        adapter.onBindViewHolder(holder, 1);
        return ((LocalSearchRVAdapter.ItemViewCommonTypeHolder) holder).soldView.getText().toString();
    }

    @Test
    public void shortOrMissingSpecialDescriptionIsShownAsItIs() {
        assertEquals("ab\b12", soldText("ab12", "{}"));
        assertEquals("a", soldText("a", "{}"));
        assertEquals("", soldText("", "{}"));
        assertEquals("", soldText(null, "{}"));
    }

    @Test
    public void recycledRowShowsThePricesOfAnotherTypePlain() {
        Context context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        ListDataModule data = new ListDataModule();
        // a typeid 0 entry without a price, then an entry of another type
        for (String detailObj : new String[] {"{\"typeid\":\"0\",\"desc2\":\"30\"}",
            "{\"typeid\":\"1\",\"desc1\":\"Open\",\"desc2\":\"9:00\"}"}) {
            CommonCpListBean entry = new CommonCpListBean();
            entry.setDetailObj(detailObj);
            data.getCpLists().add(entry);
        }
        LocalSearchRVAdapter adapter = new LocalSearchRVAdapter(context);
        adapter.setData(data);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemType(1));
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 2);
        LocalSearchRVAdapter.ItemViewCommonTypeHolder row = (LocalSearchRVAdapter.ItemViewCommonTypeHolder) holder;
        assertEquals(View.VISIBLE, row.priceView.getVisibility());
        assertFalse((row.marketPriceView.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    @Test
    public void entryWithoutDetailsIsBound() {
        assertEquals("ab\b12", soldText("ab12", null));
    }
}
