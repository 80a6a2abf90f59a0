/*
 * Stand-in for the EMUI framework widget huawei.android.widget.pattern.HwRefreshLayout (pull-to-refresh
 * container of EMUI 9 phones), which no registry serves. A plain FrameLayout that holds the list and
 * keeps the refresh listeners; it never starts a refresh by itself.
 */
package huawei.android.widget.pattern;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HwRefreshLayout extends FrameLayout {
    private final List<OnRefreshListener> listeners = new ArrayList<>();

    public HwRefreshLayout(Context context) {
        super(context);
    }

    public void addOnRefreshListener(OnRefreshListener listener) {
        listeners.add(listener);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
