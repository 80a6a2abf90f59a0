/*
 * Backs the recommendation dialog's grid with one cell per material, showing its title and a
 * circular logo and reporting an exposure event each time a cell is bound. A running selection
 * count starts at the full material count and moves with every checkbox change. Each change is
 * forwarded to the CheckBoxCallBack with the new count, the cell's position and its checked state.
 * Tapping the logo clicks the checkbox, so both paths go through the same change listener.
 */
package com.huawei.lives.recommend.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.huawei.lifeservice.basefunction.controller.expose.layout.DialogCardItemLayout;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.R;
import com.huawei.lives.recommend.RecommendCallbackBean;
import com.huawei.lives.recommend.RecommendDialogBean;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.widget.NoScrollGridView;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

public class RecommendAdapter extends BaseAdapter {
    public RecommendServiceDialog.CheckBoxCallBack callback;
    public RecommendDialogBean dialogBean;
    /**
     * Running count of checked items: it starts equal to the material count, rises by one on each
     * check and never drops below zero on an uncheck.
     */
    public int selectedNum = 0;
    /**
     * Set once at construction and returned by getCount, so with a null bean the grid has no cells
     * and getItem and getView are not reached.
     */
    public int totalNum = 0;

    /**
     * Recommdend Service Adapter
     *
     * @param dialogBean data
     * @param callBack recommend Callback
     */
    public RecommendAdapter(RecommendDialogBean dialogBean, RecommendServiceDialog.CheckBoxCallBack callBack) {
        this.callback = callBack;
        if (dialogBean != null) {
            this.dialogBean = dialogBean;
            // Both counts come from the same list size, which treats every item as selected when
            // the dialog opens; later changes to the list do not update them.
            this.selectedNum = dialogBean.getMaterials().size();
            this.totalNum = dialogBean.getMaterials().size();
        }
    }

    @Override
    public int getCount() {
        Logger.debugObject("RecommendAdapter",  "getCount: " + totalNum);
        return totalNum;
    }

    @Override
    public Object getItem(int position) {
        // Has no bounds check and relies on the grid asking only for positions below getCount.
        return dialogBean.getMaterials().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // Standard view recycling: the child views are looked up once per inflated view and kept
        // in the tag, so rebinding a recycled view skips findViewById.
        if (null == convertView) {
            convertView = ViewUtils.inflate(R.layout.recommend_service_item_layout, null);
            holder = new ViewHolder();
            holder.logo = ViewUtils.findViewById(convertView, R.id.item_logo, ImageView.class);
            holder.title = ViewUtils.findViewById(convertView, R.id.item_title, EmuiTextView.class);
            holder.checkBox = ViewUtils.findViewById(convertView, R.id.item_checkbox, CheckBox.class);
            holder.itemLayout = ViewUtils.findViewById(convertView, R.id.dialog_item_layout, DialogCardItemLayout.class);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // During a NoScrollGridView measure pass the view is returned unbound, so measuring does
        // not report exposure or replace listeners; a recycled view keeps whatever it last showed.
        if (parent instanceof NoScrollGridView) {
            if (((NoScrollGridView) parent).isOnMeasure) {
                return convertView;
            }
        }

        final Material material = dialogBean.getMaterials().get(position);
        ViewUtils.setText(holder.title, material.getTitle());
        // Runs on every bind, so a cell that is bound again is reported again.
        ReportEventUtil.reportMiddlePlatformEventData("APSItemExpo", material.getMonitors(), null, null);
        holder.itemLayout.setData(material);
        // Final copy that the anonymous runnable and listeners below can capture.
        final ViewHolder cachedHolder = holder;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageLoader.loadCircleImage(
                    cachedHolder.logo, material.getPubLogoUrl(), R.drawable.search_result_service_image_bg);
            }
        });

        Logger.debugObject("RecommendAdapter",  "position: " + position);

        //订阅号图标点击事件，与checkBox保持同步
        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                CheckBox checkBox = cachedHolder.checkBox;
                if (checkBox != null) {
                    checkBox.performClick();
                }
            }
        });
        // A new listener is set on every bind and replaces the previous one, so a recycled
        // checkbox reports the position it is currently bound to.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                Logger
                    .debugObject("RecommendAdapter",  "checkBox  isChecked: " + isChecked + " begin num: "
                    + selectedNum + " position: " + position);
                RecommendCallbackBean bean = new RecommendCallbackBean();
                if (!isChecked) {
                    // With three materials the count starts at 3; unchecking two gives 1, checking
                    // one gives 2, and unchecking at 0 stays at 0.
                    selectedNum = selectedNum > 0 ? selectedNum - 1 : 0;
                } else {
                    selectedNum = selectedNum + 1;
                }
                bean.setNum(selectedNum);
                bean.setPosition(position);
                bean.setCheckState(isChecked);
                // The dialog uses the count to choose which button to show and the position and
                // state to update that material's check status.
                callback.onCheckBoxChanged(bean);
                Logger.debugObject("RecommendAdapter",  "end num: " + selectedNum);
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        public ImageView logo;
        public EmuiTextView title;
        public CheckBox checkBox;
        public DialogCardItemLayout itemLayout;
    }
}
