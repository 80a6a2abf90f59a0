/*
 * A title bar that inflates a layout holding back and close icons, a public-service logo, a name,
 * a follow button and an award subtitle, and passes their clicks to an InterPubCall listener.
 * setPubBean chooses what to show: initData gives the full display with logo, name, follow button
 * and marketing reports, and reveal gives a plain title. A follow-button click looks up the
 * per-pubId PubStateMachine. In status 2 or 4 it opens the service page; otherwise it posts a
 * CLICK_BUTTON event. While the bar is attached, a Dispatcher handler for events 56 and 63
 * forwards the follow state to the listener.
 */
package com.huawei.lives.widget.component;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.model.MarketingInPortal;
import com.huawei.lives.hbm.ActionUtils;
import com.huawei.lives.publicservice.FollowedPub;
import com.huawei.lives.publicservice.machine.Event;
import com.huawei.lives.publicservice.machine.PubStateMachine;
import com.huawei.lives.publicservice.machine.PubStateManager;
import com.huawei.lives.ui.WebViewCpContentActivity;
import com.huawei.lives.ui.award.AttentionAwardsInterceptor;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.widget.PubServiceButton;
import com.huawei.lives.widget.R;
import com.huawei.lives.widget.award.AttentionPrizeSubTitleStyle2;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * action bar style
 */
public class PubTitleBar extends FrameLayout {
    private static final String TAG = "PubTitleBar";

    /**
     * Built once in the constructor, so the same instance is registered on attach and unregistered
     * on detach.
     */
    private final Dispatcher.Handler mHandler;

    private Context mCtx;

    private AttentionPrizeSubTitleStyle2 attentionPrizeSubTitleStyle2;

    private ImageView backLogo;

    private ImageView closeLogo;

    private ImageView pubLogo;

    private LinearLayout pubNameLayout;

    private PubBean pubBean;

    private TextView pubName;

    private PubServiceButton pubServiceButton;

    private InterPubCall interPub;

    public PubTitleBar(Context ctx) {
        this(ctx, null);
    }

    public PubTitleBar(Context ctx, @Nullable AttributeSet attrs) {
        super(ctx, attrs);
        // Reads interPub and pubBean when the event arrives and does nothing without a bean. The
        // follow status comes from the FollowedPub cache, and the last argument is 1 only for
        // event 56. For example, event 56 on a followed pub gives onPubButtonClick(pubId, 1, 1);
        // event 63 on an unfollowed pub gives (pubId, 0, 0).
        mHandler = (event, args) -> {
            InterPubCall mInterPub = interPub;
            final PubBean currentBean = pubBean;
            if (currentBean == null) {
                return;
            }
            final String pubId = currentBean.getPubId();
            Logger.info(TAG, "received event: " + event);
            Optional.of(mInterPub).ifPresent(callBack ->
                    callBack.onPubButtonClick(
                            pubId,
                            FollowedPub.getInstance().isFollowed(pubId) ? 1 : 0,
                            event == 56 ? 1 : 0
                    )
            );
        };
        // Kept so the follow button can cast it to an Activity; the service page is opened only
        // when that cast yields a non-null Activity.
        mCtx = ctx;
        initView(ctx);
    }

    /**
     * Takes a View so it can be used directly as a method-reference click listener; it does
     * nothing while no listener is set.
     */
    public void initBackCall(View backView) {
        if (interPub != null) {
            interPub.backCall();
        }
    }

    /**
     * Wired once from initView. The null checks allow for views missing from the layout, and the
     * logo and the name area share one listener, so both report a logo click.
     */
    private void initClickListener() {
        if (backLogo != null) {
            backLogo.setOnClickListener(this::initBackCall);
        }

        if (closeLogo != null) {
            closeLogo.setOnClickListener(this::initCloseCall);
        }

        View.OnClickListener onClickListener = view -> initPubLogoCall();
        if (pubLogo != null) {
            pubLogo.setOnClickListener(onClickListener);
        }
        if (pubNameLayout != null) {
            pubNameLayout.setOnClickListener(onClickListener);
        }
    }


    /**
     * Same pattern as the back icon: a method-reference listener that is a no-op without interPub.
     */
    public void initCloseCall(View closeView) {
        if (interPub != null) {
            interPub.closeCall();
        }
    }

    /**
     * Requires a bean with a non-empty id and name, which setPubBean checks before calling. The
     * logo, button and subtitle are made visible again because reveal or setPubVisible(false) may
     * have hidden them.
     */
    private void initData(final PubBean pubBean) {
        Logger.info(TAG, "init pubBean");

        final String pubId = pubBean.getPubId();
        final String title = pubBean.getPubName();

        pubLogo.setVisibility(View.VISIBLE);
        pubServiceButton.setVisibility(View.VISIBLE);
        attentionPrizeSubTitleStyle2.setVisibility(View.VISIBLE);
        // The same drawable serves as the two resource arguments of the rounded image load, with a
        // corner radius taken from margin_xl.
        int radius = ResUtils.getDimensionPixelSize(R.dimen.margin_xl);
        ImageLoader.loadRoundedImageWithResources(pubLogo, pubBean.pubLogo,
                radius, com.huawei.lives.R.drawable.pub_logo_bg, com.huawei.lives.R.drawable.pub_logo_bg);
        pubName.setText(title);

        // The pubId, show place and marketing flag are set on the button before buttonProcessor
        // runs.
        pubServiceButton.setPubId(pubBean.getPubId());
        pubServiceButton.setShowPlace("servicePage");
        pubServiceButton.setMarketingFlag(pubBean.getMarketing() != null);
        pubServiceButton.buttonProcessor();
        attentionPrizeSubTitleStyle2.initData(pubBean.marketing, pubBean.getPubId());
        attentionPrizeSubTitleStyle2.refreshWidgetState();

        // The exposure report is sent only when the bean carries marketing data, and again on each
        // initData call.
        if (pubBean.getMarketing() != null) {
            reportEvent("evtFocusAwardCtrlExposure",
                    pubBean.getMarketing().getMarketingId(), StringUtils.trimToEmpty(pubId));
        }

        // Beans marked fromMiddle take their follow state from the shared FollowedPub cache. Other
        // beans use their own followed field, where only 1 counts, so followed=2 is treated as not
        // followed.
        boolean isFollowedPub;
        if (pubBean.fromMiddle) {
            isFollowedPub = FollowedPub.getInstance().isFollowed(pubId);
        } else {
            isFollowedPub = pubBean.followed == 1;
        }

        Logger.info(TAG, "pubServiceButton, init isFollowedPub: " + isFollowedPub);
        // The listener is captured here, so the follow button's callback keeps using the listener
        // set at the time of this setPubBean call; onPubTitleResume fires on every initData.
        final InterPubCall interPubCall = interPub;
        Optional.of(interPubCall).ifPresent(callBack ->
                callBack.onPubTitleResume(
                        pubBean.getPubId(),
                        isFollowedPub ? 1 : 0
                ));
        // If no state machine exists yet for this pubId, one is created and registered before its
        // state is read or an event is posted.
        ViewUtils.setFastClickListener(pubServiceButton, new FastActionOnClick() {
            @Override
            public void onResponseClick(View v) {
                Logger.debugObject(TAG, "pubServiceButton click, jump activity.");
                PubStateMachine machine = PubStateManager.getInstance().getMachine(pubId);
                if (machine == null) {
                    machine = new PubStateMachine(pubId);
                    PubStateManager.getInstance().registerMachine(pubId, machine);
                }

                // In status 2 or 4 the click opens the service page and reports follow status 1
                // and result 1 without posting any event; any other status goes through the state
                // machine instead.
                int eventId = machine.getCurrentState().getStatus();
                if (eventId == 2 || eventId == 4) {
                    Activity activity = ClassCastUtils.cast(mCtx, Activity.class);
                    if (activity != null) {
                        ActionUtils.startPubPage(activity, pubBean.getPubId(), pubBean.getPubName());
                    }
                    Optional.of(interPubCall).ifPresent(callBack ->
                            callBack.onPubButtonClick(
                                    pubBean.getPubId(),
                                    1,
                                    1
                            )
                    );
                } else {
                    if (pubBean.getMarketing() != null) {
                        reportEvent("evtFocusAwardCtrlClick", pubBean.getMarketing().getMarketingId(),
                                StringUtils.trimToEmpty(pubId));
                    }

                    // The args carry the id, the name, a no-op callback and an empty string. An
                    // AttentionAwardsInterceptor is added only when marketing exists; its
                    // marketing id falls back to "" when getMarketingId returns null.
                    PubStateManager.getInstance().postEvent(
                            pubBean.getPubId(),
                            Event.CLICK_BUTTON,
                            new PubStateMachine.Args<>(
                                    pubBean.getPubId(),
                                    pubBean.getPubName(),
                                    machine1 -> {},
                                    "",
                                    pubBean.getMarketing() == null ? null : new AttentionAwardsInterceptor(
                                            pubBean.getPubId(),
                                            Optional.of(pubBean).map(PubBean::getMarketing)
                                                    .map(MarketingInPortal::getMarketingId)
                                                    .orElse(""),
                                            pubBean.getPubName())
                            )
                    );
                }
            }
        });
    }

    /**
     * Reads pubBean when the click happens and passes its current id and name.
     */
    private void initPubLogoCall() {
        if (interPub != null) {
            interPub.onPubLogoClick(pubBean.getPubId(), pubBean.getPubName());
        }
    }

    /**
     * Inflating with attachToRoot true places the layout's children inside this FrameLayout, where
     * the findViewById lookups then run; click wiring happens only after every field is assigned.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(com.huawei.lives.R.layout.pub_title_layout, this, true);
        backLogo = view.findViewById(com.huawei.lives.R.id.back_logo);
        pubLogo = view.findViewById(com.huawei.lives.R.id.pub_logo);
        pubName = view.findViewById(com.huawei.lives.R.id.pub_name);
        pubServiceButton = view.findViewById(com.huawei.lives.R.id.pub_btn);
        closeLogo = view.findViewById(com.huawei.lives.R.id.close_logo);
        pubNameLayout = view.findViewById(com.huawei.lives.R.id.pub_name_layout);
        attentionPrizeSubTitleStyle2 = view.findViewById(com.huawei.lives.R.id.pub_name_subTitle);
        Logger.debugObject(TAG, "init View");
        initClickListener();
    }

    /**
     * The LinkedHashMap keeps the keys in insertion order. awardId is always empty, activityCode
     * is the trimmed marketing id, and pubButtonStatus is "1" or "0" from the FollowedPub cache at
     * report time. The page name sent is WebViewCpContentActivity's simple name.
     */
    private void reportEvent(String eventId, String marketingId, String pubId) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("pubId", pubId);
        map.put("awardId", "");
        map.put("activityCode", StringUtils.trimToEmpty(marketingId));
        map.put("pubButtonStatus", FollowedPub.getInstance().isFollowed(pubId) ? "1" : "0");
        ReportEventUtil.reportEventData(eventId, WebViewCpContentActivity.class.getSimpleName(), "", map);
    }

    /**
     * hides the logo and the follow button and shows the plain title
     */
    private void reveal(PubBean pubBean) {
        Logger.info(TAG, "reveal view");
        // The award subtitle keeps whatever visibility it had before.
        pubLogo.setVisibility(View.GONE);
        pubServiceButton.setVisibility(View.GONE);
        // A null title is shown as an empty string.
        final String title = null == pubBean.getTitle() ? "" : pubBean.getTitle();
        pubName.setText(title);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.info(TAG, "PubTitleBar onAttachedToWindow ");
        // The handler listens only for events 56 and 63 and only while the bar is attached.
        Dispatcher.getInstance().registerHandler(mHandler, 56, 63);
        FollowedPub.getInstance().executeTask(new FollowedPub.TaskId(true));
    }

    @Override
    public void onDetachedFromWindow() {
        Logger.info(TAG, "PubTitleBar onDetachedFromWindow ");
        // The handler is unregistered before the superclass detach, and after that every inflated
        // child is removed from the bar.
        Dispatcher.getInstance().unregisterHandler(mHandler);
        super.onDetachedFromWindow();
        this.removeAllViews();
    }

    public PubBean getPubBean() {
        return pubBean;
    }

    /**
     * set Center Title Component Data.
     */
    public void setPubBean(PubBean pubBean) {
        this.pubBean = pubBean;
        // The field is assigned before this check, so a null argument is stored before the
        // exception is thrown.
        Objects.requireNonNull(pubBean, " pubBean can not be null!");
        Logger.info(TAG, "set PubBean");
        // There are three outcomes. A hidden button leads to reveal. A missing name or id also
        // leads to reveal, for example fromMiddle false with pubId "". Otherwise initData shows
        // the full bar.
        if (pubBean.hidePubButton()) {
            reveal(pubBean);
            return;
        }

        final String pubName = pubBean.getPubName();
        final String pubId = pubBean.getPubId();

        if (TextUtils.isEmpty(pubName) || TextUtils.isEmpty(pubId)) {
            reveal(pubBean);
        } else {
            initData(pubBean);
        }
    }

    /**
     * Ignores empty titles and creates a bean if none exists. It changes only the stored name and
     * the text, without running initData or touching the logo or button.
     */
    public void setPubName(String title) {
        if (pubName == null || StringUtils.isEmpty(title)) {
            return;
        }
        if (pubBean == null) {
            pubBean = new PubBean();
        }
        pubBean.pubName = title;
        pubName.setText(title);
    }

    /**
     * When hidden, the button becomes INVISIBLE, so it keeps its space, while the logo and
     * subtitle become GONE and collapse.
     */
    public void setPubVisible(final boolean visible) {
        if (!visible) {
            pubLogo.setVisibility(View.GONE);
            pubServiceButton.setVisibility(View.INVISIBLE);
            attentionPrizeSubTitleStyle2.setVisibility(View.GONE);
        } else {
            pubLogo.setVisibility(View.VISIBLE);
            pubServiceButton.setVisibility(View.VISIBLE);
            attentionPrizeSubTitleStyle2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reruns setPubBean with the updated bean. A bean made here has no name or id, so reveal shows
     * the title; a bean that already has both goes to initData, which shows pubName instead.
     */
    public void setTitle(String title) {
        if (!StringUtils.isEmpty(title)) {
            if (pubBean == null) {
                pubBean = new PubBean();
            }
            pubBean.title = title;
            setPubBean(pubBean);
        }
    }

    /**
     * Back, close, logo and dispatcher callbacks use the new listener at once, but the follow
     * button keeps the one captured by the last initData.
     */
    public void setInterPub(InterPubCall interPub) {
        this.interPub = interPub;
    }

    /**
     * Follow values are passed as ints, 1 for true and 0 for false.
     */
    public interface InterPubCall {

        void backCall();

        void closeCall();

        void onPubButtonClick(String pubId, int followStatus, int followResult);

        void onPubLogoClick(String pubId, String pubName);

        void onPubTitleResume(String pubId, int followStatus);
    }

    @Keep
    public static class PubBean {

        private int followed;

        private boolean fromMiddle;

        private String pubId;

        private String pubLogo;

        private String pubName;

        private String title;

        private MarketingInPortal marketing;

        public PubBean(int followed, boolean fromMiddle, String pubId, String pubLogo,
                String pubName, String title, MarketingInPortal marketingInPortal) {
            this.followed = followed;
            this.fromMiddle = fromMiddle;
            this.pubId = pubId;
            this.pubLogo = pubLogo;
            this.pubName = pubName;
            this.title = title;
            this.marketing = marketingInPortal;
        }

        public PubBean() {
        }

        public static PubBeanBuilder builder() {
            return new PubBeanBuilder();
        }

        public int getFollowed() {
            return followed;
        }

        public MarketingInPortal getMarketing() {
            return marketing;
        }

        public String getPubId() {
            return pubId;
        }

        public String getPubLogo() {
            return pubLogo;
        }

        public String getPubName() {
            return pubName;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Applies only to fromMiddle beans and is true when any of id, logo or name is empty. For
         * example, fromMiddle true with a null pubLogo gives true, and fromMiddle false always
         * gives false.
         */
        public boolean hidePubButton() {
            if (!fromMiddle) {
                return false;
            }
            return StringUtils.isEmpty(pubId) || StringUtils.isEmpty(pubLogo) || StringUtils.isEmpty(pubName);
        }

        public boolean isFromMiddle() {
            return fromMiddle;
        }

        /**
         * Fields left unset default to 0, false or null, and each build call creates a new PubBean
         * from the current values.
         */
        public static class PubBeanBuilder {

            private int followed;

            private boolean fromMiddle;

            private String pubId;

            private String pubLogo;

            private String pubName;

            private String title;

            private MarketingInPortal marketing;

            public PubBean build() {
                return new PubBean(followed, fromMiddle, pubId, pubLogo, pubName, title, marketing);
            }

            public PubBeanBuilder followed(int followed) {
                this.followed = followed;
                return this;
            }

            public PubBeanBuilder fromMiddle(boolean fromMiddle) {
                this.fromMiddle = fromMiddle;
                return this;
            }

            public PubBeanBuilder marketing(MarketingInPortal marketing) {
                this.marketing = marketing;
                return this;
            }

            public PubBeanBuilder pubId(String pubId) {
                this.pubId = pubId;
                return this;
            }

            public PubBeanBuilder pubLogo(String pubLogo) {
                this.pubLogo = pubLogo;
                return this;
            }

            public PubBeanBuilder pubName(String pubName) {
                this.pubName = pubName;
                return this;
            }

            public PubBeanBuilder title(String title) {
                this.title = title;
                return this;
            }

            /**
             * Lists every builder field, with marketing written through its own toString.
             */
            @Override
            public String toString() {
                return "PubTitleBar.PubBean.PubBeanBuilder(followed=" + followed
                        + ", fromMiddle=" + fromMiddle + ", pubId=" + pubId
                        + ", pubLogo=" + pubLogo + ", pubName=" + pubName
                        + ", title=" + title + ", marketing=" + marketing + ")";
            }
        }
    }
}
