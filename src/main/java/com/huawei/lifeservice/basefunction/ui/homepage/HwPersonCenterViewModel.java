/*
 * Backs the person-center list screen. It builds the list of row types once, at construction, from
 * the base-server mode and the device maker, publishes it in mixItemList and supplies the binder
 * set that maps each row type to a layout. Row clicks arrive through public LiveEvent fields that
 * log and then fire the matching FastActionLiveEvent or SafeMutableLiveData, which the view side
 * reads through the getters. The assets, cloud-space and service-mode clicks re-check VisitManager
 * at click time, while the list itself is not rebuilt when that mode changes.
 */
package com.huawei.lifeservice.basefunction.ui.homepage;

import android.os.Build;
import android.view.View;

import com.huawei.lifeservice.basefunction.ui.homepage.model.ItemModel;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.FastActionLiveEvent;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.widget.databinding.binder.CompositeItemBinder;
import com.huawei.lives.widget.databinding.binder.ConditionalDataBinder;
import com.huawei.lives.widget.databinding.binder.ItemBinder;
import com.huawei.lives.widget.databinding.handler.ClickHandler;
import com.huawei.lives.widget.databinding.handler.DiffContentsHandler;
import com.huawei.lives.widget.databinding.handler.DiffItemsHandler;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * HW-Person-Center ViewModel
 */
public class HwPersonCenterViewModel extends BaseViewModel {
    private static final String TAG = "HwPersonCenterViewModel";

    public static final String BRAND_HUAWEI = "HUAWEI";

    /**
     * Holds the rows produced by getItemList; within this class it is set only in initData.
     */
    private SafeMutableLiveData<List<ItemModel>> mixItemList = new SafeMutableLiveData<>();

    /**
     * 我的服务使用
     */
    private final FastActionLiveEvent<Void> mOrderEvent = new FastActionLiveEvent<>();
    private final FastActionLiveEvent<Void> mAttentionEvent = new FastActionLiveEvent<>();
    private final FastActionLiveEvent<Void> mAwardEvent = new FastActionLiveEvent<>();
    private final FastActionLiveEvent<Void> mSettingEvent = new FastActionLiveEvent<>();
    private final FastActionLiveEvent<Void> mHelpEvent = new FastActionLiveEvent<>();
    private final FastActionLiveEvent<Void> mRebateEvent = new FastActionLiveEvent<>();

    /**
     * 是否显示版本升级红点
     */
    private final SafeMutableLiveData<Boolean> isShowVersionRedPoint = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<Boolean> isShowHelp = new SafeMutableLiveData<>();

    /**
     * 在线服务使用
     */
    private final SafeMutableLiveData<Boolean> allServiceMode = new SafeMutableLiveData<>();

    /**
     * Void events fired with setValue(null): allServiceEvent only in base-server mode,
     * baseServiceEvent only outside it.
     */
    private final SafeMutableLiveData<Void> allServiceEvent = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<Void> baseServiceEvent = new SafeMutableLiveData<>();

    /**
     * 我的资产、我的云空间使用
     */
    private final FastActionLiveEvent<Void> myAssetsEvent = new FastActionLiveEvent<>();
    private final FastActionLiveEvent<Void> myCloudSpaceEvent = new FastActionLiveEvent<>();

    /**
     * initData runs here, so the row list and the mode flag already hold values when the
     * constructor returns.
     */
    public HwPersonCenterViewModel() {
        Logger.info(TAG, "HwPersonCenterViewModel create");
        initData();
    }

    /**
     * 获取数据列表
     *
     * @return 条目列表
     */
    private List<ItemModel> getItemList() {
        // Row types match the binders' canHandle values: 0 order, 1 attention, 2 award, 9 assets,
        // 10 cloud space, 6 gray spacer, 3 setting, 4 help. Example: outside base-server mode on a
        // matching device the list is 0, 1, 6, 2, 9, 6, 10, 6, 3, 4 (ten rows); on other devices
        // the 9 is dropped; in base-server mode only 6, 3, 4 remain.
        List<ItemModel> list = new ArrayList<>();
        if (!VisitManager.getInstance().isBaseServer()) {
            ItemModel myOrder = new ItemModel();
            myOrder.setType(0);
            list.add(myOrder);

            ItemModel myAttention = new ItemModel();
            myAttention.setType(1);
            list.add(myAttention);
            ItemModel test = new ItemModel();
            test.setType(6);
            list.add(test);

            ItemModel myAward = new ItemModel();
            myAward.setType(2);
            list.add(myAward);

            // The assets row is added only when the manufacturer matches BRAND_HUAWEI.
            if (isHuaweiDevices()) {
                ItemModel myAssets = new ItemModel();
                myAssets.setType(9);
                list.add(myAssets);
            }
            // 添加间隔条目
            ItemModel grayinternal = new ItemModel();
            grayinternal.setType(6);
            list.add(grayinternal);
            ItemModel myCloudSpace = new ItemModel();
            myCloudSpace.setType(10);
            list.add(myCloudSpace);
        }
        // This spacer is added in both modes, so the setting and help rows are always preceded by
        // a gap row.
        ItemModel test = new ItemModel();
        test.setType(6);
        list.add(test);
        ItemModel setting = new ItemModel();
        setting.setType(3);
        list.add(setting);

        ItemModel help = new ItemModel();
        help.setType(4);
        list.add(help);
        return list;

    }

    /**
     * 初始化数据
     */
    private void initData() {
        Logger.info(TAG, "initData");
        List<ItemModel> list = getItemList();
        // The list is published before lazyLoadData is handed to onResume, so observers have rows
        // without waiting for a resume.
        mixItemList.setValue(list);
        // 非基础服务模式时显示全量服务
        allServiceMode.setValue(!VisitManager.getInstance().isBaseServer());
        // Passes lazyLoadData to the base class's onResume as the action to run there.
        onResume(new Action0() {
            @Override
            public void call() {
                lazyLoadData();
            }
        });

    }

    /**
     * 绑定item入口
     *
     * @return 组合的条目绑定器
     */
    public ItemBinder<ItemModel> mixItemBinder() {
        // All binders get item type 200 and are told apart by the row type their canHandle
        // accepts; GrayInternal appears three times with the same layout, in step with the three
        // spacer rows. Each binder receives this view model under extra 301, and the award and
        // assets binders also receive the manufacturer check under extra 101.
        return new CompositeItemBinder<>(
                new OrderBinder(200, R.layout.activity_percenter_order_item_layout)
                        .bindExtra(301, this),
                new AttentionBinder(200,
                        R.layout.activity_percenter_service_account_item_layout)
                        .bindExtra(301, this),
                new GrayInternal(200,
                        R.layout.activity_percenter_gray_internal_layout)
                        .bindExtra(301, this),
                new AwardBinder(200, R.layout.my_awards_item_layout)
                        .bindExtra(301, this)
                        .bindExtra(101, isHuaweiDevices()),
                new MyAssetsBinder(200, R.layout.my_assets_item_layout)
                        .bindExtra(301, this)
                        .bindExtra(101, isHuaweiDevices()),
                new GrayInternal(200,
                        R.layout.activity_percenter_gray_internal_layout)
                        .bindExtra(301, this),
                new MyCloudSpaceBinder(200,
                        R.layout.my_cloud_space_item_layout)
                        .bindExtra(301, this),
                new GrayInternal(200,
                        R.layout.activity_percenter_gray_internal_layout)
                        .bindExtra(301, this),
                new SettingBinder(200,
                        R.layout.activity_percenter_setting_item_layout)
                        .bindExtra(301, this),
                new HelpBinder(200,
                        R.layout.activity_percenter_customer_center_item_layout)
                        .bindExtra(301, this)
        );
    }

    /**
     * 判断是否是华为的设备
     *
     * @return true:华为的设备,false：非华为的设备
     */
    private boolean isHuaweiDevices() {
        // Compared ignoring case and evaluated on every call, so any casing of BRAND_HUAWEI in
        // Build.MANUFACTURER matches.
        return BRAND_HUAWEI.equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 生命周期处理
     */
    private void lazyLoadData() {
        Logger.info(TAG, "lazyLoadData start");
    }

    public DiffContentsHandler<ItemModel> diffContentsHandler() {
        // Reports every pair of items as having the same contents, whatever they hold.
        return (item1, item2) -> true;
    }

    public DiffItemsHandler<ItemModel> diffItemsHandler() {
        // Reports every pair as the same item, even when their row types differ.
        return (item1, item2) -> true;
    }

    /**
     * 条目点击处理，仅打印条目类型
     */
    public ClickHandler<ItemModel> itemModelClickHandler() {
        return new ClickHandler<ItemModel>() {
            @Override
            public void onClick(ItemModel itemModel, View view) {
                // Only logs the clicked row's type; no event is fired from here.
                Logger.info(TAG, itemModel.getType());
            }
        };
    }

    /**
     * 刷新代码
     */
    public void onRefresh() {
        Logger.info(TAG, "onRefresh start");
    }

    /**
     * 点击事件
     */
    public final LiveEvent orderOnClickEvent = new LiveEvent<Void>(new Action0() {
        @Override
        public void call() {
            // Logs, then fires mOrderEvent; the attention, award, setting, help and rebate clicks
            // below follow the same two steps with their own event.
            Logger.info(TAG, "orderOnClickEvent");
            mOrderEvent.call();
        }
    });
    public final LiveEvent mAttentionClickEvent = new LiveEvent<Void>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "mAttentionClickEvent");
            mAttentionEvent.call();
        }
    });
    public final LiveEvent mAwardClickEvent = new LiveEvent<Void>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "mAwardClickEvent");
            mAwardEvent.call();
        }
    });
    public final LiveEvent mMyAssetsClickEvent = new LiveEvent<Void>(() -> {
        Logger.info(TAG, "mMyAssetsClickEvent");
        // In base-server mode the assets click stops after logging; the mode is read at click
        // time, not when the list was built.
        if (VisitManager.getInstance().isBaseServer()) {
            return;
        }
        myAssetsEvent.call();
    });

    public final LiveEvent myCloudClickEvent = new LiveEvent<Void>(() -> {
        Logger.info(TAG, "myCloudClickEvent");
        // Uses the same base-server guard as the assets click.
        if (VisitManager.getInstance().isBaseServer()) {
            return;
        }
        myCloudSpaceEvent.call();
    });

    /**
     * 是否是完整版点击事件
     */
    public final LiveEvent mAllServiceClickEvent = new LiveEvent<Void>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "mAllServiceClickEvent");
            // Fires allServiceEvent only in base-server mode; outside it the click only logs.
            if (!VisitManager.getInstance().isBaseServer()) {
                return;
            }
            allServiceEvent.setValue(null);
        }
    });

    /**
     * 是否是基础版策略
     */
    public final LiveEvent mBasicServiceClickEvent = new LiveEvent<Void>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "mBasicServiceClickEvent");
            // The reverse of the all-service check: baseServiceEvent fires only outside
            // base-server mode.
            if (VisitManager.getInstance().isBaseServer()) {
                return;
            }
            baseServiceEvent.setValue(null);
        }
    });
    /**
     * 设置点击事件
     */
    public final LiveEvent mSettingClickEvent = new LiveEvent<Void>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "mSettingClickEvent");
            mSettingEvent.call();
        }
    });
    /**
     * 客服帮助点击事件
     */
    public final LiveEvent mHelpClickEvent = new LiveEvent<Void>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "mHelpClickEvent");
            mHelpEvent.call();
        }
    });
    /**
     * 生活特权
     */
    public final LiveEvent mRebateClickEvent = new LiveEvent<Void>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "mRebateClickEvent");
            mRebateEvent.call();
        }
    });

    /**
     * 获取全量入口的按钮事件
     */
    public SafeMutableLiveData<Void> getAllServiceEvent() {
        return allServiceEvent;
    }

    /**
     * 获取显示基础服务按钮
     */
    public SafeMutableLiveData<Void> getBaseServiceEvent() {
        return baseServiceEvent;
    }

    /**
     * 服务-订单
     */
    public static class OrderBinder extends ConditionalDataBinder<ItemModel> {
        public OrderBinder(int itemType, int layoutId) {
            super(itemType, layoutId);
        }

        @Override
        public boolean canHandle(ItemModel data) {
            // Matches order rows (type 0), added only outside base-server mode.
            return data.getType() == 0;
        }
    }

    /**
     * 服务-关注
     */
    public static class AttentionBinder extends ConditionalDataBinder<ItemModel> {
        public AttentionBinder(int itemType, int layoutId) {
            super(itemType, layoutId);
        }

        @Override
        public boolean canHandle(ItemModel data) {
            // Matches attention rows (type 1), added only outside base-server mode.
            return data.getType() == 1;
        }
    }

    /**
     * 服务-我的奖励金
     */
    public static class AwardBinder extends ConditionalDataBinder<ItemModel> {
        public AwardBinder(int itemType, int layoutId) {
            super(itemType, layoutId);
        }

        @Override
        public boolean canHandle(ItemModel data) {
            // Matches award rows (type 2); the manufacturer check reaches this binder only as
            // extra 101.
            return data.getType() == 2;
        }
    }

    /**
     * 服务-我的资产
     */
    public static class MyAssetsBinder extends ConditionalDataBinder<ItemModel> {

        public MyAssetsBinder(int itemType, int layoutId) {
            super(itemType, layoutId);
        }

        @Override
        public boolean canHandle(ItemModel data) {
            // Matches assets rows (type 9), which getItemList adds only on a matching manufacturer
            // outside base-server mode.
            return data.getType() == 9;
        }
    }

    /**
     * 服务-我的云空间
     */
    public static class MyCloudSpaceBinder extends ConditionalDataBinder<ItemModel> {
        public MyCloudSpaceBinder(int itemType, int layoutId) {
            super(itemType, layoutId);
        }

        @Override
        public boolean canHandle(ItemModel data) {
            // Matches cloud-space rows (type 10), added only outside base-server mode.
            return data.getType() == 10;
        }
    }

    /**
     * 设置栏
     */
    public static class SettingBinder extends ConditionalDataBinder<ItemModel> {
        public SettingBinder(int itemType, int layoutId) {
            super(itemType, layoutId);
        }

        @Override
        public boolean canHandle(ItemModel data) {
            // Matches the setting row (type 3), present in both modes.
            return data.getType() == 3;
        }
    }

    /**
     * 客服中心
     */
    public static class HelpBinder extends ConditionalDataBinder<ItemModel> {
        public HelpBinder(int itemType, int layoutId) {
            super(itemType, layoutId);
        }

        @Override
        public boolean canHandle(ItemModel data) {
            // Matches the help row (type 4), always last in the list.
            return data.getType() == 4;
        }
    }


    /**
     * 生活特权
     */
    public static class RebateBinder extends ConditionalDataBinder<ItemModel> {
        @Override
        public boolean canHandle(ItemModel data) {
            // Matches type 5 rows; its protected constructor passes 0 for both the item type and
            // the layout.
            return data.getType() == 5;
        }

        protected RebateBinder() {
            super(0, 0);
        }
    }

    /**
     * 版本升级监听
     */
    public SafeMutableLiveData<Boolean> getIsShowVersionRedPoint() {
        return isShowVersionRedPoint;
    }

    /**
     * 是否显示帮助中心
     */
    public SafeMutableLiveData<Boolean> getIsShowHelp() {
        return isShowHelp;
    }

    /**
     * 是否显示全量服务
     */
    public SafeMutableLiveData<Boolean> getAllServiceMode() {
        return allServiceMode;
    }

    /**
     * 订单点击跳转事件
     */
    public FastActionLiveEvent<Void> getMOrderEvent() {
        return mOrderEvent;
    }

    /**
     * 关注点击跳转事件
     */
    public FastActionLiveEvent<Void> getMAttentionEvent() {
        return mAttentionEvent;
    }

    /**
     * 获取我的奖励金点击事件
     */
    public FastActionLiveEvent<Void> getMAwardEvent() {
        return mAwardEvent;
    }

    /**
     * 获取我的资产点击事件
     */
    public FastActionLiveEvent<Void> getMyAssetsEvent() {
        return myAssetsEvent;
    }

    /**
     * 获取我的云空间点击事件
     */
    public FastActionLiveEvent<Void> getMyCloudSpaceEvent() {
        return myCloudSpaceEvent;
    }

    /**
     * 设置点击事件
     */
    public FastActionLiveEvent<Void> getMSettingEvent() {
        return mSettingEvent;
    }

    /**
     * 获取帮助点击事件
     */
    public FastActionLiveEvent<Void> getMHelpEvent() {
        return mHelpEvent;
    }

    public SafeMutableLiveData<List<ItemModel>> getMixItemList() {
        // Returns the live list itself, so observers see the value set in initData.
        return mixItemList;
    }

    public FastActionLiveEvent<Void> getMRebateEvent() {
        return mRebateEvent;
    }

    /**
     * 间隔条目
     */
    public static class GrayInternal extends ConditionalDataBinder<ItemModel> {
        public GrayInternal(int itemType, int layoutId) {
            super(itemType, layoutId);
        }

        @Override
        public boolean canHandle(ItemModel data) {
            // Matches spacer rows (type 6), which getItemList places between groups of rows.
            return data.getType() == 6;
        }
    }
}
