/*
 * Shows the user's followed pubs as a single card in a vlayout list, with a horizontal strip of
 * items drawn by FollowPubCardItemAdapter. The list comes from the FollowedPub singleton, not from
 * the WidgetContent. onBindViewHolder caches the card's views in fields, picks the "more" view by
 * font mode, then takes one branch: a login prompt, a fully hidden card when the stored HBM state
 * is false, an empty layout, or a freshly built item adapter. notifyData re-runs the login and
 * data branches on those cached fields, so it acts on whichever holder was bound last. Item and
 * "more" clicks report an event, then open a pub page or the followed-list page.
 */
package com.huawei.lives.widget.component.subadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.hms.hbm.api.bean.req.HbmIntent;
import com.huawei.hms.hbm.api.bean.rsp.PubData;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.hbm.ActionUtils;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.publicservice.FollowedPub;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.utils.ViewUtil;
import com.huawei.lives.widget.R;
import com.huawei.lives.widget.RingLayout;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.EmuiHwRecyclerView;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.FoldScreenUtil;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FollowPubCardAdapter extends BaseAdapter<WidgetContent, List<PubData>, WidgetFn> {
    private static final String TAG = "FollowPubCardAdapter";

    /**
     * This and the view fields below are reassigned on every bind and read again by notifyData;
     * with one item there is only one holder to cache.
     */
    private LinearLayout notLogin;

    private LinearLayout emptyll;

    private EmuiHwRecyclerView serviceNumberRecyclerView;

    private View llMore;

    private View spaceView;

    private FollowPubCardItemAdapter serviceNumberAdapter;

    private RingLayout subHeader;

    /**
     * Besides building the item click listener, this wires the "more" click, resizes the strip for
     * folded or pad screens and installs a new horizontal LinearLayoutManager, replacing any
     * earlier one. It runs on each bind and each notifyData that has data.
     */
    private FollowPubCardItemAdapter.OnClickHolderListener getOnClickHolderListener(
        EmuiHwRecyclerView serviceNumberRecyclerView, View subHeader) {
        // llMore is null if the chosen layout lacks the view, so the click is only wired when it
        // exists.
        Optional.ofNullable(llMore).ifPresent(more -> {
            ViewUtils.setOnClickListener(more, v -> {
                if (contentType != null) {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("widgetId", String.valueOf(3004));
                    params.put("pos", String.valueOf(getDataPosition()));
                    ReportEventUtil.reportEventData("evtCtrlMyPublistMoreClick",
                        contentType.getActivity(), contentType.getFragment(), params);
                }
                jumpToServicePub();
            });
        });
        ViewGroup.LayoutParams layoutParams = serviceNumberRecyclerView.getLayoutParams();
        // The margins are changed only when the strip's params support margins; otherwise the
        // strip keeps its layout.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) layoutParams;
            // Folded screens get a small margin on both sides at unchanged width. Pads get the
            // grid margin and a width of activity width minus both margins, e.g. 1200 - 2 * 24 =
            // 1152. In a magic window the grid content width is used instead.
            if (FoldScreenUtil.isFolded(AppApplication.getInstance().getTopActivity())) {
                int padding = ResUtils.getDimensionPixelSize(R.dimen.margin_s);
                marginLayoutParams.setMargins(padding, 0, padding, 0);
            } else if (DeviceUtils.isPadDeviceInMode(AppApplication.getInstance().getApplicationContext())) {
                int padding = GridUtils.getGridMargin();
                marginLayoutParams.setMargins(padding, 0, padding, 0);
                marginLayoutParams.width = ScreenUtils.getActivityScreenWidth(
                    BaseActivity.getTopActivity()) - padding * 2;
                if (DeviceUtils.isInMagicWindow()) {
                    marginLayoutParams.width = GridUtils.getContentWidth();
                }
            }
            serviceNumberRecyclerView.setLayoutParams(marginLayoutParams);
        }
        LinearLayoutManager linearLayoutManager =
            new LinearLayoutManager(AppApplication.getInstance().getTopActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        serviceNumberRecyclerView.setLayoutManager(linearLayoutManager);
        // The top activity is looked up again at click time, because the one present at bind time
        // may be gone by then.
        return (position, bean) -> {
            BaseActivity top = ClassCastUtils.cast(BaseActivity.getTopActivity(),
                BaseActivity.class);
            if (top == null || !top.isActive()) {
                Logger.info(TAG, "handleNeedSign() fail, BaseActivity invalid ");
                return;
            }
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // A null pubId is left out of the report. An empty one is still put here, but it sends
            // the click to the list page below.
            if (bean.getPubId() != null) {
                params.put("pubId", bean.getPubId());
            }
            params.put("itemIndex", String.valueOf(position));
            params.put("widgetId", String.valueOf(3004));
            params.put("pos", String.valueOf(getDataPosition()));
            // A non-empty pubId opens that pub's page. A null or empty one falls back to the full
            // followed-list page. Both branches report the same click event first.
            if (!StringUtils.isEmpty(bean.getPubId())) {
                if (contentType != null) {
                    ReportEventUtil.reportEventData("evtCtrlMyPublistClick",
                        contentType.getActivity(), contentType.getFragment(), params);
                }
                ActionUtils.startPubPage(top, bean.getPubId(), bean.getName());
            } else {
                if (contentType != null) {
                    ReportEventUtil.reportEventData("evtCtrlMyPublistClick",
                        contentType.getActivity(), contentType.getFragment(), params);
                }
                HbmIntent intent = HbmIntent.create(top, "hbm.intent.action.FOLLOWED_LIST_PAGE");
                HbmSdkUtils.startHbmActivity(top, intent);
            }
        };
    }

    /**
     * Target of the "more" click; it opens the followed-list page only while the top activity is
     * active.
     */
    private void jumpToServicePub() {
        BaseActivity top = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        if (top == null || !top.isActive()) {
            Logger.info(TAG, "handleNeedSign() fail, BaseActivity invalid ");
            return;
        }
        HbmIntent intent = HbmIntent.create(top, "hbm.intent.action.FOLLOWED_LIST_PAGE");
        HbmSdkUtils.startHbmActivity(top, intent);
    }

    /**
     * Hides the whole card, item view included, and then requests a root layout so the parent
     * reclaims the space the card used.
     */
    private void notShowView(@NonNull View serviceView, @NonNull LinearLayout notLogin,
        @NonNull LinearLayout emptyll, @NonNull EmuiHwRecyclerView serviceNumberRecyclerView,
        @NonNull View subHeader, @NonNull View spaceView) {
        ViewUtils.setVisibility(serviceView, View.GONE);
        ViewUtils.setVisibility(notLogin, View.GONE);
        ViewUtils.setVisibility(emptyll, View.GONE);
        ViewUtils.setVisibility(serviceNumberRecyclerView, View.GONE);
        ViewUtils.setVisibility(subHeader, View.GONE);
        ViewUtils.setVisibility(spaceView, View.GONE);
        if (serviceView != null) {
            ViewUtil.requestRootLayout(serviceView.getRootView());
        }
    }

    /**
     * Sets the accessibility description of the not-login area when accessibility is enabled.
     *
     * @param holder BaseViewHolder
     */
    private void setAccessibility(BaseViewHolder holder) {
        // Reads the system service through the notLogin field's context, so it must run after
        // onBindViewHolder has assigned that field.
        LinearLayout notLogin = holder.getView(com.huawei.lives.R.id.ll_not_login, LinearLayout.class);
        if (notLogin != null) {
            AccessibilityManager accessibilityManager = (AccessibilityManager) this.notLogin.getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
            // The two strings are joined into one description, and focus is enabled only while
            // accessibility is on.
            if (accessibilityManager != null && accessibilityManager.isEnabled()) {
                notLogin.setContentDescription(
                    ResUtils.getString(com.huawei.lives.R.string.tab_service_account_after_login)
                        + ResUtils.getString(com.huawei.lives.R.string.tab_order_list_go_login));
                notLogin.setFocusable(true);
            }
        }
    }

    /**
     * When serviceView is null, as from notifyData, only the inner views change: the item view
     * keeps its visibility and no root relayout is requested.
     */
    private void showNotLogin(View serviceView, @NonNull LinearLayout notLogin,
        @NonNull LinearLayout emptyll, @NonNull EmuiHwRecyclerView serviceNumberRecyclerView,
        @NonNull View subHeader, @NonNull View spaceView) {
        ViewUtils.setVisibility(serviceView, View.VISIBLE);
        ViewUtils.setVisibility(notLogin, View.VISIBLE);
        ViewUtils.setVisibility(emptyll, View.GONE);
        ViewUtils.setVisibility(serviceNumberRecyclerView, View.GONE);
        ViewUtils.setVisibility(subHeader, View.GONE);
        ViewUtils.setVisibility(spaceView, View.GONE);
        if (serviceView != null) {
            ViewUtil.requestRootLayout(serviceView.getRootView());
        }
    }

    /**
     * Refreshes the card without a rebind. Unlike onBindViewHolder, it does not check the HBM
     * state, does not change the item view's visibility and reports no display event.
     */
    public void notifyData() {
        Logger.debugObject(TAG, "notifyData");
        boolean isLogin = HmsManager.isAppLogin();
        Logger.debugObject(TAG, "is login" + isLogin);
        if (!isLogin) {
            showNotLogin(null, notLogin, emptyll, serviceNumberRecyclerView, subHeader,
                spaceView);
            // The login button listener is set again on each refresh so it exists even if the card
            // was never shown logged out.
            ViewUtils.setOnClickListener(
                ViewUtils.findViewById(notLogin, com.huawei.lives.R.id.tv_go_login, TextView.class),
                view -> StartActivityUtils.loginAccount());
            return;
        }
        if (ArrayUtils.isNullOrEmpty(getData())) {
            Logger.info(TAG, "notifyData: empty");
            ViewUtils.setVisibility(emptyll, View.VISIBLE);
            ViewUtils.setVisibility(serviceNumberRecyclerView, View.GONE);
            ViewUtils.setVisibility(spaceView, View.GONE);
            ViewUtils.setVisibility(subHeader, View.GONE);
        } else {
            Logger.info(TAG, "notifyData: has data");
            ViewUtils.setVisibility(emptyll, View.GONE);
            ViewUtils.setVisibility(serviceNumberRecyclerView, View.VISIBLE);
            ViewUtils.setVisibility(spaceView, View.GONE);
            ViewUtils.setVisibility(subHeader, View.VISIBLE);
            // A new item adapter is built on each refresh. It starts from an empty list and is
            // filled by setData, which keeps at most ten pubs.
            if (serviceNumberRecyclerView != null) {
                FollowPubCardItemAdapter.OnClickHolderListener onClickHolderListener =
                    getOnClickHolderListener(serviceNumberRecyclerView, subHeader);
                serviceNumberAdapter =
                    new FollowPubCardItemAdapter(new ArrayList<>(), onClickHolderListener);
                serviceNumberRecyclerView.setAdapter(serviceNumberAdapter);
                serviceNumberAdapter.setData(getData());
                serviceNumberAdapter.setFragment(
                    contentType == null ? "" : contentType.getFragment());
                serviceNumberAdapter.setmPosition(getDataPosition());
            }
        }
    }

    @Override
    public List<PubData> getDataFromContent(@NonNull WidgetContent content) {
        // The content argument is not consulted; the card always reflects the singleton's current
        // followed list.
        return FollowedPub.getInstance().getFollowedPubList();
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        emptyll =
            holder.getView(com.huawei.lives.R.id.ll_tab_service_account_empty_data, LinearLayout.class);
        serviceNumberRecyclerView =
            holder.getView(com.huawei.lives.R.id.follow_pub_card_recycler_view, EmuiHwRecyclerView.class);
        spaceView =
            holder.getView(com.huawei.lives.R.id.follow_pub_card_recycler_space_view, View.class);
        subHeader =
            holder.getView(com.huawei.lives.R.id.service_account_subHeader, RingLayout.class);
        notLogin = holder.getView(com.huawei.lives.R.id.not_login_ll, LinearLayout.class);
        // Must follow the assignment of notLogin above, because setAccessibility reads that field.
        setAccessibility(holder);
        // The font mode decides both which "more" view gets the click and which of the two
        // containers is shown.
        setFontSizeHugeLargeMode(FontScaleHelper.isFontSizeHugeLarge(ContextUtils.getAppContext()));
        if (isFontSizeHugeLargeMode()) {
            llMore = holder.getView(com.huawei.lives.R.id.ll_font_all, View.class);
        } else {
            llMore = holder.getView(com.huawei.lives.R.id.service_content_more_view, View.class);
        }

        View fontView = holder.getView(com.huawei.lives.R.id.ll_font, View.class);
        View normalView = holder.getView(com.huawei.lives.R.id.ll_normal, View.class);
        // Shows either the normal container or the large-font container, depending on the mode.
        ViewUtils.switchVisibility(normalView, fontView, isFontSizeHugeLargeMode());
        boolean isLogin = HmsManager.isAppLogin();
        Logger.debugObject(TAG, "is login" + isLogin);
        if (!isLogin) {
            showNotLogin(holder.itemView, notLogin, emptyll, serviceNumberRecyclerView, subHeader,
                spaceView);
            ViewUtils.setOnClickListener(
                ViewUtils.findViewById(notLogin, com.huawei.lives.R.id.tv_go_login, TextView.class),
                view -> StartActivityUtils.loginAccount());
            return;
        }
        // A false stored HBM state hides the entire card and skips all data handling.
        boolean agree = LivesSpManager.getInstance().isLastHbmState();
        Logger.info(TAG, "is agree" + agree);
        if (!agree) {
            notShowView(holder.itemView, notLogin, emptyll, serviceNumberRecyclerView, subHeader,
                spaceView);
            return;
        }
        // Both checks passed, so the login prompt is hidden before the data branches below.
        notLogin.setVisibility(View.GONE);

        // On pads the subheader gets an extra horizontal padding on both sides.
        if (DeviceUtils.isPadDeviceInMode(AppApplication.getInstance().getApplicationContext())) {
            subHeader.setPadding(
                ResUtils.getDimensionPixelSize(com.huawei.lives.R.dimen.prize_margin_8), 0,
                ResUtils.getDimensionPixelSize(com.huawei.lives.R.dimen.prize_margin_8), 0);
        }

        if (holder.getItemView() != null) {
            ViewUtil.requestRootLayout(holder.getItemView().getRootView());
        }
        // Needed because an earlier bind may have set the item view to GONE through notShowView.
        ViewUtils.setVisibility(holder.itemView, View.VISIBLE);

        // Same split as in notifyData: an empty list shows only the empty layout, otherwise the
        // strip and subheader are shown.
        if (ArrayUtils.isNullOrEmpty(getData())) {
            emptyll.setVisibility(View.VISIBLE);
            serviceNumberRecyclerView.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
            subHeader.setVisibility(View.GONE);
        } else {
            emptyll.setVisibility(View.GONE);
            serviceNumberRecyclerView.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.GONE);
            subHeader.setVisibility(View.VISIBLE);
            FollowPubCardItemAdapter.OnClickHolderListener onClickHolderListener =
                getOnClickHolderListener(serviceNumberRecyclerView, subHeader);
            serviceNumberAdapter = new FollowPubCardItemAdapter(new ArrayList<>(),
                onClickHolderListener);
            serviceNumberRecyclerView.setAdapter(serviceNumberAdapter);
            serviceNumberAdapter.setData(getData());
            serviceNumberAdapter.setFragment(
                contentType == null ? "" : contentType.getFragment());
            serviceNumberAdapter.setmPosition(getDataPosition());
            // With one item, position is 0 on each bind, so the display event is reported whenever
            // the card binds with data. The report map is built asynchronously and sent when the
            // promise completes.
            if (position == 0) {
                if (contentType != null) {
                    ReportEventUtil
                        .buildWidgetMapPromiseDefault(contentType, getDataPosition())
                        .thenAccept(result -> {
                            ReportEventUtil.reportEventData(
                                "evtWidgetDisplay",
                                contentType.getActivity(), contentType.getFragment(),
                                (LinkedHashMap) result.getResult());
                        });
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 912;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.warn(TAG, "onCreateViewHolder");
        return BaseViewHolder.get(parent, com.huawei.lives.R.layout.component_follow_pub_card_layout);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * The card is always exactly one list item.
     */
    @Override
    public int getItemCount() {
        return 1;
    }
}
