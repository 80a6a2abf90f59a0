/*
 * Feeds the message center's list straight from dataList, which callers fill and change before
 * telling the adapter. Each row reuses a recycled view when the list passes one in, and otherwise
 * inflates the platform's two-line item. It then puts the message's title and text into that
 * view's two text lines.
 */
package yedemo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.controller.push.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the message center: each push message's title and text.
 */
public class MessageListAdapter extends BaseAdapter {
    /**
     * Public and filled by the caller; getCount and getView read it directly, so
     * notifyDataSetChanged must follow any change.
     */
    public final List<MessageBean> dataList = new ArrayList<>();

    private final Context context;

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever dataList changes order or size.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : android.view.LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        MessageBean message = dataList.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(message.getNtitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(message.getNmessage());
        return view;
    }
}
