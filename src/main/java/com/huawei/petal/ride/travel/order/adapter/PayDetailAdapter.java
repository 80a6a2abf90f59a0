/*
 * Shows one fee line per PayDetailEntity, each inflated from travel_pay_detail_item by
 * PayDetailHolder. The entities, compact style, rule text and rule listener are set on the adapter
 * through setters. onBindViewHolder copies the compact flag and the listener into each holder
 * before calling bind, so a recycled holder always reads the current values. The charges-rule link
 * can appear only under the last row, and only when the rule text is non-empty. Rule taps are
 * filtered by a per-view-id double-click check before they reach the listener.
 */
package com.huawei.petal.ride.travel.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.commonui.utils.FontsUtil;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.order.bean.PayDetailEntity;
import com.huawei.uikit.hwtextview.widget.HwTextView;

import java.util.ArrayList;

/**
 * 费用明细适配器
 */
public class PayDetailAdapter extends RecyclerView.Adapter<PayDetailAdapter.PayDetailHolder> {
    public static FontsUtil fontsUtil = FontsUtil.getInstance();

    /**
     * True gives every row 12sp text with no indent; false indents and fades sub-items.
     */
    public boolean compact;

    public ClickChargesRuleInterface chargesRuleListener;

    public ArrayList<PayDetailEntity> entities;

    /**
     * Shown only below the last row.
     */
    public String checkRuleText;

    @NonNull
    @Override
    public PayDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PayDetailHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull PayDetailHolder holder, int position) {
        if (entities == null || entities.size() <= 0) {
            return;
        }
        // These must run before bind, because bind reads compact and the rule click reads the
        // listener.
        holder.setChargesRuleListener(chargesRuleListener);
        holder.setCompact(compact);
        // A row is last when position + 1 equals the size, e.g. position 2 of 3 entries.
        holder.bind(entities.get(position), position + 1 == entities.size(), checkRuleText);
    }

    /**
     * 设置费用列表样式
     */
    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /**
     * 点击收费规则事件接口
     */
    public interface ClickChargesRuleInterface {
        /**
         * 点击收费规则事件接口
         */
        void onChargesRuleClick();
    }

    /**
     * 点击收费规则回调
     *
     * @param chargesRuleListener 点击收费规则回调
     */
    public void setChargesRuleListener(ClickChargesRuleInterface chargesRuleListener) {
        this.chargesRuleListener = chargesRuleListener;
    }

    /** 设置费用列表
     *
     * @param entities 费用数据
     */
    public void setEntities(ArrayList<PayDetailEntity> entities) {
        this.entities = entities;
    }

    /** 计费规则
     *
     * @param checkRuleText 规则内容
     **/
    public void setCheckRuleText(String checkRuleText) {
        this.checkRuleText = checkRuleText;
    }

    @Override
    public int getItemCount() {
        if (entities == null) {
            return 0;
        }
        return entities.size();
    }

    /**
     * 费用Item
     */
    public static class PayDetailHolder extends BaseViewHolder<PayDetailEntity> {
        public MapCustomTextView itemName;
        public MapCustomTextView itemAmount;
        public HwTextView itemAmountMinus;
        public LinearLayout checkRuleLayout;
        public MapCustomTextView checkRuleText;
        public ClickChargesRuleInterface chargesRuleListener;
        public boolean compact;

        public PayDetailHolder(ViewGroup parent) {
            super(parent, R.layout.travel_pay_detail_item);
            itemName = findView(R.id.priceItemName);
            itemAmount = findView(R.id.priceItemAccount);
            itemAmountMinus = findView(R.id.priceItemAccountMinus);
            checkRuleLayout = findView(R.id.travel_estimate_check_rule_ll);
            checkRuleText = findView(R.id.travel_estimate_check_rule);
        }

        /**
         * 收费规则点击事件
         *
         * @param v View
         */
        private void onRuleClick(View v) {
            // A repeated tap on the same view id within the debounce window is ignored.
            if (DoubleClickUtil.isIdDoubleClick(v.getId())) {
                return;
            }
            if (chargesRuleListener != null) {
                chargesRuleListener.onChargesRuleClick();
            }
        }

        /**
         * 绑定Item
         *
         * @param entity 数据
         * @param isLast 是否最后一项
         * @param rule 费用规则
         */
        public void bind(PayDetailEntity entity, boolean isLast, String rule) {
            // A null entity returns early and leaves the recycled row showing its previous
            // contents.
            if (entity == null) {
                return;
            }

            itemName.setText(entity.getDesc());
            // Sub-items get a smaller size, lower alpha and an indent, but only in the non-compact
            // style.
            boolean isSubItem = entity.isOtherCostPrice();

            if (compact) {
                itemName.setTextSize(12f);
                // A positive value is used as a colour resource and moves the amount to the
                // coloured minus view. Both branches set the visibility of both views, because a
                // recycled holder may come from the other case.
                if (entity.getTextColor() > 0) {
                    itemAmountMinus.setVisibility(View.VISIBLE);
                    itemAmountMinus.setTextSize(12f);
                    itemAmount.setVisibility(View.GONE);
                    itemAmountMinus.setText(entity.getAmount());
                    itemAmountMinus.setTextColor(CommonUtil.getColor(entity.getTextColor()));
                } else {
                    itemAmount.setTextSize(12f);
                    itemAmountMinus.setVisibility(View.GONE);
                    itemAmount.setVisibility(View.VISIBLE);
                    itemAmount.setText(entity.getAmount());
                }
            } else {
                // setPadding takes raw pixels, so the 24 indent is not scaled by screen density.
                itemName.setPadding(isSubItem ? 24 : 0, 0, 0, 0);
                itemName.setAlpha(isSubItem ? 0.6f : 1f);
                itemName.setTextSize(isSubItem ? 12f : 14f);
                if (entity.getTextColor() > 0) {
                    itemAmountMinus.setVisibility(View.VISIBLE);
                    itemAmountMinus.setTextSize(isSubItem ? 12f : 14f);
                    itemAmount.setVisibility(View.GONE);
                    itemAmountMinus.setText(entity.getAmount());
                    itemAmountMinus.setTextColor(CommonUtil.getColor(entity.getTextColor()));
                } else {
                    itemAmount.setAlpha(isSubItem ? 0.6f : 1f);
                    itemAmountMinus.setVisibility(View.GONE);
                    itemAmount.setTextSize(isSubItem ? 12f : 14f);
                    itemAmount.setVisibility(View.VISIBLE);
                    itemAmount.setText(entity.getAmount());
                }
            }

            // Text and listener are set even when the rule is hidden, so they are ready if the row
            // later binds as last.
            boolean showRule = !TextUtils.isEmpty(rule) && isLast;
            checkRuleLayout.setVisibility(showRule ? View.VISIBLE : View.GONE);
            checkRuleText.setText(rule);
            checkRuleLayout.setOnClickListener(v -> onRuleClick(v));
        }

        /** 设置费用列表样式
         *
         * @param compact 样式
         **/
        public void setCompact(boolean compact) {
            this.compact = compact;
        }

        /** 设置规则点击事件
         * @param chargesRuleListener 事件回调
         **/
        public void setChargesRuleListener(ClickChargesRuleInterface chargesRuleListener) {
            this.chargesRuleListener = chargesRuleListener;
        }
    }
}
