package yedemo;

import android.database.DataSetObserver;

import com.huawei.lifeservice.services.movie.HorizontalListView;

/**
 * Watches the adapter of a {@link HorizontalListView}: a change relays the list out from its data,
 * an invalidation clears it.
 */
public class ListDataObserver extends DataSetObserver {
    private final HorizontalListView listView;

    public ListDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        synchronized (listView) {
            HorizontalListView.setDataChanged(listView, true);
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        HorizontalListView.resetView(listView);
        listView.invalidate();
        listView.requestLayout();
    }
}
