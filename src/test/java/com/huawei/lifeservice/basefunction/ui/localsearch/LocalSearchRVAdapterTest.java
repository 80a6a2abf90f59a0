package com.huawei.lifeservice.basefunction.ui.localsearch;

import static org.junit.Assert.assertEquals;

import android.content.Context;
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
 * shows with a backspace after its first two characters, and a shorter or missing one as it is.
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
    public void entryWithoutDetailsIsBound() {
        assertEquals("ab\b12", soldText("ab12", null));
    }
}
