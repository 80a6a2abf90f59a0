/*
 * Shows one entry of a shared WidgetContent in a vertical list; mFragmentIndex selects which
 * entry. setWidgetContent and setIndex must be called before the view is created, because
 * onCreateDataBinding reads both to build the adapter. The entry's ShoppingData list becomes
 * WidgetData items through a JSON round trip, and a cloned WidgetContent sets the adapter's
 * content type. When an item is clicked, the code picks an Fn, writes this entry's title into the
 * shared content's tab name, reports an analytics event, and then jumps to the service.
 */
package com.huawei.lives.widget.nestedstaggered;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.BaseFragmentEx;
import com.huawei.live.core.bi.model.FnLog;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.ShoppingData;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.R;
import com.huawei.lives.databinding.FragmentMultiLevelItemLayoutBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.utils.FnListUtils;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.subadapter.VerticalSingleItemRecycleViewAdapter;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MultiLevelItemFragment extends BaseFragmentEx {
    private static final String TAG = "MultiLevelItemFragment";
    public FragmentMultiLevelItemLayoutBinding binding;
    private int mFragmentIndex;
    private WidgetContent widgetContent;
    private Action1<WidgetFn> clickAction;

    /**
     * 通过 JSON 将 ShoppingData 列表转换为 WidgetData 列表
     */
    private List<WidgetData> getDataList() {
        List<WidgetData> finalList = new ArrayList<>();
        WidgetData widgetData = getWidgetData();
        if (widgetData == null) {
            return finalList;
        }
        List<ShoppingData> sourceList = widgetData.getDataList();
        if (sourceList == null || sourceList.isEmpty()) {
            return finalList;
        }
        // Serializing and parsing back copies each ShoppingData field into the WidgetData field
        // with the same JSON name. Fields with no matching name are dropped.
        return JSONUtils.parseArray(JSONUtils.toJsonString(sourceList), WidgetData.class);
    }

    /**
     * Fills map in place for a click report. The widget-level keys are added only when vo is
     * non-null, but data must be non-null because its fields are read without a check.
     */
    private void getReportMap(@NonNull WidgetFn fn, LinkedHashMap<String, String> map, WidgetContent vo, FnLog log,
                              WidgetData data) {
        if (vo != null) {
            map.put("widgetId", String.valueOf(vo.getId()));
            map.put("widgetTitle", vo.getTitle());
            map.put("widgetSubHead", vo.getSubHead());
            map.put("widgetImg", vo.getWidgetImg());
            map.put("tabName", String.valueOf(vo.getTabName()));
        }

        map.put("dataId", data.getId());
        map.put("pos", String.valueOf(fn.getIndex()));
        map.put("itemTitle", data.getTitle());
        map.put("itemSubTitle", data.getMinTitle());
        map.put("itemImg", data.getImg());
        map.put("itemIndex", String.valueOf(fn.getType()));
        if (log != null) {
            map.put("fnListLog", JSONUtils.toJsonString(log));
        }
        // strateid and tacticsid are written only when absent, so values already in the map win
        // over the item's own id and strategy id.
        if (!map.containsKey("strateid")) {
            map.put("strateid", data.getId());
        }
        if (!map.containsKey("tacticsid")) {
            map.put("tacticsid", data.getStrategy().getId());
        }
        // dataSource is added only for widget id 3016, and a null source is sent as "0".
        if (vo != null && vo.getId() == 3016) {
            map.put("dataSource", data.getDataSource() == null ? "0" : String.valueOf(data.getDataSource()));
        }
    }

    /**
     * Returns a clone, so the shared widgetContent keeps its own fragment and id. Gives null when
     * widgetContent is null, the index is out of range, or cloning fails.
     */
    private WidgetContent getWidgetContents() {
        return Optional.of(widgetContent).map(WidgetContent::getDataList)
                .map(list -> ArrayUtils.getListOrDefault(list, mFragmentIndex, null))
                .map(data -> {
                    try {
                        WidgetContent cloneContent = widgetContent.clone();
                        cloneContent.setFragment(MultiLevelItemFragment.class.getName());
                        cloneContent.setId(100021);
                        if (data != null) {
                            cloneContent.setTabName(data.getTitle());
                        }
                        Logger.debugObject(TAG, "get right widget");
                        return cloneContent;
                    } catch (CloneNotSupportedException e) {
                        Logger.error(TAG, "getWidgetContents happen error");
                        return null;
                    }
                })
                .get();
    }

    /**
     * Returns the entry at mFragmentIndex, or null when the content, its list, or that index is
     * missing.
     */
    private WidgetData getWidgetData() {
        return Optional.of(widgetContent).map(WidgetContent::getDataList)
                .map(list -> ArrayUtils.getListOrDefault(list, mFragmentIndex, null))
                .get();
    }

    private void reporItemClickEventData(WidgetFn eventData, WidgetContent vo) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        WidgetData data;
        data = eventData.getWidgetData();

        // If the clicked item has no data, the event is still reported, with an empty map.
        if (data != null) {
            getReportMap(eventData, map, vo, null, data);
            // These keys are added after getReportMap, so they sit at the end of the ordered map.
            map.put("itemId", data.getServiceId());
            map.put("partnerId", data.getCpId());
            map.put("srvId", data.getServiceType());
        }
        ReportEventUtil.reportEventData("evtWidgetItemClick", MainActivity.class.getName(),
                "MultiLevelItemFragment", map);
    }

    /**
     * Adds tabType "0" plus the selected entry's title and web URL; a missing entry or field
     * becomes "".
     */
    @Override
    public LinkedHashMap<String, String> getLifeServiceMap() {
        LinkedHashMap<String, String> lifeServiceMap = super.getLifeServiceMap();
        String tabName = Optional.ofNullable(getWidgetData())
                .map(data -> Optional.ofNullable(data.getTitle()).orElse(""))
                .orElse("");
        String url = Optional.ofNullable(getWidgetData())
                .map(data -> Optional.ofNullable(data.getWebUrls()).orElse(""))
                .orElse("");
        lifeServiceMap.put("tabType", "0");
        lifeServiceMap.put("tabName", tabName);
        lifeServiceMap.put("url", url);
        return lifeServiceMap;
    }

    @Override
    public ViewDataBinding onCreateDataBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = (FragmentMultiLevelItemLayoutBinding) DataBindingExUtils.inflateBinding(this, inflater,
                R.layout.fragment_multi_level_item_layout, container, false);
        // If inflation fails, the fragment returns null and no adapter or layout manager is set
        // up.
        if (binding == null) {
            return null;
        }
        BaseAdapter<WidgetContent, List<WidgetData>, WidgetFn> adapter = new VerticalSingleItemRecycleViewAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(ContextUtils.getAppContext()));
        // The content type and the items are both derived from widgetContent and mFragmentIndex at
        // this moment; changing either later does not rebuild the adapter.
        adapter.setContentType(getWidgetContents());
        adapter.setContent(getDataList());
        adapter.setOnClickAction(new Action1<WidgetFn>() {
            @Override
            public void call(WidgetFn fn) {
                List<Fn> fnList = fn.getFnList();
                if (ArrayUtils.isNullOrEmpty(fnList)) {
                    Logger.warn(TAG, "onComponentClickEvent fn list is null.");
                    ToastUtils.showShortToastResSafe(R.string.jump_fail);
                    return;
                }

                // An empty or null Fn list was already handled above, so here the list has at
                // least one entry. It may still yield no selected Fn.
                Fn selectFn = FnListUtils.getSelectFn(fnList);
                if (selectFn == null) {
                    Logger.error(TAG, "select getFn is null.");
                    if (ArrayUtils.isNullOrEmpty(fnList)) {
                        ToastUtils.showShortToastResSafe(R.string.jump_fail);
                    }
                    return;
                }
                // The tab name is written into the shared widgetContent before reporting, so the
                // report's tabName is this fragment's entry title, or "" when there is none.
                if (widgetContent != null) {
                    String tabName = Optional.ofNullable(getWidgetData())
                            .map(widgetData -> Optional.ofNullable(widgetData.getTitle()).orElse(""))
                            .orElse("");
                    widgetContent.setTabName(tabName);
                }
                //点击上报
                reporItemClickEventData(fn, widgetContent);
                // Navigation starts only after the click has been reported.
                JumpUtils.startBaseServiceFromHomeFn(getActivity(), selectFn);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        return binding;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "onDestroy");
    }

    public void setClickAction(Action1<WidgetFn> clickAction) {
        this.clickAction = clickAction;
    }

    /**
     * Only stored here. It is read when the view is created and whenever the selected entry is
     * looked up.
     */
    public void setIndex(int position) {
        mFragmentIndex = position;
    }

    public void setWidgetContent(WidgetContent widgetContent) {
        this.widgetContent = widgetContent;
    }
}
