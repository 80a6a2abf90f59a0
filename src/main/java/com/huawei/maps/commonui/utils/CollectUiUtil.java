package com.huawei.maps.commonui.utils;

import com.huawei.maps.commonui.R;

/**
 * Looks of favourites folders and the collect state the map and search screens share: the icon
 * (by icon index) and push-pin colour (by colour index) a user gives a custom folder, the folder
 * whose collects the search lists mark (its id and type), the keys of the home and work address
 * markers that are hidden while being edited, and whether a search result is showing (collect
 * markers are hidden then).
 */
public final class CollectUiUtil {
    private static final int[] FOLDER_ICONS = {
        R.drawable.collect_folder_icon_0, R.drawable.collect_folder_icon_1, R.drawable.collect_folder_icon_2,
        R.drawable.collect_folder_icon_3, R.drawable.collect_folder_icon_4, R.drawable.collect_folder_icon_5
    };

    private static final int[] PUSH_PIN_COLORS = {
        R.color.hos_collect_push_pin, R.color.hos_collect_push_pin_1, R.color.hos_collect_push_pin_2,
        R.color.hos_collect_push_pin_3, R.color.hos_collect_push_pin_4, R.color.hos_collect_push_pin_5,
        R.color.hos_collect_push_pin_6
    };

    private static volatile String description = "";

    private static volatile String hint = "";

    private static volatile String primaryText = "";

    private static volatile String secondaryText = "defaultList";

    private static volatile boolean searchResultShowing;

    private CollectUiUtil() {
    }

    /** The folder icon for an icon index; an unknown index gives the first icon. */
    public static int getFolderIcon(int iconIndex) {
        return iconIndex >= 0 && iconIndex < FOLDER_ICONS.length ? FOLDER_ICONS[iconIndex] : FOLDER_ICONS[0];
    }

    /** The push-pin colour for a colour index; an unknown index gives the first colour. */
    public static int getPushPinColor(int colorIndex) {
        return colorIndex >= 0 && colorIndex < PUSH_PIN_COLORS.length
            ? PUSH_PIN_COLORS[colorIndex] : PUSH_PIN_COLORS[0];
    }

    /** The map marker icon of a custom-folder collect: the folder's icon (tinted by the map). */
    public static int getPushPinDrawable(int iconIndex, int colorIndex) {
        return getFolderIcon(iconIndex);
    }

    /** Key of the home address marker hidden while it is edited ("" for none). */
    public static String getDescription() {
        return description;
    }

    public static void setDescription(String key) {
        description = key == null ? "" : key;
    }

    /** Key of the work address marker hidden while it is edited ("" for none). */
    public static String getHint() {
        return hint;
    }

    public static void setHint(String key) {
        hint = key == null ? "" : key;
    }

    /** Id of the folder whose collects the search lists mark ("" for the default list). */
    public static String getPrimaryText() {
        return primaryText;
    }

    /** Type of that folder: "defaultList", "wantToGo" or a custom folder. */
    public static String getSecondaryText() {
        return secondaryText;
    }

    /** Selects the folder the search lists mark. */
    public static void setCollectFolder(String folderId, String folderType) {
        primaryText = folderId == null ? "" : folderId;
        secondaryText = folderType == null ? "defaultList" : folderType;
    }

    public static void setSearchResultShowing(boolean showing) {
        searchResultShowing = showing;
    }

    /** True while a search result is showing: collect markers stay hidden then. */
    public static boolean isCollectEnabled() {
        return searchResultShowing;
    }
}
