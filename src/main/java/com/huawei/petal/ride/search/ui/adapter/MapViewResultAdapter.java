/*
 * Shows search-result Site objects as cards and sends taps to an IMapViewResultClickListener.
 * createBinding sets isLargeScreen from the display. bindItem fills in names, rating, hotel and
 * petrol prices, and picks the detail button's action from the search mode and the current route
 * scene. onBindViewHolder then attaches the card tap and calls adjustItemLayout to size and space
 * the card by its position. The collect state is counted on a thread pool and applied on the UI
 * thread only if the binding still shows the same site.
 */
package com.huawei.petal.ride.search.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.model.PetrolInfo;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.hotel.comment.Comment;
import com.huawei.maps.businessbase.siteservice.bean.PetrolDynInfo;
import com.huawei.maps.businessbase.siteservice.bean.PoiHotelPrice;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.CollectFolderUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.databind.DataBoundListAdapter;
import com.huawei.maps.commonui.databind.DataBoundViewHolder;
import com.huawei.maps.commonui.utils.CollectUiUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.view.MapCustomCardView;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.ResultMapViewItemBinding;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.search.dynamic.PoiCardUtil;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;
import com.huawei.petal.ride.search.ui.result.listener.IMapViewResultClickListener;

import java.util.Locale;

public class MapViewResultAdapter extends DataBoundListAdapter<Site, ResultMapViewItemBinding> {
    /**
     * Both widths are fixed at class load from the screen width then. Example at density 3 on a
     * 1080 px screen: full is 1080 - 168 = 912 px, and compact is 360 - 48 = 312 px.
     */
    public static final int FULL_CARD_WIDTH =
            HwMapDisplayUtil.getRealScreenWidth(CommonUtil.getContext()) - HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 56f);
    public static final int COMPACT_CARD_WIDTH =
            HwMapDisplayUtil.getRealScreenWidth(CommonUtil.getContext()) / 3 - HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16f);

    public final IMapViewResultClickListener clickListener;

    /**
     * Holds the position from the latest onItemBound call. getDefaultViewType returns it.
     */
    public int selectedPosition = 0;

    /**
     * Shared by all items and reset on every createBinding. All the adjust methods read it.
     */
    public boolean isLargeScreen = false;

    public MapViewResultAdapter(IMapViewResultClickListener clickListener) {
        super(new DiffUtil.ItemCallback<Site>() {
            @Override
            public boolean areItemsTheSame(@NonNull Site oldItem, @NonNull Site newItem) {
                // Items match on Site.equals. A match is then compared by siteId alone.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Site oldItem, @NonNull Site newItem) {
                // A null old siteId always reports changed content, so the item is rebound. A
                // non-null old id against a null new id also gives false, through equals.
                if (oldItem.getSiteId() == null) {
                    return false;
                }
                return oldItem.getSiteId().equals(newItem.getSiteId());
            }
        });
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<ResultMapViewItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        // The listener reads the holder's current adapter position at click time. The checks and
        // the catch cover the list changing before the click arrives.
        holder.binding.getRoot().setOnClickListener(v -> {
            int clickPosition = holder.getAdapterPosition();
            if (clickPosition != RecyclerView.NO_POSITION && clickPosition < getItemCount()) {
                // The debounce key includes the position, so quick taps on two different cards are
                // not treated as a double click.
                if (DoubleClickUtil.isKeyDoubleClick("MapViewResultItem" + clickPosition)) {
                    return;
                }
                try {
                    // With map traffic on, a card tap reports a state change with true instead of
                    // an item click.
                    if (MapUIController.getInstance().isMapTrafficEnabled()) {
                        clickListener.onSiteStateChanged(getItem(clickPosition), true);
                    } else {
                        clickListener.onSiteItemClick(getItem(clickPosition), clickPosition);
                    }
                } catch (IndexOutOfBoundsException exception) {
                    LogM.logError("MapViewResultAdapter", "It's different adapter and list size.");
                }
            }
        });
        // Margins are chosen by this bind-time position, so the first and last cards are laid out
        // differently from the middle ones.
        adjustItemLayout(holder.binding, position);
    }

    @Override
    public void bindItem(ResultMapViewItemBinding binding, Site site) {
        binding.setSite(site);
        binding.collectImage.setOnClickListener(v -> onMoreClick(site, v));
        binding.setIndex(4);
        binding.closeImage.setOnClickListener(v -> onPrimaryActionClick(site, v));
        binding.walkIcon.setOnClickListener(v -> onSecondaryActionClick(site, v));
        Comment comment = site.getPoi().getComments();
        if (SiteFormatUtil.isShowRatingAndComment(site) && comment != null) {
            // Missing star info or an empty average falls back to 0.0, which shows an unfilled
            // single star.
            String rating = "0.0";
            if (comment.getStarInfo() != null) {
                rating = comment.getStarInfo().getAverageRating();
                if (TextUtils.isEmpty(rating)) {
                    rating = "0.0";
                }
            }
            binding.ratingBar.setNumStars(1);
            binding.ratingBar.setRating(Float.parseFloat(rating));
        }
        bindHotelPrice(site.getPoiHotelPrice(), binding);
        PoiCardUtil.INSTANCE.setPoiBrandLogo(site, binding.photoImage);
        bindPetrolPrice(site.getPetrolInfo(), binding);
        // imageCard is hidden for every item, whatever data the site has.
        binding.imageCard.setVisibility(View.GONE);

        // Traceless mode hides the closeImage button, which is wired to onSiteCollect.
        if (TracelessModeHelper.getInstance().isEnabled()) {
            binding.closeImage.setVisibility(View.GONE);
        } else {
            binding.closeImage.setVisibility(View.VISIBLE);
        }

        int mode = SearchDataController.searchMode;
        binding.setRating(mode);
        RouteDataManager queryRoute = RouteDataManager.getInstance();
        // Mode 1 or 2, a finished search, or a map tap each lead to a scene-based action. Any
        // other state makes the detail button a directions button.
        if (mode == 1 || mode == 2 || SearchDataController.isSearchFinishedState() ||
                SearchDataController.isMapClicked()) {
            // searchHome
            if ("SEARCH_HOME".equals(queryRoute.getCurrentScene())) {
                String homeText = CommonUtil.getString2(R.string.map_commute_set_home);
                binding.timeText.setText(homeText);
                binding.detailLayout.setOnClickListener(v -> onSetHomeClick(site, v));
            } else if ("SEARCH_WORK".equals(queryRoute.getCurrentScene())) {
                // searchWork
                String workText = CommonUtil.getString2(R.string.map_commute_set_work);
                binding.timeText.setText(workText);
                binding.detailLayout.setOnClickListener(v -> onSetWorkClick(site, v));
            } else if ("SEARCH_TEAM_MAP_DESTINATION".equals(queryRoute.getCurrentScene())) {
                // 目的地
                LogM.logWarning("MapViewResultAdapter", "search result team destination set");
                binding.detailLayout.setOnClickListener(v -> onTeamDestinationClick(site, v));
            } else if ("SEARCH_TRAVEL_DESTINATION".equals(queryRoute.getCurrentScene())) {
                LogM.logWarning("MapViewResultAdapter", "search result travel destination set");
                binding.detailLayout.setOnClickListener(v -> onTravelDestinationClick(site, v));
            } else {
                // The folder text is read here on the UI thread. Only the count runs on the pool,
                // and updateCollectButton applies the result later.
                String collectFolder = CollectUiUtil.getPrimaryText();
                ThreadPoolManager.getInstance().execute(() -> updateCollectState(site, collectFolder, binding));
            }
        } else {
            String name = CommonUtil.getString2(R.string.site_detail_direction);
            binding.timeText.setText(name);
            binding.detailLayout.setOnClickListener(v -> onNavigateClick(site, v));
        }
    }

    /**
     * Start and end margins in dp: first card 16 and 16, last card -8 and 40, others -8 and 16.
     * Example at density 3: a middle card gets start -24 px and end 48 px. The fold check comes
     * last, so on fold displays its 274 or 320 dp width and 144 dp height replace the large or
     * normal size.
     */
    public final void adjustItemLayout(ResultMapViewItemBinding binding, int position) {
        // If the root is not attached with RecyclerView params, nothing changes, including the
        // inner margins set at the end.
        if (binding.getRoot().getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
            if (position == 0) {
                layoutParams.setMarginStart(HwMapDisplayUtil.dpToPxFloat(binding.getRoot().getContext(), 16f));
                layoutParams.setMarginEnd(HwMapDisplayUtil.dpToPxFloat(binding.getRoot().getContext(), 16f));
            } else if (position == getItemCount() - 1) {
                layoutParams.setMarginStart(HwMapDisplayUtil.dpToPxFloat(binding.getRoot().getContext(), -8f));
                layoutParams.setMarginEnd(HwMapDisplayUtil.dpToPxFloat(binding.getRoot().getContext(), 40f));
            } else {
                layoutParams.setMarginStart(HwMapDisplayUtil.dpToPxFloat(binding.getRoot().getContext(), -8f));
                layoutParams.setMarginEnd(HwMapDisplayUtil.dpToPxFloat(binding.getRoot().getContext(), 16f));
            }
            if (isLargeScreen) {
                layoutParams.width = COMPACT_CARD_WIDTH;
                layoutParams.height = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 156f);
            } else {
                layoutParams.width = FULL_CARD_WIDTH;
                layoutParams.height = HwMapDisplayUtil.dpToPxFloat(binding.getRoot().getContext(), 144f);
            }
            if (HwMapDisplayUtil.isFoldDisplay()) {
                int width = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(),320f);
                layoutParams.width = HwMapDisplayUtil.isExpandedScreen() ? HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(),274f) : width;
                layoutParams.height = HwMapDisplayUtil.dpToPxFloat(binding.getRoot().getContext(), 144f);
            }
            // The bottom margin and the 12 dp top and bottom padding are the same for every
            // position and screen type.
            layoutParams.bottomMargin = HwMapDisplayUtil.dpToPxFloat(binding.getRoot().getContext(), 8f);
            binding.getRoot().setPadding(0, HwMapDisplayUtil.dpToPxFloat(binding.getRoot().getContext(), 12f), 0,
                    HwMapDisplayUtil.dpToPxFloat(binding.getRoot().getContext(), 12f));
            adjustCardMargin(binding.imageCard);
            adjustHorizontalMargin(binding.ratingLayout);
            adjustHorizontalAndTopMargin(binding.bottomLayout);
        }
    }

    public final void adjustCardMargin(MapCustomCardView card) {
        // Large screens get a 16 dp start margin and others 12 dp. Other params types are left
        // alone.
        if (card.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) card.getLayoutParams();
            if (isLargeScreen) {
                layoutParams.setMarginStart(HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16f));
            } else {
                layoutParams.setMarginStart(HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 12f));
            }
            card.setLayoutParams(layoutParams);
        }
    }

    public final void adjustHorizontalMargin(LinearLayout layout) {
        // Sets the same side margins as the card: 16 dp on both sides for large screens, 12 dp
        // otherwise.
        if (layout.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
            if (isLargeScreen) {
                layoutParams.setMarginStart(HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16f));
                layoutParams.setMarginEnd(HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16f));
            } else {
                layoutParams.setMarginStart(HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 12f));
                layoutParams.setMarginEnd(HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 12f));
            }
            layout.setLayoutParams(layoutParams);
        }
    }

    public final void adjustHorizontalAndTopMargin(LinearLayout layout) {
        // Like adjustHorizontalMargin, with a top margin of 12 dp on large screens and 8 dp
        // otherwise.
        if (layout.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
            if (isLargeScreen) {
                layoutParams.setMarginStart(HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16f));
                layoutParams.setMarginEnd(HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16f));
                layoutParams.topMargin = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 12f);
            } else {
                layoutParams.setMarginStart(HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 12f));
                layoutParams.setMarginEnd(HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 12f));
                layoutParams.topMargin = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 8f);
            }
            layout.setLayoutParams(layoutParams);
        }
    }

    public final void bindPetrolPrice(PetrolInfo petrolInfo, ResultMapViewItemBinding binding) {
        // The price row is shown only when a non-empty lowest price exists. Otherwise the
        // showRating flag is cleared and the text views are left as they were.
        if (petrolInfo != null && petrolInfo.getPetrolDynInfo() != null &&
                !TextUtils.isEmpty(petrolInfo.getPetrolDynInfo().getLowestPrice())) {
            binding.setShowRating(true);
            binding.phoneText.setText(petrolInfo.getPetrolDynInfo().getPetrolType());
            PetrolDynInfo petrolDynInfo = petrolInfo.getPetrolDynInfo();
            // The lowest price is parsed and formatted through the map UI controller's distance
            // helpers, with the currency. The result is then placed into the petrol_price_start
            // format string.
            double lowestPrice = AbstractMapUIController.getInstance()
                    .parseDistance(petrolDynInfo.getLowestPrice());
            String value = AbstractMapUIController.getInstance()
                    .formatDistance(petrolDynInfo.getCurrency(), lowestPrice, 3);
            value = String.format(Locale.ENGLISH, CommonUtil.getString2(R.string.petrol_price_start), value);
            binding.hoursText.setText(value);
        } else {
            binding.setShowRating(false);
        }
    }

    public final void bindHotelPrice(PoiHotelPrice poiHotelPrice, ResultMapViewItemBinding binding) {
        if (!ObjectUtil.isNull(poiHotelPrice)) {
            double inclusivePrice = 0D;
            double disCountPrice = 0D;
            // If parsing the inclusive price fails, both stay 0 and the price row is hidden below.
            // If only the discount fails, it stays 0 and the full price alone is shown.
            try {
                inclusivePrice = Double.parseDouble(poiHotelPrice.getInclusive());
                disCountPrice = Double.parseDouble(poiHotelPrice.getDisCountPrice());
            } catch (NumberFormatException exception) {
                LogM.logError("MapViewResultAdapter", "NumberFormatException");
            }
            // An empty currency, or a zero, NaN or infinite inclusive price, hides the row.
            if (TextUtils.isEmpty(poiHotelPrice.getCurrency()) || Double.isNaN(inclusivePrice) ||
                    Double.isInfinite(inclusivePrice) || inclusivePrice == 0) {
                binding.setShowDistance(false);
                return;
            }
            if (Double.isInfinite(disCountPrice) || Double.isNaN(disCountPrice)) {
                disCountPrice = 0D;
            }
            // A discount of zero, or one not below the full price, shows only the full price.
            // Example: inclusive 120 with discount 99 sets collected true, address to the 99 price
            // and name to the 120 price, and strikes through openStateText.
            if (disCountPrice == 0 || disCountPrice >= inclusivePrice) {
                binding.setCollected(false);
                binding.setName(SiteFormatUtil.formatCurrencyPrice(poiHotelPrice.getCurrency(), inclusivePrice));
            } else {
                binding.setCollected(true);
                binding.setAddress(SiteFormatUtil.formatCurrencyPrice(poiHotelPrice.getCurrency(), disCountPrice));
                binding.setName(SiteFormatUtil.formatCurrencyPrice(poiHotelPrice.getCurrency(), inclusivePrice));
                binding.openStateText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            binding.tagsLayout.bringToFront();
            binding.setShowDistance(true);
        } else {
            binding.setShowDistance(false);
        }
    }

    @Override
    public ResultMapViewItemBinding createBinding(ViewGroup parent) {
        // Every new binding recomputes the shared flag. Existing cards keep the sizes they were
        // last laid out with until they are bound again.
        if (HwMapDisplayUtil.isLargeLandscape(CommonUtil.getContext())) {
            isLargeScreen = true;
        } else {
            isLargeScreen = false;
        }
        ResultMapViewItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.result_map_view_item, parent, false);
        binding.setOpen(darkMode);
        return binding;
    }

    /**
     * This is the only handler that passes false to onSiteStateChanged. The home, work, team,
     * travel and add handlers all pass true.
     */
    private void onNavigateClick(Site site, View view) {
        clickListener.onSiteStateChanged(site, false);
    }

    /**
     * Wired to closeImage in bindItem.
     */
    private void onPrimaryActionClick(Site site, View view) {
        clickListener.onSiteCollect(site);
    }

    /**
     * Wired to walkIcon in bindItem.
     */
    private void onSecondaryActionClick(Site site, View view) {
        clickListener.onSiteNavigate(site);
    }

    private void onSetHomeClick(Site site, View view) {
        clickListener.onSiteStateChanged(site, true);
    }

    private void onSetWorkClick(Site site, View view) {
        clickListener.onSiteStateChanged(site, true);
    }

    private void onTeamDestinationClick(Site site, View view) {
        clickListener.onSiteStateChanged(site, true);
    }

    private void onTravelDestinationClick(Site site, View view) {
        clickListener.onSiteStateChanged(site, true);
    }

    private void onAddClick(Site site, View view) {
        clickListener.onSiteStateChanged(site, true);
    }

    /**
     * Wired to collectImage in bindItem.
     */
    private void onMoreClick(Site site, View view) {
        clickListener.onSiteDetailClick(site);
    }

    /**
     * Runs on the thread pool and counts the site's entries in the given folder. It then posts the
     * result back to the UI thread.
     */
    private void updateCollectState(Site site, String collectFolder, ResultMapViewItemBinding binding) {
        int count = CollectFolderUtil.countSiteCollects(site, collectFolder);
        ExecutorUtils.runOnUiThread(() -> updateCollectButton(count, binding, site));
    }

    private void updateCollectButton(int count, ResultMapViewItemBinding binding, Site site) {
        // The binding may have been recycled for another site while counting ran, so a stale
        // result is dropped by checking the reference.
        if (binding.mSite != site) {
            return;
        }
        // Outside a finished search, the Add button shows even when the count is positive. A
        // positive count in a finished search dims the button to 0.4 and removes its click
        // listener.
        if (count <= 0 || !SearchDataController.isSearchFinishedState()) {
            binding.setHighlighted(true);
            binding.detailLayout.setAlpha(1f);
            String addText = CommonUtil.getString2(R.string.add);
            binding.timeText.setText(addText);
            binding.detailLayout.setOnClickListener(v -> onAddClick(site, v));
        } else {
            binding.setHighlighted(false);
            String siteAdded = CommonUtil.getString2(R.string.map_site_added);
            binding.detailLayout.setAlpha(0.4f);
            binding.timeText.setText(siteAdded);
            binding.detailLayout.setOnClickListener(null);
        }
    }

    /**
     * Returns the last position recorded by onItemBound, so the default view type follows
     * whichever item was bound most recently.
     */
    @Override
    public int getDefaultViewType() {
        return selectedPosition;
    }

    @Override
    public void onItemBound(int position) {
        selectedPosition = position;
    }

    /**
     * Always 144 dp, even though large-screen cards are laid out at 156 dp.
     */
    public int getItemHeight() {
        return HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 144f);
    }
}
