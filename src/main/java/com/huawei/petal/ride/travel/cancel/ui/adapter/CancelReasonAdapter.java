/*
 * Binds a list of cancel-reason entries to one row layout, where entries of type 1 act as group
 * headers and the entries after them form that group. Each bind checks the position and fills the
 * text and selection. It then picks a divider and a background shape from the types of this row
 * and the next. Row clicks go back through the position captured at bind time to the inherited
 * item click listener, which gets the entry and its index.
 */
package com.huawei.petal.ride.travel.cancel.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter;
import com.huawei.maps.commonui.databind.OnItemClickListener;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.TravelCancelReasonItemBinding;
import com.huawei.petal.ride.travel.cancel.bean.TravelCancelReasonInfo;

import java.util.List;

/**
 * 网约车取消原因页面列表的数据适配器
 */
public class CancelReasonAdapter extends DataBoundMultipleListAdapter<TravelCancelReasonInfo> {

    private static final String TAG = "CancelReasonAdapter";
    /**
     * Holds the caller's list itself, not a copy, and is public, so outside changes show up in
     * later binds and counts.
     */
    public List<TravelCancelReasonInfo> cancelReasonInfos;

    /**
     * The list must not be null, because its size is logged straight away.
     */
    public CancelReasonAdapter(@NonNull List<TravelCancelReasonInfo> reasonList) {
        cancelReasonInfos = reasonList;
        LogM.logWarning(TAG, "cancelReasonInfoList size is " + reasonList.size());
    }
    @Override
    public void bindItem(ViewDataBinding viewDataBinding, int position) {
        LogM.logDebug(TAG, "bind position: " + position);
        if (!isValidPosition(position)) {
            LogM.logError(TAG, "position error when bind.");
            return;
        }
        TravelCancelReasonInfo cancelReasonInfo = cancelReasonInfos.get(position);
        if (cancelReasonInfo == null) {
            LogM.logError(TAG, "cancelReasonInfo is null.");
            return;
        }
        bindReasonItem((TravelCancelReasonItemBinding) viewDataBinding, cancelReasonInfo, position);
    }


    @Override
    public int getItemCount() {
        if (ValidateUtil.isEmptyCollection(cancelReasonInfos)) {
            LogM.logError(TAG, "cancelReasonInfoList is null or size=0.");
            return 0;
        }
        return cancelReasonInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = 0;
        if (isValidPosition(position)) {
            itemViewType = cancelReasonInfos.get(position).getCancelReasonItemType();
        }
        return itemViewType;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.travel_cancel_reason_item;
    }


    public List<TravelCancelReasonInfo> getCancelReasonInfos() {
        return cancelReasonInfos;
    }

    /**
     * The position was captured when the row was bound, so it is checked again against the current
     * list before the entry is fetched.
     */
    private void onItemClick(int position, View view) {
        if (!isValidPosition(position)) {
            return;
        }
        OnItemClickListener<TravelCancelReasonInfo> listener = itemClickListener;
        if (listener != null) {
            listener.onItemClick(cancelReasonInfos.get(position), position);
        }
    }

    /**
     * Does no bounds check, so callers must pass positions they have already validated.
     */
    public final boolean isHeaderItem(int position) {
        return cancelReasonInfos.get(position).getCancelReasonItemType() == 1;
    }

    /**
     * True when the next entry is a header. The final entry returns false, so it never counts as a
     * group end: with types [1,0,0,1,0], position 2 is true and position 4 is false.
     */
    public final boolean isLastOfGroup(int position) {
        if (position == cancelReasonInfos.size() - 1) {
            return false;
        }
        return cancelReasonInfos.get(position + 1).getCancelReasonItemType() == 1;
    }

    public final boolean isValidPosition(int position) {
        if (ValidateUtil.isEmptyCollection(cancelReasonInfos)) {
            LogM.logError(TAG, "cancelReasonInfoList is null or size=0.");
            return false;
        }
        if (position < 0 || position >= cancelReasonInfos.size()) {
            LogM.logError(TAG, "position is out of index.");
            return false;
        }
        return true;
    }

    public final void bindReasonItem(TravelCancelReasonItemBinding itemBinding,
                                TravelCancelReasonInfo cancelReasonInfo, int position) {
        // Type 1 rows show the reason name as a description and are checkable. Other rows show it
        // as a title, along with the selection flag and a divider.
        if (cancelReasonInfo.getCancelReasonItemType() == 1) {
            itemBinding.setCheckable(true);
            itemBinding.setDescription(cancelReasonInfo.getCancelReasonItemContent().getName());
        } else {
            itemBinding.setCheckable(false);
            itemBinding.setTitle(cancelReasonInfo.getCancelReasonItemContent().getName());
            itemBinding.setSelected(cancelReasonInfo.isReasonSelected());
            updateDivider(itemBinding, position);
        }
        updateBackground(itemBinding, position);

        // Every row, header or not, forwards clicks on checkLayout with the position from this
        // bind.
        itemBinding.checkLayout.setOnClickListener(view -> {
            onItemClick(position, view);
        });
    }

    // 下一项为标题项或本项为最后一项时不显示分割线
    public final void updateDivider(TravelCancelReasonItemBinding itemBinding, int position) {
        if (!isValidPosition(position)) {
            LogM.logError(TAG, "showDivideLine position out of boundary.");
            return;
        }
        // With types [1,0,0,1,0], position 1 gets a divider, while positions 2 and 4 do not.
        if (position == cancelReasonInfos.size() - 1) {
            itemBinding.setExpanded(false);
            return;
        }
        itemBinding.setExpanded(cancelReasonInfos.get(position + 1)
                .getCancelReasonItemType() != 1);
    }

    /**
     * Picks one of four background shapes, each in a dark variant when the inherited darkMode flag
     * is set.
     */
    public final void updateBackground(TravelCancelReasonItemBinding itemBinding, int position) {
        if (position < 0 || position >= cancelReasonInfos.size()) {
            LogM.logError(TAG, "showItemBackGround position out of boundary.");
            return;
        }
        View rootView = itemBinding.getRoot();
        View parentView = rootView.findViewById(R.id.cancel_reason_ll);
        // Reset before branching so only the last-of-group case ends with the binding enabled.
        itemBinding.setEnabled(false);
        // A header whose next entry is also a header stands alone and gets the full card. Tracing
        // [1,0,0,1,0]: position 0 gets the first shape, 1 the normal one, 2 the last shape, 3 the
        // first shape, and 4 the normal one, since the final entry is never last of group.
        if (isHeaderItem(position) && isLastOfGroup(position)) {
            parentView.setBackground(darkMode ?
                    CommonUtil.getDrawable(R.drawable.hos_card_bg_dark) :
                    CommonUtil.getDrawable(R.drawable.hos_card_bg));
        } else if (isHeaderItem(position)) {
            parentView.setBackground(darkMode ?
                    CommonUtil.getDrawable(R.drawable.offline_list_first_dark) :
                    CommonUtil.getDrawable(R.drawable.offline_list_first));
        } else if (isLastOfGroup(position)) {
            itemBinding.setEnabled(true);
            parentView.setBackground(darkMode ?
                    CommonUtil.getDrawable(R.drawable.offline_list_last_dark) :
                    CommonUtil.getDrawable(R.drawable.offline_list_last));
        } else {
            parentView.setBackground(darkMode ?
                    CommonUtil.getDrawable(R.drawable.hos_card_normal_bg_dark) :
                    CommonUtil.getDrawable(R.drawable.hos_card_normal_bg));
        }
    }
}
