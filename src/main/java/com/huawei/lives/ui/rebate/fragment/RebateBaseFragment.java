/*
 * Shows a paged list of rebate records in a RecyclerView backed by RebateFragmentViewModel. View
 * creation inflates the layout and creates the view model with the stored scene. It then attaches
 * an ArrivalRecordAdapter with a load-more scroll listener and subscribes to the view model's data
 * and its three refresh events; each one is posted to the main-thread handler and forwarded to the
 * adapter. Scrolling to the footer asks the view model for the next page unless an end-of-list
 * signal has already arrived or the network or login checks fail. setScene must be called before
 * the view is created, or the scene never reaches the view model.
 */
package com.huawei.lives.ui.rebate.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lifeservice.basefunction.ui.base.BaseFragmentEx;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.lives.R;
import com.huawei.lives.databinding.FragmentRebateBaseBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.rebate.adapter.ArrivalRecordAdapter;
import com.huawei.lives.ui.rebate.model.ArrivalRecordModel;
import com.huawei.lives.ui.rebate.nestedscroll.CommonFooterScrollListener;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RebateBaseFragment extends BaseFragmentEx {
    public FragmentRebateBaseBinding binding;
    /**
     * The observers and the load-more listener each recreate this handler if it has been set to
     * null, so it is only relied on right before use.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copied into the view model once, inside initViewModel; changing it after view creation does
     * not change which records are requested.
     */
    public String scene;
    public RebateFragmentViewModel viewModel;
    public RecyclerView recyclerView;
    /**
     * Called with recyclerView on each resume when it has been set; see
     * initUpdateRecyclerViewAction.
     */
    public Action1<ViewGroup> updateRecyclerViewAction;
    /**
     * Set to true when the view model reports an empty further page; nothing in this class resets
     * it, so load-more stays blocked afterwards.
     */
    public boolean noMoreData = false;

    @Override
    public ViewDataBinding onCreateDataBinding(@NonNull @NotNull LayoutInflater inflater,
        @Nullable @org.jetbrains.annotations.Nullable ViewGroup container) {
        // If inflation yields null, null is returned and every init step below is skipped.
        binding = DataBindingExUtils.inflateBinding(this, inflater, R.layout.fragment_rebate_base, container, false);

        if(binding == null) {
            return null;
        }

        // The init steps below must keep this order: initObserver dereferences viewModel, so
        // initViewModel has to run first, and initRecyclerView needs this field already set.
        recyclerView = binding.recyclerView;

        //初始化ViewModel
        initViewModel();

        //设置自定义界面
        initCustomView();

        //初始化RecyclerView
        initRecyclerView();

        //添加列表监听器
        initObserver();

        // register recyclerView update action
        initUpdateRecyclerViewAction();

        return binding;
    }

    /**
     * Hook for subclasses; it runs after the view model exists and before the adapter is attached.
     * It is empty by default.
     */
    public void initCustomView() {
    }

    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        Optional.of(recyclerView).ifPresent(this::setupRecyclerView);
    }

    /**
     * 设置RecyclerView
     *
     * @param view view
     */
    private void setupRecyclerView(RecyclerView view) {
        // A new adapter on each setup; getRecyclerAdapter and the observers cast whatever adapter
        // is attached back to ArrivalRecordAdapter.
        final RecyclerView.Adapter fragmentAdapter = new ArrivalRecordAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(fragmentAdapter);

        //添加加载更多事件
        view.addOnScrollListener(new CommonFooterScrollListener() {

            @Override
            public void onLoadMore() {
                // The checks run in this order: a previous end-of-list signal, then connectivity,
                // then both account logins. Any failure returns without calling the view model,
                // and the last two also show a toast.
                Logger.debugObject("RebateBaseFragment", "onLoadMore");

                if(null == RebateBaseFragment.this.handler){
                    RebateBaseFragment.this.handler = new Handler(Looper.getMainLooper());
                }

                if(RebateBaseFragment.this.noMoreData) {
                    Logger.debugObject("RebateBaseFragment", "isNoMoreData() is true");
                    return;
                }

                if(!NetworkUtils.isConnectedToNetwork()){
                    Logger.debugObject("RebateBaseFragment", "isNetWorkConnected is false");
                    ToastUtils.showShortToastResSafe(R.string.tab_service_account_network_error);
                    return;
                }

                if(!HmsManager.isHwLoggedIn() || !HmsManager.isAppLogin()) {
                    Logger.debugObject("RebateBaseFragment", "no account");
                    ToastUtils.showShortToastResSafe(R.string.isw_hw_usercenter_cologin_fail);
                    return;
                }

                // The view model keeps its own in-flight flag, so repeated scroll callbacks while
                // a page is pending are ignored there.
                RebateBaseFragment.this.viewModel.loadMore();
            }
        });
    }

    /**
     * 初始化ViewModel
     */
    public final void initViewModel() {
        // Calling this twice keeps the existing view model and the scene it already has.
        if(null != viewModel) {
            Logger.info("RebateBaseFragment", "viewmodel is exit");
            return;
        }

        if(null == binding) {
            Logger.info("RebateBaseFragment", "binding is null");
            return;
        }

        // The scene is pushed in immediately because the view model branches on it when it sends
        // its first request on the first resume.
        viewModel = ViewModelProviderEx.forFragment(this).createViewModel(RebateFragmentViewModel.class);
        viewModel.setScene(this.scene);
        binding.setViewModel(viewModel);
    }

    /**
     * 初始化监听器
     */
    public final void initObserver() {
        Logger.info("RebateBaseFragment", "initObserver");

        /**
         * 监听数据
         */
        viewModel.getData().observe(getViewLifecycleOwner(), new Observer<List<ArrivalRecordModel>>() {
            @Override
            public void onChanged(List<ArrivalRecordModel> records) {
                // Adapter updates are posted instead of run inline, so they execute on the main
                // looper after this callback returns.
                if(null == RebateBaseFragment.this.handler){
                    RebateBaseFragment.this.handler = new Handler(Looper.getMainLooper());
                }

                RebateBaseFragment.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each emission holds only the page just fetched (the first page or one
                        // load-more page); how it is merged with earlier rows is up to setData.
                        Optional.of(RebateBaseFragment.this.getRecyclerAdapter()).ifPresent(
                            apt -> {
                                ((ArrivalRecordAdapter)apt).setData(records);
                            }
                        );
                    }
                });
            }
        });

        /**
         * 已刷到尽头，无更多数据，footerView置为无更多数据
         */
        viewModel.getRefreshEvent().getRetryEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // The view model fires this event when a load-more page comes back empty, so the
                // footer shows its end state and noMoreData blocks later requests.
                if(null == RebateBaseFragment.this.handler){
                    RebateBaseFragment.this.handler = new Handler(Looper.getMainLooper());
                }

                RebateBaseFragment.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Optional.of(RebateBaseFragment.this.getRecyclerAdapter()).ifPresent(
                            apt -> {
                                ((ArrivalRecordAdapter)apt).toFinishWithNoMoreData();
                            }
                        );
                    }
                });

                // no more data: later load-more requests are skipped
                RebateBaseFragment.this.noMoreData = true;
            }
        });

        /**
         * 取消加载更多动画
         */
        viewModel.getRefreshEvent().getRefreshEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Fired after a load-more request that failed or returned items; the footer leaves
                // its loading view.
                if(null == RebateBaseFragment.this.handler){
                    RebateBaseFragment.this.handler = new Handler(Looper.getMainLooper());
                }

                RebateBaseFragment.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Optional.of(RebateBaseFragment.this.getRecyclerAdapter()).ifPresent(
                            apt -> {
                                ((ArrivalRecordAdapter)apt).toFinishLoad();
                            }
                        );
                    }
                });
            }
        });

        /**
         * FooterView 置为 loading状态
         */
        viewModel.getRefreshEvent().getFinishEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Fired by loadMore just before a request is sent, which switches the footer to
                // its loading view.
                if(null == RebateBaseFragment.this.handler){
                    RebateBaseFragment.this.handler = new Handler(Looper.getMainLooper());
                }

                RebateBaseFragment.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Optional.of(RebateBaseFragment.this.getRecyclerAdapter()).ifPresent(
                            apt -> {
                                ((ArrivalRecordAdapter)apt).toLoading();
                            }
                        );
                    }
                });
            }
        });
    }

    /**
     * 获取RecyclerView的adapter
     *
     * @return adapter，RecyclerView为空时返回null
     */
    public final RecyclerView.Adapter getRecyclerAdapter() {
        // Reads the adapter from the current recyclerView on every call; callers cast the result
        // to ArrivalRecordAdapter.
        return Optional.of(recyclerView)
            .map(RecyclerView::getAdapter)
            .get();
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    /**
     * 初始化updateRecyclerAction
     */
    public void initUpdateRecyclerViewAction(){
        // Registers a resume callback that reads updateRecyclerViewAction each time it runs, so an
        // action set after view creation still takes effect at the next resume.
        onResume(new Action0() {
            @Override
            public void call() {
                Optional.of(updateRecyclerViewAction).ifPresent(action -> dispatchToRecyclerView(action));
            }

            private void dispatchToRecyclerView(Action1 action) {
                // Raw Action1 call that hands the list view to the action as the ViewGroup it
                // expects.
                action.call(recyclerView);
            }
        });
    }

    public void setUpdateRecyclerViewAction(Action1<ViewGroup> updateRecyclerViewAction) {
        this.updateRecyclerViewAction = updateRecyclerViewAction;
    }
}
