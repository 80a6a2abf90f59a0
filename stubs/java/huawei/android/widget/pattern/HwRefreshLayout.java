/*
 * Stand-in for the EMUI framework widget huawei.android.widget.pattern.HwRefreshLayout (pull-to-refresh
 * container of EMUI 9 phones), which no registry serves. A plain FrameLayout that holds the list; it
 * never starts a refresh, so it keeps no refresh listener.
 */
package huawei.android.widget.pattern;

import android.content.Context;
import android.widget.FrameLayout;

public class HwRefreshLayout extends FrameLayout {
    public HwRefreshLayout(Context context) {
        super(context);
    }

    public void addOnRefreshListener(OnRefreshListener listener) {
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
