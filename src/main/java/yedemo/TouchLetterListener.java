/*
 * Scrolls the company list to the first entry under the letter touched on the side bar, looking up
 * the list and its adapter on the hosting screen at every touch.
 */
package yedemo;

import android.widget.ListView;

import com.huawei.lifeservice.services.waterdm.CompanyActivity;
import com.huawei.lives.R;

/**
 * The company list's letter bar: scrolls the list to the first company under the touched letter.
 */
public class TouchLetterListener implements OnTouchingLetterChangedListener {
    private final CompanyActivity activity;

    public TouchLetterListener(CompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        ListView list = activity.findViewById(R.id.searchlayout_list);
        // Nothing happens until the list exists and carries a CompanyAdapter, the only adapter
        // here that maps a letter to a row.
        if (list == null || !(list.getAdapter() instanceof CompanyAdapter)) {
            return;
        }
        int position = ((CompanyAdapter) list.getAdapter()).getPositionForLetter(letter);
        // A negative position is not a list row, so the list stays where it is.
        if (position >= 0) {
            list.setSelection(position);
        }
    }
}
