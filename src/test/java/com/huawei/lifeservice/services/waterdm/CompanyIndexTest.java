package com.huawei.lifeservice.services.waterdm;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.services.waterdm.message.PinyinComparator;
import com.huawei.lifeservice.services.waterdm.view.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import yedemo.CompanyAdapter;
import yedemo.CompanyItem;
import yedemo.PinyinHelper;

/**
 * The water company list's index: names get the first pinyin letter (or "#"), the list sorts by it
 * with "#" last, the list heads each letter group, and the letter side bar reports the letter under
 * the finger.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyIndexTest {
    /**
     * The letter CompanyActivity gives a name: the first pinyin letter, or "#".
     */
    private static CompanyItem item(String name) {
        CompanyItem item = new CompanyItem();
        item.setName(name);
        String first = PinyinHelper.getInstance().getPinyin(name).substring(0, 1).toUpperCase(Locale.getDefault());
        item.setLetter(first.matches("[A-Z]") ? first : "#");
        return item;
    }

    @Test
    public void companiesSortByPinyinLetterWithOthersLast() {
        assertEquals("beijingzilaishui", PinyinHelper.getInstance().getPinyin("北京自来水"));

        List<CompanyItem> items = new ArrayList<>();
        items.add(item("上海水务"));
        items.add(item("3号水厂"));
        items.add(item("北京自来水"));
        items.add(item("安徽供水"));
        Collections.sort(items, new PinyinComparator());

        StringBuilder order = new StringBuilder();
        for (CompanyItem companyItem : items) {
            order.append(companyItem.getSortLetters());
        }
        assertEquals("ABS#", order.toString());
        assertEquals("3号水厂", items.get(3).getName());

        // The list heads each letter group once and finds a letter's first row for the side bar.
        items.add(2, item("白银水务"));
        CompanyAdapter adapter = new CompanyAdapter(ApplicationProvider.getApplicationContext(), items);
        assertEquals(1, adapter.getPositionForLetter("B"));
        assertEquals(-1, adapter.getPositionForLetter("Z"));
        LinearLayout first = (LinearLayout) adapter.getView(1, null, null);
        LinearLayout second = (LinearLayout) adapter.getView(2, null, null);
        assertEquals(View.VISIBLE, first.getChildAt(0).getVisibility());
        assertEquals("B", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, second.getChildAt(0).getVisibility());
        assertEquals("白银水务", ((TextView) second.getChildAt(1)).getText().toString());
    }

    @Test
    public void sideBarReportsEachLetterOnceAndHidesHintOnRelease() {
        SideBar sideBar = new SideBar(ApplicationProvider.getApplicationContext());
        TextView hint = new TextView(ApplicationProvider.getApplicationContext());
        hint.setVisibility(View.INVISIBLE);
        sideBar.setTextView(hint);
        List<String> reported = new ArrayList<>();
        sideBar.setOnTouchingLetterChangedListener(reported::add);
        sideBar.layout(0, 0, 40, 260);

        long now = SystemClock.uptimeMillis();
        // 26 letters over 260 px: 10 px each. y = 25 is "C"; 28 is still "C"; 255 is "Z".
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 25, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 28, 0));
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("C", hint.getText().toString());
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 255, 0));
        // Above and below the bar no letter is reported.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 300, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 300, 0));

        assertEquals(2, reported.size());
        assertEquals("C", reported.get(0));
        assertEquals("Z", reported.get(1));
        assertEquals(View.INVISIBLE, hint.getVisibility());
    }
}
