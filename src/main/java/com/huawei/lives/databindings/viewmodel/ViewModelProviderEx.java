package com.huawei.lives.databindings.viewmodel;

import android.util.Pair;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStores;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.lives.databindings.event.DialogDelayDismissEvent;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/***
 * ViewModel 创建工具，创建 ViewModel 并绑定宿主的生命周期与对话框事件
 * <p>
 * 注意: 创建的 ViewModel 需继承{@link BaseViewModel} 才会绑定生命周期与对话框事件
 * <p>
 * 通过 with 添加的参数，按添加顺序传给 ViewModel 的构造函数。
 * 如果没有参数,则需要添加一个无参数构造函数！！！
 */
public final class ViewModelProviderEx {
    /**
     * Must be set through forActivity, forFragment, forOwner or a with method before
     * createViewModel.
     */
    public ViewModelStore viewModelStore = null;
    public AtomicBoolean initialized = new AtomicBoolean(false);
    public final List<Pair<Class<?>, Object>> params = new ArrayList<>();

    /**
     * Activity wins over fragment in every binding. withOwner sets neither, so models made through
     * it get no lifecycle, new-intent or dialog wiring.
     */
    public BaseActivity activity;
    public BaseFragment fragment;

    public ViewModelProviderEx() {
    }

    /***
     * 创建 ViewModelProviderEx 构建工具
     */
    public static ViewModelProviderEx create() {
        return new ViewModelProviderEx();
    }

    public static void dispatchUserVisible(
        @NonNull BaseViewModel viewModel, Boolean isVisibleToUser) {
        // A null visibility hint is passed on as false.
        viewModel.dispatchFragmentUserVisible(SafeUnbox.unboxBooleanOrDefault(isVisibleToUser, false));
    }

    /***
     * 绑定 viewModelStore 的 拥有者
     * 绑定 viewModelStore的拥有者，即给这些 ViewModelStoreOwner 对象 添加 ViewModel 对象数据，
     * <p> 封装好的 ComponentActivity，FragmentActivity，Fragment 都有 ViewModelStoreOwner 功能 </p>
     */
    public final <T extends ViewModelStoreOwner> ViewModelProviderEx withOwner(T owner) {
        markInitialized();
        viewModelStore = owner.getViewModelStore();
        return this;

    }

    /***
     * 绑定 viewModelStore 的 拥有者
     * 绑定 Activity 的 viewModelStore的拥有者，即给这些 Activity 对象 添加 ViewModel 对象数据，
     * @param activity 基本 继承自 ComponentActivity，具有 ViewModelStoreOwner 功能，即 viewModelStore
     * @return {@link ViewModelProviderEx}
     */
    public final ViewModelProviderEx withActivity(BaseActivity activity) {
        markInitialized();
        this.activity = activity;
        // The model lives in the activity's own store and is shared with anything else that uses
        // that store.
        viewModelStore = ViewModelStores.of(this.activity);//viewModelStore 暂存ViewModel数据
        return this;
    }

    /***
     * 绑定 viewModelStore 的 拥有者
     * 绑定 Fragment 的 viewModelStore的拥有者，即给这些 Fragment 对象 添加 ViewModel 对象数据，
     * @param fragment 基本 继承自 Fragment 具有 ViewModelStoreOwner 功能，即viewModelStore
     * @return {@link ViewModelProviderEx}
     */
    public final ViewModelProviderEx withFragment(BaseFragment fragment) {
        markInitialized();
        this.fragment = fragment;
        viewModelStore = ViewModelStores.of(this.fragment);//viewModelStore 暂存ViewModel数据
        return this;
    }

    public final void markInitialized() {
        initialized.set(true);
    }

    /**
     * 添加 生成BaseViewModel的参数，可多次调用, 构造方法 顺序 与 调用顺序一致
     * @param paramType 参数类名
     * @param paramObj 传递参数
     */
    public <T> ViewModelProviderEx with(Class<T> paramType, T paramObj) {
        // A null type or object is skipped with a warning, which shifts later params: with(A,a),
        // with(B,null), with(C,c) looks up the constructor (A, C).
        if (paramType == null) {
            Logger.warn(TAG, "with warn, paramType is null");
            return this;
        }
        if (paramObj == null) {
            Logger.warn(TAG, "with warn, paramObj is null");
            return this;
        }
        // paramType must equal the constructor's declared parameter type exactly. getConstructor
        // does not match a subclass or the boxed or primitive counterpart.
        this.params.add(new Pair(paramType, paramObj));

        return this;
    }

    /***
     * 根据参数 class 创建 BaseViewModel
     */
    public <T extends ViewModel> T createViewModel(@NonNull Class<T> modelClass) {
        // The factory holds this same list, not a copy.
        ParametrizedFactory parametrizedFactory = new ParametrizedFactory(params);
        // The store returns an existing instance for this class when one is present. The factory
        // and params are then unused, yet bindViewModel still runs on that instance again.
        ViewModel viewModel = new ViewModelProvider(viewModelStore, parametrizedFactory).get(modelClass);
        bindViewModel(viewModel);
        return (T)viewModel;
    }

    public final void bindViewModel(ViewModel viewModel) {
        // A ViewModel that is not a BaseViewModel is returned with no lifecycle or dialog binding.
        BaseViewModel baseModel = ClassCastUtils.cast(viewModel, BaseViewModel.class);
        if (baseModel == null) {
            Logger.warn(TAG, " ViewMode is not BaseModel");
            return;
        }
        bindLifecycle(baseModel);
        bindDialogEvents(baseModel);
    }

    /***
     * 绑定 BaseViewModel 与 BaseActivity 或者 BaseFragment 的生命周期事件
     * @param myModel BaseViewModel 需要绑定生命周期的组件
     */
    public final void bindLifecycle(BaseViewModel myModel) {
        if (activity != null) {
            activity.getLifecycle().addObserver(myModel);//支持 onCreate, onDestroy, onStart, onStop, onResume, onPause
            activity.addNewIntentCallback(myModel::dispatchNewIntent); //支持 onNewIntent事件接收
        } else if (fragment != null) {
            fragment.getLifecycle().addObserver(myModel);//支持 onCreate, onDestroy, onStart, onStop, onResume, onPause
            fragment.onCreateView(myModel::dispatchCreateFragmentView); //支持 onCreateView事件接收
            fragment.onDestroyView(myModel::dispatchDestroyFragmentView); //支持 onDestroyView事件接收
            fragment.onSetUserVisibleHint(((isVisibleToUser) -> dispatchUserVisible(myModel, isVisibleToUser))); //支持 UserVisible
            fragment.onActivityCreated(myModel::dispatchActivityCreated); //支持 onActivityCreated事件接收
        }
    }

    /***
     * 绑定 对话框事件的显示、关闭、延迟关闭接收处理
     * <p>
     * 显示事件 ： 通过 {@link BaseViewModel#showDialog(BaseDialog)} 显示，
     * <p>
     * dismiss事件 ： 通过 {@link BaseViewModel#dismissDialog(BaseDialog)} 关闭，
     * <p>
     * dismissDelay 事件： 通过 {@link BaseViewModel#dismissDialogDelay(BaseDialog, Object)}
     */
    public final void bindDialogEvents(BaseViewModel baseViewModel) {
        // With no activity or fragment, nothing is observed and no delay handler is set, so
        // dismissDialogDelay keeps returning null.
        LifecycleOwner lifecycleOwner = null;
        if (activity != null) {
            lifecycleOwner = activity;
        } else if (fragment != null) {
            lifecycleOwner = fragment;
        }

        if (lifecycleOwner == null) {
            Logger.warn(TAG, "addDialogCommend() fail, BaseFragment or BaseActivity is null");
            return;
        }

        // observe ties delivery to the host lifecycle: events arrive only while it is started, and
        // the observer is dropped when the host is destroyed.
        baseViewModel.getDialogShowEvent().observe(lifecycleOwner, new Observer<BaseDialog>() {
            @Override
            public void onChanged(@Nullable final BaseDialog dialog) {
                if (dialog == null) {
                    return;
                }
                if (activity != null) {
                    dialog.show(activity);
                } else if (fragment != null) {
                    // If the fragment's activity is not a BaseActivity, the dialog is silently not
                    // shown.
                    BaseActivity baseActivity = ClassCastUtils.cast(
                        fragment.getActivity(),
                        BaseActivity.class);
                    if (baseActivity != null) {
                        dialog.show(baseActivity);
                    }
                }
            }
        });


        baseViewModel.getDialogDismissEvent().observe(lifecycleOwner, createDismissObserver(baseViewModel));
        // Replaces any delay handler set earlier on this model.
        baseViewModel.setDialogDismissDelayEvent(createDismissDelayEvent(baseViewModel));
    }

    @NonNull
    public static Observer<BaseDialog> createDismissObserver(BaseViewModel baseViewModel) {
        return new Observer<BaseDialog>() {
            @Override
            public void onChanged(@Nullable BaseDialog dialog) {
                if (dialog == null) {
                    return;
                }
                dialog.dismiss();
            }
        };
    }

    @NonNull
    public static DialogDelayDismissEvent createDismissDelayEvent(BaseViewModel baseViewModel) {
        return new DialogDelayDismissEvent() {
            @Override
            public <T> Promise<T> dismissDelay(BaseDialog dialog, T result) {
                if (dialog == null) {
                    return null;
                }
                return dialog.dismissDelay(result);
            }
        };
    }

    /**
     * 以 Activity 的 ViewModelStore 创建 ViewModelProviderEx
     */
    @MainThread
    public static ViewModelProviderEx forActivity(BaseActivity activity) {
        return ViewModelProviderEx.create().withActivity(activity);
    }

    /**
     * 以 Fragment 的 ViewModelStore 创建 ViewModelProviderEx
     */
    @MainThread
    public static ViewModelProviderEx forFragment(BaseFragment fragment) {
        return ViewModelProviderEx.create().withFragment(fragment);
    }

    /**
     * 以 ViewModelStoreOwner(androidx.lifecycle) 的 ViewModelStore 创建 ViewModelProviderEx
     */
    @MainThread
    public static <T extends ViewModelStoreOwner> ViewModelProviderEx forOwner(T owner) {
        return ViewModelProviderEx.create().withOwner(owner);
    }

    /**
     * Builds the model by reflection from params in insertion order. An empty list needs a public
     * no-argument constructor.
     */
    public static class ParametrizedFactory implements ViewModelProvider.Factory {
        public final List<Pair<Class<?>, Object>> params;

        public ParametrizedFactory(final List<Pair<Class<?>, Object>> params) {
            this.params = params;
        }

        @NonNull
        @SuppressWarnings({"unchecked"})
        @Override
        public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
            // The reflection failures caught below are rethrown as RuntimeException with their
            // cause. Other runtime exceptions propagate.
            try {
                if (ArrayUtils.isNullOrEmpty(params)) {
                    return modelClass.newInstance();
                }
                final int size = params.size();
                Class<?>[] paramClasses = new Class<?>[size];
                Object[] paramObjs = new Object[size];
                int index = 0;
                for (Pair<Class<?>, Object> param : params) {
                    if (param == null) {
                        continue;
                    }
                    if (index < size) {
                        paramClasses[index] = param.first;
                    }

                    if (index < size) {
                        paramObjs[index] = param.second;
                    }
                    index++;
                }
                // getConstructor finds public constructors only. An exception thrown inside the
                // constructor arrives as InvocationTargetException.
                return modelClass.getConstructor(paramClasses).newInstance(paramObjs);
            } catch (InstantiationException | IllegalAccessException | NoSuchMethodException
                    | InvocationTargetException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }

    private static final String TAG = "ViewModelProviderEx";
}
