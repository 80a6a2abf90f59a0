/*
 * Variant of BaseFragment whose layout, view model and extra binding variables come from
 * getDataBindingConfig instead of getLayoutId. It replaces the base onCreateView entirely, so
 * initScrollHelper and onRootViewReady don't run. Instead, onCreate calls onPreCreate, and
 * onCreateView binds the config, calls onScrollStatusReady when getScrollStatus is non-null, then
 * runs initData, onUiModeChanged, release, onBindingReady and onAfterBinding. onViewCreated then
 * calls initView. View-model lookups use their own lazily created providers.
 */
package com.huawei.maps.businessbase.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.model.DataBindingConfig;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.businessbase.report.util.MapOpeReportUtil;
import com.huawei.maps.commonui.BR;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.MapScrollLayout;
import com.huawei.secure.android.common.intent.SafeBundle;

/**
 * base fragment
 */
public abstract class DataBindingFragment<T extends ViewDataBinding> extends BaseFragment<T> {
    public static final String TAG2 = BaseFragment.class.getSimpleName();

    /**
     * Separate from the base class's providers; only the view-model overrides below read and fill
     * these.
     */
    public ViewModelProvider activityProvider2;

    public ViewModelProvider fragmentProvider2;

    /**
     * Set in onAttach and kept for the rest of the fragment's life.
     */
    public FragmentActivity hostActivity;

    /**
     * get view databinding config. this method will be invoked in onCreateView()
     *
     * @return view databinding config
     */
    public abstract DataBindingConfig getDataBindingConfig();

    /**
     * init view. this method will be invoked in onViewCreated()
     */
    @Override
    public abstract void initView();

    /**
     * init data. this method will be invoked in onCreateView()
     */
    @Override
    public abstract void initData();

    /**
     * pre created. this method will be invoked in onCreate()
     */
    public abstract void onPreCreate();

    /**
     * invoked when binding ready.
     */
    public void onBindingReady() {
    }

    /**
     * Runs immediately after onBindingReady, as the last step before the root is returned.
     */
    public void onAfterBinding() {
    }

    /**
     * Overridden empty, so subclasses opt in to mode-change handling.
     */
    @Override
    public void onUiModeChanged(boolean isDarkMode) {
    }

    @Nullable
    public BaseFragment getNestedBaseFragment() {
        // Looks two levels down: first the primary navigation fragment among this fragment's
        // children, then that fragment's own primary one. Example: this, then a nav host, then
        // page A; A is returned if it is a BaseFragment.
        if (!isAdded()) {
            return null;
        }

        Fragment currentFragment = this.getChildFragmentManager().getPrimaryNavigationFragment();
        if (currentFragment != null) {
            Fragment subFragment = currentFragment.getChildFragmentManager().getPrimaryNavigationFragment();
            if (subFragment instanceof BaseFragment) {
                return (BaseFragment) subFragment;
            }
        }

        return null;
    }

    /**
     * on back pressed from the system
     *
     * @return true
     */
    @Override
    public boolean onBackPressed() {
        // No exception handling here: outside a nav host this throws, unlike the base version.
        NavHostFragment.findNavController(this).navigateUp();
        return true;
    }

    /**
     * @param status the slide status
     */
    @Override
    public void onScrollStatusChanged(MapScrollLayout.Status status) {
        // Delegates unchanged, so the base scrollState rules apply.
        super.onScrollStatusChanged(status);
    }

    @Override
    public void onSlideOffset(float slideOffset) {
    }

    public void applyBottomPadding(ViewDataBinding binding) {
        // Works on the passed binding rather than the field, and adds no fixed 30 pixels, unlike
        // setBottomPadding. A null binding leaves the padding untouched.
        if (binding != null) {
            int bottomMargin = (int) CommonUtil.getContext().getResources().getDimension(R.dimen.dp_8);
            int bottomPadding = HwMapDisplayUtil.getStatusBarHeight(getContext()) + bottomMargin;
            binding.getRoot().setPadding(0, 0, 0, bottomPadding);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; any other context makes this cast throw.
        hostActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate logging and before any view exists.
        onPreCreate();
        LogM.logDebug(TAG2, "[" + getClass().getSimpleName() + "]onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Layout id, view-model variable id, view model and extra params all come from this one
        // config object.
        DataBindingConfig dataBindingConfig = getDataBindingConfig();
        try {
            binding = DataBindingUtil.inflate(inflater, dataBindingConfig.getLayout(), container, false);
        } catch (Exception e) {
            LogM.logError(TAG2, "onCreateView Exception");
            // The first failure is reported with error code "020" and the layout's resource entry
            // name, then inflation is retried once; a second failure propagates.
            MapOpeReportUtil.reportCatchExpWithErrcode(
                    "020",
                    new Exception(TAG2 + " onCreateView() InvocationTargetException inflate = "
                            + getResources().getResourceEntryName(dataBindingConfig.getLayout())),
                    true
            );
            binding = DataBindingUtil.inflate(inflater, dataBindingConfig.getLayout(), container, false);
        }

        binding.setLifecycleOwner(this);
        // The view model is bound before the extra params, so a param with the same variable id
        // would replace it.
        binding.setVariable(dataBindingConfig.getVmVariableId(), dataBindingConfig.getStateViewModel());

        // Keys are binding variable ids and values are their objects; SparseArray iterates in
        // ascending key order.
        SparseArray bindingParams = dataBindingConfig.getBindingParams();
        int size = bindingParams.size();

        for (int index = 0; index < size; index++) {
            binding.setVariable(bindingParams.keyAt(index), bindingParams.valueAt(index));
        }

        darkMode = UIModeUtil.isDarkMode();
        // The dark-mode variable is set after the config params, so it wins over any param with
        // the same id.
        binding.setVariable(BR.variableId, darkMode);

        if (getScrollStatus() != null) {
            onScrollStatusReady();
        }

        initData();
        onUiModeChanged(darkMode);
        release();

        onBindingReady();
        onAfterBinding();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Does not call super, so only initView runs here.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The base onDestroyView has already called recycle and detached the root; this calls
        // recycle once more.
        recycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogM.logDebug(TAG2, "[" + getClass().getSimpleName() + "]onDestroy");
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
        } catch (Exception e) {
            LogM.logMessage(TAG2, "onPause exception : " + e.getMessage(), true);
        }

        // The base onPause also queues its own asynchronous report; this adds a status report sent
        // on the calling thread.
        reportActivityStatus("onPause");
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            LogM.logMessage(TAG2, "onResume exception : " + e.getMessage(), true);

        }

        // As in onPause, this adds a direct status report on top of the base class's queued resume
        // report.
        reportActivityStatus("onResume");
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (!isAdded()) {
            return;
        }

        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // Only logged, whereas the base version also reports the exception.
            LogM.logMessage(TAG2, "startActivityForResult exception : " + e.getMessage(), true);
        }
    }

    /**
     * report lifecycle
     *
     * @param method the lifecycle method
     */
    public final void reportActivityStatus(String method) {
        // Builds the same app_activity_status event as the base reporter, but sends it on the
        // calling thread.
        MapDevOpsReport.newBuilder("app_activity_status")
                .setFragment(this.getClass().getSimpleName())
                .setStatus(method)
                .build()
                .dispatchReport();
    }

    @Override
    public <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> modelClass) {
        // Same fallback rule as the base method, but cached in activityProvider2.
        if (activityProvider2 == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activityProvider2 = new ViewModelProvider(activity);
            } else {
                activityProvider2 = new ViewModelProvider(AppInitConfigUtil.getViewModelStoreOwner());
            }
        }
        return activityProvider2.get(modelClass);
    }

    @Override
    public <T extends ViewModel> T getFragmentViewModel(@NonNull Class<T> modelClass) {
        if (fragmentProvider2 == null) {
            fragmentProvider2 = new ViewModelProvider(this);
        }
        return fragmentProvider2.get(modelClass);
    }

    @Override
    public SafeBundle getSafeArguments() {
        Bundle bundle = getArguments();
        return new SafeBundle(bundle);
    }

    @Override
    @Deprecated
    public int getLayoutId() {
        // Returns 0 because the layout comes from getDataBindingConfig, and the base onCreateView
        // that reads this value is overridden.
        return 0;
    }
}
