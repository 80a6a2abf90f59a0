/*
 * Binds a list of chat messages to two row layouts, one for the passenger's own messages and one
 * for the driver's. getItemViewType reads each message's sender, getLayoutId turns that type into
 * a layout, and bindItem fills whichever binding class it receives. The messages list stays null
 * until onDataListChanged runs, and getItemCount reports 0 until then, so no row binds before data
 * arrives. Own-message rows report taps through listener and long presses through copyListener,
 * while driver rows report only long presses.
 */
package com.huawei.petal.ride.travel.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.businessbase.utils.GlideUtil;
import com.huawei.maps.businessbase.utils.account.AccountApi;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter;
import com.huawei.hvi.ability.util.ArrayUtils;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.travel.init.response.bean.MessageEntity;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.LayoutMessageDriverItemBinding;
import com.huawei.petal.ride.databinding.LayoutMessageOwnerItemBinding;

import java.util.ArrayList;
import java.util.Optional;

public class MessageAdapter extends DataBoundMultipleListAdapter<MessageEntity> {

    /**
     * Same list object that was passed to onDataListChanged, not a copy; null until the first
     * call.
     */
    public ArrayList<MessageEntity> messages;

    public OperateListener listener;

    public OperateCopyListener copyListener;

    @Override
    public int getLayoutId(int type) {
        // 2.乘客  1.司机
        if (2 == type) {
            return R.layout.layout_message_owner_item;
        } else {
            return R.layout.layout_message_driver_item;
        }
    }

    @Override
    public void onDataListChanged(ArrayList<MessageEntity> newData) {
        super.onDataListChanged(newData);
        // Keeps the caller's list as the adapter's data, then redraws every row because no finer
        // change notice is sent.
        this.messages = newData;
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(ViewDataBinding binder, int position) {
        if (null == binder || messages.size() <= position) {
            return;
        }
        MessageEntity message = messages.get(position);
        if (binder instanceof LayoutMessageOwnerItemBinding) {
            LayoutMessageOwnerItemBinding layoutMessageOwnerItemBinding =
                    (LayoutMessageOwnerItemBinding) binder;
            // The listeners capture this row's message and position at bind time, so a tap reports
            // the position the row had when it was last bound.
            layoutMessageOwnerItemBinding.contentLayout.setOnLongClickListener(v -> onOwnerLongClick(message, v));
            layoutMessageOwnerItemBinding.ownerMsgTv.setText(message.getMsgContent());
            layoutMessageOwnerItemBinding.setShowOwnerTime(message.isShowSendTime());
            layoutMessageOwnerItemBinding.ownerTimeTv.setText(message.getShowMsgSendTime());
            layoutMessageOwnerItemBinding.contentLayout.setOnClickListener(v -> onRowClick(position, v));

            // 自己消息
            String avatarUri = Optional.ofNullable(AccountFactory.getAccountApi())
                    .map(AccountApi::getAvatarUri)
                    .orElse("");
            // An empty string covers both a missing account API and a missing avatar URI, and
            // either case shows the default head image.
            if (TextUtils.isEmpty(avatarUri)) {
                layoutMessageOwnerItemBinding.headImage.setImageResource(R.drawable.ic_travel_headimg_default);
            } else {
                Context context = CommonUtil.getContext();
                // Without a context, Glide is not called and no avatar is loaded.
                if (null != context) {
                    GlideUtil.loadAvatarIfChanged(context, layoutMessageOwnerItemBinding.headImage, avatarUri);
                }
            }

            String sendStatus = message.getSendStatus();
            // The send status picks one of three states: "send" shows only the loading indicator,
            // "fail" shows only the status marker, and "success" hands off to the read status. Any
            // other value, including null, sets none of the four flags.
            if ("send".equals(sendStatus)) {
                layoutMessageOwnerItemBinding.setLoading(true);
                layoutMessageOwnerItemBinding.setShowStatus(false);
                layoutMessageOwnerItemBinding.setShowMsgStatus(false);
                layoutMessageOwnerItemBinding.setShowMsg(false);
            } else if ("fail".equals(sendStatus)) {
                layoutMessageOwnerItemBinding.setShowStatus(true);
                layoutMessageOwnerItemBinding.setLoading(false);
                layoutMessageOwnerItemBinding.setShowMsgStatus(false);
                layoutMessageOwnerItemBinding.setShowMsg(false);
            } else if ("success".equals(sendStatus)) {
                String readStatus = message.getReadStatus();
                // A read status of "1" turns on the message-status view and "0" turns on the
                // message view; any other value turns both off.
                layoutMessageOwnerItemBinding.setShowMsgStatus("1".equals(readStatus));
                layoutMessageOwnerItemBinding.setShowMsg("0".equals(readStatus));
                layoutMessageOwnerItemBinding.setLoading(false);
                layoutMessageOwnerItemBinding.setShowStatus(false);
            }
        } else if (binder instanceof LayoutMessageDriverItemBinding) {
            LayoutMessageDriverItemBinding layoutMessageDriverItemBinding =
                    (LayoutMessageDriverItemBinding) binder;

            // 司机消息
            layoutMessageDriverItemBinding.setDarkTheme(UIModeUtil.isDarkMode());
            String msgContent = message.getMsgContent();
            layoutMessageDriverItemBinding.msgTv.setText(msgContent);
            // Driver rows set time visibility directly on the view instead of through a binding
            // variable, and they get no tap listener.
            layoutMessageDriverItemBinding.timeTv.setVisibility(message.isShowSendTime() ? View.VISIBLE : View.GONE);
            layoutMessageDriverItemBinding.timeTv.setText(message.getShowMsgSendTime());
            layoutMessageDriverItemBinding.contentLayout.setOnLongClickListener(v -> onDriverLongClick(message, v));
        }
    }

    @Override
    public int getItemCount() {
        return ArrayUtils.isCollectionEmpty(messages) ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 2.乘客  1.司机
        String msgSender = messages.get(position).getMsgSender();
        // Only sender "2" gives type 2; a null or any other sender gives 1, which matches
        // getLayoutId's fallback.
        if ("2".equals(msgSender)) {
            return 2;
        }
        return 1;
    }

    private void onRowClick(int position, View view) {
        // 点击过快
        if (DoubleClickUtil.isIdClickWithin(view.getId(), 1500L)) {
            return;
        }
        if (null != listener) {
            listener.onItemClick(position);
        }
    }

    private boolean onOwnerLongClick(MessageEntity message, View v) {
        if (null != copyListener) {
            copyListener.onCopy(v, 2, message.getMsgContent());
        }
        // Returning false leaves the long press unconsumed as far as Android is concerned, even
        // after the copy callback has run.
        return false;
    }

    private boolean onDriverLongClick(MessageEntity message, View v) {
        if (null != copyListener) {
            // Passes 1 as the sender, against 2 for own messages, so onCopy can tell which side
            // the text came from.
            copyListener.onCopy(v, 1, message.getMsgContent());
        }
        return false;
    }

    public void setListener(OperateListener listener) {
        this.listener = listener;
    }

    public void setCopyListener(OperateCopyListener copyListener) {
        this.copyListener = copyListener;
    }

    public interface OperateListener {
        /**
         * 条目点击
         *
         * @param position 位置
         */
        void onItemClick(int position);
    }

    public interface OperateCopyListener {
        /**
         * 发送内容复制
         *
         * @param view 复制view
         * @param sender 发送者
         * @param msgContent 发送内容
         */
        void onCopy(View view, int sender, String msgContent);
    }
}
