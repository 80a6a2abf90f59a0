/*
 * Shows search-result sites as selectable rows in a RecyclerView list, in either a grid or a list
 * layout, and reports taps to a SiteClickCallback. createBinding inflates each row once and sets
 * up its layout and click listeners from the adapter's flags as they are at that moment. bindItem
 * fills in the site, highlights the selected row and starts the collect-icon lookup.
 * refreshCollectState runs loadCollectIconAsync on the thread pool, which counts the site's
 * collects off the UI thread and then posts bindCollectIcon back to the UI thread.
 * selectedPosition and lastPosition are shared between the row click listener and bindItem, so a
 * tap moves the highlight and rebinds only the rows in between.
 */
package com.huawei.petal.ride.search.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.businessbase.applink.AppLinkHelper;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.utils.AppLinkType;
import com.huawei.maps.businessbase.utils.CollectFolderUtil;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.databind.DataBoundListAdapter;
import com.huawei.maps.commonui.utils.CollectUiUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.SiteItemBinding;

/**
 * This adapter is for displaying search list customized for normal poi search result list view.
 */
public class SiteListAdapter extends DataBoundListAdapter<Site, SiteItemBinding> {

    /**
     * Receives both row selections and footer or action-area taps.
     */
    public SiteClickCallback clickCallback;

    /**
     * Index in the current list of the highlighted row; -1, which indexOf returns when the site is
     * no longer in the list, turns off highlighting and collect loading in bindItem.
     */
    public int selectedPosition = 0;

    /**
     * Previous selection, kept only so the click handler can refresh the range between the old and
     * new rows.
     */
    public int lastPosition = 0;

    /**
     * When false, bindItem skips highlighting and the collect lookup, and createBinding gives rows
     * the plain pressed-state background.
     */
    public boolean selectable = true;

    /**
     * Read only in createBinding, so changing it affects only rows created afterwards.
     */
    public boolean gridMode;

    /**
     * Passed to setEditing on the row binding when it is created.
     */
    public boolean darkMode2;

    /**
     * When true, or when the app link is a nearby search, new rows show the action area instead of
     * the footer.
     */
    public boolean showFlag = false;

    /**
     * Constructor.
     *
     * @param darkMode darkMode
     * @param gridMode gridMode
     * @param clickCallback clickCallback
     */
    public SiteListAdapter(boolean darkMode, boolean gridMode, SiteClickCallback clickCallback) {
        // The site-id check is passed as the contents test and plain equals as the identity test,
        // so DiffUtil rebinds a row whose equal site keeps the same id only when that id is null.
        super(new DiffUtil.ItemCallback<Site>() {
            @Override
            public boolean areContentsTheSame(@NonNull Site oldSite, @NonNull Site newSite) {
                // A null old id always counts as changed, so such rows are always rebound.
                if (oldSite.getSiteId() == null) {
                    return false;
                }
                return oldSite.getSiteId().equals(newSite.getSiteId());
            }

            @Override
            public boolean areItemsTheSame(@NonNull Site oldSite, @NonNull Site newSite) {
                return oldSite.equals(newSite);
            }
        });
        // The dark-mode argument is kept in darkMode2, not in darkMode.
        this.darkMode2 = darkMode;
        this.gridMode = gridMode;
        this.clickCallback = clickCallback;
    }

    /**
     * Bind collect icon to item.
     *
     * @param countNum countNum
     * @param viewBinding viewBinding
     * @param collectType collectType
     * @param folderInfo folderInfo
     */
    public static void bindCollectIcon(int countNum, SiteItemBinding viewBinding, String collectType,
                                       CollectFolderInfo folderInfo) {
        // The icon appears only when the site is in at least one collect and the search has
        // finished; otherwise it is hidden.
        if (countNum > 0 && SearchDataController.isSearchFinishedState()) {
            viewBinding.favoriteIcon.setVisibility(View.VISIBLE);
            // The type string picks the icon: "defaultList" gives the star, "wantToGo" gives the
            // flag, and any other value gives the custom folder icon and pin colour from
            // folderInfo.
            if (collectType.equals("defaultList")) {
                viewBinding.favoriteIcon.setImageDrawable(
                    CommonUtil.getDrawable(R.drawable.unanimated_star_collect));
                viewBinding.favoriteIcon.setTintLightColorRes(R.color.hos_collect_star);
            } else if (collectType.equals("wantToGo")) {
                viewBinding.favoriteIcon.setImageDrawable(CommonUtil.getDrawable(R.drawable.ic_collect_folder_want));
                viewBinding.favoriteIcon.setTintLightColorRes(R.color.hos_collect_flag);
            } else {
                int res = CollectUiUtil.getFolderIcon(folderInfo.getCustomFolderType());
                int pushPinColor = CollectUiUtil.getPushPinColor(folderInfo.getCustomFolderColor());
                viewBinding.favoriteIcon.setTintLightColorRes(pushPinColor);
                viewBinding.favoriteIcon.setImageDrawable(CommonUtil.getDrawable(res));
            }
        } else {
            viewBinding.favoriteIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Load collection icon asynchronously.
     *
     * @param site site
     * @param collectType collectType
     * @param viewBinding viewBinding
     * @param name name
     */
    public static void loadCollectIconAsync(Site site, String collectType, SiteItemBinding viewBinding, String name) {
        // Runs on a pool thread, so the collect count and the folder lookup stay off the UI
        // thread.
        int countNum = CollectFolderUtil.countSiteCollects(site, collectType);
        CollectFolderInfo folderInfo = CollectFolderUtil.getFolderInfo(collectType);
        ExecutorUtils.runOnUiThread(() -> {
            // Rows are recycled, so the result is applied only if the binding still holds this
            // exact site object; otherwise the stale result is dropped.
            if (viewBinding.getSite() == site) {
                // The count and the folder come from collectType, but the icon is chosen by the
                // name argument.
                bindCollectIcon(countNum, viewBinding, name, folderInfo);
            }
        });
    }

    /**
     * Clears the selected state and makes the footer unclickable, then reads both collect texts at
     * bind time before handing them to a pool thread.
     */
    public final void refreshCollectState(SiteItemBinding viewBinding, Site site) {
        viewBinding.setSelected(false);
        viewBinding.footer.setClickable(false);
        String collectType = CollectUiUtil.getPrimaryText();
        String name = CollectUiUtil.getSecondaryText();
        ThreadPoolManager.getInstance().execute(() -> loadCollectIconAsync(site, collectType, viewBinding, name));
    }

    @Override
    public void bindItem(SiteItemBinding viewBinding, Site site) {
        viewBinding.setSite(site);
        // The upper bound stops getItem from going out of range when the list has shrunk since the
        // last selection.
        if (selectable && selectedPosition != -1 && selectedPosition < getItemCount()) {
            refreshCollectState(viewBinding, site);
            // Compared by equals against the item at selectedPosition, so a recycled view loses
            // the highlight when it binds a different site.
            if (site.equals(getItem(selectedPosition))) {
                viewBinding.content.setSelected(true);
            } else {
                viewBinding.content.setSelected(false);
            }
        }
    }

    @Override
    public SiteItemBinding createBinding(ViewGroup parent) {
        SiteItemBinding viewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()), R.layout.site_item, parent, false);

        viewBinding.setEditing(darkMode2);

        // Selectable rows keep the layout's own background, and only non-selectable rows get the
        // pressed-state selector.
        if (!this.selectable) {
            viewBinding.content.setBackground(parent.getContext().getResources().getDrawable(darkMode
                    ? R.drawable.press_customer_defaultbg_color_selector_dark
                    : R.drawable.press_customer_defaultbg_color_selector, null));
        }

        if (this.gridMode) {
            viewBinding.gridLayout.setVisibility(View.VISIBLE);
            viewBinding.listLayout.setVisibility(View.GONE);
        } else {
            viewBinding.gridLayout.setVisibility(View.GONE);
            viewBinding.listLayout.setVisibility(View.VISIBLE);
        }

        // The action area and the footer are exclusive: a row shows exactly one of them.
        if (AppLinkType.APP_LINK_MAP_APP_TYPE_NEAR_BY_SEARCH == AppLinkHelper.getInstance().getLinkType()
            || showFlag) {
            viewBinding.actionArea.setVisibility(View.VISIBLE);
            viewBinding.footer.setVisibility(View.GONE);
        } else {
            viewBinding.actionArea.setVisibility(View.GONE);
            viewBinding.footer.setVisibility(View.VISIBLE);
        }

        setupClickListeners(viewBinding);
        // This second setEditing call uses darkMode and replaces the value set from darkMode2
        // above.
        viewBinding.setEditing(this.darkMode);
        return viewBinding;
    }

    /**
     * The row and footer guards are each keyed by their own anonymous class name, so one guard is
     * shared by all rows; the action area has no guard.
     */
    public final void setupClickListeners(SiteItemBinding viewBinding) {
        // Handle main item click for selection
        viewBinding.getRoot()
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DoubleClickUtil.isKeyDoubleClick(getClass().getName())) {
                        return;
                    }
                    // Save the previous selection before updating
                    lastPosition = selectedPosition;
                    // Update the current position index
                    selectedPosition = getCurrentList().indexOf(viewBinding.getSite());
                    // Get the earliest position to refresh from
                    int startPosition = Math.min(lastPosition, selectedPosition);
                    // Refresh only affected items
                    notifyItemRangeChanged(startPosition, Math.abs(lastPosition - selectedPosition) + 1);
                    // Example: moving from row 2 to row 5 refreshes 4 rows starting at 2, so both
                    // the old and new highlights are redrawn before the callback runs.
                    clickCallback.onItemSelected(viewBinding.getSite(), selectedPosition);
                }
            });
        // Handle footer button click for additional actions
        viewBinding.footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isKeyDoubleClick(getClass().getName())) {
                    return;
                }
                // The footer view is passed back as the anchor for the action.
                clickCallback.onItemActionClick(viewBinding.footer, viewBinding.getSite());
            }
        });

        // Handle action button click
        viewBinding.actionArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCallback.onItemActionClick(viewBinding.actionArea, viewBinding.getSite());
            }
        });
    }

    /**
     * Interface for site click callback.
     */
    public interface SiteClickCallback {
        /**
         * Callback when an item is selected.
         *
         * @param site site
         * @param position position
         */
        void onItemSelected(Site site, int position);

        /**
         * Callback for various action clicks.
         *
         * @param view view
         * @param site site
         */
        void onItemActionClick(View view, Site site);
    }

    /**
     * Only read by createBinding, so toggling it does not change rows that already exist.
     */
    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    /**
     * Points the selection back at the first row without notifying the list, so the highlight
     * moves only on the next bind.
     */
    public void resetSelection() {
        selectedPosition = 0;
        lastPosition = 0;
    }

    /**
     * Set selectable for list item.
     *
     * @param selectable whether list items can be selected
     */
    public void setSelectable(boolean selectable) {
        // Takes effect on rows bound or created after the call.
        this.selectable = selectable;
    }
}
