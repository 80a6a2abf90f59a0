package com.huawei.lives.viewmodel;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import com.huawei.lifeservice.basefunction.controller.corp.util.LocalConfig;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.FastActionLiveEvent;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.File;
import java.util.Locale;

/**
 * 业务场景：开屏广告
 *
 */
public class SplashADViewModel extends BaseViewModel {
    private static final String TAG = "SplashADViewModel";

    private static final int DEFAULT_AD_TIME = 3;

    /**
     * 10^3 × 1 = 1000 ms, used to turn seconds into milliseconds and back.
     */
    private static final long ONESECOND = (long) Math.pow(10, 3) * 1;

    // 补偿值，解决 1.2 这种向下取整为 上面一整数下的 误差
    private static final int COMPENSATION_VALUE = 1;

    // 计数器间隔
    private static final int COUNT_DOWN_INTERVAL = 500;

    private static final String VALUE_ZERO = "0";

    public final MutableLiveData<File> logoImageFile = new MutableLiveData<>();

    public final MutableLiveData<String> closeButton = new MutableLiveData<>();

    public final MutableLiveData<String> copyright = new MutableLiveData<>();

    /**
     * 跳过按钮点击事件
     */
    public final LiveEvent onSkipClickEvent = new LiveEvent<Void>(new Action0() {
        @Override
        public void call() {
            mSkipEvent.call();
        }
    });

    /**
     * logo图标点击事件
     */
    public final LiveEvent onLogoImageClickEvent = new LiveEvent<Void>(new Action0() {
        @Override
        public void call() {
            mLogoImageEvent.call();
        }
    });

    private final FastActionLiveEvent<Void> mSkipEvent = new FastActionLiveEvent<>();

    private final FastActionLiveEvent<Void> mLogoImageEvent = new FastActionLiveEvent<>();

    private final SingleLiveEvent<Void> mCountDownFinishEvent = new SingleLiveEvent<>();

    /**
     * 开屏广告时间
     */
    private CountDownTimer mSplashCountDownTimer = new CountDownTimer(LivesSpManager.getInstance()
            .getAdvertCtime(DEFAULT_AD_TIME) * ONESECOND, COUNT_DOWN_INTERVAL) {
        @Override
        public void onFinish() {
            // The label ends at "0" so that the last value shown is not the compensated one.
            closeButton.setValue(String.format(Locale.ROOT, ResUtils.getString(R.string.isw_ad_jump), VALUE_ZERO));

            // 真正做页面的跳转操作
            mCountDownFinishEvent.call();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String forwardFormat = ResUtils.getString(R.string.isw_ad_jump);
            // Integer division rounds down: 2999 ms gives 2 and is shown as 3, 1200 ms gives 1 and
            // is shown as 2, and 400 ms gives 0 and is shown as 1.
            long remainTime = millisUntilFinished / ONESECOND;

            // 向下取整，解决 1.2 这种 向下为1的问题，所以增加补偿值 = 1
            closeButton.setValue(String.format(Locale.ROOT, forwardFormat, remainTime + COMPENSATION_VALUE));
        }
    };

    /**
     * 构造器
     */
    public SplashADViewModel() {
        initCopyright();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Without an application context the method returns before cancelling the timer.
        if (ContextUtils.getAppContext() == null) {
            return;
        }

        if (mSplashCountDownTimer != null) {
            mSplashCountDownTimer.cancel();
        }
    }

    /**
     * 显示logo
     *
     * @param logoUrl logo图片地址
     */
    public void showLogo(String logoUrl) {
        String fileName = null;
        if (!StringUtils.isEmpty(logoUrl)) {
            // The hashed URL is the file name under the database directory's ad folder;
            // logoImageFile is set only when that file exists, and otherwise keeps its earlier
            // value.
            fileName = SHA.sha256Encrypt(logoUrl);
        }

        File logoFile = new File(LocalConfig.getDatabaseDir() + "/ad/" + fileName);
        if (logoFile.exists()) {
            logoImageFile.setValue(logoFile);
        }
    }

    private void initCopyright() {
        onCreate(new Action0() {
            @Override
            public void call() {
                String value = ResUtils.getFormattedString(R.string.hw_usercenter_aboutus_copyright_new1,
                    2018, 2023);
                copyright.setValue(value);
            }
        });
    }

    /**
     * 取消倒计时
     */
    public void cancelCountDownTimer() {
        mSplashCountDownTimer.cancel();

    }

    // Getter
    public SingleLiveEvent<Void> getCountDownFinishEvent() {
        return mCountDownFinishEvent;
    }

    public FastActionLiveEvent<Void> getLogoImageEvent() {
        return mLogoImageEvent;
    }

    public FastActionLiveEvent<Void> getSkipEvent() {
        return mSkipEvent;
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        mSplashCountDownTimer.start();
    }
}
