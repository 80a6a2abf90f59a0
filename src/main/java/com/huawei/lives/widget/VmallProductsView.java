/*
 * Shows products two at a time in a horizontal RecyclerView that the user cannot scroll. When
 * replay is enabled, a repeating CountDownTimer swaps each of the two slots for the next products
 * in the list, and VmallAnimator cross-fades each swap. setRecommendData must be called before
 * setDatas, because setDatas reads the stored recommend data and position; it then shows the first
 * pair and decides whether to start the timer. Each timer round updates both slots once and starts
 * the next round while count is positive. Detaching stops the timer; the next attach calls
 * setDatas again with the stored list, and so does a configuration change.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lives.R;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.widget.component.subadapter.MixedProductAdapter;
import com.huawei.lives.widget.component.subadapter.MixedTwoPartAdapter;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Description: 使用系统框架实现的SimpleProduct，自定义实现动画需要结合ItemAnimator实现
 */
public class VmallProductsView extends FrameLayout {
    /**
     * 当前显示几个商品
     */
    private static final int MIN_COUNT = 2;
    /**
     * The identity hash in the tag tells log lines from different instances apart.
     */
    private final String TAG = "VmallProductsView_" + Integer.toHexString(System.identityHashCode(this));
    /**
     * 轮播间隔
     */
    private int interval = 6000;
    /**
     * Position in the product list of the next item to show; it starts at 2 so rotation continues
     * after the first pair, and it is set to 0 when rotation is off.
     */
    private int count;
    /**
     * Set on detach so the next attach restarts rotation.
     */
    private boolean flag = false;
    /**
     * Position from setRecommendData; at 0 the swaps come earlier in each round.
     */
    private int index;
    private MixedProductAdapter mixedProductAdapter;
    private List<MixedProductAdapter.DataProduct> dataProducts;
    private MixedTwoPartAdapter.RecommendData recommendData;
    private CountDownTimer countDownTimer;
    private OnItemClickListener itemClickListener;

    public VmallProductsView(@NonNull Context context) {
        this(context, null);
    }

    public VmallProductsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VmallProductsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(recyclerView, params);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseActivity.getTopActivity()) {
            @Override
            public boolean canScrollHorizontally() {
                // With scrolling off, items change only through the adapter.
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new VmallAnimator());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
                // Every item after the first gets this gap on its leading side: the right edge in
                // right-to-left layouts, otherwise the left.
                int lineWidth = ResUtils.getDimensionPixelSize(R.dimen.product_text_interval);
                if (parent.getChildAdapterPosition(view) != 0) {
                    if (LanguageTypeUtils.isRtl()) {
                        outRect.right = lineWidth;
                    } else {
                        outRect.left = lineWidth;
                    }
                }
            }
        });
        mixedProductAdapter = new MixedProductAdapter();
        recyclerView.setAdapter(mixedProductAdapter);
    }

    private void overCount() {
        // Cancels and drops the timer; a no-op when none exists.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 定时切换
     *
     * @param adapter      adapter
     * @param tempList     tempList
     * @param showNums     showNums
     * @param currentIndex currentIndex
     */
    private void setTimer(final MixedProductAdapter adapter, final List<MixedProductAdapter.DataProduct> tempList,
        final int showNums, final int currentIndex) {
        // A timer still running is cancelled first, so only one round runs at a time.
        overCount();
        // The adapter is read through this reference on each tick, and a cleared reference skips
        // the update.
        WeakReference<MixedProductAdapter> reference = new WeakReference<>(adapter);
        // A round lasts showNums seconds plus interval: with 2 slots and 6000 ms, 8000 ms, ticking
        // about once a second.
        countDownTimer = new CountDownTimer(showNums * 1000L + this.interval, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time rounded to whole seconds; in an 8000 ms round the ticks read
                // about 8, 7, down to 1.
                int millis = Math.round(millisUntilFinished / 1000F);
                Logger.debug(TAG, " millisUntilFinished: " + millisUntilFinished);
                Logger.debug(TAG, " millis: " + millis);
                // Slot to update: at positions other than 0, 2 - 2 = 0 with about 2 s left and 2 -
                // 1 = 1 with about 1 s left; earlier ticks give negative values and are skipped
                // below.
                int renderPart = showNums - millis;
                // At position 0 the seconds are shifted by 4, so slot 0 updates with about 5 s
                // left and slot 1 with about 4 s left; every other tick returns.
                if (index == 0) {
                    millis -= 4;
                    if (millis == 1) {
                        renderPart = 0;
                    } else if (millis == 0) {
                        renderPart = 1;
                    } else {
                        return;
                    }
                }
                // Updates happen only while the app is in the foreground; skipped ticks do not
                // advance count.
                if (renderPart >= 0 && renderPart < showNums && AppApplication.getInstance().isAppForeground()) {
                    // Items are taken in order and wrap around: with 5 products, the first round
                    // shows items 2 and 3, and the next shows 4 and 0.
                    int position = count++ % tempList.size();
                    MixedProductAdapter mixedProductAdapter = reference.get();
                    if (mixedProductAdapter != null) {
                        mixedProductAdapter.setData(tempList.get(position), renderPart);
                    }
                }
            }

            @Override
            public void onFinish() {
                // While count is positive, the next round starts with the same arguments;
                // otherwise the timer is dropped.
                if (count > 0) {
                    setTimer(adapter, tempList, showNums, currentIndex);
                } else {
                    cancel();
                    countDownTimer = null;
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug(TAG, "onAttachedToWindow");
        // Rotation restarts only after a detach, not on the first attach.
        if (flag) {
            flag = false;
            if (ArrayUtils.sizeOrZero(dataProducts) > 0) {
                setDatas(dataProducts);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resets the display to the first pair and restarts rotation with the stored list.
        if (ArrayUtils.sizeOrZero(dataProducts) > 0) {
            setDatas(dataProducts);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.info(TAG, " onDetachedFromWindow ");
        flag = true;
        // Stopping the timer here keeps it from updating the adapter while the view is off screen.
        overCount();
    }

    public void setDatas(final List<MixedProductAdapter.DataProduct> tempList) {
        // Stored so that attaching and configuration changes can rebuild from the same list.
        this.dataProducts = tempList;
        // 每次调用此函数时重置
        overCount();
        if (mixedProductAdapter == null) {
            Logger.debug(TAG, "mixedProductAdapter is null");
            return;
        }
        // The click is forwarded to itemClickListener as it stands when the click happens, so the
        // listener can be set after this call.
        mixedProductAdapter.setOnItemClickListener(
            (product, langType) -> Optional.of(itemClickListener)
            .ifPresent(listener -> listener.onClick(product, langType)));
        if (ArrayUtils.sizeOrZero(tempList) == 0) {
            Logger.debug(TAG, "dataProducts is null");
            return;
        }
        // Example: 5 products split into [0,1], [2,3], [4]; the first pair is shown now, and
        // rotation needs at least two pairs.
        List<List<MixedProductAdapter.DataProduct>> dataProductsList = ArrayUtils.chunk(tempList, MIN_COUNT);
        List<MixedProductAdapter.DataProduct> temp = dataProductsList.get(0);
        mixedProductAdapter.setDatas(temp);
        Optional.ofNullable(recommendData)
            .ifPresent(data -> Optional.ofNullable(data.getWidgetData()).ifPresent(widgetData -> {
                Integer isReplay = widgetData.getIsReplay();
                // A non-null, non-zero isReplay turns rotation on, provided there are more than
                // two products.
                if (isReplay != null && isReplay != 0) {
                    if (ArrayUtils.sizeOrZero(dataProductsList) > 1) {
                        count = MIN_COUNT;
                        // The timer is started from a message posted to this thread's Looper
                        // rather than inside this call.
                        new Handler().post(() -> {
                            setTimer(mixedProductAdapter, tempList, count, index);
                        });
                    } else {
                        count = 0;
                    }
                } else {
                    // 不允许轮播
                    Logger.debug(TAG, "isReplay is null");
                    count = 0;
                }
            }));
    }

    /**
     * 设置推荐数据及当前位置
     *
     * @param data         推荐数据
     * @param currentIndex 当前位置
     */
    public void setRecommendData(final MixedTwoPartAdapter.RecommendData data, final int currentIndex) {
        // setDatas reads both values, so this must be called first for the replay setting and the
        // tick shift to apply.
        recommendData = data;
        index = currentIndex;
    }

    /**
     * 设置OnItemClickListener
     *
     * @param mOnItemClickListener mOnItemClickListener
     */
    public void setItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.itemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(MixedProductAdapter.DataProduct dataProduct, int langType);
    }
}
