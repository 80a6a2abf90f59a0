/*
 * Shows the detail page for one nearby service. start() puts an item id and type into an Intent.
 * onCreate reads them back, builds a NearDetailViewModel from them, binds it to the layout and
 * asks it to load. The page then fills itself from observers on the view model's label,
 * recommendation, discount and review LiveData, which rebuild the tag row and each list whenever a
 * new value arrives. Recommendations show either as one horizontal list or as tabbed pages grouped
 * by NearBodyType, depending on the view model's trading-area flag. Report parameters and the
 * recommendation binders read viewModel, so they assume onCreate got far enough to create it.
 */
package com.huawei.lives.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.lifeservice.basefunction.ui.base.BaseActionBar;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.http.message.NearByDetailRsp;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ServiceDetailActivityLayoutBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.pubportal.view.WrapContentHeightViewPager;
import com.huawei.lives.ui.adapter.NearDetailDiscountAdapter;
import com.huawei.lives.ui.adapter.NearDetailRecommendAdapter;
import com.huawei.lives.ui.adapter.NearDetailReviewAdapter;
import com.huawei.lives.ui.adapter.NearRecommendStorePageAdapter;
import com.huawei.lives.ui.model.NearDetailViewModel;
import com.huawei.lives.utils.RetPageUtils;
import com.huawei.lives.widget.SafeRecyclerView;
import com.huawei.lives.widget.SimpleTabLayout;
import com.huawei.lives.widget.component.subadapter.NearSpaceItemDecoration;
import com.huawei.lives.widget.horizontalscroll.NestedHorizontalRecyclerView;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 附近服务详情界面
 */
public class NearDetailActivity extends UiBaseActivity {
    private static final String TAG = "NearDetailActivity";

    /**
     * Intent extra key read in onCreate and passed to the view model as its third String; a
     * missing extra reaches the view model as an empty string through getIntentString.
     */
    private static final String KEY_IS_TRADING_AREA = "isTradingArea";

    /**
     * Set in onCreate; stays null if setContentView returns null, in which case onCreate stops
     * before any observer is registered.
     */
    public ServiceDetailActivityLayoutBinding binding;

    public NearDetailViewModel viewModel;

    /**
     * Kept so the spacing decoration from the previous emission can be removed before a new one is
     * added; without that, each new recommendation list would stack another decoration and widen
     * the gaps again.
     */
    private NearSpaceItemDecoration recommendDecoration;

    /**
     * Same role as recommendDecoration, for the discount list.
     */
    private NearSpaceItemDecoration discountDecoration;

    /**
     * 打开附近服务详情界面
     *
     * @param from       当前activity
     * @param itemId     serviceId
     * @param type       type
     */
    public static void start(Activity from, String itemId, String type) {
        // Null or empty ids stop here, so no detail page is opened without an item to load.
        if (TextUtils.isEmpty(itemId)) {
            Logger.info(TAG, "itemId is null!");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("itemId", itemId);
        intent.putExtra("type", type);
        if (Logger.isDebugSupported()) {
            Logger.debug(TAG, "start itemId " + itemId);
            Logger.debug(TAG, "start type " + type);
        }
        intent.putExtra("TRADING_AREA", "");
        intent.setClass(from, NearDetailActivity.class);
        BaseActivity.startActivityQuietly(from, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.service_detail_activity_layout);
        // If the layout can't be bound, the page keeps no binding and no view model.
        if (binding == null) {
            return;
        }
        applyTitleBarColor(R.color.emui_color_subbg);
        setTitleById(R.string.nearby_services);
        initActionBar();

        Intent intent = getIntent();
        // Returning here leaves viewModel null, although the title and action bar are already set
        // up.
        if (intent == null) {
            Logger.error(TAG, "intent is null.");
            return;
        }
        // getIntentString turns a missing extra into "", so none of these three values is null
        // when handed to the view model.
        String itemId = getIntentString(intent, "itemId");
        String type = getIntentString(intent, "type");
        String tradingType = getIntentString(intent, KEY_IS_TRADING_AREA);
        if (Logger.isDebugSupported()) {
            Logger.debug(TAG, "onCreate itemId " + itemId);
            Logger.debug(TAG, "onCreate type " + type);
            Logger.debug(TAG, "onCreate tradingType " + tradingType);
        }
        // The three Strings are supplied in the order itemId, type, tradingType.
        viewModel =
                ViewModelProviderEx.forActivity(this).with(String.class, itemId).with(String.class, type)
                        .with(String.class, tradingType).createViewModel(NearDetailViewModel.class);
        // Lets LiveData expressions in the layout follow this activity's lifecycle.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        binding.businessInfoLayout.setBackgroundColor(ResUtils.getColor(R.color.emui_color_subbg));
        // Loading starts before the observers below exist. LiveData hands its latest value to an
        // observer once it becomes active, so a result that arrives early still reaches them.
        viewModel.getData();

        viewModel.getStoreInfo().getLabels().observe(this, this::bindTags);

        viewModel.getRecommend().getRecommendList().observe(this, this::bindRecommend);

        viewModel.getDiscount().getDiscountList().observe(this, this::bindDiscount);

        // Each emission builds a new vertical layout manager whose canScrollVertically returns
        // false, so the review list never scrolls on its own, and installs a fresh adapter over
        // the old one.
        viewModel.getComment().getReviewList().observe(this, new Observer<ArrayList<NearByDetailRsp.NearByReviewBody>>() {
            @Override
            public void onChanged(ArrayList<NearByDetailRsp.NearByReviewBody> reviewBodies) {
                SafeRecyclerView recyclerView = binding.reviewRecyclerView;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(new NearDetailReviewAdapter(reviewBodies));
            }
        });
    }

    /**
     * Clears the row before filling it, so a repeated emission doesn't duplicate tags. A null or
     * empty list hides the row. Each tag inflates near_store_detail_label and is added in list
     * order; a view that fails to inflate is skipped, so the row can hold fewer tags than the
     * list.
     */
    private void bindTags(List<String> validTags) {
        LinearLayout layout = binding.labelView;
        layout.removeAllViews();
        if (ArrayUtils.isNullOrEmpty(validTags)) {
            Logger.debug(TAG, "validTags is null");
            ViewUtils.setVisibility(layout, View.GONE);
            return;
        }
        ViewUtils.setVisibility(layout, View.VISIBLE);

        for (String key : validTags) {
            View view = ViewUtils.inflateInto(R.layout.near_store_detail_label, null, false);
            if (view != null) {
                ViewUtils.setText((TextView) view.findViewById(R.id.near_store_detail_label_tag), key);
                layout.addView(view);
            }
        }
    }

    /**
     * The view model's trading-area flag picks the form. True hands the list to bindRecommendStore
     * for tabbed pages. Otherwise it fills one horizontal list, with spacing built from margin_m,
     * margin_m_s and the item count (sizeOrZero gives 0 for a null list).
     */
    private void bindRecommend(ArrayList<NearByDetailRsp.NearByRecommondBody> nearByRecommondBodies) {
        if (viewModel.getShowTradingArea().isTrue()) {
            Logger.info(TAG, "getRecContentsLive bindRecommendStore ");
            bindRecommendStore(binding, nearByRecommondBodies);
        } else {
            Logger.info(TAG, "getRecContentsLive bindRecommend ");
            NestedHorizontalRecyclerView recyclerView = binding.recommendRecyclerView;
            setHorizontalLayoutManager(recyclerView);
            NearDetailRecommendAdapter adapter = new NearDetailRecommendAdapter(nearByRecommondBodies);
            if (recommendDecoration != null) {
                recyclerView.removeItemDecoration(recommendDecoration);
            }
            recommendDecoration = new NearSpaceItemDecoration(ResUtils.getDimensionPixelSize(R.dimen.margin_m),
                    ResUtils.getDimensionPixelSize(R.dimen.margin_m_s), ArrayUtils.sizeOrZero(nearByRecommondBodies));
            recyclerView.addItemDecoration(recommendDecoration);
            recyclerView.setAdapter(adapter);
            // On a configuration change the adapter gets the new screen width. Each call of this
            // branch registers one more listener.
            addStatusListener(new OnActivityStatusListener() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    adapter.updateScreenWidth(ScreenUtils.getScreenSize(NearDetailActivity.this).x);
                }
            });
        }
    }

    /**
     * Same pattern as the single-list recommendation branch: a new horizontal layout manager, the
     * old decoration swapped for one sized to this list, and a listener that passes the new screen
     * width to the adapter on configuration change.
     */
    private void bindDiscount(ArrayList<NearByDetailRsp.NearByRecommondBody> discountBodies) {
        NestedHorizontalRecyclerView recyclerView = binding.discountRecyclerView;
        Logger.info(TAG, "getDiscount nearByRecommondBodies size " + ArrayUtils.sizeOrZero(discountBodies));
        setHorizontalLayoutManager(recyclerView);
        NearDetailDiscountAdapter adapter = new NearDetailDiscountAdapter(discountBodies);
        if (discountDecoration != null) {
            recyclerView.removeItemDecoration(discountDecoration);
        }
        discountDecoration = new NearSpaceItemDecoration(ResUtils.getDimensionPixelSize(R.dimen.margin_m),
                ResUtils.getDimensionPixelSize(R.dimen.margin_m_s), ArrayUtils.sizeOrZero(discountBodies));
        recyclerView.addItemDecoration(discountDecoration);
        recyclerView.setAdapter(adapter);
        addStatusListener(new OnActivityStatusListener() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                adapter.setScreenWidth(ScreenUtils.getScreenSize(NearDetailActivity.this).x);
            }
        });
    }

    @Override
    public LinkedHashMap<String, String> getCommonReportParams() {
        LinkedHashMap<String, String> reportMap = super.getCommonReportParams();
        reportMap.put("itemId", viewModel.getServiceId());
        return reportMap;
    }

    @Override
    public LinkedHashMap<String, String> getExtraReportParams() {
        LinkedHashMap<String, String> reportMap = super.getExtraReportParams();
        reportMap.put("itemId", viewModel.getServiceId());
        reportMap.put("partnerId", viewModel.getCpId());
        // The detail's type, or an empty string while getDetail() still returns null.
        reportMap.put("srvId",
                Optional.ofNullable(viewModel.getDetail()).map(NearDetailActivity::getDetailType).orElse(""));
        return reportMap;
    }

    /**
     * No-op without an action bar. Otherwise it shows the close button and puts the home-page
     * drawable into the iv_right_icon view inside it.
     */
    public final void initActionBar() {
        BaseActionBar actionBar = getBaseActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.showCloseButton();
        ImageView rightIcon = ViewUtils.findViewById(actionBar.getCloseButton(), R.id.iv_right_icon, ImageView.class);
        ViewUtils.setImageResource(rightIcon, R.drawable.ic_home_page);
    }

    /**
     * Used by both horizontal lists. Each call installs a new horizontal manager and replaces the
     * previous one.
     */
    public final void setHorizontalLayoutManager(SafeRecyclerView recyclerView) {
        LinearLayoutManager hrlLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        hrlLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(hrlLayoutManager);
    }

    @Override
    public void onBackPressed() {
        SafeIntent safeIntent = new SafeIntent(getIntent());
        String retPage = IntentUtils.safeGetStringExtra(safeIntent, "retPage");
        if (StringUtils.isNotEmpty(retPage)) {
            RetPageUtils.handleBack(this, retPage);
        } else if ("1".equals(IntentUtils.safeGetStringExtra(safeIntent, "rettype"))) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.debug(TAG, "onConfigurationChanged");
        // Asks the detail container to lay itself out again for the new configuration; this
        // assumes binding was set in onCreate.
        binding.detailContainer.refreshLayout();
    }

    /**
     * Normalises a null Intent and an absent extra to "", so callers never need a null check.
     */
    public final String getIntentString(Intent intent, String key) {
        if (intent == null) {
            return "";
        }
        String tempStr = IntentUtils.safeGetStringExtra(intent, key);
        if (tempStr == null) {
            return "";
        }
        return tempStr;
    }

    /**
     * Sorts items into three groups by NearBodyType and builds one tab per non-empty group. For
     * example, items typed BODY_RECREATION, BODY_FOOD and some other type, plus a null entry, give
     * food and recreation groups of one each; the other type is logged and dropped and the null
     * skipped. The tabs come out as [food, recreation] with tabTypes [BODY_FOOD, BODY_RECREATION].
     */
    public final void bindRecommendStore(ServiceDetailActivityLayoutBinding binding,
        ArrayList<NearByDetailRsp.NearByRecommondBody> nearByRecommondBodies) {
        // Returns without touching the tabs or the store-recommend visibility flag.
        if (ArrayUtils.isNullOrEmpty(nearByRecommondBodies)) {
            Logger.error(TAG, "bindRecommendStore bodyList is null,");
            return;
        }
        SimpleTabLayout recommendTabLayout = binding.recommendTabLayout;
        WrapContentHeightViewPager viewPager = binding.recommendViewPager;
        ArrayList<NearByDetailRsp.NearByRecommondBody> foodList = new ArrayList<>();
        ArrayList<NearByDetailRsp.NearByRecommondBody> parentChildList = new ArrayList<>();
        ArrayList<NearByDetailRsp.NearByRecommondBody> recreationList = new ArrayList<>();

        for (NearByDetailRsp.NearByRecommondBody item : nearByRecommondBodies) {
            if (item == null) {
                continue;
            }
            String type = item.getType();
            Logger.info(TAG, "bindRecommendStore type " + type);
            if (NearBodyType.BODY_FOOD.equals(type)) {
                foodList.add(item);
            } else if (NearBodyType.BODY_PARENT_CHILD.equals(type)) {
                parentChildList.add(item);
            } else if (NearBodyType.BODY_RECREATION.equals(type)) {
                recreationList.add(item);
            } else {
                Logger.info(TAG, "bindRecommendStore not support type " + type);
            }
        }
        // When no item has a supported type, the whole store-recommend section is hidden through
        // the view model instead of showing an empty tab bar.
        if (ArrayUtils.isNullOrEmpty(foodList) && ArrayUtils.isNullOrEmpty(parentChildList) && ArrayUtils.isNullOrEmpty(recreationList)) {
            Logger.info(TAG, "bindRecommendStore not support all type");
            Optional.of(viewModel).ifPresent(NearDetailActivity::hideStoreRecommend);
            return;
        }
        HashMap<String, ArrayList<NearByDetailRsp.NearByRecommondBody>> recommendsByType = new HashMap<>();
        ArrayList<String> tabTitles = new ArrayList<>();
        ArrayList<String> tabTypes = new ArrayList<>();
        // Tabs appear in the fixed order food, parent-child, recreation, and only for non-empty
        // groups. tabTitles and tabTypes stay index-aligned, and each type keys its own list in
        // recommendsByType.
        if (!ArrayUtils.isNullOrEmpty(foodList)) {
            tabTitles.add(ResUtils.getString(R.string.delicious_food));
            tabTypes.add(NearBodyType.BODY_FOOD);
            recommendsByType.put(NearBodyType.BODY_FOOD, foodList);
        }
        if (!ArrayUtils.isNullOrEmpty(parentChildList)) {
            tabTitles.add(ResUtils.getString(R.string.parent_child));
            tabTypes.add(NearBodyType.BODY_PARENT_CHILD);
            recommendsByType.put(NearBodyType.BODY_PARENT_CHILD, parentChildList);
        }
        if (!ArrayUtils.isNullOrEmpty(recreationList)) {
            tabTitles.add(ResUtils.getString(R.string.recreation_entertainment));
            tabTypes.add(NearBodyType.BODY_RECREATION);
            recommendsByType.put(NearBodyType.BODY_RECREATION, recreationList);
        }
        Logger.info(TAG, "foodList size " + ArrayUtils.sizeOrZero(foodList));
        Logger.info(TAG, "parentChildList size " + ArrayUtils.sizeOrZero(parentChildList));
        Logger.info(TAG, "recreationList size " + ArrayUtils.sizeOrZero(recreationList));
        Logger.info(TAG, "hashMap size " + recommendsByType.size());

        // Titles are set before the pager is attached. The page adapter gets the same
        // index-aligned titles and types plus the map.
        recommendTabLayout.initTabTitle(tabTitles);
        recommendTabLayout.setViewPager(viewPager);
        // getDetail() must be non-null by the time recommendations are bound.
        String cpId = viewModel.getDetail().getCpId();
        NearRecommendStorePageAdapter pageAdapter =
                new NearRecommendStorePageAdapter(recommendsByType, tabTypes, tabTitles, cpId);
        viewPager.setAdapter(pageAdapter);
        // On a configuration change the pager's pages are redrawn; one listener is added per call.
        addStatusListener(new OnActivityStatusListener() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                pageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Type codes compared with equals against each item's getType(). Tab order comes from
     * bindRecommendStore, not from these values.
     */
    public interface NearBodyType {
        /**
         * 美食
         */
        String BODY_FOOD = "02";
        /**
         * 亲子
         */
        String BODY_PARENT_CHILD = "08";
        /**
         * 娱乐
         */
        String BODY_RECREATION = "09";
    }

    /**
     * Used as a method reference in the Optional chain of getExtraReportParams, which only calls
     * it with a non-null detail.
     */
    public static String getDetailType(NearByDetailRsp.DataDetail detail) {
        return detail.getType();
    }

    /**
     * Sets the store-recommend visibility LiveData to false so the bound layout hides that
     * section.
     */
    public static void hideStoreRecommend(final NearDetailViewModel viewModel) {
        viewModel.getStoreRecommend().getStoreRecommendVisible().setFalse();
    }
}
