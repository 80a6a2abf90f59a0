/*
 * Drives a RecyclerView of service message cards followed by one trailing hint row. The adapter
 * keeps its own SrvMsgCards, filled by setSrvNotifyCard, and maps each message's frame service
 * type to a layout. Every view holder gets the adapter as its click and exposure callback, so
 * clicks, exposures and removals come back here and are passed to the HbmApiSdkWrapper singleton
 * for navigation, removal and tracking. An ignore dialog, opened by showIgnoreDialog, calls
 * removeServiceMsg on confirm and is closed by later data updates once its message has left the
 * list.
 */
package com.huawei.hms.hbm.uikit.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.hbm.api.bean.rsp.MsgButton;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgCards;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.hms.hbm.api.utils.ClassCastUtils;
import com.huawei.hms.hbm.uikit.R;
import com.huawei.hms.hbm.uikit.action.ServiceCardClick;
import com.huawei.hms.hbm.uikit.action.ServiceCardExpose;
import com.huawei.hms.hbm.uikit.sdk.HbmApiSdkWrapper;
import com.huawei.hms.hbm.uikit.util.ArrayUtils;
import com.huawei.hms.hbm.uikit.view.IgnoreMsgConfirmDialog;
import com.huawei.hms.hbm.uikit.viewholder.AllMsgServiceHintViewHolder;
import com.huawei.hms.hbm.uikit.viewholder.BaseMsgServiceViewHolder;
import com.huawei.hms.hbm.uikit.viewholder.MsgServiceViewHolder;
import com.huawei.hms.hbm.utils.HbmLog;

import java.util.List;

public class MsgServiceAdapter extends RecyclerView.Adapter<BaseMsgServiceViewHolder>
    implements ServiceCardClick, ServiceCardExpose {
    private static final String TAG = "MsgServiceAdapter";

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; every
     * code except the hint type gets a MsgServiceViewHolder, differing only in layout.
     */
    private static final int SERVICE_MSG_ITEM_TYPE = 0;
    private static final int SERVICE_MSG_HINT_TYPE = 1;
    private static final int SERVICE_MSG_TRAVEL_TYPE = 2;
    private static final int SERVICE_MSG_COMMON_TYPE = 3;
    private static final int SERVICE_MSG_UNKNOWN_TYPE = -1;

    private HbmApiSdkWrapper mHbmApiSdkWrapper = HbmApiSdkWrapper.getInstance();
    private Context mContext;
    /**
     * Created once in the constructor and never reassigned; setSrvNotifyCard copies incoming
     * counts and messages into it instead of keeping the caller's object.
     */
    private SrvMsgCards srvNotifyCard;
    /**
     * Most recently shown ignore dialog; set by showIgnoreDialog and cleared only when
     * dismissIgnoreDialog actually dismisses it.
     */
    private IgnoreMsgConfirmDialog mIgnoreDialog;

    public MsgServiceAdapter(Context context) {
        mContext = context;
        srvNotifyCard = new SrvMsgCards();
    }

    @Override
    public void allServiceCardClick() {
        // Navigation needs an Activity; with any other context the click is dropped, including its
        // tracking event.
        Activity activity = ClassCastUtils.cast(mContext, Activity.class);
        if (activity == null) {
            return;
        }
        mHbmApiSdkWrapper.enterServiceMsgListActivity(activity);
        mHbmApiSdkWrapper.trackAllSrvClick();
    }

    @Override
    public void allSrvExpose() {
        mHbmApiSdkWrapper.trackAllSrvExpose();
    }

    /**
     * A zero or negative total hides the whole list, hint row included, even if messages are
     * present. Otherwise the count is the message count plus one hint row: sizeInAll 7 with 3
     * messages gives 4 items, positions 0 to 2 being cards and 3 the hint; an empty list with a
     * positive total gives just the hint.
     */
    @Override
    public int getItemCount() {
        if (srvNotifyCard == null) {
            return 0;
        }
        if (srvNotifyCard.getSizeInAll() <= 0) {
            return 0;
        }
        int size = ArrayUtils.size(srvNotifyCard.getSrvMsgDataList());
        return size + 1;
    }

    @Override
    public int getItemViewType(int position) {
        List<SrvMsgData> data = srvNotifyCard.getSrvMsgDataList();
        if (ArrayUtils.isEmpty(data)) {
            HbmLog.i(TAG, "data is empty. ");
            return SERVICE_MSG_HINT_TYPE;
        }
        // The extra last position lies past the list end, so the lookup yields the null default
        // and that row becomes the hint.
        SrvMsgData msgData = ArrayUtils.get(data, position, null);
        if (msgData == null) {
            return SERVICE_MSG_HINT_TYPE;
        }
        int type = data.get(position).getFrameServiceType();
        HbmLog.i(TAG, "type: " + type);
        // Frame service types 10004, 10005 and 10007 pick the item, travel and common layouts; any
        // other value falls to the unknown type, which the default branch of onCreateViewHolder
        // renders.
        switch (type) {
            case 10004:
                return SERVICE_MSG_ITEM_TYPE;
            case 10005:
                return SERVICE_MSG_TRAVEL_TYPE;
            case 10007:
                return SERVICE_MSG_COMMON_TYPE;
            default:
                return SERVICE_MSG_UNKNOWN_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMsgServiceViewHolder holder, int position) {
        // Card holders bind the message at this position; any other holder goes on to the hint
        // branch.
        MsgServiceViewHolder viewHolder = ClassCastUtils.cast(holder, MsgServiceViewHolder.class);
        if (viewHolder != null) {
            viewHolder.bindData(ArrayUtils.get(srvNotifyCard.getSrvMsgDataList(), position, null), position);
            return;
        }

        AllMsgServiceHintViewHolder hintViewHolder = ClassCastUtils.cast(holder, AllMsgServiceHintViewHolder.class);
        if (hintViewHolder == null) {
            HbmLog.i(TAG, "hintViewHolder is null. ");
            return;
        }
        // The hint count is -1 while cards are shown; with no cards it is the processing size,
        // clamped to 0. For example, an empty list with sizeInProcessing 3 binds 3, and -2 binds
        // 0.
        int count = -1;
        int sizeInProcessing = srvNotifyCard.getSizeInProcessing();
        List<SrvMsgData> data = srvNotifyCard.getSrvMsgDataList();
        if (ArrayUtils.isEmpty(data)) {
            if (sizeInProcessing <= 0) {
                count = 0;
            } else {
                count = sizeInProcessing;
            }
        }
        hintViewHolder.bindData(count, position);
    }

    @NonNull
    @Override
    public BaseMsgServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HbmLog.i(TAG, "viewType： " + viewType);
        View view;
        switch (viewType) {
            case SERVICE_MSG_ITEM_TYPE:
                HbmLog.i(TAG, "SERVICE_MSG_ITEM_TYPE");
                view = LayoutInflater.from(mContext).inflate(R.layout.hbmkit_srv_notify_msg_item, parent, false);
                return new MsgServiceViewHolder(view, this);
            case SERVICE_MSG_HINT_TYPE:
                HbmLog.i(TAG, "SERVICE_MSG_HINT_TYPE");
                view = LayoutInflater.from(mContext).inflate(R.layout.hbmkit_service_processing_hint, parent, false);
                return new AllMsgServiceHintViewHolder(view, this);
            case SERVICE_MSG_TRAVEL_TYPE:
                HbmLog.i(TAG, "SERVICE_MSG_TRAVEL_TYPE");
                view = LayoutInflater.from(mContext).inflate(R.layout.hbmkit_srv_travel_msg_item, parent, false);
                return new MsgServiceViewHolder(view, this);
            case SERVICE_MSG_COMMON_TYPE:
                HbmLog.i(TAG, "SERVICE_MSG_COMMON_TYPE");
                view = LayoutInflater.from(mContext).inflate(R.layout.hbmkit_srv_common_msg_item, parent, false);
                return new MsgServiceViewHolder(view, this);
            default:
                HbmLog.w(TAG, "unknown viewType: " + viewType);
                view = LayoutInflater.from(mContext).inflate(R.layout.hbmkit_srv_unknow_msg_item, parent, false);
                return new MsgServiceViewHolder(view, this);
        }
    }

    /**
     * The SDK removal is requested before the local list is checked, so it happens even when the
     * message is not found here.
     */
    @Override
    public void removeServiceMsg(SrvMsgData msg) {
        HbmLog.d(TAG, "remove ServiceMsg: " + msg.getMsgId());
        mHbmApiSdkWrapper.removeServiceMsg(msg.getServiceId(), msg.getMsgId(), msg.getPubId());
        if (srvNotifyCard == null) {
            HbmLog.w(TAG, "srvNotifyCard is null");
            return;
        }
        List<SrvMsgData> data = srvNotifyCard.getSrvMsgDataList();
        if (ArrayUtils.isEmpty(data)) {
            HbmLog.d(TAG, "list is empty");
            return;
        }
        // indexOf matches by equals, so the argument must equal an element of the current list.
        int pos = data.indexOf(msg);
        int size = data.size();
        if (pos < 0 || pos >= size) {
            HbmLog.d(TAG, "pos invalidate : " + pos + " size: " + size);
            return;
        }
        HbmLog.d(TAG, "remove index: " + pos);
        data.remove(pos);
        srvNotifyCard.setSrvMsgDataList(data);

        // Removing the last card rebinds everything, because the hint row's count switches from -1
        // to the processing size once the list is empty; otherwise only the removed row is
        // animated out and later rows shift up.
        if (ArrayUtils.isEmpty(data)) {
            HbmLog.d(TAG, " list is null. ");
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(pos);
        }
    }

    @Override
    public void serviceCardViewClick(SrvMsgData msg) {
        // Opens the publisher's chat detail, then records the click time and the click event for
        // this message.
        Activity activity = ClassCastUtils.cast(mContext, Activity.class);
        if (activity == null) {
            return;
        }
        mHbmApiSdkWrapper.enterPubChatDetailActivity(activity, msg.getPubId(), msg.getPubName(), msg.getPubLogoUrl());
        mHbmApiSdkWrapper.updateClickTime(msg.getServiceId(), msg.getMsgId(), msg.getPubId());
        mHbmApiSdkWrapper.trackMsgCardClickEvent(msg);
    }

    @Override
    public void serviceMsgBtnClick(SrvMsgData msg, MsgButton msgButton) {
        Activity activity = ClassCastUtils.cast(mContext, Activity.class);
        if (activity == null) {
            return;
        }
        mHbmApiSdkWrapper.serviceMsgBtnClick(activity, msgButton);
        mHbmApiSdkWrapper.trackMsgButtonClickEvent(msg, msgButton);
    }

    /**
     * Returns true only for message types 0, 2 and 3; any other value leaves an open ignore dialog
     * as it is.
     */
    private boolean needAutoDismissIgnoreDialog(int srvMsgType) {
        return srvMsgType == 0
            || srvMsgType == 2
            || srvMsgType == 3;
    }

    /**
     * Replaces the adapter's data with the given card and refreshes every row. A null card resets
     * both counts to 0 and empties the list, so getItemCount then returns 0.
     */
    public void setSrvNotifyCard(SrvMsgCards card, boolean isLoadMore, int srvMsgType) {
        if (card == null) {
            srvNotifyCard.setSizeInAll(0);
            srvNotifyCard.setSizeInProcessing(0);
            srvNotifyCard.getSrvMsgDataList().clear();
        } else {
            srvNotifyCard.setSizeInAll(card.getSizeInAll());
            srvNotifyCard.setSizeInProcessing(card.getSizeInProcessing());
            srvNotifyCard.getSrvMsgDataList().clear();
            srvNotifyCard.getSrvMsgDataList().addAll(card.getSrvMsgDataList());
        }
        notifyDataSetChanged();
        // Load-more updates also notify the SDK wrapper, after the adapter has been refreshed.
        if (isLoadMore) {
            mHbmApiSdkWrapper.notifyDataChanged();
        }
        // Runs after the new list is in place so dismissIgnoreDialog checks the dialog's message
        // against current data.
        if (needAutoDismissIgnoreDialog(srvMsgType)) {
            dismissIgnoreDialog();
        }
    }

    /**
     * Each call replaces the stored dialog; confirming it passes the message to removeServiceMsg.
     */
    public void showIgnoreDialog(SrvMsgData msg, Activity activity) {
        mIgnoreDialog = new IgnoreMsgConfirmDialog(msg, this::removeServiceMsg);
        mIgnoreDialog.show(activity);
    }

    private void dismissIgnoreDialog() {
        if (mIgnoreDialog == null) {
            HbmLog.d(TAG, "mIgnoreDialog is null");
            return;
        }
        if (srvNotifyCard == null) {
            HbmLog.w(TAG, "srvNotifyCard is null");
            return;
        }
        SrvMsgData ignoreMsg = mIgnoreDialog.getIgnoreMsg();
        List<SrvMsgData> notifyData = srvNotifyCard.getSrvMsgDataList();
        // The dialog stays open while its message is still listed or the list is empty; it is
        // closed only when a non-empty list no longer holds that message.
        if (ArrayUtils.isEmpty(notifyData) || notifyData.contains(ignoreMsg)) {
            HbmLog.d(TAG, "contain msg data");
            return;
        }
        HbmLog.d(TAG, "mIgnoreDialog is dismiss");
        mIgnoreDialog.dismiss();
        mIgnoreDialog = null;
    }

    /**
     * Forwards card exposure to the SDK wrapper's tracking without touching adapter state.
     */
    @Override
    public void srvCardExpose(SrvMsgData msgData) {
        mHbmApiSdkWrapper.trackSrvCardExpose(msgData);
    }
}
