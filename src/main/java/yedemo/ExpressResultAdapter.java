/*
 * Backs the trace list of the express result page. Each row is inflated from the item layout, or
 * reused when the list hands one back, and is then filled with the entry's date and content. Row
 * views are reused, but the text is reset on each call, so no stale trace shows.
 */
package yedemo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.lifeservice.services.express.bean.ExpressResultListBean;
import com.huawei.lives.R;

import java.util.List;

/**
 * Trace rows of the legacy express result page: each entry's time and text, newest first as the
 * server sends them.
 */
public class ExpressResultAdapter extends BaseAdapter {
    private final Context context;

    /**
     * Held as given, not copied, so changes made by the caller appear the next time the list asks
     * for rows.
     */
    private final List<ExpressResultListBean> items;

    public ExpressResultAdapter(Context context, List<ExpressResultListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.isw_express_result_item, parent, false);
        ExpressResultListBean item = items.get(position);
        ((TextView) view.findViewById(R.id.express_trace_time)).setText(item.getDate());
        ((TextView) view.findViewById(R.id.express_trace_content)).setText(item.getContent());
        return view;
    }
}
