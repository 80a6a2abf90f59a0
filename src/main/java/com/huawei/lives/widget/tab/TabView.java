/*
 * Lays out a page area above a bottom navigation bar and connects the bar's item taps to page
 * changes. Callers register tabs with addTab, each an ArgsInner holding a fragment, title, icons,
 * id and type, and then call build. build adds one menu item per tab and installs a
 * TableFragmentAdapter over the tab fragments. clear tears all of this down. Selecting a bar item
 * calls the registered listeners, switches the pager without animation and records selectIndex.
 * The static helpers read the tab list from BaseContentCache, put the "FWH_SY" tab first and
 * append a "FWH_WD" tab, and several index lookups work on that list rather than on the added
 * tabs.
 */
package com.huawei.lives.widget.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.live.core.cache.BaseContentCache;
import com.huawei.live.core.http.message.BaseContentRsp;
import com.huawei.live.core.http.model.TabInfo;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.widget.R;
import com.huawei.lives.widget.emui.EmuiBottomNavigationView;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Action2;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 主Tab自定义View
 */
public class TabView extends LinearLayout {
    private static final String TAG = "TabView";

    /**
     * Returned by getIndexByTabType when no added tab has the requested type.
     */
    private static final int NO_DATA = -1;

    private final EmuiBottomNavigationView bottomNavigationView;

    /**
     * Last index chosen through the bar or setItemChecked. clear resets it to 0. build reapplies
     * it, so a selection made before build takes effect once pages exist.
     */
    private int selectIndex = 0;

    /**
     * Added tabs in order. After build, a tab's position here is both its menu item index and its
     * pager position.
     */
    private final List<ArgsInner> mArgs = new ArrayList<>();

    /**
     * Filled by onBottomNavItemReselected and called with the index from the bar's reselect
     * callback.
     */
    private final List<Action1<Integer>> mBottomNavItemReselectedListeners =
        Collections.synchronizedList(new ArrayList<Action1<Integer>>());

    /**
     * Filled by onBottomNavItemSelected and called with the pager's page before the switch and the
     * newly selected index.
     */
    private final List<Action2<Integer, Integer>> mBottomNavItemSelectedListeners =
        Collections.synchronizedList(new ArrayList<Action2<Integer, Integer>>());

    public final ViewPager2 viewPager;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        // Swipe input is disabled, so pages change only through the bar or setItemChecked.
        viewPager = new ViewPager2(context);

        // 屏蔽TabContent的滑动
        viewPager.setUserInputEnabled(false);
        // clearViewPagerCache builds fragment tags from this id, so the pager needs an id of its
        // own.
        viewPager.setId(View.generateViewId());

        // A height of 0 with weight 1 gives the pager all the height the bar does not take.
        viewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        bottomNavigationView = new EmuiBottomNavigationView(context);
        bottomNavigationView
            .setBackgroundColor(getResources().getColor(R.color.emui_bottombar_subbg_blur));

        bottomNavigationView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        bottomNavigationView.setEmuiBottomNavListener(new EmuiBottomNavigationView.EmuiBottomNavListener() {
            @Override
            public void onBottomNavItemReselected(MenuItem item, int index) {
                for (Action1<Integer> action : mBottomNavItemReselectedListeners) {
                    action.call(index);
                }
            }

            @Override
            public void onBottomNavItemSelected(MenuItem item, int index) {
                Logger.info(TAG, "onBottomNavItemSelected index:" + index);
                for (Action2<Integer, Integer> action : mBottomNavItemSelectedListeners) {
                    // Listeners run before setCurrentItem, so getCurrentItem still reports the old
                    // page. For example, going from page 0 to page 2 calls each listener with (0,
                    // 2).
                    action.call(viewPager.getCurrentItem(), index);
                }
                viewPager.setCurrentItem(index, false);

                selectIndex = index;
            }

            @Override
            public void onBottomNavItemUnselected(MenuItem item, int index) {
            }
        });

        // The pager is added first, so it sits above the bar in this vertical layout.
        addView(viewPager);
        addView(bottomNavigationView);

        setBottomNavigationViewPadding();
    }

    /**
     * 获取当前可展示的Tab信息列表，末尾追加"我的"Tab
     *
     * @return Tab信息列表
     */
    public static List<TabInfo> getCurrentTabInfos() {
        // Returns an empty list, without the appended tab, when the cache holds no data.
        List<TabInfo> tabInfos = new ArrayList<>();
        BaseContentRsp rsp = BaseContentCache.getInstance().getCachedData2();
        if (rsp == null) {
            Logger.info(TAG, "BaseContentCache hava no data");
            return tabInfos;
        }

        for (TabInfo tabInfo : rsp.getTabInfos()) {
            // Tabs whose type has no registered fragment name are dropped, as are null entries.
            if (tabInfo == null || TextUtils
                .isEmpty(MainActivity.getTabFragmentNames().get(tabInfo.getTabType()))) {
                continue;
            }
            // Each "FWH_SY" tab is inserted at the front, so if several exist the later ones end
            // up first. For example, cached [A, FWH_SY, B] yields [FWH_SY, A, B, FWH_WD].
            if ("FWH_SY".equals(tabInfo.getTabType())) {
                tabInfos.add(0, tabInfo);
                continue;
            }
            tabInfos.add(tabInfo);
        }
        // The "FWH_WD" tab is always last whenever the cache has data.
        tabInfos.add(getMeTabInfo(rsp));
        return tabInfos;
    }

    /**
     * 把我的加入进tabInfo
     *
     * @param rsp 基础内容返回参数
     * @return tabInfo代表我的
     */
    private static TabInfo getMeTabInfo(BaseContentRsp rsp) {
        TabInfo tabInfo = new TabInfo();
        tabInfo.setTabType("FWH_WD");
        // The multilingual name comes from the language resource "center", with "" as the default;
        // the logo comes from "centerLogo", with null as the default.
        tabInfo.setTabNameMultilingual(
            BaseContentCache.getResourceValue(rsp.getLanResources(), "center", ""));
        tabInfo.setTabName("我的");
        tabInfo.setTabLogo(
            BaseContentCache.getResourceValue(rsp.getLanResources(), "centerLogo", null));
        return tabInfo;
    }

    /**
     * tabInfo中包含了tabNameMultilingual多语言标识 <br>
     * 取其中以zh开头的语言标识对应的名称 <br>
     * 如果没有或为空，用原始名字进行返回
     *
     * @param tabInfo tabInfo结构
     * @return zh开头标识对应的名称，如果没有，返回原始名字
     */
    public static String getZhTabName(TabInfo tabInfo) {
        // A multilingual string that does not parse to a map falls back to the plain tab name.
        Map<String, String> supportLans =
            JSONUtils.parseMap(tabInfo.getTabNameMultilingual(), String.class, String.class);
        if (supportLans == null) {
            return tabInfo.getTabName();
        }
        String res = "";
        // Every key starting with "zh" overwrites res, so the last such entry met in iteration
        // wins. For example, {"zh_CN":"X","en":"Y"} gives "X".
        for (Map.Entry<String, String> supportLan : supportLans.entrySet()) {
            if (supportLan.getKey().startsWith("zh")) {
                res = supportLan.getValue();
            }
        }
        // Returns the plain tab name when no "zh" key exists or its value is empty.
        if (TextUtils.isEmpty(res)) {
            return tabInfo.getTabName();
        }
        return res;
    }

    /**
     * 根据已添加的Tab构建底部导航和ViewPager
     *
     * @param activity activity
     */
    public void build(BaseActivity activity) {
        List<Fragment> fragments = new ArrayList<>();

        // Does nothing when no tab was added, so no adapter is set.
        if (ArrayUtils.isNullOrEmpty(mArgs)) {
            return;
        }

        for (ArgsInner argsInner : mArgs) {
            fragments.add(argsInner.fragment);
            Logger.info(TAG, "build add Menu title = " + argsInner.getTitle());
            // Menu items are added in mArgs order, which keeps menu index and pager position
            // aligned.
            bottomNavigationView
                .addMenu(argsInner.getTitle(), argsInner.getIconDrawable(), false);
            bottomNavigationView.setTitleDefaultColor(ResUtils.getColor(R.color.emui_focused_color_2));
            bottomNavigationView.setTitleActiveColor(
                ResUtils.getColor(com.huawei.lives.R.color.lives_functional_yellow));
        }

        // The adapter's constructor removes fragments left under this pager's tags before pages
        // are created.
        TableFragmentAdapter fragmentAdapter = new TableFragmentAdapter(activity, viewPager, fragments);

        // The limit equals the number of pages, so every page is created and kept alive. mArgs is
        // non-empty here, so the limit is at least 1.
        viewPager.setOffscreenPageLimit(ArrayUtils.sizeOrZero(fragments));
        viewPager.setAdapter(fragmentAdapter);

        // Applies a selection recorded earlier. For example, setItemChecked(2) before build shows
        // page 2 once the adapter is set.
        setItemChecked(selectIndex);
    }

    /**
     * Removes this pager's tagged fragments, the tabs, the menu items and the selection.
     * Registered listeners are kept. Does nothing when no tab was added.
     */
    public void clear(BaseActivity activity) {
        if (!mArgs.isEmpty()) {
            TableFragmentAdapter.clearViewPagerCache(activity.getSupportFragmentManager(), viewPager,
                mArgs.size());
            mArgs.clear();
            bottomNavigationView.removeMenuItems();
            selectIndex = 0;
        }
    }

    /**
     * Returns null when index is at or past the end of mArgs.
     */
    public ArgsInner getArgsInnerByIndex(int index) {
        if (null == mArgs || index >= mArgs.size()) {
            return null;
        }
        ArgsInner argsInner = this.mArgs.get(index);
        if (argsInner == null) {
            return null;
        }
        Logger.debugObject(TAG, "getTabTypeByIndex rsp " + argsInner);
        return argsInner;
    }

    /**
     * 根据tabId的标识获取tabIndex的标识
     *
     * @param tabId tabId的标识, 如果tabType不为空，使用tabType进行判断
     * @param tabType tabType的标识
     * @return Tab索引
     */
    public int getIndexAccordByTabID(String tabId, String tabType) {
        // A non-empty tabType takes precedence over tabId. The chosen value is matched against
        // each cached tab's getTabId. It returns 0 when both inputs are empty or nothing matches,
        // and -1 when the cache has no tabs.
        String type = tabType;
        if (TextUtils.isEmpty(type)) {
            type = tabId;
        }
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        // Results are positions in getCurrentTabInfos order ("FWH_SY" first, "FWH_WD" last), not
        // positions in mArgs.
        List<TabInfo> tabInfos = getCurrentTabInfos();
        if (tabInfos.size() == 0) {
            Logger.debugObject(TAG, "getIndexAccordTabType tabInfos size 0");
            return -1;
        }
        int tabInfoSize = tabInfos.size();
        int result = 0;
        Logger.debugObject(TAG, "tabInfo getTabType " + type + " tabId: " + tabId);
        for (int index = 0; index < tabInfoSize; index++) {
            TabInfo tabInfo = tabInfos.get(index);
            if (tabInfo == null) {
                continue;
            }
            if (type.equals(tabInfo.getTabId())) {
                result = index;
                break;
            }
        }
        return result;
    }

    /**
     * 获取第index个的type类型
     *
     * @param tabType tabType字段
     * @param number 第几个
     * @return 对应的索引，未找到返回0，无Tab数据返回-1
     */
    public int getIndexAccordTabType(String tabType, int number) {
        Logger.debugObject(TAG, "getIndexAccordTabType tabType " + tabType);
        // An empty type gives 0 and an empty cache gives -1.
        if (StringUtils.isEmpty(tabType)) {
            Logger.debugObject(TAG, "getIndexAccordTabType tabType isEmpty");
            return 0;
        }

        List<TabInfo> tabInfos = getCurrentTabInfos();
        if (tabInfos.size() == 0) {
            Logger.debugObject(TAG, "getIndexAccordTabType tabInfos size 0");
            return -1;
        }
        int tabInfoSize = tabInfos.size();

        // number is the 1-based occurrence to find. For example, types [A, B, A] with tabType A
        // and number 2 return 2. If number exceeds the matches, the result stays 0.
        int index = 1;
        int result = 0;
        for (int i = 0; i < tabInfoSize; i++) {
            TabInfo tabInfo = tabInfos.get(i);
            if (tabInfo == null) {
                continue;
            }
            Logger.debugObject(TAG, "tabInfo getTabType " + tabInfo.getTabType());
            if (StringUtils.equalsSafe(tabType, tabInfo.getTabType())) {
                if (index == number) {
                    result = i;
                    break;
                }
                index++;
            }
        }
        return result;
    }

    /**
     * Compares against the raw id field, not the trimmed getId value. The first match wins, and an
     * empty id or no match gives 0.
     */
    public int getIndexById(String id) {
        if (StringUtils.isEmpty(id)) {
            return 0;
        }

        int size = mArgs.size();
        for (int i = 0; i < size; i++) {
            ArgsInner argsInner = mArgs.get(i);
            if (argsInner == null) {
                continue;
            }

            if (id.equals(argsInner.id)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * @param tabType tabType字段
     * @return 对应的索引，未找到返回-1
     */
    public int getIndexByTabType(String tabType) {
        // An empty type gives 0. Otherwise it returns the first tab whose raw tabType matches, or
        // NO_DATA if none does.
        if (StringUtils.isEmpty(tabType)) {
            return 0;
        }

        int size = mArgs.size();
        for (int i = 0; i < size; i++) {
            ArgsInner argsInner = mArgs.get(i);
            if (argsInner == null) {
                continue;
            }

            if (StringUtils.equalsSafe(tabType, argsInner.tabType)) {
                return i;
            }
        }

        return NO_DATA;
    }

    public String getTabTitleByIndex(int index) {
        // index must lie within mArgs, because List.get throws otherwise. The result is the raw,
        // untrimmed title.
        ArgsInner argsInner = mArgs.get(index);
        if (argsInner == null) {
            return null;
        }

        return argsInner.title;
    }

    public String getTabTypeByIndex(int index) {
        // Same precondition as getTabTitleByIndex; returns the untrimmed tabType.
        ArgsInner argsInner = mArgs.get(index);
        if (argsInner == null) {
            return null;
        }

        Logger.debugObject(TAG, "getTabTypeByIndex rsp " + argsInner.tabType);
        return argsInner.tabType;
    }

    /**
     * 根据index获取tab的中文名称
     *
     * @param index tab索引
     * @return tabname
     */
    public String getTableZhNameByIndex(int index) {
        // index is a position in the cached tab list. Returns "" past its end.
        List<TabInfo> tabInfos = getCurrentTabInfos();
        if (index >= tabInfos.size()) {
            return "";
        }
        return getZhTabName(tabInfos.get(index));
    }

    public void setBottomNavigationViewPadding() {
        // Square screens get grid margins on both sides; other screens get no padding.
        if (ScreenVariableUtil.isSquareScreen()) {
            bottomNavigationView.setPadding(GridUtils.getGridMarginForType(0), 0,
                GridUtils.getGridMarginForType(0), 0);
        } else {
            bottomNavigationView.setPadding(0, 0, 0, 0);
        }
    }

    public void setItemChecked(int index) {
        Logger.debugObject(TAG, "setItemChecked index = " + index);
        // Before build sets an adapter, only selectIndex is updated, and build applies it later.
        if (viewPager.getAdapter() != null) {
            bottomNavigationView.setItemChecked(index);
            viewPager.setCurrentItem(index, false);
        }
        selectIndex = index;
    }

    public void showSourceTabView(int index) {
        // Replaces the menu item at index with that tab's own title and icon; index must lie
        // within mArgs.
        ArgsInner argsInner = mArgs.get(index);
        if (argsInner == null) {
            Logger.error(TAG, "argsInner is null.");
            return;
        }
        bottomNavigationView.replaceMenuItem(argsInner.getTitle(), argsInner.getIconDrawable(), index,
            false);
    }

    /**
     * Returns this so calls can be chained. Tabs appear only after build.
     */
    public TabView addTab(ArgsInner args) {
        mArgs.add(args);
        return this;
    }

    /**
     * Returns the live list, so changes made to it alter the tabs that build and the lookups use.
     */
    public List<ArgsInner> getArgsInners() {
        return mArgs;
    }

    public EmuiBottomNavigationView getBottomNavigationView() {
        return bottomNavigationView;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    /**
     * Calls notifyDotMessage with false, the same call showDotDisMessage makes.
     */
    public void hideDotMessage(int index) {
        bottomNavigationView.notifyDotMessage(index, false);
    }

    public void onBottomNavItemReselected(Action1<Integer> listener) {
        mBottomNavItemReselectedListeners.add(listener);
    }

    public void onBottomNavItemSelected(Action2<Integer, Integer> listener) {
        mBottomNavItemSelectedListeners.add(listener);
    }

    /**
     * Selects index 0, with the same before-build behaviour as setItemChecked.
     */
    public void setCurTabToMainTabFragment() {
        setItemChecked(0);
    }

    public void showDotDisMessage(int index) {
        bottomNavigationView.notifyDotMessage(index, false);
    }

    public void showDotMessage(int index) {
        // Calls notifyDotMessage with true for the item at index.
        bottomNavigationView.notifyDotMessage(index, true);
    }

    public void showSignleImage(Drawable drawable, int index) {
        bottomNavigationView.replaceSingleImage(drawable, index, false);
    }

    /**
     * Per-tab settings. getId, getTabType and getTitle trim to empty, while the lookups in TabView
     * read the raw fields.
     */
    public static class ArgsInner {
        private Drawable selected;

        private Drawable unselected;

        private String title;

        private Fragment fragment;

        private String id;

        private String tabType;

        private String tacticsId;

        @NonNull
        private StateListDrawable getIconDrawable() {
            StateListDrawable stateListDrawable = new StateListDrawable();
            // Icon states are added only when both drawables are set; otherwise the drawable has
            // no states. The selected state must come first, because a StateListDrawable uses the
            // first matching entry and the empty state set matches everything.
            if (selected != null && unselected != null) {
                stateListDrawable.addState(new int[] {android.R.attr.state_selected}, selected);
                stateListDrawable.addState(new int[] {}, unselected);
            }
            return stateListDrawable;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public String getId() {
            return StringUtils.trimToEmpty(id);
        }

        public String getTabType() {
            return StringUtils.trimToEmpty(tabType);
        }

        public String getTacticsId() {
            return tacticsId;
        }

        public String getTitle() {
            return StringUtils.trimToEmpty(title);
        }

        public void setFragment(Fragment fragment) {
            this.fragment = fragment;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSelected(Drawable selected) {
            this.selected = selected;
        }

        public void setTabType(String tabType) {
            this.tabType = tabType;
        }

        public void setTacticsId(String tacticsId) {
            this.tacticsId = tacticsId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnselected(Drawable unselected) {
            this.unselected = unselected;
        }
    }
}
