/*
 * Builds the grouped "more services" page. Group definitions come from ActiveConfigCache: every
 * group's item ids are flattened into itemList, which is sent with positionId in one
 * distribute-content request, and the materials in the response are then matched back to each
 * group by id. The constructor wires the network listener and starts loading at once. The page
 * therefore begins with its title set and one of three states: a request in flight, the no-network
 * flag, or no-result. The view reads LiveData flags (loading, no-result, no-network) and the
 * grouped list, and the click events and the network-connect event all lead into startReqData.
 */
package com.huawei.lives.viewmodel;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.live.core.http.message.ConstantConfig;
import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.http.model.distribute.Data;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Item;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.model.distribute.Page;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.ui.MoreServicesActivity;
import com.huawei.lives.ui.model.MoreServiceItemData;
import com.huawei.lives.utils.DistributeContentUtils;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceGroupViewModel extends BaseViewModel {
    private static final String TAG = "MoreServiceGroupViewModel";
    /**
     * Read from ActiveConfigCache.getTopBarTitle() in getData and passed as the position argument
     * of the request.
     */
    private String positionId;
    /**
     * Holds one Item per configured id across all groups, in group order, with ids repeated across
     * groups kept. While it is empty, startReqData reports no-result without sending anything.
     */
    private List<Item> itemList = new ArrayList<>();
    /**
     * Group definitions in display order; setData walks this list to build the output groups.
     */
    private List<ActiveConfig.Other.MoreServiceGroupItem> mList = new ArrayList<>();
    /**
     * Latest response received; initData renders it instead of requesting when it is set.
     */
    private DistributeContentRsp rsp;
    public SafeMutableLiveData<Boolean> hasNoResult = new SafeMutableLiveData<>();
    public SafeMutableLiveData<Boolean> showLoading = new SafeMutableLiveData<>();
    public SafeMutableLiveData<Boolean> networkDisconnect = new SafeMutableLiveData<>();
    private SafeMutableLiveData<List<MoreServiceItemData>> serviceGroupDataList = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<String> titleData = new SafeMutableLiveData<>();
    /**
     * Gains the materials of every fill content in each successful response.
     */
    private volatile List<Material> materialList = new ArrayList<>();
    /**
     * Emptied and refilled from materialList on each successful response; setData matches group
     * ids against this list.
     */
    private volatile List<Material> serviceList = new ArrayList<>();
    /**
     * Output of setData: one entry per group that has a label and at least one matched material.
     */
    private List<MoreServiceItemData> moreServiceItemDataList = new ArrayList<>();
    private final SingleLiveEvent<Void> mFinishEvent = new SingleLiveEvent();
    public MoreServiceGroupViewModel () {
        super();
        registerNetwork();
        // rsp has not been assigned at this point, so initData takes the request path.
        initData();
    }

    /**
     * Appends a bare Item, with only nitemId set, for each configured id. Example: groups
     * ["7","9"] and ["9"] give three Items: 7, 9, 9. With no groups, itemList is left unchanged.
     */
    private void getData() {
        positionId = ActiveConfigCache.getInstance().getTopBarTitle();
        Logger.debugObject(TAG, "positionId:" + positionId);
        mList = ActiveConfigCache.getInstance().getMoreServiceGroupItems();
        int size = ArrayUtils.sizeOrZero(mList);
        if (size > 0) {
            for (ActiveConfig.Other.MoreServiceGroupItem moreServiceGroupItem : mList) {//group
                List<Item> tempItems = new ArrayList<>();
                for (String id :moreServiceGroupItem.getItems()) {
                    Item tempItem = new Item();
                    tempItem.setNitemId(id);
                    tempItems.add(tempItem);
                }
                itemList.addAll(tempItems);
            }
        }
    }


    /**
     * Retry on the no-network view. When online it clears both error flags and loads. When offline
     * it shows the spinner for 2000 ms and then restores the no-network view.
     */
    public final LiveEvent onRefreshFromNotNetClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.debugObject(TAG, "onRefreshFromNotNetClickEvent click success");
            if (NetworkUtils.isConnectedToNetwork()) {
                showNoNetWork(false);
                showNoResult(false);
                startReqData();
            } else {
                showNoNetWork(false);
                showNoResult(false);
                drawLoadingView(true);
                // Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawLoadingView(false);
                        showNoNetWork(true);
                    }
                }, 2000);
            }
        }
    });

    /**
     * Retry on the server-error view; when offline the tap changes no flag at all.
     */
    public LiveEvent serverErrorClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.debugObject(TAG, "server error layout click success");
            if (NetworkUtils.isConnectedToNetwork()) {
                startReqData();
            }
        }
    });

    // event 2: network connected, event 3: network disconnected
    private void handleNetworkStateEvent(int event, Object extras) {
        // On reconnect, both error flags and the spinner are reset before startReqData raises the
        // spinner again. On disconnect only the spinner is cleared, and the current list stays.
        if (event == 2) {
            Logger.debugObject(TAG, "network_connect");
            showNoNetWork(false);
            showNoResult(false);
            drawLoadingView(false);
            startReqData();
        } else if (event == 3) {
            Logger.debugObject(TAG, "network_disconnect");
            drawLoadingView(false);
        }
    }

    /**
     * Turns a response into page state. A null response or a code other than "200" shows
     * no-result. A "200" with null data or no fill contents clears the loading view and shows
     * no-result as well.
     */
    private void initServiceListView(DistributeContentRsp rsp) {
        if (rsp == null) {
            drawLoadingView(false);
            showNoResult(true);
            Logger.warn(TAG, "rsp err! rsp bean is null.");
            return;
        }
        Logger.debugObject(TAG, "code---->" + rsp.getCode());
        if ("200".equals(rsp.getCode())) {
            Data data = rsp.getData();
            if (null == data) {
                Logger.debugObject(TAG, "data is null");
                drawLoadingView(false);
                showNoResult(true);
                return;
            }
            List<FillContent> fillContentList = data.getFillContents();
            if (ArrayUtils.isNullOrEmpty(fillContentList)) {
                Logger.warn(TAG, "fillContentList is null");
                drawLoadingView(false);
                showNoResult(true);
                return;
            }
            Logger.debugObject(TAG, "fillContentList: " + fillContentList.size());
            // Gathers materials from every fill content and skips null or empty lists. Example:
            // fill contents with 2, none and 3 materials add 5.
            for (int i = 0; i < fillContentList.size(); i++) {
                if (fillContentList.get(i).getMaterials() != null && fillContentList.get(i).getMaterials().size() > 0) {
                    Logger.info(TAG, "fillContentList Materials : " + fillContentList.get(i).getMaterials().size());
                    materialList.addAll(fillContentList.get(i).getMaterials());
                }
            }
            // serviceList is emptied first so that setData sees only what materialList now holds.
            if (serviceList != null && serviceList.size() > 0) {
                serviceList.clear();
            }
            if (materialList != null && materialList.size() > 0) {
                serviceList.addAll(materialList);
            }
            // When anything is present, setData builds the groups before the list LiveData is
            // updated.
            if (serviceList != null && serviceList.size() > 0) {
                showNoResult(false);
                setData();
                Logger.debugObject(TAG, "moreServiceItemDataList: " + moreServiceItemDataList.size());
                serviceGroupDataList.setValue(moreServiceItemDataList);
            } else {
                showNoResult(true);
            }
            // The spinner is cleared on both branches, after the list or no-result flag is set.
            drawLoadingView(false);
        } else {
            drawLoadingView(false);
            showNoResult(true);
        }
    }

    /**
     * Both hooks capture the same Handler instance, so unregisterHandler removes exactly what
     * registerHandler added, for event types 2 and 3. Registration runs through the base class's
     * onCreate hook and removal through onDestroy.
     */
    private void registerNetwork() {
        Dispatcher.Handler network = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int msgType, Object extras) {
                handleNetworkStateEvent(msgType, extras);
            }
        };

        onCreate(new Action0() {
            @Override
            public void call() {
                Logger.debugObject(TAG, "register network listener");
                Dispatcher.getInstance().registerHandler(network, 2, 3);
            }
        });

        onDestroy(new Action0() {
            @Override
            public void call() {
                Logger.debugObject(TAG, "unregister network listener");
                Dispatcher.getInstance().unregisterHandler(network, 2, 3);
            }
        });
    }

    /**
     * Removes in place each later entry whose getNitemId() compares == to that of an earlier
     * entry, and returns the same list. j counts down from the end to i+1, so a removal never
     * shifts an index that is still to be visited.
     */
    private static List<Material> removeDuplicate(List<Material> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getNitemId() == list.get(i).getNitemId()) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * Rebuilds moreServiceItemDataList from mList and serviceList. For each group in config order,
     * materials are collected in the group's item order by comparing each id string with
     * String.valueOf of a material's nitemId, so one id can collect several materials. Example:
     * items ["7","9"] against serviceList ids 9, 7, 9 collect 7, 9, 9, which then pass through
     * removeDuplicate.
     */
    private void setData() {
        if (moreServiceItemDataList != null && moreServiceItemDataList.size() > 0) {
            moreServiceItemDataList.clear();
        }
        for (int groupIndex = 0; groupIndex < mList.size(); groupIndex++) {
            MoreServiceItemData moreServiceItemData = new MoreServiceItemData();
            String groupName = mList.get(groupIndex).getGroupName();
            List<Material> materials = new ArrayList<>();
            List<String> linkedMaterial = mList.get(groupIndex).getItems();//群組中的item
            for (int itemIndex = 0; itemIndex<linkedMaterial.size();itemIndex++) {
                for (int materialIndex = 0; materialIndex < serviceList.size(); materialIndex++) {
                    if (linkedMaterial.get(itemIndex).equals(String.valueOf(serviceList.get(materialIndex).getNitemId()))) {
                        materials.add(serviceList.get(materialIndex));
                    }
                }
            }
            // The label is assigned only together with matched materials, so a group with no
            // match, or one with an empty groupName, is left out below.
            if (!ArrayUtils.isNullOrEmpty(materials)) {
                moreServiceItemData.setLabel(groupName);
                moreServiceItemData.setMaterials(removeDuplicate(materials));
            }
            if (!StringUtils.isNotEmpty(moreServiceItemData.getLabel()) || ArrayUtils.isNullOrEmpty(moreServiceItemData.getMaterials())) {
                continue;
            } else {
                moreServiceItemDataList.add(moreServiceItemData);
            }
        }
    }
    /**
     * Common entry point for loading. When online it clears no-result, shows the spinner and sends
     * the request, unless itemList is empty, in which case it switches straight to no-result. When
     * offline it only raises the no-network flag.
     */
    private void startReqData() {
        if (NetworkUtils.isConnectedToNetwork()) {
            Logger.debugObject(TAG, "drawLoadingView");
            showNoResult(false);
            drawLoadingView(true);
            if(ArrayUtils.isNullOrEmpty(itemList)) {
                Logger.warn(TAG, "itemList is null");
                showNoResult(true);
                drawLoadingView(false);
                return;
            }
            serviceGroupMessage();
        } else {
            showNoNetWork(true);
        }
    }

    /**
     * The title and itemList are set up before the reuse-or-request choice, because startReqData
     * and serviceGroupMessage read itemList and positionId.
     */
    public void initData() {
        initTitle();
        getData();
        if (rsp != null) {
            initServiceListView(rsp);
            Logger.debugObject(TAG, "rsp is not null and containsKey response");
        } else {
            startReqData();
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        ContextUtils.getAppContext();
    }

    /**
     * Sends one request that covers every configured item id, with a DISCOVERY page tagged by the
     * activity's simple name.
     */
    public void serviceGroupMessage() {
        Page page = Page.builder()
                .type(ConstantConfig.PageType.DISCOVERY)
                .activity(MoreServicesActivity.class.getSimpleName())
                .build();
        DistributeContentUtils.Args args = DistributeContentUtils.Args.buildSerServiceArgs(
                positionId, itemList, page);
        DistributeContentUtils.loadDistributeContent(args).thenAccept(new ConsumerEx<DistributeContentRsp>() {
            @Override
            public void acceptMainThread(Promise.Result<DistributeContentRsp> result) {
                // A null result is ignored, which leaves the page flags as they are.
                if (result == null) {
                    Logger.warn(TAG, "result is null.");
                    return;
                }

                // rsp keeps the latest result, null included; initServiceListView turns a null
                // into no-result.
                rsp = result.getResult();
                initServiceListView(rsp);
            }
        });
    }

    private void drawLoadingView(boolean on) {
        showLoading.setValue(on);
    }

    private void initTitle() {
        titleData.setValue(ResUtils.getString(R.string.hw_more_service));
    }

    private void showNoNetWork(boolean flag) {
        networkDisconnect.setValue(flag);
    }

    private void showNoResult(boolean flag) {
        hasNoResult.setValue(flag);
    }

    public SingleLiveEvent<Void> getFinishEvent() {
        return mFinishEvent;
    }

    public SafeMutableLiveData<Boolean> getHasNoResult() {
        return hasNoResult;
    }

    public List<Item> getItemList() {
        return itemList;
    }

    /**
     * Returns the same event object as getFinishEvent.
     */
    public SingleLiveEvent<Void> getMFinishEvent() {
        return mFinishEvent;
    }

    public List<ActiveConfig.Other.MoreServiceGroupItem> getMList() {
        return mList;
    }

    public List<Material> getMaterialList() {
        return materialList;
    }

    public List<MoreServiceItemData> getMoreServiceItemDataList() {
        return moreServiceItemDataList;
    }

    public SafeMutableLiveData<Boolean> getNetworkDisconnect() {
        return networkDisconnect;
    }

    public LiveEvent getOnRefreshFromNotNetClickEvent() {
        return onRefreshFromNotNetClickEvent;
    }

    /**
     * Returns the same LiveData as getServiceGroupDataList, typed as MutableLiveData.
     */
    public MutableLiveData<List<MoreServiceItemData>> getOrderGroupDataList() {
        return serviceGroupDataList;
    }

    public String getPositionId() {
        return positionId;
    }

    public DistributeContentRsp getRsp() {
        return rsp;
    }

    public LiveEvent getServerErrorClickEvent() {
        return serverErrorClickEvent;
    }

    public SafeMutableLiveData<List<MoreServiceItemData>> getServiceGroupDataList() {
        return serviceGroupDataList;
    }

    public List<Material> getServiceList() {
        return serviceList;
    }

    public SafeMutableLiveData<Boolean> getShowLoading() {
        return showLoading;
    }

    public SafeMutableLiveData<String> getTitleData() {
        return titleData;
    }
}
