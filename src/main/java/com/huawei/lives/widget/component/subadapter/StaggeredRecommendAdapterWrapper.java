package com.huawei.lives.widget.component.subadapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.R;
import com.huawei.lives.bus.UIServiceBus;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseStaggeredGridLayoutAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.component.base.IllegalDataException;
import com.huawei.lives.widget.nestedstaggered.StaggeredTabViewPromptLayout;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;

import java.util.List;

/**
 * 瀑布流推荐适配器包装类，瀑布流内容为空时展示缺省页
 */
public class StaggeredRecommendAdapterWrapper extends
    BaseStaggeredGridLayoutAdapter<WidgetContent, Material, WidgetFn> {
    private static final String TAG = "StaggeredRecommendAdapterWrapper";

    /**
     * 状态视图占满瀑布流行
     */
    public static final int FULL_SPAN_LANE = 1;

    private StaggeredRecommendAdapter adapter;

    private StaggeredGridLayoutHelper layoutHelper;

    /**
     * Builds a new inner adapter on every call and copies this wrapper's click action, bind
     * action, data position and square-screen flag into it. The field is assigned before its own
     * setContentData can throw, so later delegation still has an adapter.
     */
    private void innerAdapterInit(Object source, Class<WidgetContent> targetClass) throws IllegalDataException {
        adapter = new StaggeredRecommendAdapter();
        adapter.setContentData(source, targetClass)
            .setOnClickAction(getOnClickAction())
            .setOnBindDataAction(getOnBindDataAction())
            .setDataPosition(getDataPosition())
            .setSquareScreen(isSquareScreen());
    }

    /**
     * Negative lanes are logged and dropped. A lane equal to the current one skips setLane.
     */
    private void setLayoutLane(int lane) {
        if (lane < 0) {
            Logger.warn(TAG, "setLayoutLane: lane is invalid");
            return;
        }
        Optional.of(layoutHelper).ifPresent(tempLayoutHelper -> {
            if (tempLayoutHelper.getLane() == lane) {
                return;
            }
            tempLayoutHelper.setLane(lane);
        });
    }

    private BaseViewHolder onCreateViewHolderInternal(ViewGroup parent, int viewType, boolean isSquare) {
        Logger.debugObject(TAG, "onCreateViewHolderInternal, viewType = " + viewType);
        // 815 为缺省页的视图类型
        if (viewType == 815) {
            Logger.debugObject(TAG, "onCreateViewHolderInternal, show prompt view");
            return BaseViewHolder.get(parent, R.layout.staggered_recommend_prompt_layout);
        }
        Logger.debugObject(TAG, "onCreateViewHolderInternal, show staggered view");
        return (isSquare ? adapter.onCreateSquareViewHolder(parent, viewType) :
            adapter.onCreateCommonViewHolder(parent, viewType));
    }

    /**
     * 绑定缺省页
     *
     * @param holder holder
     */
    public void bindPromptLayout(@NonNull BaseViewHolder holder) {
        final StaggeredTabViewPromptLayout promptLayout = holder.getView(R.id.prompt_layout,
            StaggeredTabViewPromptLayout.class);
        if (promptLayout == null) {
            Logger.warn(TAG, "bindPromptLayout: prompt layout is null");
            return;
        }
        // The state comes from the first data item. It falls back to -1 when the content, the
        // list, its first item or the tab state is missing, e.g. an empty list gives -1.
        final int bindState = SafeUnbox.unboxIntOrDefault(Optional.of(contentType).map(content -> ArrayUtils
            .getListOrDefault(content.getDataList(), 0, null)).map(WidgetData::getStaggeredTabState).get(), -1);
        Logger.debugObject(TAG, "bindPromptLayout bind to bind state " + bindState);
        promptLayout.bind(bindState);
        // Retry rebinds to state 1 (the log labels it LOADING) before calling service 7, so the
        // prompt changes at once instead of waiting for new data.
        promptLayout.setRetryLoadDataAction(() -> {
            Logger.debugObject(TAG,
                "bindPromptLayout setRetryLoadDataAction to bind state StaggeredTabState.LOADING ");
            promptLayout.bind(1);
            UIServiceBus.getInstance().callService(7);
        });
    }

    @Override
    public int getItemCount() {
        final List<Material> data = getData();
        // Null or empty data still reports one item so the prompt page has a slot, e.g. 0
        // materials gives a count of 1 and 5 materials gives 5.
        return ArrayUtils.isNullOrEmpty(data) ? 1 : ArrayUtils.sizeOrZero(data);
    }

    @Override
    public int getItemViewType(int position) {
        if (ArrayUtils.isNullOrEmpty(getData())) {
            // This must agree with the 815 checks on create and bind. Otherwise the inner adapter
            // would be asked for a type while it has no data.
            return 815;
        }
        return adapter.getItemViewType(position);
    }

    @Override
    public BaseAdapter<WidgetContent, List<Material>, WidgetFn> setContentData(Object source,
        Class<WidgetContent> targetClass) throws IllegalDataException {
        // A null class or a failed cast throws. A failure inside innerAdapterInit is only logged,
        // and the content is still set.
        if (targetClass == null) {
            throw new IllegalDataException("Class<T> is null.");
        }
        contentType = ClassCastUtils.cast(source, targetClass);
        if (contentType == null) {
            throw new IllegalDataException("Block is null.");
        }
        try {
            innerAdapterInit(source, targetClass);
        } catch (IllegalDataException e) {
            Logger.error(TAG, "setContentData: innerAdapterInit exception");
        }
        setContent(getDataFromContent(contentType));
        return this;
    }

    @Override
    public List<Material> getDataFromContentCommon(WidgetContent content) {
        // Data extraction rules belong to the inner adapter. The wrapper only adds the prompt item
        // when the result is empty.
        return adapter.getDataFromContentCommon(content);
    }

    @Override
    public List<Material> getDataFromContentSquare(WidgetContent content) {
        return adapter.getDataFromContentSquare(content);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final int itemViewType = getItemViewType(position);
        Logger.debugObject(TAG, "onBindViewHolder, viewType = " + itemViewType);
        if (itemViewType == 815) {
            Logger.debugObject(TAG, "onBindViewHolder, bind prompt view");
            bindPromptLayout(holder);
            return;
        }
        Logger.debugObject(TAG, "onBindViewHolder, bind staggered view");
        // The click action is pushed again on every bind, so an action set on the wrapper after
        // init still reaches the inner adapter.
        adapter.setOnClickAction(getOnClickAction());
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // layoutHelper is assigned only in onCreateLayoutHelper. Before that there is no lane to
        // adjust.
        if (layoutHelper == null) {
            Logger.warn(TAG, "onViewAttachedToWindow: layoutHelper is null");
            return;
        }
        // 瀑布流缺省页占满一行
        if (holder.getItemViewType() == 815) {
            Logger.debugObject(TAG, "onViewAttachedToWindow: attach view type is prompt layout");
            setLayoutLane(FULL_SPAN_LANE);
        } else {
            Logger.debugObject(TAG, "onViewAttachedToWindow: attach view type is staggered layout");
            setLayoutLane(layoutHelper.getLane());
        }
    }

    @Override
    public LayoutHelper onCreateCommonLayoutHelper() {
        return adapter.onCreateCommonLayoutHelper();
    }

    @Override
    public BaseViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolderInternal(parent, viewType, false);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // This assumes the inner adapter returns a StaggeredGridLayoutHelper, otherwise
        // ClassCastException. It is kept so the lane can be changed when the prompt is attached.
        layoutHelper = (StaggeredGridLayoutHelper) adapter.onCreateLayoutHelper();
        return layoutHelper;
    }

    @Override
    public LayoutHelper onCreateSquareLayoutHelper() {
        return adapter.onCreateSquareLayoutHelper();
    }

    @Override
    public BaseViewHolder onCreateSquareViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolderInternal(parent, viewType, true);
    }
}
