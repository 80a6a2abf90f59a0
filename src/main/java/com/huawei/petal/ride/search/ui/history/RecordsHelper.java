/*
 * Drives the search-history list. Two LiveData lists from a RecordsViewModel are bound to a
 * RecyclerView adapter, filtered by route scene and by POI shielding, and their sizes control a
 * load-more footer. Building through Builder copies the views from the binding and calls init at
 * once. init registers observers on the fragment's view lifecycle, creates the adapter and
 * divider, and wires both footer clicks, so the fragment's view must already exist. The getRecords
 * list fills the adapter and displayCount, and the getAllRecords list sets totalCount. Item taps
 * are routed by the active route scene or passed to RecordsListener, and release drops the held
 * references.
 */
package com.huawei.petal.ride.search.ui.history;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.KeyBoradUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.cloudspace.CloudSpaceManager;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.Poi;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.bean.HwLocationType;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.offline.OfflineSwitchHelper;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.util.CommuteBIReportUtil;
import com.huawei.maps.businessbase.report.util.CommutePlusBIReportUtil;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.POIShieldedListUtil;
import com.huawei.maps.businessbase.viewmodel.RecordsViewModel;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.CustomRvDecoration;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapSearchView;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.RecordsLayoutBinding;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;
import com.huawei.petal.ride.search.ui.adapter.RecordsListAdapter;
import com.huawei.petal.ride.search.ui.result.view.AutoCompleteHelperKt;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.util.TravelDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class RecordsHelper {
    private static final String TAG = "RecordsHelper";

    public RecordsViewModel viewModel;

    public RecordsListener listener;

    public MapRecyclerView recyclerView;

    public RelativeLayout clearLayout;
    public CustomRvDecoration decoration;

    public RecordsListAdapter adapter;

    public Fragment fragment;

    public RelativeLayout searchLayout;

    public int type;

    /**
     * Size of the filtered page currently submitted to the adapter.
     */
    public int displayCount;

    /**
     * Size of the filtered full record list. It is compared with displayCount to decide whether
     * more can be loaded.
     */
    public int totalCount;

    /**
     * Raw screen X of the last touch the list saw, recorded in onInterceptTouchEvent.
     */
    public int touchX;

    public int touchY;

    /**
     * The secondary footer background becomes the load-more control and the primary one the
     * clear-all control. init runs last, so the builder must already hold the view model and
     * fragment.
     */
    public RecordsHelper(Builder builder) {
        this.recyclerView = builder.binding.recordsRecyclerView;
        this.clearLayout = builder.binding.footview.secondaryBackground;
        this.searchLayout = builder.binding.footview.primaryBackground;
        this.fragment = builder.fragment;
        this.type = builder.type;
        this.viewModel = builder.viewModel;
        init();
    }

    /**
     * Collects the binding, fragment, view model and type. build constructs and initialises the
     * helper in one step.
     */
    public static class Builder {

        public RecordsLayoutBinding binding;

        public Fragment fragment;

        public RecordsViewModel viewModel;

        public int type;

        public Builder setBinding(RecordsLayoutBinding binding) {
            this.binding = binding;
            return this;
        }

        public RecordsHelper build() {
            return new RecordsHelper(this);
        }

        public Builder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setViewModel(RecordsViewModel viewModel) {
            this.viewModel = viewModel;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setSearchView(MapSearchView searchView) {
            return this;
        }
    }

    public void setViewModel(RecordsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setListener(RecordsListener listener) {
        this.listener = listener;
    }

    public final void init() {
        observeViewModel();
        initRecyclerView();
        bindClearClick();
        bindSearchClick();
    }

    /**
     * onRecordChosen receives taps made in default search mode, and onRecordClick receives the
     * adapter's selection callback. Both default to no-ops, so an implementer overrides only what
     * it needs.
     */
    public interface RecordsListener {
        default void onRecordClick(Records record) { }

        default void onRecordChosen(Records record) { }
    }

    /**
     * Keeps only records whose POI types include STREET. Records with no POI or an empty type
     * array are dropped, and an empty input gives an empty list.
     */
    public final List<Records> filterStreetRecords(List<Records> records) {
        List<Records> filteredRecords = new ArrayList<>();
        for (Records item : records) {
            Poi poi = item.getPoi();
            if (poi == null) {
                continue;
            }
            String[] types = poi.getHwPoiTypes();
            if (ValidateUtil.isEmptyArray(types)) {
                continue;
            }
            for (String type : types) {
                HwLocationType hwLocationType = HwLocationType.getItem(type);
                if (hwLocationType != null && hwLocationType == HwLocationType.STREET) {
                    filteredRecords.add(item);
                }
            }
        }
        return filteredRecords;
    }

    /**
     * Returns one of three results. In the road-report scenes (modify road info, road not
     * existing, speed limit, speed bump), only street records remain. When isShieldingAllowed is
     * true, the input list instance itself comes back unchanged. Otherwise null entries and
     * shielded records are removed, and each shielded record is also deleted through the view
     * model.
     */
    public List<Records> filterRecords(List<Records> records) {
        List<Records> filteredRecords = new ArrayList<>();
        if (ValidateUtil.isEmptyCollection(records)) {
            return filteredRecords;
        }
        if (RouteDataManager.getInstance().isModifyRoadInfoScene() || RouteDataManager.getInstance().isRoadNotExistScene()
                || RouteDataManager.getInstance().isSpeedLimitScene() || RouteDataManager.getInstance().isSpeedBumpScene()) {
            return filterStreetRecords(records);
        }
        if (isShieldingAllowed()) {
            return records;
        }
        // The set of shielded site ids is read once per call and reused for every record.
        Set<String> sheildedAllSites = POIShieldedListUtil.getInstance().getShieldedSiteIds();
        for (Records item : records) {
            if (item == null) {
                continue;
            }
            if (!removeShieldedRecord(sheildedAllSites, item)) {
                filteredRecords.add(item);
            }
        }
        return filteredRecords;
    }

    /**
     * Offline, a temporary Site built from the record's name and latitude/longitude is checked
     * against the offline shield list. Online, the record's site id is looked up in the given set.
     * A match deletes the record via the view model and returns true, so filtering has a storage
     * side effect.
     */
    public final boolean removeShieldedRecord(Set<String> shieldedSites, Records item) {
        boolean isOfflineShielded = false;
        if (OfflineSwitchHelper.Companion.isOfflineAllowed()) {
            Site site = new Site();
            site.setName(item.getSiteName());
            site.setLocation(new Coordinate(item.getLat(), item.getLng()));
            isOfflineShielded = POIShieldedListUtil.getInstance().isOfflineShielded(site);
        } else {
            isOfflineShielded = shieldedSites.contains(item.getSiteId());
        }
        if (isOfflineShielded) {
            viewModel.deleteOneRecord(item);
            return true;
        }
        return false;
    }

    /**
     * True means no filtering. It holds only when offline mode is off and the shielded type is
     * anything other than "1"; offline mode always forces filtering.
     */
    public final boolean isShieldingAllowed() {
        if (OfflineSwitchHelper.Companion.isOfflineAllowed()) {
            return false;
        }
        return !TextUtils.equals(POIShieldedListUtil.getInstance().getShieldedType(), "1");
    }

    /**
     * Removes every observer tied to the fragment's view lifecycle from both LiveData sources,
     * then registers them again after 500 ms. Removing them first keeps observeViewModel from
     * adding a second set. new Handler() binds to the calling thread's Looper, so this must run on
     * a thread that has one.
     */
    public void resetObservers() {
        Optional.of(viewModel.getRecords()).ifPresent(this::removeRecordsObservers);
        Optional.of(viewModel.getAllRecords()).ifPresent(this::removeAllRecordsObservers);
        Handler handler = new Handler();
        handler.postDelayed(this::reloadRecords, 500);
    }

    private void removeRecordsObservers(LiveData<List<Records>> liveData) {
        // removeObservers with an owner removes every observer registered under that owner, not
        // only this helper's.
        liveData.removeObservers(fragment.getViewLifecycleOwner());
    }

    private void removeAllRecordsObservers(LiveData<List<Records>> liveData) {
        liveData.removeObservers(fragment.getViewLifecycleOwner());
    }

    private void reloadRecords() {
        observeViewModel();
    }

    /**
     * Registers nothing when there is no view model or no records LiveData.
     */
    public synchronized void observeViewModel() {
        if (viewModel == null) {
            return;
        }
        if (viewModel.getRecords() == null || fragment.getViewLifecycleOwner() == null) {
            return;
        }
        viewModel.getRecords().observe(fragment.getViewLifecycleOwner(), this::onRecordsChanged);
        // This observer handles the full list. It sets totalCount from the filtered size and shows
        // the footer only when more than 10 records exist and not all are displayed. For example,
        // 25 total with 10 shown makes it visible, and 8 total hides it. It then publishes
        // totalCount through recordsLength and asks the view model to refresh.
        viewModel.getAllRecords().observe(fragment.getViewLifecycleOwner(), new Observer<List<Records>>() {
            @Override
            public void onChanged(List<Records> records) {
                LogM.logDebug(TAG, "all records length is " + records.size());
                List<Records> filteredRecords = filterRecords(records);
                totalCount = filteredRecords.size();
                if (totalCount > 10 && displayCount < totalCount) {
                    clearLayout.setVisibility(View.VISIBLE);
                } else {
                    clearLayout.setVisibility(View.GONE);
                }
                viewModel.recordsLength.setValue(totalCount);
                viewModel.refreshPageFromDel();
            }
        });
    }

    /**
     * In traceless mode the update is ignored, so the adapter and displayCount keep their previous
     * values.
     */
    private void onRecordsChanged(List<Records> oriRecords) {
        LogM.logDebug(TAG, "records length is " + oriRecords.size());
        if (TracelessModeHelper.getInstance().isEnabled()) {
            return;
        }
        List<Records> records = filterRecords(oriRecords);
        displayCount = records.size();
        adapter.submitList(records);
        // The footer shows when the counts differ and fewer than 100 records are displayed. For
        // example, 20 of 40 is visible, 40 of 40 is hidden, and 100 of 150 is hidden. Both
        // observers set this visibility by different rules, so whichever fires last decides.
        if (totalCount != displayCount && displayCount < 100) {
            clearLayout.setVisibility(View.VISIBLE);
        } else {
            clearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the keyboard before showing the clear-all confirmation.
     */
    private void onSearchLayoutClick(View view) {
        if (fragment.getContext() != null) {
            KeyBoradUtil.hideKeyBoard(fragment.getContext(), view);
        }
        showClearDialog();
    }

    /**
     * Confirming deletes every record and starts a cloud-space sync of the search-record type;
     * cancelling only dismisses. It reads the fragment's context, so it must not run after
     * release.
     */
    public final void showClearDialog() {
        new MapAlertDialog.Builder(fragment.getContext())
            .setMessageRes(R.string.search_check_clear)
            .setPositiveButtonRes(R.string.clear, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (viewModel != null) {
                        viewModel.deleteAll();
                        CloudSpaceManager.getInstance().startSyncData(CloudSpaceDataType.SEARCH_RECORD);
                    }
                }
            })
            .setNegativeButtonDismiss(R.string.cancel)
            .setPositiveColor(R.color.hos_color_error).showDialog();
    }

    public final void loadMoreRecords() {
        // Equal counts mean every filtered record is already shown, so a short "no more records"
        // toast appears instead of a load.
        if (displayCount == totalCount) {
            Toast.makeText(CommonUtil.getContext(),
                CommonUtil.getContext().getString(R.string.no_more_records), Toast.LENGTH_SHORT).show();
        } else {
            viewModel.loadMore();
        }
    }

    /**
     * Nulls the views, listener, view model and fragment, while the adapter and decoration stay.
     * Afterwards, only methods that check these fields for null should be called.
     */
    public void release() {
        recyclerView = null;
        searchLayout = null;
        listener = null;
        viewModel = null;
        clearLayout = null;
        fragment = null;
    }

    /**
     * The adapter is always created, but attaching it, the divider and the touch listener are
     * skipped when no context is available.
     */
    public final void initRecyclerView() {
        initAdapter();
        Context context = fragment == null ? null : fragment.getContext();
        if (context == null) {
            return;
        }
        recyclerView.setAdapter(adapter);
        setupDecoration(context);
        // Records the raw screen coordinates of every touch that reaches the list and returns
        // false, so scrolling and item clicks proceed normally.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                touchX = (int) e.getRawX();
                touchY = (int) e.getRawY();
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    public final void initAdapter() {
        adapter = new RecordsListAdapter(true, type, new RecordsListAdapter.ItemClickCallback() {
            @Override
            public void onRecordNavigate(Records record) {
                // Outside default search mode, the tapped record becomes a Site handled by the
                // first matching scene. Work/home marks navigating and sets the hover site. Travel
                // selection tags the source type, pops the navigation stack and sets the
                // from-site. Team-map destination and the fallback publish to the destination or
                // selected LiveData, and travel destination opens the change-destination dialog.
                if (!SearchDataController.isDefaultSearchMode()) {
                    if (RouteDataManager.getInstance().isWorkOrHomeScene()) {
                        RouteDataManager.getInstance().setNavigating(true);
                        SearchDataController.getHoverSiteData().setValue(SiteFormatUtil.generateSite(record));
                    } else if (RouteDataManager.getInstance().isTravelSelectScene()) {
                        String fromSourceType =
                            TravelBIReportUtil.getPointForSite("get_pick_up_point_by_select_history",
                                "get_destination_by_select_history");
                        Site fromSite = SiteFormatUtil.generateSite(record);
                        fromSite.setSourceType(fromSourceType);
                        Optional.ofNullable(fragment).ifPresent((f) -> { NavHostFragment.findNavController(f).navigateUp(); });
                        RouteDataManager.getInstance().setFromSite(fromSite);
                    } else if (RouteDataManager.getInstance().isTeamMapDestination()) {
                        LogM.logWarning(TAG, "team map set setValue site recordsHelper");
                        SearchDataController.getDestinationSiteData().setValue(SiteFormatUtil.generateSite(record));
                    } else if (RouteDataManager.getInstance().isTravelDestination()) {
                        LogM.logWarning(TAG, "travel set site recordsHelper");
                        showTravelDialog(SiteFormatUtil.generateSite(record));
                    } else {
                        SearchDataController.setMapClicked(false);
                        SearchDataController.getSelectedSiteData().setValue(SiteFormatUtil.generateSite(record));
                    }
                    boolean commuteReport = CommutePlusBIReportUtil.getInstance().isWaitingForResponse();
                    boolean commuteCard = CommutePlusBIReportUtil.getInstance().isReady();
                    String commuteAddress =
                        CommutePlusBIReportUtil.getInstance().pollPendingReport();
                    // A commute address report is sent only when a pending address was returned
                    // and the commute card is not ready.
                    if (!TextUtils.isEmpty(commuteAddress) && !commuteCard) {
                        CommuteBIReportUtil.reportCommuteAddress(commuteReport, commuteAddress);
                    }
                    return;
                }
                LogM.logDebug(TAG, "commuteReport onClick 000002");
                if (adapter != null) {
                    List<Records> list = adapter.getCurrentList();
                    // In default mode, the record's 1-based position in the current list is stored
                    // as the search type, so the third item gives 3. A record that is not in the
                    // list gives 0, since indexOf returns -1.
                    MapBIDataHelper.getInstance().setSearchType(list.indexOf(record) + 1);
                    MapBIDataHelper.getInstance().resetTimestamp();
                }
                if (listener != null) {
                    listener.onRecordChosen(record);
                }
            }

            @Override
            public void onRecordLongClick(Records record, View view) {
                onRecordView(record, view);
            }

            @Override
            public void onRecordSelected(Records record) {
                LogM.logDebug(TAG, "commuteReport onClick");
                MapBIDataHelper.getInstance().resetTimestamp();
                if (listener != null) {
                    listener.onRecordClick(record);
                }
            }
        });
    }

    public final void showTravelDialog(Site site) {
        // Quick repeated taps, keyed by this class's name, are ignored. The dialog is also skipped
        // without a fragment or an attached activity.
        if (DoubleClickUtil.isKeyDoubleClick(getClass().getName())) {
            return;
        }
        if (fragment == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            TravelDialogUtil.showChangeDestinationDialog(site, activity);
        }
    }

    public final void bindClearClick() {
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreRecords();
            }
        });
    }

    /**
     * Rebuilds the divider and passes the dark flag to the adapter, doing nothing without a
     * context. The divider drawable follows UIModeUtil's current mode, while the adapter gets
     * isDarkMode.
     */
    public void applyListState(boolean isDarkMode) {
        Context context = fragment == null ? null : fragment.getContext();
        if (context == null) {
            return;
        }
        setupDecoration(context);
        if (adapter != null) {
            adapter.setDarkMode(isDarkMode);
        }
    }

    public final void setupDecoration(@NotNull Context context) {
        // Existing decorations are removed first, so repeated calls from init and from each theme
        // change keep a single divider.
        AutoCompleteHelperKt.removeAllItemDecorations(recyclerView);
        int drawable = UIModeUtil.isDarkMode() ? R.drawable.records_rv_divider_fill_dark : R.drawable.records_rv_divider_fill;
        // The divider is inset 38 dp at the start and 0 dp at the end, converted to pixels.
        final int startSpace = HwMapDisplayUtil.dpToPxFloat(context, 38);
        final int endSpace = HwMapDisplayUtil.dpToPxFloat(context, 0);
        decoration = new CustomRvDecoration(context, RecyclerView.VERTICAL, drawable, startSpace, endSpace);
        decoration.setTrailingSkip(0);
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Tapping the primary footer background hides the keyboard and opens the clear-all
     * confirmation.
     */
    public final void bindSearchClick() {
        searchLayout.setOnClickListener((this::onSearchLayoutClick));
    }

    public final void onRecordView(Records item, View view) {
        if (fragment != null) {
            Context context = fragment.getContext();
        }
    }
}
