package com.huawei.lives.viewmodel;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

import androidx.lifecycle.MutableLiveData;

import com.huawei.lives.R;
import com.huawei.lives.databindings.event.FastActionLiveEvent;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.utils.BrandUtil;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.framework.utils.StringUtils;

public class AboutViewModel extends BaseViewModel {
    private static final String TAG = "AboutViewModel";
    /**
     * 用户协议标识名
     */
    private static final String USER_AGREEMENT = "user";
    /**
     * 隐私声明标识名
     */
    private static final String PRIVACY_STATEMENT = "privacy_policy";
    /**
     * Receives the app version name once initVersionName's onCreate action runs, or an empty
     * string when the lookup comes back empty.
     */
    public final MutableLiveData<CharSequence> versionName = new MutableLiveData<>();
    /**
     * Published together with protocol because a TextView passes taps to its link spans only when
     * a LinkMovementMethod is set.
     */
    public final MutableLiveData<MovementMethod> movementMethod = new MutableLiveData<>();
    /**
     * Spanned protocol text whose links carry the flags user or privacy_policy, which initProtocol
     * routes to mUserEvent or mPrivacyEvent.
     */
    public final MutableLiveData<CharSequence> protocol = new MutableLiveData<>();
    public final MutableLiveData<CharSequence> copyright = new MutableLiveData<>();
    /**
     * Open-source notices are reached only through this button path; no link inside the protocol
     * text leads to mOpenSourceEvent, unlike the user and privacy events.
     */
    public final LiveEvent onOpenSourceClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "openSourceProtocolCommand click success");
            mOpenSourceEvent.call();
        }
    });
    public final LiveEvent onUserClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "user click success");
            mUserEvent.call();
        }
    });
    public final LiveEvent onPrivacyClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "privacy click success");
            mPrivacyEvent.call();
        }
    });
    /**
     * Private sources that the screen observes through the getters below; layouts bind the public
     * click events, which only log and call these.
     */
    private final FastActionLiveEvent<Void> mOpenSourceEvent = new FastActionLiveEvent<>();
    private final FastActionLiveEvent<Void> mUserEvent = new FastActionLiveEvent<>();
    private final FastActionLiveEvent<Void> mPrivacyEvent = new FastActionLiveEvent<>();
    public final LiveEvent mOtherClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "other activity click success");
            mOtherEvent.call();
        }
    });
    public final LiveEvent mThirdShareClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "other activity click success");
            mThirdShareEvent.call();
        }
    });

    public final LiveEvent mHotLineClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "hotline click success");
            mHotLineEvent.call();
        }
    });

    public final LiveEvent mThirdSDKClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "other activity click success");
            mThirdSDKEvent.call();
        }
    });

    public final LiveEvent mCollectUserMsgClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "other activity click success");
            mCollectUserMsgEvent.call();
        }
    });

    /**
     * Void events carry no payload, so observers learn only that a click happened.
     */
    private final FastActionLiveEvent<Void> mOtherEvent = new FastActionLiveEvent<>();
    private final FastActionLiveEvent<Void> mThirdShareEvent = new FastActionLiveEvent<>();
    private final FastActionLiveEvent<Void> mThirdSDKEvent = new FastActionLiveEvent<>();
    private final FastActionLiveEvent<Void> mHotLineEvent = new FastActionLiveEvent<>();

    private final FastActionLiveEvent<Void> mCollectUserMsgEvent = new FastActionLiveEvent<>();
    /**
     * Each init call registers its work with onCreate instead of running it now; each writes a
     * separate LiveData, so their order here does not matter.
     */
    public AboutViewModel() {
        this.initVersionName();
        this.initProtocol();
        this.initCopyright();
    }

    private void initCopyright() {
        this.onCreate(new Action0() {
            @Override
            public void call() {
                copyright.setValue(ResUtils.getFormattedString(
                        R.string.hw_usercenter_aboutus_copyright_new1,
                        2018,
                        2023));
            }
        });
    }

    private void initProtocol() {
        this.onCreate(new Action0() {
            @Override
            public void call() {
                // The same placeholder fills both format arguments of the protocol string.
                String s = BrandUtil.getPlaceholder();
                // linkifyHtmlWithUrlAction receives the formatted HTML, the Action1 below as the
                // handler for link taps, the yellow functional color resource and false as its
                // last argument.
                CharSequence value = SpanUtils.linkifyHtmlWithUrlAction(
                        ResUtils.getFormattedString(
                                R.string.hw_user_protocol_about_new,
                                s, s),
                        new Action1<String>() {
                            @Override
                            public void call(String flag) {
                                // Flags are compared by calling equals on the constants, so a null
                                // flag just falls through; any flag other than user or
                                // privacy_policy is ignored without logging.
                                if (USER_AGREEMENT.equals(flag)) {
                                    Logger.info(TAG, "user click success!");
                                    mUserEvent.call();
                                } else if (PRIVACY_STATEMENT.equals(flag)) {
                                    Logger.info(TAG, "privacy click success!");
                                    mPrivacyEvent.call();
                                }
                            }
                        },
                        R.color.lives_functional_yellow,
                        false);
                AboutViewModel.this.protocol.setValue(value);
                // A new LinkMovementMethod is created each time this action runs, and it is posted
                // after the text.
                AboutViewModel.this.movementMethod.setValue(new LinkMovementMethod());
            }
        });
    }

    private void initVersionName() {
        this.onCreate(new Action0() {
            @Override
            public void call() {
                String version = PackageUtils.getAppVersionName(ContextUtils.getAppContext());
                // An empty version, as judged by StringUtils.isEmpty, is posted as "" rather than
                // passed through.
                AboutViewModel.this.versionName.setValue(StringUtils.isEmpty(version) ? "" : version);
            }
        });
    }

    /**
     * Each getter returns the same event instance every time, so one observer registration per
     * screen is enough.
     */
    public FastActionLiveEvent<Void> getOpenSourceEvent() {
        return this.mOpenSourceEvent;
    }

    public FastActionLiveEvent<Void> getUserEvent() {
        return this.mUserEvent;
    }

    public FastActionLiveEvent<Void> getPrivacyEvent() {
        return this.mPrivacyEvent;
    }

    public FastActionLiveEvent<Void> getMOtherEvent() {
        return mOtherEvent;
    }

    public FastActionLiveEvent<Void> getMThirdShareEvent() {
        return mThirdShareEvent;
    }

    public FastActionLiveEvent<Void> getMThirdSDKEvent() {
        return mThirdSDKEvent;
    }

    public FastActionLiveEvent<Void> getMHotLineEvent() {
        return mHotLineEvent;
    }

    public FastActionLiveEvent<Void> getMCollectUserMsgEvent() {
        return mCollectUserMsgEvent;
    }
}
