/*
 * Maps tab type codes and tab positions to pairs of drawable resources for the selected and
 * unselected state, and offers checks on tab type strings. The type map and the position array
 * hold the same five icon pairs. Positions 0 to 4 follow the order TAB, SHOPPING, FWH, HUB, WODE.
 * DD has no entry in either table. Both tables are public static mutable collections filled once
 * by their initialiser blocks.
 */
package com.huawei.lives.component;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.huawei.live.core.http.model.TabInfo;
import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认三方服务号配置
 */
public class TabDefaultConfig {
    /**
     * 服务号Type
     */
    public interface Type {
        String TAB = "FWH_SY";
        String SHOPPING = "FWH_SHOPPING";
        String FWH = "FWH_FH";
        String HUB = "FWH_FL";
        String WODE = "FWH_WD";
        String DD="FWH_DD";
    }

    /**
     * HUB here holds the same string as Type.HUB, so either constant matches the same tab.
     */
    public interface WebViewTab{
        String HUB = "FWH_FL";
    }

    /**
     * activeIcon takes the actived drawable of a pair and normalIcon the normal one.
     */
    public static class TabIcon {
        public int activeIcon;

        public int normalIcon;

        public TabIcon(int activeIcon, int normalIcon) {
            this.activeIcon = activeIcon;
            this.normalIcon = normalIcon;
        }

        public int getActiveIcon() {
            return activeIcon;
        }

        public int getNormalIcon() {
            return normalIcon;
        }
    }

    public static final Map<String, TabIcon> ICONS_BY_TYPE = new HashMap<String, TabIcon>() {
        private static final long serialVersionUID = -8048286405012787537L;

        {
            put(Type.TAB, new TabIcon(R.drawable.ic_cup_actived, R.drawable.ic_cup_normal));
            put(Type.SHOPPING, new TabIcon(R.drawable.ic_shopping_actived, R.drawable.ic_shopping_normal));
            put(Type.FWH, new TabIcon(R.drawable.ic_service_account_actived, R.drawable.ic_service_account_normal));
            put(Type.HUB, new TabIcon(R.drawable.ic_office_hall_actived, R.drawable.ic_office_hall_normal));
            put(Type.WODE, new TabIcon(R.drawable.ic_me_actived, R.drawable.ic_me_normal));
        }
    };

    public static final SparseArray<TabIcon> ICONS_BY_POSITION = new SparseArray<TabIcon>() {
        {
            put(0, new TabIcon(R.drawable.ic_cup_actived, R.drawable.ic_cup_normal));
            put(1, new TabIcon(R.drawable.ic_shopping_actived, R.drawable.ic_shopping_normal));
            put(2, new TabIcon(R.drawable.ic_service_account_actived, R.drawable.ic_service_account_normal));
            put(3, new TabIcon(R.drawable.ic_office_hall_actived, R.drawable.ic_office_hall_normal));
            put(4, new TabIcon(R.drawable.ic_me_actived, R.drawable.ic_me_normal));
        }
    };

    /**
     * 通过tabType返回三方服务号Icon配置
     */
    public static TabIcon getIconByType(String tabType) {
        // An empty type returns null, as does a non-empty type with no entry, such as Type.DD.
        if (StringUtils.isEmpty(tabType)) {
            return null;
        }
        return ICONS_BY_TYPE.get(tabType);
    }
    /**
     *  判断是否为FWH_DD类型服务号
     */
    public static boolean isDdTab(String tabType) {
        if (StringUtils.isEmpty(tabType)) {
            return false;
        }
        // Exact, case-sensitive match against the DD code.
        return tabType.equals(Type.DD);
    }

    /**
     * 判断是否存在tabType为空的Tab
     */
    public static boolean hasValidTabType(@NonNull List<TabInfo> tabInfoList) {
        for (TabInfo tabInfo : tabInfoList) {
            if (tabInfo == null) {
                continue;
            }
            if (StringUtils.isEmpty(tabInfo.getTabType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过position返回三方服务号Icon配置
     */
    public static TabIcon getIconByPosition(int position) {
        // Positions outside 0 to 4 return null, the SparseArray default for a missing key.
        return ICONS_BY_POSITION.get(position);
    }

}
