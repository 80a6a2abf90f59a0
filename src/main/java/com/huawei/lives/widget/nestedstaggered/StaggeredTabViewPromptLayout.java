/*
 * A FrameLayout that shows one full-area prompt at a time: empty, error, loading or no internet,
 * chosen by bind(state). Each prompt layout is inflated once, cached by its resource id and
 * reused. update always removes the current prompt before adding the next one. The empty prompt's
 * text can come from an XML attribute or, for the NEARBYSTORE position, from whether location is
 * switched off. setPositionId and setRetryLoadDataAction should be called before bind, because
 * toEmpty reads the position and the error click reads the action.
 */
package com.huawei.lives.widget.nestedstaggered;

import android.content.Context;
import android.content.res.TypedArray;
import android.location.LocationManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 特殊情况，更新Layout用的类
 *
 */
public class StaggeredTabViewPromptLayout extends FrameLayout {
    /**
     * The four layout ids serve both as keys into viewCacheMap and as the only values
     * PromptLayoutRes allows.
     */
    private static final int STAGGERED_EMPTY_LAYOUT = R.layout.staggered_empty_layout;

    private static final int STAGGERED_ERROR_LAYOUT = R.layout.staggered_error_layout;

    private static final int STAGGERED_LOADING_LAYOUT = R.layout.staggered_loading_layout;

    private static final int STAGGERED_NO_INTERNET = R.layout.staggered_no_internet_layout;

    private static final String TAG = "StaggeredTabViewPromptLayout";

    /**
     * 不同布局缓存列表
     */
    private final Map<Integer, View> viewCacheMap = new ConcurrentHashMap<>();

    /**
     * 用Int修饰的布局文件
     */
    @IntDef({STAGGERED_EMPTY_LAYOUT, STAGGERED_ERROR_LAYOUT, STAGGERED_LOADING_LAYOUT,
            STAGGERED_NO_INTERNET})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PromptLayoutRes {
    }

    /**
     * The prompt currently added, or null when none is shown. The base layout from initView is
     * never tracked here and is never removed.
     */
    private View childView;

    /**
     * Filled from the XML attribute at construction. toEmpty may overwrite it for NEARBYSTORE, and
     * that overwrite stays for later empty binds.
     */
    private String noContentDescription;

    private Action0 retryLoadDataAction;

    private String positionId;

    /**
     * Starts as LOADING, even though no loading prompt is shown until bind is called.
     */
    private AtomicInteger state = new AtomicInteger(StaggeredTabState.LOADING);

    public StaggeredTabViewPromptLayout(@NonNull Context context) {
        super(context, null);
        initView(context, null);
    }

    public StaggeredTabViewPromptLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context, attrs);
    }

    public StaggeredTabViewPromptLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 定位关闭
     *
     * @return true:关闭  false：打开
     */
    private boolean nearByStoreClosedLocation() {
        // Location counts as closed when the service cannot be obtained as a LocationManager, or
        // when both the GPS and network providers are off. One enabled provider is enough to count
        // as open.
        LocationManager locationManager = ClassCastUtils.cast(ContextUtils.getAppContext()
                .getSystemService(Context.LOCATION_SERVICE), LocationManager.class);
        if (locationManager == null) {
            Logger.debugObject(TAG, "nearByStoreClosedLocation getLocations" + "--locationManager "
                    + "is null");
            return true;
        }
        //只有当GPS、network都是关闭状态时才算是定位关闭
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Logger.info(TAG, "nearByStoreClosedLocation gps and network is unProviderEnabled ");
            // Location module is closing.
            return true;
        }
        return false;
    }

    private void removeChildView() {
        if (childView != null) {
            // Removal only detaches the view; viewCacheMap still holds it for reuse.
            removeView(childView);
            childView = null;
        }
    }

    private void setChildView(@PromptLayoutRes int layoutResId) {
        // On a cache miss the layout is inflated with a null parent, so the XML root's layout_
        // attributes are dropped and FrameLayout's default params apply on addView.
        View inflateView = viewCacheMap.get(layoutResId);
        if (inflateView == null) {
            inflateView =
                    LayoutInflater.from(getContext()).inflate(layoutResId, null, false);
        }
        // On failure the method returns with no prompt shown, because removeChildView has already
        // cleared childView.
        if (inflateView == null) {
            Logger.error(TAG, "Failed to update prompt view! Layout resource not found." + " "
                    + "layoutResId:" + layoutResId);
            return;
        }
        addView(inflateView);
        childView = inflateView;
        // On a cache hit this put just stores the same view again.
        viewCacheMap.put(layoutResId, inflateView);
    }

    private void toEmpty() {
        // Only the NEARBYSTORE position changes the text. If GPS and network are both off, the
        // location settings message is used; otherwise the generic no-content text is used.
        if ("NEARBYSTORE".equals(positionId)) {
            Logger.info(TAG, "is not near by store.");
            if (nearByStoreClosedLocation()) {
                noContentDescription = ResUtils.getString(R.string.isw_setting_location_msg_new);
            } else {
                noContentDescription = ResUtils.getString(R.string.tab_view_no_content);
            }
        }
        update(STAGGERED_EMPTY_LAYOUT);
        state.set(StaggeredTabState.EMPTY);
        // This must run after update, so that childView is the empty prompt just added. When the
        // description is empty, the text from the layout itself stays.
        TextView description = ViewUtils.findViewById(childView, R.id.description, TextView.class);
        if (!StringUtils.isEmpty(noContentDescription)) {
            ViewUtils.setText(description, noContentDescription);
        }
    }

    private void toError() {
        update(STAGGERED_ERROR_LAYOUT);
        state.set(StaggeredTabState.ERROR);
        // The whole error view is clickable. retryLoadDataAction is read at click time, so an
        // action set later still takes effect. A reused cached view gets its listener replaced
        // rather than a second one added.
        ViewUtils.setOnClickListener(childView, new FastActionOnClick() {
            @Override
            public void onResponseClick(View v) {
                Optional.of(retryLoadDataAction).ifPresent(Action0::call);
            }
        });
    }

    private void toLoading() {
        update(STAGGERED_LOADING_LAYOUT);
        state.set(StaggeredTabState.LOADING);
    }

    private void toNoInternet() {
        update(STAGGERED_NO_INTERNET);
        state.set(StaggeredTabState.NO_INTERNET);
        // Only the btn_set_network button responds. It opens airplane mode settings from whatever
        // activity is on top at click time.
        ViewUtils.setOnClickListener(ViewUtils.findViewById(childView, R.id.btn_set_network, View.class),
                new FastActionOnClick() {
            @Override
            public void onResponseClick(View v) {
                Optional.of(BaseActivity.getTopActivity())
                        .ifPresent(activity -> StartActivityUtils.startAirplaneModeSettings(activity));
            }
        });
    }

    /**
     * Removing before adding keeps at most one prompt child on top of the base layout.
     */
    private void update(@PromptLayoutRes int layout) {
        removeChildView();
        setChildView(layout);
    }

    /**
     * 根据不同错误码设置UI
     *
     * @param state UI 状态
     */
    public void bind(int state) {
        Logger.debugObject(TAG, "now staggered tab layout route to " + state);
        // SUCCESS has no case, so it falls to the warning and leaves the current prompt in place.
        switch (state) {
            case StaggeredTabState.EMPTY:
                toEmpty();
                break;
            case StaggeredTabState.ERROR:
                toError();
                break;
            case StaggeredTabState.LOADING:
                toLoading();
                break;
            case StaggeredTabState.NO_INTERNET:
                toNoInternet();
                break;
            default:
                Logger.warn(TAG, "bind: state is invalid");
                break;
        }
    }

    /**
     * 初始化界面
     *
     * @param context 上下文对象
     * @param attrs   attr属性
     */
    public void initView(@NonNull Context context, AttributeSet attrs) {
        // Attaches the base layout to this view first, so every prompt added later is drawn above
        // it.
        LayoutInflater.from(context).inflate(R.layout.staggered_tab_layout, this, true);

        if (attrs != null) {
            TypedArray typedArray =
                    context.obtainStyledAttributes(attrs, R.styleable.StaggeredTabViewPromptLayout);
            // Index 0 is the first attribute of the styleable. It is null when the attribute is
            // not set, and then the empty prompt keeps its own text.
            noContentDescription = typedArray.getString(0);
            typedArray.recycle();
        }
    }

    /**
     * 设置定位店ID
     *
     * @param positionId 位置ID
     */
    public void setPositionId(String positionId) {
        // toEmpty compares this value exactly with "NEARBYSTORE", so it must be set before
        // bind(EMPTY) to take effect.
        this.positionId = positionId;
    }

    /**
     * 设置请求数据的接口
     *
     * @param action 处理接口
     */
    public void setRetryLoadDataAction(Action0 action) {
        this.retryLoadDataAction = action;
    }


}
