/*
 * Holds its own copy of the company rows and draws each as a letter header over a name, built in
 * code rather than inflated. A header is shown only on the first row of each letter group, found
 * by comparing a row with the one before it, so groups come out right only when the given list is
 * already ordered by letter. getPositionForLetter lets an index bar jump to a group.
 */
package yedemo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.lives.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The company list: sorted companies, each group headed by its index letter.
 */
public class CompanyAdapter extends BaseAdapter {
    private final Context context;

    private final List<CompanyItem> items = new ArrayList<>();

    public CompanyAdapter(Context context, List<CompanyItem> items) {
        this.context = context;
        updateData(items);
    }

    public void updateData(List<CompanyItem> newItems) {
        // Copied so later changes to the caller's list do not alter the rows behind the view's
        // back; null gives an empty list.
        List<CompanyItem> copy = newItems == null ? new ArrayList<>() : new ArrayList<>(newItems);
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * The first row under the letter, or -1 when no company has it.
     */
    public int getPositionForLetter(String letter) {
        // Linear scan; in a letter-ordered list the first match is the group's header row.
        for (int i = 0; i < items.size(); i++) {
            if (letter.equals(items.get(i).getSortLetters())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CompanyItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        // Only LinearLayout rows are reused, and those are built below with the letter at child 0
        // and the name at child 1.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // 12 dp around the name; the letter uses half of it above and below.
            int padding = AppUtils.dipToPx(context, 12.0F);
            TextView letter = new TextView(context);
            letter.setPadding(padding, padding / 2, padding, padding / 2);
            letter.setTextColor(context.getColor(R.color.services_text_secondary));
            TextView name = new TextView(context);
            name.setPadding(padding, padding, padding, padding);
            name.setTextColor(context.getColor(R.color.services_text_primary));
            row.addView(letter);
            row.addView(name);
        }
        CompanyItem item = items.get(position);
        TextView letter = (TextView) row.getChildAt(0);
        // E.g. letters A, A, B put headers on rows 0 and 2 only.
        boolean first = position == 0 || !item.getSortLetters().equals(items.get(position - 1).getSortLetters());
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(item.getSortLetters());
        ((TextView) row.getChildAt(1)).setText(item.getName());
        return row;
    }
}
