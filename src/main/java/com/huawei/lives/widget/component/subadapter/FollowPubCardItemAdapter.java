/*
 * Adapter for the horizontal strip of followed pubs inside the card. setData copies at most ten
 * items into the list it owns. Each bind sizes the item from a screen width fixed at construction,
 * sets margins by position, fills the name and circular logo, forwards clicks to the owner's
 * OnClickHolderListener and submits a background display report. That report reads fragment and
 * mPosition when it runs, so the owner sets them through setFragment and setmPosition.
 */
package com.huawei.lives.widget.component.subadapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.hbm.api.bean.rsp.PubData;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lives.R;
import com.huawei.lives.utils.DensityUtil;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FollowPubCardItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "FollowPubCardItemAdapter";

    /**
     * Upper bound on how many pubs setData copies, e.g. a list of 15 keeps the first 10.
     */
    private static final int MAX_COUNT = 10;

    /**
     * Owned list that setData clears and refills in place, so the list passed to the constructor
     * is the one mutated.
     */
    private List<PubData> mList;

    private OnClickHolderListener mOnClickHolderListener;

    /**
     * Adjusted screen width minus the ring padding on both sides. It is computed once at
     * construction, so it reflects the screen at that time.
     */
    private int screenWidth;

    private String fragment;

    private int mPosition;

    public FollowPubCardItemAdapter(List<PubData> list, OnClickHolderListener listener) {
        mOnClickHolderListener = listener;
        screenWidth = ScreenUtils.getAdjustedScreenSize(AppApplication.getInstance().getApplicationContext()).x
            - 2 * RingScreenUtils.getInstance().getPadding();
        mList = list;
    }

    /**
     * Two ninths of the usable width, i.e. about four and a half items per row. Example:
     * screenWidth 1080 and padding 36 give 2 * 1044 / 9 = 232.
     */
    public int getBlockWidth() {
        int padding = ResUtils.getDimensionPixelSize(R.dimen.margin_m_s);
        return 2 * (screenWidth - padding) / 9;
    }

    /**
     * Divides before multiplying, so it truncates per seventh, about three and a half items per
     * row. Example: 1044 / 7 = 149, then * 2 = 298.
     */
    public int getFontScaleBlockWidth() {
        int padding = ResUtils.getDimensionPixelSize(R.dimen.margin_m_s);
        return (screenWidth - padding) / 7 * 2;
    }

    @Override
    public int getItemViewType(int position) {
        return 902;
    }

    @Override
    public int getItemCount() {
        if (ArrayUtils.isNullOrEmpty(mList)) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
        @SuppressLint("RecyclerView") int position) {
        Logger.debugObject(TAG, "position: " + position);
        CustomHolder customHolder = (CustomHolder) holder;
        LinearLayout.LayoutParams layoutParams = ClassCastUtils.cast(
            customHolder.layout.getLayoutParams(), LinearLayout.LayoutParams.class);
        // Width branches in priority order, using the 232 example: square screen outside
        // multi-window 116, pad 154, huge font the font width, otherwise 232.
        if (ScreenVariableUtil.isSquareScreen() && !ScreenVariableUtil.isInMultiWindowMode()) {
            Logger.debugObject(TAG, "onBindViewHolder getBlockWidth / 2");
            layoutParams.width = getBlockWidth() / 2;
        } else if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
            Logger.debugObject(TAG, "onBindViewHolder getBlockWidth * 2/ 3");
            layoutParams.width = 2 * getBlockWidth() / 3;
        } else if (FontScaleHelper.isFontSizeHugeLarge(ContextUtils.getAppContext())) {
            layoutParams.width = getFontScaleBlockWidth();
        } else {
            Logger.debugObject(TAG, "onBindViewHolder getBlockWidth");
            layoutParams.width = getBlockWidth();
        }

        // On square screens only the left margin is reset. Pads get a 2dp gap before every item
        // except the first.
        if (ScreenVariableUtil.isSquareScreen()) {
            layoutParams.leftMargin = 0;
        } else {
            if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
                if (position == 0) {
                    layoutParams.setMarginStart(0);
                } else {
                    layoutParams.setMarginStart(DensityUtil.dpToPx(
                        AppApplication.getInstance().getApplicationContext(), 2.0f));
                }
                layoutParams.setMarginEnd(0);
            } else {
                // Only the first and last items get the outer margins
                int startMargin = 0;
                if (position == 0) {
                    // The outer margin is margin_l plus the ring padding. A single item gets it on
                    // both sides.
                    startMargin = ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_l)
                        + RingScreenUtils.getInstance().getPadding();
                }
                layoutParams.setMarginStart(startMargin);
                int endMargin = 0;
                if (position == getItemCount() - 1) {
                    endMargin = ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_l)
                        + RingScreenUtils.getInstance().getPadding();
                }
                layoutParams.setMarginEnd(endMargin);
            }
        }
        // Margins depend on position, so they are reapplied on each bind because recycled holders
        // keep the previous values.
        customHolder.layout.setLayoutParams(layoutParams);
        PubData bean = mList.get(position);
        customHolder.tvTitle.setText(bean.getName());
        ImageLoader.loadCircleImage(customHolder.ivLogo, bean.getLogoUrl(),
            R.drawable.isw_follow_pub_list_ltem);
        // The click hands the owner the position and bean captured at this bind.
        ViewUtils.setOnClickListener(customHolder.layout, new FastActionOnClick() {
            @Override
            public void onResponseClick(View responseView) {
                if (mOnClickHolderListener != null) {
                    mOnClickHolderListener.call(position, bean);
                }
            }
        });
        // The display report runs on a background executor, once per bind, so scrolling an item
        // back into view reports it again.
        GlobalExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                if (bean.getPubId() != null) {
                    params.put("pubId", bean.getPubId());
                }
                params.put("itemIndex", String.valueOf(position));
                params.put("widgetId", String.valueOf(3004));
                params.put("pos", String.valueOf(getmPosition()));
                // The owner passes an empty fragment when it has no content type, and in that case
                // no display report is sent.
                if (!TextUtils.isEmpty(fragment)) {
                    ReportEventUtil.reportEventData("evtCtrlMyPubItemDisplay",
                        BaseActivity.getTopActivity().getClass().getName(), fragment, params);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.component_follow_pub_card_item_layout, parent, false);
        return new CustomHolder(view);
    }

    /**
     * A null or empty input returns early and leaves the current items and display untouched.
     */
    public void setData(List<PubData> list) {
        if (ArrayUtils.isNullOrEmpty(list)) {
            Logger.error(TAG, "setData list is empty.");
            return;
        }
        if (mList != null) {
            mList.clear();
        } else {
            Logger.error(TAG, "create mList.");
            mList = new ArrayList<>();
        }
        Logger.info(TAG, "setData list size " + ArrayUtils.sizeOrZero(list));
        for (int i = 0; i < Math.min(list.size(), MAX_COUNT); i++) {
            PubData data = ClassCastUtils.cast(list.get(i), PubData.class);
            // Elements that fail the cast are skipped, so fewer than ten items may be kept even
            // from a long list.
            if (data == null) {
                Logger.warn(TAG, "list cast PubData ClassCastException, i = " + i);
                continue;
            }
            mList.add(data);
        }
        // If every element was skipped, the list stays cleared but no change is notified.
        if (ArrayUtils.isNullOrEmpty(mList)) {
            Logger.error(TAG, "mList is empty, return");
            return;
        }
        notifyDataSetChanged();
    }

    /**
     * Callback from the owner, receiving the adapter position and the pub that was clicked.
     */
    public interface OnClickHolderListener {
        void call(int index, PubData bean);
    }

    /**
     * Looks up its three views once at creation, so binding does not search the tree again.
     */
    public static class CustomHolder extends RecyclerView.ViewHolder {
        public ImageView ivLogo;

        public TextView tvTitle;

        public LinearLayout layout;

        public CustomHolder(@NonNull View itemView) {
            super(itemView);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_item_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_follow_pub_title);
            layout = (LinearLayout) itemView.findViewById(R.id.component_follow_pub_card_item_ll);
        }
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    public int getmPosition() {
        return mPosition;
    }

    /**
     * The card's data position in the outer list, sent as "pos" in the display reports.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
