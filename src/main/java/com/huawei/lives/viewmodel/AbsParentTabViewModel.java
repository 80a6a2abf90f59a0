/*
 * Base for parent-tab view models: it holds the tab header state in HeadComponent, the launch
 * events in StartActivityEvent, a background drawable and a one-shot BI timing report. The
 * constructor suffixes the log tag, arms the BI observer, sets the background, initializes the
 * header and subscribes to account changes, in that order. Dispatcher handlers are registered
 * through onCreateFragmentView and removed with the same handler and ids through
 * onDestroyFragmentView. The unread-message red dot is recomputed through onResume and on
 * dispatcher event 32. An account-change event that is not an auto-retry sign-in rebuilds the
 * header and then calls the subclass hook handleAccountChange. Field order matters:
 * onMsgClickEvent reads startActivityEvent while fields are initialized, so startActivityEvent
 * must stay declared above it.
 */
package com.huawei.lives.viewmodel;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.Observer;

import com.huawei.live.core.bi.MaintenanceReport;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.HmsSignInTask;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.FastActionLiveEvent;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 父tab基类
 */
public abstract class AbsParentTabViewModel extends BaseViewModel {
    /**
     * Set during construction by initBackGround to the emui_color_subbg drawable, unless a
     * subclass overrides that method.
     */
    public final SafeMutableLiveData<Drawable> backGround = new SafeMutableLiveData<>();
    /**
     * AbsParentTabViewModel bi上报event
     */
    public final SingleLiveEvent<String> biReportEvent = new SingleLiveEvent<>();
    /**
     * 启动界面的事件
     */
    public final StartActivityEvent startActivityEvent = new StartActivityEvent();
    /**
     * tab头部信息
     */
    public final HeadComponent mHeadComponent = new HeadComponent();
    /**
     * 点击消息图标
     */
    public final LiveEvent onMsgClickEvent = new LiveEvent<>(startActivityEvent.msgEventOf(startActivityEvent)::call);
    /**
     * tag
     */
    private String tag = "AbsParentTabViewModel";
    /**
     * tab id
     */
    private String tabId;
    /**
     * 设置网络点击事件
     */
    private LiveEvent setNetworkClickEvent = new LiveEvent<>(() -> {
        // Reads tag at click time, after the constructor has added its suffix, so the log line
        // carries the subclass's tag.
        Logger.info(tag, "set network layout click success");
        // startAirplaneModeSettings runs only if the Optional wrapping the top activity is
        // present; otherwise the click has no effect beyond the log line.
        Optional.of(BaseActivity.getTopActivity()).ifPresent(StartActivityUtils::startAirplaneModeSettings);
    });
    /**
     * 返回点击事件
     */
    private final LiveEvent onBackClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(tag, "onBackClickEvent ");
            // Broadcasts dispatcher event 71 with this tab's id as its data; tabId is read when
            // the click happens, so a later setTabId changes what is sent.
            Dispatcher.getInstance().dispatchEvent(71, tabId);
        }
    });

    /**
     * 构造
     *
     * @param tabId tab id
     * @param tag   标志
     */
    public AbsParentTabViewModel(String tabId, String tag) {
        this.tabId = tabId;
        // The suffix must be in place before the init calls below, because their log lines and
        // handlers read tag; for example, a tag of "Home" gives "AbsParentTabViewModel_Home".
        this.tag = this.tag + "_" + tag;
        // biReport runs before the other setup steps so that its start timestamp is taken as early
        // as possible; the reported duration counts from this point.
        this.biReport();
        // Overrides of initBackGround and initTabHeadInfo run during this constructor, before any
        // subclass field initializers have run.
        this.initBackGround();
        this.initTabHeadInfo();
        // The account handler is created now, but it is subscribed to the dispatcher only when the
        // fragment view is created.
        this.registerAccountChanged();
    }

    /**
     * 上报bi
     */
    private void biReport() {
        // Captured once at construction; the report measures from this moment, so a code posted
        // 850 ms later reports 850.
        long a = System.currentTimeMillis();
        // observeForever needs no lifecycle owner, so the observer stays attached until it removes
        // itself after the first value.
        this.biReportEvent.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String code) {
                long c = System.currentTimeMillis() - a;
                Logger.info(tag, "biReport() onEvent: " + c + ",code:" + code);
                // Success is reported only for the exact code "200"; any other code, including
                // null, counts as a failure, and tabId is read at report time.
                MaintenanceReport.reportHomepage(c, "200".equals(code), tabId);
                // Removing itself makes the report one-shot: later posts to biReportEvent are not
                // reported again by this observer.
                biReportEvent.removeObserver(this);
            }
        });
    }

    /**
     * 账号切换通知, 如果是来自刚进入应用后触发的事件，不需要重新处理刷新逻辑
     */
    private void registerAccountChanged() {
        // The same handler instance is passed to both register and unregister, which lets the
        // dispatcher match it on teardown.
        Dispatcher.Handler handler = (eventId, eventData) -> {
            HmsSignInTask.HmsSignTaskArgs args = ClassCastUtils.cast(eventData, HmsSignInTask.HmsSignTaskArgs.class);
            // Only auto-retry sign-in results are skipped; when args is null, the event is handled
            // as a real account change.
            if (args != null && args.isAutoRetry()) {
                Logger.info(tag, "handleEvent: event from first enter");
                return;
            }
            // Header visibility is rebuilt for the new account before the subclass hook runs.
            initTabHeadInfo();
            handleAccountChange();
        };
        // Subscribes to events 15, 12 and 16 only while the fragment view exists; the unregister
        // below uses the same ids.
        onCreateFragmentView(() -> Dispatcher.getInstance()
                .registerHandler(handler, 15, 12, 16));
        onDestroyFragmentView(() -> Dispatcher.getInstance()
                .unregisterHandler(handler, 15, 12, 16));
    }

    /**
     * 设置消息红点可见性
     */
    private void setMsgRedVisibility() {
        // Any positive stored count shows the red dot; zero or a negative count hides it.
        int msgNum = LivesSpManager.getInstance().getUnReadMsgNum();
        Logger.debugObject(tag, "showHbmMsgRed msgNum: " + msgNum);
        mHeadComponent.getMsgRedVisible().setValue(msgNum > 0);
    }

    /**
     * 初始化tab首页头部信息
     */
    public void initTabHeadInfo() {
        // Re-checks the red dot whenever the base class runs its resume actions, so counts changed
        // elsewhere show when the user returns.
        this.onResume(this::setMsgRedVisibility);

        // Event 32 triggers the same check while the fragment view exists; the event id and data
        // are ignored.
        Dispatcher.Handler handler = (eventId, eventData) -> setMsgRedVisibility();
        this.onCreateFragmentView(() -> Dispatcher.getInstance().registerHandler(handler, 32));
        this.onDestroyFragmentView(() -> Dispatcher.getInstance().unregisterHandler(handler, 32));
        // 判断是否是成年人
        final boolean adult = !(UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount());
        // The parent tab layout shows its page only while accountVisible is true.
        mHeadComponent.getAccountVisible().setValue(adult);
        // Child and overseas accounts also hide the menu and sign entries; for adults these two
        // values are left untouched rather than set to true, so earlier values stay.
        if (!adult) {
            Logger.info(tag, "childUser: ");
            mHeadComponent.getMenuVisible().setValue(false);
            mHeadComponent.getSignVisible().setValue(false);
        }
    }

    /**
     * 账号切换后，Tab页处理
     */
    public void handleAccountChange() {
    }

    /**
     * 初始化背景图
     */
    public void initBackGround() {
        // Public so subclasses can supply a different drawable; this default runs during
        // construction.
        this.backGround.setValue(ResUtils.getDrawable(R.color.emui_color_subbg));
    }

    /**
     * 主页Channel按钮统一
     *
     * @return {@link HeadComponent}
     */
    public HeadComponent getMHeadComponent() {
        return mHeadComponent;
    }

    /**
     * Layouts bind the back click here; firing it dispatches event 71 with the current tabId.
     */
    public LiveEvent getOnBackClickEvent() {
        return onBackClickEvent;
    }

    /**
     * The network click field is private and is exposed only through this getter for binding.
     */
    public LiveEvent getSetNetworkClickEvent() {
        return setNetworkClickEvent;
    }

    /**
     * 启动Activity的事件集合
     *
     * @return {@link StartActivityEvent}
     */
    public StartActivityEvent getStartActivityEvent() {
        return startActivityEvent;
    }

    public String getTabId() {
        return this.tabId;
    }

    /**
     * Affects later back clicks, and a BI report that has not fired yet, because both read tabId
     * when they run.
     */
    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    /**
     * Tab页头部信息
     */
    public static class HeadComponent {
        /**
         * Of the holders in this class, the shown code writes only accountVisible, menuVisible,
         * signVisible and msgRedVisible, in initTabHeadInfo and setMsgRedVisibility.
         */
        public final SafeMutableLiveData<Boolean> loginVisible = new SafeMutableLiveData<>();
        /**
         * 是否显示菜单
         */
        public final SafeMutableLiveData<Boolean> menuVisible = new SafeMutableLiveData<>();
        /**
         * 头像可见
         */
        public final SafeMutableLiveData<Boolean> avatarVisible = new SafeMutableLiveData<>();
        /**
         * title可见
         */
        public final SafeMutableLiveData<Boolean> titleText = new SafeMutableLiveData<>();
        public final SafeMutableLiveData<Boolean> signVisible = new SafeMutableLiveData<>();
        public final SafeMutableLiveData<Boolean> accountVisible = new SafeMutableLiveData<>();
        /**
         * 消息红点可见性
         */
        public final SafeMutableLiveData<Boolean> msgRedVisible = new SafeMutableLiveData<>();
        /**
         * 子title内容
         */
        public final SafeMutableLiveData<String> subTitleText = new SafeMutableLiveData<>();
        public final SafeMutableLiveData<String> searchVisible = new SafeMutableLiveData<>();

        public SafeMutableLiveData<Boolean> getLoginVisible() {
            return this.titleText;
        }

        public SafeMutableLiveData<Boolean> getAvatarVisible() {
            return avatarVisible;
        }

        public SafeMutableLiveData<Boolean> getSearchVisible() {
            return this.loginVisible;
        }

        public SafeMutableLiveData<String> getTitleText() {
            return this.subTitleText;
        }

        public SafeMutableLiveData<String> getSubTitleText() {
            return this.searchVisible;
        }

        public SafeMutableLiveData<Boolean> getAccountVisible() {
            return accountVisible;
        }

        public SafeMutableLiveData<Boolean> getMsgRedVisible() {
            return msgRedVisible;
        }

        public SafeMutableLiveData<Boolean> getSignVisible() {
            return this.signVisible;
        }

        public SafeMutableLiveData<Boolean> getMenuVisible() {
            return this.menuVisible;
        }

        public final SafeMutableLiveData<Boolean> headVisibility = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> scanVisibility = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> signIconVisibility = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<String> signIconUrl = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> chatListVisible = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<String> title = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> showSearch = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> showMessage = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> hideChatEntry = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> titleVisible = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> backVisible = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> dividerVisible = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> immersive = new SafeMutableLiveData<>();

        /**
         * 位置栏可见（3023 组件）
         */
        public final SafeMutableLiveData<Boolean> locationBarVisible = new SafeMutableLiveData<>();

        /**
         * 是否二级页面 / 二级页面样式
         */
        public final SafeMutableLiveData<Boolean> secondPage = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> secondPageStyle = new SafeMutableLiveData<>();

        public SafeMutableLiveData<Boolean> getLocationBarVisible() {
            return locationBarVisible;
        }

        public SafeMutableLiveData<Boolean> isSecondPage() {
            return secondPage;
        }

        public SafeMutableLiveData<Boolean> isSecondPageStyle() {
            return secondPageStyle;
        }

        public SafeMutableLiveData<Boolean> getHeadVisibility() {
            return headVisibility;
        }

        public SafeMutableLiveData<Boolean> getScanVisibility() {
            return scanVisibility;
        }

        public SafeMutableLiveData<Boolean> getSignIconVisibility() {
            return signIconVisibility;
        }

        public SafeMutableLiveData<String> getSignIconUrl() {
            return signIconUrl;
        }

        public SafeMutableLiveData<Boolean> getChatListVisible() {
            return chatListVisible;
        }

        public SafeMutableLiveData<String> getTitle() {
            return title;
        }

        public SafeMutableLiveData<Boolean> getShowSearch() {
            return showSearch;
        }

        public SafeMutableLiveData<Boolean> getShowMessage() {
            return showMessage;
        }

        public SafeMutableLiveData<Boolean> getHideChatEntry() {
            return hideChatEntry;
        }

        public SafeMutableLiveData<Boolean> getTitleVisible() {
            return titleVisible;
        }

        public SafeMutableLiveData<Boolean> getBackVisible() {
            return backVisible;
        }

        public SafeMutableLiveData<Boolean> getDividerVisible() {
            return dividerVisible;
        }

        public SafeMutableLiveData<Boolean> getImmersive() {
            return immersive;
        }

        /**
         * The three entry slots each have their own visibility flag and getter; nothing in this
         * class sets them.
         */
        public final SafeMutableLiveData<Boolean> firstEntryVisibility = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> secondEntryVisibility = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> thirdEntryVisibility = new SafeMutableLiveData<>();

        public SafeMutableLiveData<Boolean> getFirstEntryVisibility() {
            return firstEntryVisibility;
        }

        public SafeMutableLiveData<Boolean> getSecondEntryVisibility() {
            return secondEntryVisibility;
        }

        public SafeMutableLiveData<Boolean> getThirdEntryVisibility() {
            return thirdEntryVisibility;
        }
    }

    /**
     * Groups the launch-related events that a tab view observes; msgEvent is also fired by the
     * outer class's onMsgClickEvent.
     */
    public static class StartActivityEvent {
        /**
         * 消息中心点击事件
         */
        public final SingleLiveEvent msgEvent = new SingleLiveEvent<>();
        /**
         * 登陆点击事件
         */
        public final SingleLiveEvent loginEvent = new SingleLiveEvent<>();
        /**
         * 点击返回
         */
        public final SingleLiveEvent backEvent = new SingleLiveEvent<>();
        /**
         * 刷新
         */
        public final FastActionLiveEvent<Void> refreshEvent = new FastActionLiveEvent<>();

        /**
         * A static accessor used while the outer class's field initializers run; it returns the
         * same instance as getMsgEvent.
         */
        public static SingleLiveEvent msgEventOf(StartActivityEvent event) {
            return event.msgEvent;
        }

        public SingleLiveEvent getLoginEvent() {
            return this.loginEvent;
        }

        public SingleLiveEvent getBackEvent() {
            return this.backEvent;
        }

        public SingleLiveEvent getMsgEvent() {
            return this.msgEvent;
        }

        /**
         * refreshEvent is the only FastActionLiveEvent in this group; the other events are
         * SingleLiveEvent.
         */
        public FastActionLiveEvent<Void> getRefreshEvent() {
            return this.refreshEvent;
        }
    }
}
