/*
 * Base class for the app's data-bound map fragments. onCreateView inflates the layout from
 * getLayoutId and sets the dark-mode binding variable. It then calls initScrollHelper, initData,
 * onUiModeChanged, release and onRootViewReady in that order, and initView waits for
 * onViewCreated. Lifecycle events are reported on a background pool: onResume stamps resumeTime so
 * that onPause can report the time spent on the page. The shared scrollState field, together with
 * the AbstractMapUIController and MapHelper singletons, decides how the map reacts when the bottom
 * sheet expands or collapses.
 */
package com.huawei.maps.businessbase.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.businessbase.BR;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.leakavoid.Recycler;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.model.MapScrollStatus;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.businessbase.report.util.CommonBIReportUtil;
import com.huawei.maps.businessbase.report.util.MapOpeReportUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.MapScrollLayout;
import com.huawei.secure.android.common.intent.SafeBundle;

/**
 * base fragment
 *
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment implements Recycler {
    /**
     * Logging tag for every log line here; it is always the base class's name, whatever the
     * subclass.
     */
    public static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * Simple name of the concrete subclass, so every report and BI event names the actual page
     * rather than this base class.
     */
    public final String className = getClass().getSimpleName();

    /**
     * Set in onCreateView and never cleared here, so it can outlive the view;
     * onConfigurationChanged checks it for null before use.
     */
    public T binding;

    /**
     * Filled by initScrollStatus from ScrollHelper and read by refreshScrollStatus; it stays null
     * until initScrollStatus runs.
     */
    public MapScrollStatus scrollStatus;

    // 11: collapsed, 12: expanded; 13 is never overwritten here
    public int scrollState = 12;

    /**
     * Last applied dark-mode flag; onConfigurationChanged compares against it so the binding is
     * only updated when the mode actually flips.
     */
    public boolean darkMode;

    /**
     * The onResume report task writes this and the later onPause task reads it, and each may run
     * on a different pool thread, hence volatile. Zero means no resume has been recorded yet.
     */
    public volatile long resumeTime;

    public String pageName = "poi_detail";

    /**
     * Created lazily by getActivityViewModel and reused for every later lookup.
     */
    public ViewModelProvider activityProvider;

    public ViewModelProvider fragmentProvider;


    /**
     * report page show, page exit and lifecycle status
     */
    private void reportLifecycle(String method) {
        // The timestamp is taken when the pool task runs, not at the moment the lifecycle callback
        // fired.
        long curTime = System.currentTimeMillis();
        if ("onResume".equals(method)) {
            resumeTime = curTime;
            CommonBIReportUtil.reportCommonPageShowSimple(className);
        } else if ("onPause".equals(method)) {
            String fromPage = MapBIDataHelper.getInstance().getQueryText();
            // Duration counts only when a resume was recorded and the clock moved forward:
            // resumeTime 1000 and curTime 4000 give 3000, while resumeTime 0 gives 0.
            long duration = (curTime > resumeTime && resumeTime > 0) ? (curTime - resumeTime) : 0;
            CommonBIReportUtil.reportCommonPageExit(className, String.valueOf(resumeTime),
                String.valueOf(duration), fromPage);
            // Storing this page's name makes it the fromPage of the next page's exit report.
            MapBIDataHelper.getInstance().setQueryText(className);
        }

        // The status event is sent for every method name passed in, not just onResume and onPause.
        MapDevOpsReport.newBuilder("app_activity_status")
            .setFragment(className)
            .setStatus(method)
            .build()
            .dispatchReport();
    }

    /**
     * on back pressed from the system
     *
     * @return true
     */
    public boolean onBackPressed() {
        try {
            // Returns true even when navigateUp fails or there is no nav host, so the caller
            // always treats the back press as consumed.
            NavHostFragment.findNavController(this).navigateUp();
        } catch (IllegalStateException e) {
            LogM.logMessage(TAG, "onBackPressed exception : " + e.getMessage(), true);
        }
        return true;
    }

    /**
     * Leaves this page: navigates up from it. False when there was nothing to go up to or the
     * fragment is not in a navigation host.
     */
    public boolean goBack() {
        try {
            // Unlike onBackPressed, the result tells the caller whether anything was actually
            // popped.
            return NavHostFragment.findNavController(this).navigateUp();
        } catch (IllegalStateException e) {
            LogM.logMessage(TAG, "goBack exception : " + e.getMessage(), true);
            return false;
        }
    }

    /**
     * The user touched the map while this page shows (map click, marker, location); pages that
     * take their list away from the map answer it.
     */
    public void onMapSearchLayoutTouched() {
    }

    /**
     * Subclasses return true to claim the back press for themselves.
     */
    public boolean shouldInterceptBackPress() {
        return false;
    }

    /**
     * @param status the slide status
     */
    public void onScrollStatusChanged(MapScrollLayout.Status status) {
        // Value 13 is a sticky mode: expanding while in it starts location. In any other state,
        // expanding clears the map and sets 12. Example: state 11 and status EXPANDED give
        // clearMap and state 12.
        if (MapScrollLayout.Status.EXPANDED == status) {
            if (scrollState == 13) {
                AbstractMapUIController.getInstance().startLocation();
            } else {
                AbstractMapUIController.getInstance().clearMap();
                scrollState = 12;
            }

            return;
        }
        // exit loading
        AbstractMapUIController.getInstance().setLoading(false);
        // Loading is turned off for every non-expanded status, even in state 13. Outside 13 the
        // map becomes clickable and the state becomes 11; for example, state 12 with COLLAPSED
        // ends in state 11.
        if (scrollState != 13) {
            MapHelper.getInstance().setMapClickable(true);
            scrollState = 11;
        }
    }

    /**
     * @param offset how far the page's sheet has slid, from the scroll layout
     */
    public void onScrollProgressChanged(float offset) {
    }

    public void initScrollHelper() {
        // By default the sheet is locked expanded. This is called from onCreateView before
        // initData, so subclasses override it to pick another sheet behaviour.
        ScrollHelper.getInstance().expandLocked();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * Null by default; DataBindingFragment only calls onScrollStatusReady when a subclass returns
     * non-null.
     */
    public MapScrollStatus getScrollStatus() {
        return null;
    }

    /**
     * init scroll status
     */
    public void initScrollStatus() {
        // Snapshots ScrollHelper's current status so that refreshScrollStatus can restore it
        // later.
        scrollStatus = ScrollHelper.getInstance().getScrollStatus();
    }

    /**
     * @return nav controller
     */
    public NavController getNavController() {
        return NavHostFragment.findNavController(this);
    }

    public void onUiModeChanged(boolean isDarkMode) {
    }

    public void onRootViewReady(View root) {
    }

    public void onScrollStatusReady() {
    }

    /**
     * refresh scroll status
     */
    public void refreshScrollStatus() {
        // Requires initScrollStatus to have run first, since scrollStatus is dereferenced right
        // after the restore.
        ScrollHelper.getInstance().restoreStatus(scrollStatus, false);
        if (MapScrollLayout.Status.EXPANDED == scrollStatus.getPageStatus()) {
            // When the restored status is expanded, loading is shown except on large landscape
            // screens.
            boolean largeLandscape = HwMapDisplayUtil.isLargeLandscape(CommonUtil.getContext());
            AbstractMapUIController.getInstance().setLoading(!largeLandscape);
        }
    }

    /**
     * @param isLocked whether the scroll layout is locked
     */
    public void onMapScrollLocked(boolean isLocked) {
    }

    /**
     * @param slideOffset the offset
     * */
    public void onSlideOffset(float slideOffset) {
    }

    /**
     * set bottom padding
     * @param view view
     */
    public void setBottomPadding(View view) {
        // Bottom padding is the status bar height, plus the dp_8 dimension resolved to pixels,
        // plus a fixed 30 pixels. With a status bar of 80 and dp_8 of 24, that gives 134.
        int bottomMargin = (int)CommonUtil.getContext().getResources().getDimension(R.dimen.dp_8);
        view.setPadding(0, 0, 0, HwMapDisplayUtil.getStatusBarHeight(getContext()) + bottomMargin + 30);
    }

    @Override
    public LifecycleOwner getViewLifecycleOwner() {
        // Returns null instead of throwing when there is no view, so callers using the result must
        // handle null.
        try {
            return super.getViewLifecycleOwner();
        } catch (IllegalStateException e) {
            LogM.logMessage(TAG, "getViewLifecycleOwner exception : " + e.getMessage(), true);
            return null;
        }
    }

    /**
     * @param newConfig new configuration
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Acts only once the binding exists and the mode differs from the last applied value; it
        // then stores the mode, updates the binding and notifies onUiModeChanged.
        if (darkMode != UIModeUtil.isDarkMode() && binding != null) {
            darkMode = UIModeUtil.isDarkMode();
            binding.setVariable(BR.bindingId83, darkMode);
            onUiModeChanged(darkMode);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogM.logWarning(TAG, "onCreate: " + getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        try {
            // Inflated without attaching to the container; the fragment manager adds the returned
            // root itself.
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        } catch (InflateException e) {
            // Catch InflateException and try again
            LogM.logError(TAG, "onCreateView InflateException");
            // One retry only: a second InflateException propagates out of onCreateView.
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        }
        // The binding observes LiveData with the fragment's lifecycle, not the view's.
        binding.setLifecycleOwner(this);
        darkMode = UIModeUtil.isDarkMode();
        binding.setVariable(com.huawei.maps.commonui.BR.variableId, darkMode);
        initScrollHelper();
        initData();
        onUiModeChanged(darkMode);
        // release and recycle come from Recycler; release runs only after the subclass data has
        // been set up.
        release();
        onRootViewReady(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs once the view exists, which is after initData.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogM.logWarning(TAG, "onDestroyView: " + getClass().getSimpleName());
        recycle();
        // Detaches the root if a parent still holds it, so the same binding root can be attached
        // again later.
        if (binding != null && binding.getRoot().getParent() != null) {
            LogM.logWarning(TAG, "onDestroyView: remove childview");
            ((ViewGroup)binding.getRoot().getParent()).removeView(binding.getRoot());
        }
    }

    @Override
    public void onPause() {
        try {
            // Exceptions from the framework callback are logged and swallowed, so the report below
            // still runs.
            super.onPause();
        } catch (Exception e) {
            LogM.logMessage(TAG, "onPause exception : " + e.getMessage(), true);
        }
        reportLifecycleAsync("onPause");
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            LogM.logMessage(TAG, "onResume exception : " + e.getMessage(), true);
        }

        // Marks this subclass as the app's current page before the resume report is queued.
        AppInitConfigUtil.setCurrentFragment(getClass().getSimpleName());
        reportLifecycleAsync("onResume");
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A fragment that is not added has no host to launch from, so the request is dropped
        // silently.
        if (!isAdded()) {
            return;
        }

        try {
            // Failures are logged and reported, not rethrown.
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            LogM.logError(TAG, "startActivityForResult exception : ");
            MapOpeReportUtil.reportCatchExp(e, false);
        }
    }

    public void reportLifecycleAsync(final String method) {
        // Reporting runs on the thread pool so lifecycle callbacks don't wait for it.
        ThreadPoolManager.getInstance().execute(() -> reportLifecycle(method));
    }

    /**
     * get activity view model
     * @param modelClass class of view model
     * @return view model
     */
    public <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> modelClass) {
        // The provider is built once. If the first call comes before the fragment has an activity,
        // the fallback store owner from AppInitConfigUtil stays in use for all later calls too.
        if (activityProvider == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activityProvider = new ViewModelProvider(activity);
            } else {
                activityProvider = new ViewModelProvider(AppInitConfigUtil.getViewModelStoreOwner());
            }
        }

        return activityProvider.get(modelClass);
    }

    /**
     * get fragment view model
     * @param modelClass class of view model
     * @return view model
     */
    public <T extends ViewModel> T getFragmentViewModel(@NonNull Class<T> modelClass) {
        if (fragmentProvider == null) {
            // Scoped to this fragment, so its view models live as long as the fragment, not just
            // its view.
            fragmentProvider = new ViewModelProvider(this);
        }

        return fragmentProvider.get(modelClass);
    }

    public SafeBundle getSafeArguments() {
        Bundle bundle = getArguments();
        // Wraps whatever getArguments returns, including null when no arguments were set.
        return new SafeBundle(bundle);
    }
}
