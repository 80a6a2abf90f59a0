/*
 * Hosts a single HMS service card view inside the vlayout list, shown only while the app reports a
 * signed-in account. On each bind, it toggles the visibility of the whole item and the card by
 * login state. It then applies grid-margin side margins, mirrored for right-to-left languages, and
 * asks the card to refresh. A display event is reported for the first position once the card has a
 * measured height. The widget content itself is the adapter's data, returned unchanged by
 * `getDataFromContent`.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.huawei.hms.hbm.uikit.HbmServiceCardView;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.lives.R;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

public class ServiceCardAdapter extends BaseAdapter<WidgetContent, WidgetContent, WidgetFn> {
    private static final String TAG = "ServiceCardAdapter";

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Only the ring-screen padding is applied here. The grid margin is added later as per-view
        // margins in `setViewLayoutParams`.
        final MarginLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setPadding(RingScreenUtils.getInstance().getPadding(),
                0, RingScreenUtils.getInstance().getPadding(), 0);
        return linearLayoutHelper;
    }


    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder baseViewHolder, int position) {
        if (baseViewHolder == null) {
            Logger.warn(TAG, "onBindViewHolder fail, BaseViewHolder is null");
            return;
        }

        // Visibility is first reset to visible, because a recycled holder may have been hidden by
        // an earlier bind while signed out.
        ViewUtils.setVisibility(baseViewHolder.itemView, View.VISIBLE);
        ViewUtils.setVisibility(baseViewHolder.getView(R.id.sCardvView, HbmServiceCardView.class), View.VISIBLE);

        boolean isLogin = HmsManager.isAppLogin();
        Logger.info(TAG, "isLogin: " + isLogin);
        // When signed out, both the item and the card are set to `GONE`, so they take no space,
        // and no refresh or report happens.
        if (!isLogin) {
            ViewUtils.setVisibility(baseViewHolder.itemView, View.GONE);
            ViewUtils.setVisibility(baseViewHolder.getView(R.id.sCardvView, HbmServiceCardView.class), View.GONE);
            return;
        }

        Logger.info(TAG, "sCardvView show.");
        final HbmServiceCardView view = baseViewHolder.getView(R.id.sCardvView, HbmServiceCardView.class);

        if (view == null) {
            Logger.warn(TAG, "onBindViewHolder fail, view is null");
            return;
        }

        ViewUtils.setVisibility(baseViewHolder.itemView, View.VISIBLE);
        ViewUtils.setVisibility(view, View.VISIBLE);
        // Both sides get the grid margin. Because both flags are true, the right-to-left swap
        // below gives the same result for this call.
        setViewLayoutParams(view, true, true);
        Logger.info(TAG, "onBindViewHolder: performRefresh");
        // Refresh is requested on every bind while signed in, so the card content is reloaded each
        // time it is bound.
        view.performRefresh();

        // A height of zero means the card has not been laid out yet, so the display event is sent
        // only on a bind after layout, and only for the first position.
        if (position == 0 && view.getHeight() > 0 && contentType != null) {
            Logger.debugObject(TAG, "sCardvView, reportEventData");
            ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition())
                    .thenAccept(result -> ReportEventUtil.reportEventData("evtWidgetDisplay",
                            contentType.getActivity(),
                            contentType.getFragment(),
                            result.getResult()));
        }
    }

    private void setMarginNotOnRtl(boolean setLeft, boolean setRight, LinearLayout.LayoutParams oldParams) {
        if (setLeft) {
            oldParams.leftMargin = GridUtils.getGridMargin();
        }

        if (setRight) {
            oldParams.rightMargin = GridUtils.getGridMargin();
        }
    }

    /**
     * In right-to-left layouts, "left" and "right" refer to the reading direction, so the setLeft
     * flag writes `rightMargin` and the setRight flag writes `leftMargin`.
     */
    private void setMarginOnRtl(boolean setLeft, boolean setRight, LinearLayout.LayoutParams oldParams) {
        if (setLeft) {
            oldParams.rightMargin = GridUtils.getGridMargin();
        }

        if (setRight) {
            oldParams.leftMargin = GridUtils.getGridMargin();
        }
    }

    private void setViewLayoutParams(View titleView, boolean setLeft, boolean setRight) {
        if (titleView == null) {
            Logger.error(TAG, "titleView is null");
            return;
        }

        // The margin logic only works with `LinearLayout` params; if the cast yields null, the
        // view keeps its current layout.
        LinearLayout.LayoutParams oldParams = ClassCastUtils.cast(
                titleView.getLayoutParams(), LinearLayout.LayoutParams.class);
        if (oldParams == null) {
            Logger.error(TAG, "oldParams is null");
            return;
        }

        // The margins are set on a copy, and the copy is passed to `setLayoutParams`, which makes
        // the view request a new layout with the changed margins.
        LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(oldParams);
        if(LanguageTypeUtils.isRtl()){
            setMarginOnRtl(setLeft, setRight,newParams);
        }else{
            setMarginNotOnRtl(setLeft, setRight,newParams);
        }
        titleView.setLayoutParams(newParams);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.warn(TAG, "onCreateViewHolder");
        return BaseViewHolder.get(parent, R.layout.component_service_card_layout);
    }

    @Override
    public WidgetContent getDataFromContent(@NonNull WidgetContent widgetContent) {
        // Both branches return the argument itself, so the content object serves directly as the
        // bound data.
        return widgetContent == null ? null : widgetContent;
    }
}
