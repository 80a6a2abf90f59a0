/*
 * Feeds a RecyclerView with rebate arrival records, withdrawal records and a trailing load-more
 * footer, picking the layout and binder from each ArrivalRecordModel's type (0 arrival content, 1
 * footer, 2 withdrawal). setData appends a page of models, keeps a single footer at the end, and
 * moves the checked and expanded flags that decide row backgrounds. The footer's look comes from
 * the shared loadState field. toLoading, toFinishLoad and toFinishWithNoMoreData set it through
 * setLoadState, which then refreshes only the last position. Content rows bind in three steps:
 * images, then subtitle, then times and progress, each reading the model's RebateInfo.
 */
package com.huawei.lives.ui.rebate.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.live.core.http.model.rebate.RebateInfo;
import com.huawei.live.core.http.model.rebate.WithDrawInfo;
import com.huawei.lives.R;
import com.huawei.lives.ui.rebate.model.ArrivalRecordModel;
import com.huawei.lives.ui.rebate.ui.RebateFooter;
import com.huawei.lives.utils.CurrencyUtils;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

public class ArrivalRecordAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final String TAG = ArrivalRecordAdapter.class.getSimpleName();
    /**
     * Backing list shared by every binder. After setData it ends with a single type-1 footer
     * model, so setLoadState can reach the footer as the last position.
     */
    public List<ArrivalRecordModel> items = new ArrayList<>();
    // 1: 加载中, 2: 加载完成, 3: 没有更多数据
    public int loadState = 2;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        Logger.info(TAG, "onCreateViewHolder");
        // Type codes match ArrivalRecordModel.getType: 1 inflates the footer, 0 the arrival record
        // row, and any other value, including 2, falls through to the withdrawal row layout.
        if (viewType == 1) {
            return BaseViewHolder.get(parent, R.layout.activity_rebate_footer_layout);
        } else if (viewType == 0) {
            return BaseViewHolder.get(parent,
                R.layout.activity_rebate_arrival_record_item_layout);
        }
        return BaseViewHolder.get(parent,
            R.layout.activity_rebate_with_draw_record_item_layout);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull BaseViewHolder holder, int position) {
        Logger.info(TAG, "onBindViewHolder");
        // Dispatch uses the same type codes as onCreateViewHolder, so the holder has the ids the
        // chosen binder looks up. A type other than 0, 1 or 2 gets a withdrawal layout but no
        // binding.
        int curType = getItemViewType(position);
        switch (curType) {
            case 1:
                bindLoadMoreType(holder);
                break;
            case 0:
                bindContentType(holder, position);
                break;
            case 2:
                bindWithdrawType(holder, position);
                break;
            default:
                break;
        }
    }

    public final void bindWithdrawType(BaseViewHolder holder, int position) {
        Logger.info(TAG, "processWithdrawType");
        TextView operateTime = holder.getView(R.id.operate_time, TextView.class);
        TextView operateType = holder.getView(R.id.operate_type, TextView.class);
        TextView amount = holder.getView(R.id.amount, TextView.class);
        TextView status = holder.getView(R.id.status, TextView.class);
        LinearLayout background = holder.getView(R.id.background, LinearLayout.class);
        View divider = holder.getView(R.id.divider, View.class);

        // The amount is converted from cents with CurrencyUtils before formatting. Only operate
        // type 1 sets the operation label; other types set no label text.
        WithDrawInfo withDrawInfo = items.get(position).getWithDrawInfo();
        ViewUtils.setText(operateTime,withDrawInfo.getOperateTime());
        if (withDrawInfo.getOperateType() == 1)  {
            ViewUtils.setText(operateType,ResUtils.getString(R.string.rebated_into_hwpay));
        }
        ViewUtils.setText(amount, ResUtils.getFormattedString(R.string.rebated_face_value,
                CurrencyUtils.centsToYuan(withDrawInfo.getAmount())));

        // Status 0, 1 and 2 each pick a status string; any other value sets none.
        if (withDrawInfo.getStatus() == 0) {
            ViewUtils.setText(status,ResUtils.getString(R.string.rebated_cash_withdrawal_success));
        } else if (withDrawInfo.getStatus() == 1) {
            ViewUtils.setText(status,ResUtils.getString(R.string.rebated_cashing_out));
        } else if (withDrawInfo.getStatus() == 2) {
            ViewUtils.setText(status,ResUtils.getString(R.string.rebated_withdraw_cash_fail));
        }

        // A size of 2 means one record plus the footer, so that lone row gets bg4 and no divider.
        // Otherwise the first row (checked by setData) gets bg1, the last record (expanded by
        // setData) gets bg3 without a divider, and middle rows get bg2. The single-row test must
        // come first because that row is both checked and expanded.
        if(items.size() == 2) {
            ViewUtils.setBackground(background,ResUtils.getDrawable(R.drawable.rebate_with_draw_record_bg4));
            ViewUtils.setVisibility(divider,View.GONE);
        } else if (items.get(position).isChecked()) {
                ViewUtils.setBackground(background,ResUtils.getDrawable(R.drawable.rebate_with_draw_record_bg1));
                ViewUtils.setVisibility(divider,View.VISIBLE);
        } else if (items.get(position).isExpanded()) {
            ViewUtils.setBackground(background,ResUtils.getDrawable(R.drawable.rebate_with_draw_record_bg3));
            ViewUtils.setVisibility(divider,View.GONE);
        } else {
            ViewUtils.setBackground(background,ResUtils.getDrawable(R.drawable.rebate_with_draw_record_bg2));
            ViewUtils.setVisibility(divider,View.VISIBLE);
        }
        // A new listener is set on every bind, replacing the one from the holder's previous
        // position. Tapping any withdrawal row jumps from the top activity through JumpUtils.
        background.setOnClickListener(new FastActionOnClick() {
            @Override
            public void onResponseClick(View v) {
                Logger.info(TAG, "click rebated record event");
                JumpUtils.jumpToPetalPay(BaseActivity.getTopActivity());
            }
        });
    }

    public final void bindLoadMoreType(BaseViewHolder holder) {
        Logger.info(TAG, "processLoadMoreType");
        final RebateFooter footer = holder.getView(R.id.refresh_foot, RebateFooter.class);
        // The footer is styled from loadState at bind time, which is why setLoadState must make
        // the last position rebind.
        Optional.of(footer).ifPresent(footerOp -> updateFooter(footer, footerOp));
    }

    private void updateFooter(RebateFooter footer, RebateFooter footerOp) {
        Logger.info(TAG, "state:" + loadState);
        // State 1 starts the footer animation, 2 finishes loading and 3 shows the no-more-data
        // end. Unknown states leave the footer untouched.
        switch (loadState) {
            case 1:
                footer.startAnimator();
                break;
            case 2:
                footer.finishLoad();
                break;
            case 3:
                footer.finishWithNoMoreData();
                break;
            default:
                break;
        }
    }

    public final void bindContentType(BaseViewHolder holder, int position) {
        Logger.info(TAG, "processContentType");
        ArrivalRecordModel arrivalRecordModel = items.get(position);
        TextView title = holder.getView(R.id.title, TextView.class);
        ViewUtils.setText(title, arrivalRecordModel.getRecordTitle());
        ImageView mainImg = holder.getView(R.id.main_img, ImageView.class);
        // The main image loads from the model's content with the small corner radius, passing
        // default_img_bg for both drawable arguments.
        ImageLoader.loadRoundedImageWithResources(mainImg,arrivalRecordModel.getContent(),
            ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_small),
                R.drawable.default_img_bg,R.drawable.default_img_bg);

        // 设置cp品牌图标
        ImageView cpIcon = holder.getView(R.id.cp_icon, ImageView.class);
        // A null RebateInfo passes a null url here. The two binders that follow return early in
        // that case without touching the subtitle, times or progress views.
        ImageLoader.loadRoundedImageWithResources(cpIcon,
            arrivalRecordModel.getRebateInfo() == null ? null : arrivalRecordModel.getRebateInfo().getCpIcon(),
            ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_small),
                R.drawable.default_img_bg, R.drawable.default_img_bg);
        bindSubTitle(holder, arrivalRecordModel.getRebateInfo());
        bindTimeAndProgress(holder, arrivalRecordModel.getRebateInfo());
    }

    public final void bindSubTitle(BaseViewHolder holder, RebateInfo rebateInfo) {
        if (rebateInfo == null) {
            Logger.info(TAG, "RebateInfo is null");
            return;
        }
        TextView subTitle = holder.getView(R.id.sub_title, TextView.class);
        ImageView rebatedView = holder.getView(R.id.rebated_view, ImageView.class);

        // Right-to-left layouts use the mirrored rebate badge drawable.
        if (LanguageTypeUtils.isRtl()) {
            ViewUtils.setBackground(rebatedView,ResUtils.getDrawable(R.drawable.ic_rebate_rtl));
        } else {
            ViewUtils.setBackground(rebatedView,ResUtils.getDrawable(R.drawable.ic_rebated));
        }

        // Both views are hidden first so each bind of a recycled holder starts from a known state;
        // only the branches below make them visible again.
        ViewUtils.setVisibility(subTitle,View.GONE);
        ViewUtils.setVisibility(rebatedView, View.GONE);


        // Order status 5 takes precedence over the process status and reveals the badge. Otherwise
        // process status 0 or 1 shows the subtitle with the amount converted from cents, and any
        // other status keeps both views hidden.
        if (rebateInfo.getOrderStatus() == 5) {
            ViewUtils.setText(subTitle, ResUtils.getString(R.string.rebated_order_status_decribe));
            ViewUtils.setVisibility(rebatedView,View.VISIBLE);
        } else {
            if (rebateInfo.getCurrentProcessStatus() == 0) {
                ViewUtils.setVisibility(subTitle,View.VISIBLE);
                ViewUtils.setText(subTitle, ResUtils.getFormattedString(R.string.rebated_waiting_amount_record,
                    CurrencyUtils.centsToYuan(rebateInfo.getAmount())));
            }
            if (rebateInfo.getCurrentProcessStatus() == 1) {
                ViewUtils.setVisibility(subTitle,View.VISIBLE);
                ViewUtils.setText(subTitle, ResUtils.getFormattedString(R.string.rebated_waited_amount,
                    CurrencyUtils.centsToYuan(rebateInfo.getAmount())));
            }
        }
    }

    /** 刷新时间和进度条显示状态
     *
     * @param holder 视图
     * @param rebateInfo 数据
     */
    public final void bindTimeAndProgress(BaseViewHolder holder, RebateInfo rebateInfo) {
        if (rebateInfo == null) {
            Logger.info(TAG, "rebateInfo is null");
            return;
        }
        TextView time1 = holder.getView(R.id.time1, TextView.class);
        TextView time2 = holder.getView(R.id.time2, TextView.class);
        TextView time3 = holder.getView(R.id.time3, TextView.class);

        // All three time labels start hidden, and each one is shown only when its step time is
        // non-empty.
        ViewUtils.setVisibility(time1,View.GONE);
        ViewUtils.setVisibility(time2,View.GONE);
        ViewUtils.setVisibility(time3,View.GONE);

        if (!StringUtils.isEmpty(rebateInfo.getProcessStepATime())) {
            ViewUtils.setVisibility(time1,View.VISIBLE);
            // Only the text before the first space is shown, so a value "A B" displays "A", and a
            // value with no space is shown whole.
            ViewUtils.setText(time1, rebateInfo.getProcessStepATime().split(" ")[0]);
        }

        if (!StringUtils.isEmpty(rebateInfo.getProcessStepBTime())) {
            ViewUtils.setVisibility(time2,View.VISIBLE);
            ViewUtils.setText(time2, rebateInfo.getProcessStepBTime().split(" ")[0]);
        }

        if (!StringUtils.isEmpty(rebateInfo.getProcessStepCCTime())) {
            ViewUtils.setVisibility(time3,View.VISIBLE);
            // The third time uses the predict string while the process status is 0 and plain text
            // at status 1. Other statuses set no text.
            if (rebateInfo.getCurrentProcessStatus() == 0) {
                ViewUtils.setText(time3, ResUtils.getFormattedString(R.string.rebated_predict,
                    rebateInfo.getProcessStepCCTime().split(" ")[0]));
            }
            if (rebateInfo.getCurrentProcessStatus() == 1) {
                ViewUtils.setText(time3, rebateInfo.getProcessStepCCTime().split(" ")[0]);
            }
        }

        ProgressBar progressBar = holder.getView(R.id.rebate_progress, ProgressBar.class);
        if (progressBar == null) {
            Logger.info(TAG, "progressBar is null");
            return;
        }
        // Progress is reset to 0 before the status checks. Cases that match no branch below, such
        // as a process status other than 0 or 1, therefore show an empty bar.
        progressBar.setProgress(0, false);
        int orderStatus = rebateInfo.getOrderStatus();
        Logger.info(TAG, "orderStatus: " + orderStatus);
        int rebateStatus = rebateInfo.getCurrentProcessStatus();
        Logger.info(TAG, "rebateStatus: " + rebateStatus);
        // Order status 5 empties the bar and process status 1 fills it to 100. Under process
        // status 0, order status 2 gives 20, 3 gives 50 and any other gives 0. For example,
        // orderStatus 3 with rebateStatus 0 sets 50.
        if (orderStatus == 5) {
            Logger.info(TAG, "orderStatus: RETURNED: " + orderStatus);
            progressBar.setProgress(0, false);
        } else if (rebateStatus == 1) {
            Logger.info(TAG, "rebateStatus: CONFIRM_GET: " + rebateStatus);
            progressBar.setProgress(100, false);
        } else if (rebateStatus == 0) {
            switch (orderStatus) {
                case 2:
                    progressBar.setProgress(20, false);
                    break;
                case 3:
                    progressBar.setProgress(50, false);
                    break;
                default:
                    progressBar.setProgress(0, false);
                    break;
            }
        }
    }

    public void setData(List<ArrivalRecordModel> arrivalRecordModels) {
        Logger.info(TAG, "setData");
        // The first call finds the list empty and adds the page as is. Later calls drop the old
        // footer and clear expanded on the old last record before appending. For example, [A, B,
        // footer] plus [C] becomes [A, B, C], with B no longer expanded.
        if (items.size() == 0) {
            Logger.info(TAG, "setData is first");
            items.addAll(0, arrivalRecordModels);
        } else {
            Logger.info(TAG, "setData is not first");
            items.remove(items.size() - 1);
            items.get(items.size() - 1).setExpanded(false);
            items.addAll(items.size(), arrivalRecordModels);
        }
        // The first row is marked checked and the last record expanded, then a new type-1 footer
        // is appended, so [A, B, C] becomes [A, B, C, footer] with A checked and C expanded. The
        // whole list is redrawn because flags on earlier rows changed.
        items.get(0).setChecked(true);
        items.get(items.size() - 1).setExpanded(true);
        ArrivalRecordModel footer = new ArrivalRecordModel();
        footer.setType(1);
        items.add(footer);
        notifyDataSetChanged();
    }

    public void toLoading() {
        setLoadState(1);
    }

    public void toFinishLoad() {
        setLoadState(2);
    }

    public void toFinishWithNoMoreData() {
        setLoadState(3);
    }

    /** 设置footer的加载状态
     *
     * @param state 状态
     */
    public final void setLoadState(int state) {
        Logger.info(TAG, "loadState: " + state);
        loadState = state;
        // Only the last position is rebound, which is the footer once setData has run;
        // updateFooter reads the new state back.
        notifyItemChanged(getItemCount() - 1);
    }

}
