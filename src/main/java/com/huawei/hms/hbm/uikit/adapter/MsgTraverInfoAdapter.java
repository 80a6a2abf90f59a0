/*
 * Shows a grid of passenger or travel details as a flat list of text cells. setData puts the
 * slot's column names first, then one cell per value position, built by trimming, skipping blank
 * values and removing duplicates across rows. It then joins each group with SEPARATOR. Binding
 * uses the column count passed to setData: the first that many cells get the red style and the
 * rest the blue one. When the count is at least COLUMN_MAX_SIZE, each cell is aligned by its
 * position in the row.
 */
package com.huawei.hms.hbm.uikit.adapter;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.hbm.api.bean.rsp.MappedSlot;
import com.huawei.hms.hbm.uikit.R;
import com.huawei.hms.hbm.uikit.util.ArrayUtils;
import com.huawei.hms.hbm.uikit.util.StringUtils;
import com.huawei.hms.hbm.uikit.util.ViewUtils;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MsgTraverInfoAdapter extends RecyclerView.Adapter<MsgTraverInfoAdapter.TraverViewHolder> {
    private static final int COLUMN_MAX_SIZE = 3;

    /**
     * Joins the distinct values of one group into a single cell's text.
     */
    private static final String SEPARATOR = "\u3001";

    /**
     * Cells per row, taken from setData's rowSize; it drives both the red/blue split and the row
     * alignment in onBindViewHolder.
     */
    private int mColumnSize;

    private Context mContext;

    private List<String> mDataList = new ArrayList<>();

    public MsgTraverInfoAdapter(Context context) {
        mContext = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void setData(MappedSlot mappedSlot, int rowSize) {
        // Stored before the null check, so the layout rules change even when the data list is kept
        // as it was.
        mColumnSize = rowSize;
        if (mappedSlot == null || ArrayUtils.isEmpty(mappedSlot.getMappedColumnNames())) {
            return;
        }
        List<String> uiDataList = new ArrayList<>();
        uiDataList.addAll(mappedSlot.getMappedColumnNames());

        if (!ArrayUtils.isEmpty(mappedSlot.getMappedRowValues())) {
            List<List<String>> uiListList = new ArrayList<>();
            for (List<String> rowValueList : mappedSlot.getMappedRowValues()) {
                // Position of the value inside its row; it still advances for blank values, so a
                // value keeps the group of its index.
                int temIndex = 0;
                for (String value : rowValueList) {
                    if (!StringUtils.isEmpty(value) && !StringUtils.isEmpty(value.trim())) {
                        String data = value.trim();
                        List<String> list;
                        // Group lists are created up to temIndex when missing. Values are then
                        // appended to the group at temIndex.
                        while (uiListList.size() <= temIndex) {
                            uiListList.add(new LinkedList<>());
                        }
                        list = uiListList.get(temIndex);
                        //Passenger info has deduplication.
                        if (list.indexOf(data) == -1) {
                            list.add(data);
                        }
                    }
                    temIndex++;
                }
            }
            // Example: column names [A, B] with rows [[x, y], [x, z]] give the groups [x] and [y,
            // z], so the cells are A, B, x and y joined to z by SEPARATOR.
            for (List<String> list : uiListList) {
                uiDataList.add(String.join(SEPARATOR, list));
            }
        }
        if (ArrayUtils.isEmpty(uiDataList)) {
            return;
        }
        // The old cells are replaced only after the new list is fully built.
        mDataList.clear();
        mDataList.addAll(uiDataList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TraverViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup .getContext())
                .inflate(R.layout.hbmkit_srv_travel_passenger_item, viewGroup, false);
        return new TraverViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(@NonNull TraverViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        holder.htvItemInfo.setText(mDataList.get(position));
        if (position < mColumnSize) {
            // Because positions count from zero, cells 0 to mColumnSize-1 form the first row and
            // take the red style.
            holder.htvItemInfo.setTextAppearance(R.style.hbmkit_srv_notify_red_style);
        } else {
            holder.htvItemInfo.setTextAppearance(R.style.hbmkit_srv_notify_blue_style);
        }

        // A count of zero also takes this branch, so the modulo below never divides by zero.
        if (mColumnSize < COLUMN_MAX_SIZE) {
            holder.htvItemInfo.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            // Both spacers are shown again first, because a recycled holder may still have one
            // hidden from its last position.
            holder.viewMarginLeft.setVisibility(View.VISIBLE);
            holder.viewMarginRight.setVisibility(View.VISIBLE);
            // With three columns, cells 0, 3 and 6 align left without the left spacer, cells 1 and
            // 4 are centred, and cells 2 and 5 align right without the right spacer. Position 0
            // never matches the next branch, since -1 % n is -1 in Java.
            if (position % mColumnSize == 0) {
                holder.htvItemInfo.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                holder.viewMarginLeft.setVisibility(View.GONE);
            } else if ((position - 1) % mColumnSize == 0) {
                holder.htvItemInfo.setGravity(Gravity.CENTER);
            } else if ((position - 2) % mColumnSize == 0) {
                holder.htvItemInfo.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                holder.viewMarginRight.setVisibility(View.GONE);
            } else {
                holder.htvItemInfo.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
        }

    }

    @Override
    public int getItemCount() {
        if (ArrayUtils.isEmpty(mDataList)) {
            return 0;
        }
        return mDataList.size();
    }

    /**
     * Caches the cell text view and the two spacer views on each side.
     */
    static class TraverViewHolder extends RecyclerView.ViewHolder {
        HwTextView htvItemInfo;

        View viewMarginLeft;

        View viewMarginRight;

        public TraverViewHolder(@NonNull View itemView) {
            super(itemView);
            htvItemInfo = ViewUtils.findViewById(itemView, R.id.htv_srv_passenger_info, HwTextView.class);
            viewMarginLeft = ViewUtils.findViewById(itemView, R.id.view_margin_left, View.class);
            viewMarginRight = ViewUtils.findViewById(itemView, R.id.view_margin_right, View.class);
        }
    }
}
