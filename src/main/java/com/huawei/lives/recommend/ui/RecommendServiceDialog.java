/*
 * Shows one shared modal dialog that recommends services to follow, filled from a
 * RecommendDialogBean. showWithData needs a live activity: it stores the bean, inflates and sizes
 * the layout, reports card exposure, fills in the title and subtitle, and wires up the buttons and
 * the grid adapter. It then registers a dismiss action and calls show. The grid's checkbox
 * callback switches between the follow and no-follow buttons and writes each check state back into
 * the materials. A follow click passes that updated bean to RecommendFollowedPubManager. show and
 * the dismiss action send page start and stop events for the dialog's exposure scene, if one is
 * registered.
 */
package com.huawei.lives.recommend.ui;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.expose.EventManager;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.expose.layout.DialogCardLayout;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.model.distribute.Card;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.lives.R;
import com.huawei.lives.recommend.RecommendCallbackBean;
import com.huawei.lives.recommend.RecommendDialogBean;
import com.huawei.lives.recommend.RecommendFollowedPubManager;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.CustomizableDialog;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Define the recommend service dialog
 *
 */
public class RecommendServiceDialog extends CustomizableDialog implements View.OnClickListener {
    /**
     * Single shared instance; every showWithData overwrites its view fields and bean.
     */
    public static final RecommendServiceDialog instance = new RecommendServiceDialog();
    public LinearLayout contentLayout;
    public ImageView closeButton;
    public EmuiTextView titleView;
    public EmuiTextView subtitleView;
    public EmuiButton followButton;
    public EmuiButton noFollowButton;
    public RecommendDialogBean dialogBean;

    public static RecommendServiceDialog getInstance() {
        return instance;
    }

    /**
     * Sends an empty cardId when the bean or its card is missing, and a null page name when the
     * top activity is not a BaseActivity.
     */
    public final void reportEvent(String eventType) {
        LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
        extras.put("cardId", dialogBean == null || dialogBean.getCardInfo() == null
            ? "" : dialogBean.getCardInfo().getCardId());
        BaseActivity cacheActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        ReportEventUtil
            .reportEventData(eventType, cacheActivity == null ? null : cacheActivity.getClass().getName(), null,
                extras);
    }

    /**
     * Show Dialog
     *
     * @param act activity
     * @param data data which nedd to be reported
     */
    public void showWithData(BaseActivity act, RecommendDialogBean data) {
        // Returns before any state is changed, so a dead activity leaves the previous bean in
        // place.
        if (!BaseActivity.isActivityAlive(act)) {
            Logger.info("RecommendServiceDialog",  "activity is invalid.");
            return;
        }
        DisplayMetrics displayMetrics = act.getResources().getDisplayMetrics();
        float scaleDensity = displayMetrics.density;
        Logger.debugObject("RecommendServiceDialog",  "displayMetrics density: " + scaleDensity);
        // Stored before anything else reads it, because reportEvent, the grid callback and the
        // follow click all read this field rather than the parameter.
        this.dialogBean = data;

        setCanceledOnTouchOutside(false);
        setThemeResId(R.style.ShowDialogStyle);
        DialogCardLayout exposureLayout = (DialogCardLayout) ViewUtils.inflateLayout(R.layout.recommend_service_layout);
        exposureLayout.setData(dialogBean);
        setContentView(exposureLayout);

        contentLayout = ViewUtils.findViewById(exposureLayout, R.id.content, LinearLayout.class);
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // On a folded screen in multi-window mode the content is as wide as the activity minus a
        // margin_l on each side. Above density 3, for example 3.5, it uses a fixed width.
        // Otherwise the layout's own width is kept.
        if (ScreenVariableUtil.isFoldScreenInMultiWindow()) {
            layoutParams.width = ScreenUtils.getActivityScreenWidth(act)
                - 2 * ResUtils.getDimensionPixelSize(R.dimen.margin_l);
        } else if (scaleDensity > 3) {
            layoutParams.width = ResUtils.getDimensionPixelSize(R.dimen.recommend_dialog_widths);
        }
        contentLayout.setLayoutParams(layoutParams);

        // Sized for the two keys below: the card id and the trace id, each empty when the card
        // yields no value.
        Map<String, String> nonFieldMap = new HashMap<>(2);
        nonFieldMap.put("cid", Optional.of(dialogBean.getCardInfo()).map(Card::getCardId).orElse(""));
        nonFieldMap.put("tid", Optional.of(dialogBean.getCardInfo()).map(Card::getApsTraceId).orElse(""));

        ReportMiddlePlatformEntity.External external = new ReportMiddlePlatformEntity.External();
        external.setChannel_id(Optional.of(dialogBean.getCardInfo()).map(Card::getChannelId).orElse(""));
        // The partner parameters are sent only when present, serialized as a JSON string.
        if (dialogBean.getCardInfo() != null
            && !ArrayUtils.isNullOrEmpty(dialogBean.getCardInfo().getPartnerParamValue())) {
            external.setCp_ext_param(JSONUtils.toJsonString(dialogBean.getCardInfo().getPartnerParamValue()));
        }

        // Middle-platform card exposure, sent once per showWithData and separate from the
        // evtCardExposure event that show reports.
        ReportEventUtil.reportMiddlePlatformFromMap("APSCardExpo", nonFieldMap, external);

        titleView = ViewUtils.findViewById(exposureLayout, R.id.title, EmuiTextView.class);
        subtitleView = ViewUtils.findViewById(exposureLayout, R.id.subtitle, EmuiTextView.class);

        Card card = dialogBean.getCardInfo();
        if (card != null) {
            ViewUtils.setText(titleView, card.getTitle());
            ViewUtils.setText(subtitleView, card.getSubTitle());
        }

        closeButton = ViewUtils.findViewById(exposureLayout, R.id.dialog_close, ImageView.class);
        closeButton.setOnClickListener(this);
        followButton = ViewUtils.findViewById(exposureLayout, R.id.follow_pub, EmuiButton.class);
        followButton.setOnClickListener(this);
        noFollowButton = ViewUtils.findViewById(exposureLayout, R.id.no_follow_pub, EmuiButton.class);
        noFollowButton.setOnClickListener(this);

        // A new adapter on each show resets the selection count to the full material list.
        GridView gridView = ViewUtils.findViewById(exposureLayout, R.id.gridView, GridView.class);
        gridView.setAdapter(new RecommendAdapter(dialogBean, new CheckBoxCallBack() {
            @Override
            public void onCheckBoxChanged(final RecommendCallbackBean callbackBean) {
                Logger.debugObject("RecommendServiceDialog",  "callBack bean: " + callbackBean);
                // When nothing is selected only the no-follow button is visible; otherwise only
                // the follow button is.
                if (callbackBean.getNum() == 0) {
                    ViewUtils.setVisibility(followButton, View.GONE);
                    ViewUtils.setVisibility(noFollowButton, View.VISIBLE);
                } else {
                    ViewUtils.setVisibility(noFollowButton, View.GONE);
                    ViewUtils.setVisibility(followButton, View.VISIBLE);
                }
                int position = callbackBean.getPosition();
                boolean checkState = callbackBean.isCheckState();
                // Bounds-checks the position before writing back, so the bean handed on by a
                // follow click carries the user's current selections.
                if (!ArrayUtils.isNullOrEmpty(dialogBean.getMaterials())
                    && position < dialogBean.getMaterials().size()) {
                    dialogBean.getMaterials().get(position).setCheckStatus(checkState);
                }
            }
        }));

        // Registered again on every showWithData. When the dialog closes it stops the exposure
        // scene if one is registered for this class and clears the application's background flag.
        instance.onDismiss(new Action0() {
            @Override
            public void call() {
                Logger.debugObject("RecommendServiceDialog",  "onDismiss..");
                String simpleName = RecommendServiceDialog.class.getName();
                if (EventManager.getSceneMap().containsKey(simpleName)) {
                    EventManager.getInstance().dispatchEvent(EventManager.getSceneMap().get(simpleName),
                        IEventExposure.EventType.TYPE_PAGE_STOP);
                }
                AppApplication.getInstance().setBackgroundFlag(false);
            }
        });

        show(act);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.follow_pub:
                //网络未连接时，不允许关注
                if (!NetworkUtils.isConnectedToNetwork()) {
                    ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
                    return;
                }

                // Reports before dismissing. The follow request is made after dismiss with the
                // bean whose materials now hold the check states.
                reportEvent("evtPubFocusAllCardFocus");
                dismiss();
                RecommendFollowedPubManager
                    .getInstance()
                    .requestHbmAgreement(dialogBean);
                break;
            case R.id.dialog_close:
                // Closing reports and dismisses without sending any follow request.
                reportEvent("evtPubFocusAllCardClose");
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public BaseDialog show(final BaseActivity act) {
        Logger.debugObject("RecommendServiceDialog",  "show dialog. ");
        // The scene is looked up by the runtime class name, the same key the dismiss action uses
        // to stop it.
        Class<? extends RecommendServiceDialog> clazz = getClass();
        String simpleName = clazz.getName();
        if (EventManager.getSceneMap().containsKey(simpleName)) {
            EventManager.getInstance().dispatchEvent(EventManager.getSceneMap().get(simpleName),
                IEventExposure.EventType.TYPE_PAGE_START);
        }
        // Sent on every show, before the base dialog is actually displayed.
        reportEvent("evtCardExposure");
        return super.show(act);
    }

    /**
     * Check Box Callback
     *
     */
    public interface CheckBoxCallBack {
        /**
         * On Check Box Changed
         *
         * @param callbackBean recommend callback bean
         */
        void onCheckBoxChanged(RecommendCallbackBean callbackBean);
    }
}
