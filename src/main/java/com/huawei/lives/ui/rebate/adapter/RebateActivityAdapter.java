/*
 * Drives the rebate history screen's outer RecyclerView from a list of ComponentType entries. Type
 * 0 rows show a summary card of three amounts and a withdraw button; other rows host a TabLayoutEx
 * with a ViewPager2 of two record fragments. Binding a tab row stores its tab layout and pager in
 * fields, which setViewPagerCurIndex later uses. It then installs a new FragmentStateAdapter and
 * wires a page callback, a tab mediator and a tab listener, removing the previous ones first. Each
 * page fragment gets an action that registers its inner list with the NestedManage stored by
 * setNestedManage, and the tab row itself becomes the item NestedManage observes.
 */
package com.huawei.lives.ui.rebate.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lives.R;
import com.huawei.lives.ui.rebate.activity.RebateActivity;
import com.huawei.lives.ui.rebate.activity.RebateWithdrawActivity;
import com.huawei.lives.ui.rebate.fragment.RebateBaseFragment;
import com.huawei.lives.ui.rebate.model.ComponentType;
import com.huawei.lives.ui.rebate.nestedscroll.NestedManage;
import com.huawei.lives.utils.CurrencyUtils;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.widget.TabLayoutEx;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/** 返利历史界面
 *
 */
public class RebateActivityAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final String TAG = RebateActivityAdapter.class.getSimpleName();
    /**
     * Tab titles by page index. Their count also sets the pager's page count, so tabs and
     * fragments stay in step.
     */
    public final List<String> tabNames = new ArrayList<String>(){{
        add(0,ResUtils.getString(R.string.arrival_record_tab_name));
        add(1, ResUtils.getString(R.string.rebated_record_tab_name));
            }};
    /**
     * Page to select the next time the tab row is bound.
     */
    public int currentIndex = 0;
    /**
     * Assigned while binding a tab row and read by setupTabs and setViewPagerCurIndex.
     */
    public TabLayoutEx tabLayout;
    public ViewPager2 viewPager;
    public List<ComponentType> componentTypes = new ArrayList<>();
    public NestedManage nestedManage;
    /**
     * Listeners from the last setupTabs, kept so a rebind can unregister, detach or remove them
     * before adding new ones instead of stacking duplicates.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private TabLayoutMediator attachedMediator;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (componentTypes == null) {
            return 0;
        }
        return componentTypes.size();
    }

    @NonNull
    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return BaseViewHolder.get(parent, R.layout.activity_rebate_rebate_info_item_layout);
        }
        return BaseViewHolder.get(parent, R.layout.activity_rebate_tab_item_layout);
    }

    @Override
    public int getItemViewType(int position) {
        if (componentTypes == null) {
            return 0;
        }
        // The view type is the entry's getPosition value. 0 selects the summary layout in
        // onCreateViewHolder and every other value the tab layout.
        return componentTypes.get(position).getPosition();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull BaseViewHolder holder, int position) {
        // Pager and tab views are cached in fields on each bind of a tab row, so later calls act
        // on the most recently bound one.
        if (getItemViewType(position) == 1) {
            tabLayout = holder.getView(R.id.layout_tab, TabLayoutEx.class);
            viewPager = holder.getView(R.id.view_pager, ViewPager2.class);
            setupTabs(holder);
        }

        if (getItemViewType(position) == 0) {
            ComponentType componentType = componentTypes.get(position);
            TextView waiting = holder.getView(R.id.waiting_amount, TextView.class);
            TextView canWithDraw = holder.getView(R.id.cashable_amount, TextView.class);
            TextView withDrawn = holder.getView(R.id.cashed_amount, TextView.class);
            EmuiButton button = holder.getView(R.id.rebate_button, EmuiButton.class);

            // The card reads its three amounts, each converted from cents, from the entry's
            // spanType, leftPadding and rightPadding values, shown as waiting, cashable and
            // already withdrawn.
            ViewUtils.setText(waiting, ResUtils.getFormattedString(R.string.rebated_face_value,
                CurrencyUtils.centsToYuan(componentType.getSpanType())));
            ViewUtils.setText(canWithDraw,ResUtils.getFormattedString(R.string.rebated_face_value,
                CurrencyUtils.centsToYuan(componentType.getLeftPadding())));
            ViewUtils.setText(withDrawn, ResUtils.getFormattedString(R.string.rebated_face_value,
                CurrencyUtils.centsToYuan(componentType.getRightPadding())));

            // A cashable value of zero or less shows the disabled background and clears the
            // listener. A positive value opens the withdrawal screen with that same raw value and
            // reports a WithdrawalButtonClick event tagged with the top activity's class name.
            if (componentType.getLeftPadding() <= 0) {
                button.setBackground(ResUtils.getDrawable(R.drawable.rebate_button_bg_no_use));
                button.setOnClickListener(null);
            } else {
                button.setBackground(ResUtils.getDrawable(R.drawable.rebate_button_bg));
                button.setOnClickListener(new FastActionOnClick() {
                    @Override
                    public void onResponseClick(View v) {
                        Logger.info(TAG, "rebateButton onClick");
                        //跳转到提现界面
                        RebateWithdrawActivity.start(BaseActivity.getTopActivity(),
                            componentType.getLeftPadding());
                        LinkedHashMap<String, String> eventMap = new LinkedHashMap<>();
                        eventMap.put("pageName", "0");
                        // 上报提现点击事件
                        ReportEventUtil.reportEventData("WithdrawalButtonClick",
                            BaseActivity.getTopActivity().getClass().getName(),
                            null, eventMap);
                    }
                });
            }

        }
    }

    public final void setupTabs(BaseViewHolder holder) {
        // The adapter is installed first because the mediator needs one on the pager. The
        // getAdapter check below returns early when none could be installed, for example when the
        // top activity is not a RebateActivity.
        setupPagerAdapter();
        if (viewPager == null || tabLayout == null) {
            Logger.info(TAG, "viewpager2 or tabLayout is null");
            return;
        }
        // The previous callback is unregistered before the new one is registered, so a rebind
        // leaves one callback, and that callback only logs.
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Logger.info(TAG, "onPageScrolled");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Logger.info(TAG, "onPageScrollStateChanged");
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Logger.info(TAG, "onPageSelected");
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        // Each tab gets a single-line TextView that ends in an ellipsis. Position 0 starts with
        // the selected style, and the listener below restyles tabs as the selection changes.
        final TabLayoutMediator tabLayoutMediator
            = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull @NotNull TabLayout.Tab tab, int position) {
                TextView tabView = new TextView(BaseActivity.getTopActivity());

                tabView.setText(tabNames.get(position));

                if (position == 0) {
                    tabView.setTextAppearance(R.style.rebate_tabLayout_text_selected);
                } else {
                    tabView.setTextAppearance(R.style.rebate_tabLayout_text_unselected);
                }

                tabView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                tabView.setSingleLine(true);
                tab.setCustomView(tabView);
            }
        });

        // TabLayoutMediator.attach throws when the pager has no adapter. Without one, the
        // mediator, listener, current item and nested setup are all skipped.
        if (viewPager.getAdapter() == null) {
            Logger.info(TAG, "the adapter of viewpager is null");
            return;
        }
        // Any earlier mediator is detached before the new one attaches, and the new one is kept
        // for the next rebind.
        if (attachedMediator != null) {
            attachedMediator.detach();
        }
        tabLayoutMediator.attach();
        attachedMediator = tabLayoutMediator;
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        // Selection swaps the text style of the custom TextView that onConfigureTab set on each
        // tab.
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Logger.info(TAG, "onTabSelected");
                Optional.of((TextView) tab.getCustomView()).ifPresent(textView -> {
                    textView.setTextAppearance(R.style.rebate_tabLayout_text_selected);
                });
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Logger.info(TAG, "onTabUnselected");
                Optional.of((TextView) tab.getCustomView()).ifPresent(textView -> {
                    textView.setTextAppearance(R.style.rebate_tabLayout_text_unselected);
                });
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Logger.info(TAG, "onTabReselected");
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // The pager moves to currentIndex only after the mediator and listener are in place, so
        // the tabs follow it.
        viewPager.setCurrentItem(currentIndex);

        // The whole tab row view is handed to NestedManage as the item it observes.
        Optional.of(nestedManage).ifPresent(nestedManageOptional ->
            applyNestedHolder(holder, nestedManageOptional));
    }

    public void setViewPagerCurIndex(int currentIndex) {
        Logger.info(TAG, "setViewPagerCurIndex");
        // Switches pages without smooth scrolling on the pager captured at the last tab-row bind.
        Optional.of(viewPager).ifPresent(viewPager -> setPagerItem(currentIndex, viewPager));
    }

    public static void setPagerItem(int currentIndex, ViewPager2 viewPager) {
        viewPager.setCurrentItem(currentIndex,false);
    }

    public final void setupPagerAdapter() {
        // The fragment manager and lifecycle come from the top activity, so an adapter is
        // installed only while a RebateActivity is on top and the pager is known.
        Activity activity = BaseActivity.getTopActivity();
        if (!(activity instanceof RebateActivity)) {
            Logger.info(TAG, "activity is not RebateActivity");
            return;
        }
        RebateActivity rebateActivity = (RebateActivity) activity;

        if (viewPager == null) {
            Logger.info(TAG, "viewpager2 is null");
            return;
        }

        // A new FragmentStateAdapter is set on every call, which means on every tab-row bind.
        viewPager.setAdapter(new FragmentStateAdapter(rebateActivity.getSupportFragmentManager(),
            rebateActivity.getLifecycle()) {

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Page 0 gets the arrival record scene and page 1 the withdraw record scene. Every
                // fragment gets the action that registers its list with NestedManage.
                RebateBaseFragment rebateBaseFragment = new RebateBaseFragment();
                rebateBaseFragment.setUpdateRecyclerViewAction(getUpdateRecyclerViewAction());
                if (position == 0) {
                    rebateBaseFragment.setScene("ARRIVAL_RECORD");
                }
                if (position == 1) {
                    rebateBaseFragment.setScene("WITHDRAW_RECORD");
                }
                return rebateBaseFragment;
            }

            @Override
            public int getItemCount() {
                return tabNames.size();
            }
        });
        // With two pages, a limit of 1 keeps the page next to the current one in the hierarchy, so
        // both fragments stay created.
        viewPager.setOffscreenPageLimit(1);
    }

    public final Action1<ViewGroup> getUpdateRecyclerViewAction() {
        // The method reference reads nestedManage when it runs, so a NestedManage set after the
        // adapter was installed is still used.
        return this::applyNestedGroup;
    }

    private void applyNestedGroup(final ViewGroup viewGroup) {
        Optional.of(nestedManage).ifPresent(weakNested -> refreshNested(viewGroup, weakNested));
    }

    public static void refreshNested(ViewGroup viewGroup, NestedManage nestedManage) {
        nestedManage.setChildRecyclerView(viewGroup);
    }

    public static void applyNestedHolder(final BaseViewHolder holder, NestedManage nestedManage) {
        nestedManage.observeLastItem(holder.itemView);
    }

    public void setCurIndex(int currentIndex) {
        // Only stored, so it takes effect at the next setupTabs; setViewPagerCurIndex moves the
        // pager immediately instead.
        this.currentIndex = currentIndex;
    }

    public void setNestedManage(NestedManage nestedManage) {
        this.nestedManage = nestedManage;
    }

    public void setDataList(List<ComponentType> componentTypes) {
        // Replaces the list reference without notifying, so callers must request a refresh for the
        // change to show.
        this.componentTypes = componentTypes;
    }
}
