/*
 * Shows a list of fixed phrases in a single row layout and hands the tapped phrase to a
 * SendMsgListener. onDataListChanged replaces the backing list and redraws every row. bindItem
 * sets each row's text and a tap handler that looks up the phrase by position when the row is
 * tapped.
 */
package com.huawei.petal.ride.travel.message.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter;
import com.huawei.maps.travel.init.response.bean.FixedSpeechEntity;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.PassengerSpeechItemBinding;

import java.util.ArrayList;

public class PassengerSpeechAdapter extends DataBoundMultipleListAdapter<FixedSpeechEntity> {

    /**
     * Starts empty, so getItemCount returns 0 before any data arrives.
     */
    public ArrayList<FixedSpeechEntity> speeches = new ArrayList<>();
    public SendMsgListener listener;

    @Override
    public int getLayoutId(int position) {
        return R.layout.passenger_speech_item;
    }

    @Override
    public void onDataListChanged(ArrayList<FixedSpeechEntity> newData) {
        super.onDataListChanged(newData);
        this.speeches = newData;
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(ViewDataBinding binder, int position) {
        // The instanceof test also returns early on a null binding, since instanceof is false for
        // null.
        if (null == binder || !(binder instanceof PassengerSpeechItemBinding)
                || speeches == null || speeches.size() < position) {
            return;
        }

        PassengerSpeechItemBinding speechItemBinding = (PassengerSpeechItemBinding) binder;
        speechItemBinding.speechItemText.setText(speeches.get(position).getMsgContent());
        speechItemBinding.rootLayout.setOnClickListener(v -> onSpeechClick(position, v));
    }

    @Override
    public int getItemCount() {
        return speeches.size();
    }

    private void onSpeechClick(int position, View view) {
        // 点击过快
        if (DoubleClickUtil.isIdClickWithin(view.getId(), 500L)) {
            return;
        }

        if (listener != null) {
            // The entity is read at tap time, so the listener gets whatever phrase currently sits
            // at the position captured at bind time.
            listener.onSendMsg(speeches.get(position));
        }
    }

    public void setListener(SendMsgListener listener) {
        this.listener = listener;
    }

    public interface SendMsgListener {
        /**
         * 回调
         *
         * @param entity FixedSpeechEntity
         */
        void onSendMsg(FixedSpeechEntity entity);
    }
}
