/*
 * Lists payment channel keys taken from the view model and, for a tapped row, asks for
 * confirmation before passing that key to TravelMineUtil.deletePactAction. onPreCreate takes a
 * snapshot of the keys, and initData fills the key-to-label map and then builds the list through
 * initChannelBeans. The fragment registers itself with TravelMineUtil in initData and clears that
 * in onDestroyView.
 */
package com.huawei.petal.ride.travel.mine.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.model.DataBindingConfig;
import com.huawei.maps.businessbase.ui.DataBindingFragment;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentSecretFreePaymentBinding;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.travel.mine.adapter.SecretFreePaymentAdapter;
import com.huawei.petal.ride.travel.mine.bean.SecretFreePayChannelBean;
import com.huawei.petal.ride.travel.viewmodel.TravelMineViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecretFreePaymentFragment extends DataBindingFragment<FragmentSecretFreePaymentBinding> {

    /**
     * Raw channel keys; loadChannelList replaces the whole list, and it becomes null if the
     * LiveData holds no value.
     */
    public List<String> channelNames = new ArrayList<>();

    public List<SecretFreePayChannelBean> channelBeans = new ArrayList<>();

    public SecretFreePaymentAdapter adapter;

    public TravelMineViewModel viewModel;

    /**
     * Maps known channel keys to localized labels; filled in initData before initChannelBeans
     * reads it.
     */
    public HashMap<String, String> displayNames = new HashMap<>(4);

    @Override
    public void onUiModeChanged(boolean isDark) {
        super.onUiModeChanged(isDark);
        // The adapter exists only after initChannelBeans, so a mode change before that is ignored.
        if (binding == null || adapter == null) {
            return;
        }

        binding.setEnabled(isDark);
        adapter.setDarkMode(isDark);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        MapUIController.getInstance().stopScroll();
        if (binding != null) {
            binding.publicHead.titleText.setText(CommonUtil.getString2(R.string.secret_free_payment_management));
            binding.publicHead.closeButton.setOnClickListener(this::onBackClick);
        }
        displayNames.put("PetalPay", getString(R.string.petal_pay));
        displayNames.put("AliPay", getString(R.string.ali_pay));
        displayNames.put("HuaWeiPay", getString(R.string.huawei_pay));
        displayNames.put("TenPay", getString(R.string.ten_pay));
        TravelMineUtil.setFragment(this);
        initChannelBeans();
    }

    @Override
    public void onPreCreate() {
        LogM.logWarning("SecretFreePaymentFragment", "initViewModel");
        viewModel = getActivityViewModel(TravelMineViewModel.class);
        loadChannelList();
    }

    public void initChannelBeans() {
        // Clearing first keeps repeated calls from adding duplicate rows; each call also builds a
        // new adapter that replaces the old one on the list.
        channelBeans.clear();

        if (channelNames != null ) {
            LogM.logWarning("SecretFreePaymentFragment", "initAdapter channelList size : " + channelNames.size());
            for (String channelName : channelNames) {
                SecretFreePayChannelBean bean = new SecretFreePayChannelBean();
                bean.setPactChannel(channelName);

                String showName = displayNames.get(channelName);
                // A key with no label, or an empty one, is shown as the raw key: an unknown key X
                // appears as X.
                if (!TextUtils.isEmpty(showName)) {
                    bean.setShowPactChannel(showName);
                } else {
                    bean.setShowPactChannel(channelName);
                }

                channelBeans.add(bean);
            }
        }

        adapter = new SecretFreePaymentAdapter();
        adapter.onDataChanged(channelBeans);
        adapter.setOnItemClickListener((bean, index) -> this.onChannelClick(bean, index));

        if (binding != null) {
            binding.recyclerView.setAdapter(adapter);
        }
    }

    public void loadChannelList() {
        if (viewModel != null) {
            // getValue reads the value once; later updates to the channel list are not reflected
            // here.
            channelNames = viewModel.getChannelList().getValue();
        }
    }

    private void onChannelClick(SecretFreePayChannelBean bean, int position) {
        // The dialog title uses the display name, while the deletion uses the raw key.
        showCloseDialog(getActivity(), bean.getPactChannel(), bean.getShowPactChannel());
    }

    public void showCloseDialog(Context context, String channel, String showName) {
        new MapAlertDialog.Builder(context)
                .setTitle(getResources().getString(R.string.close_secret_free_payment_title, showName))
                .setMessageRes(R.string.close_secret_free_payment_message)
                .setPositiveButtonRes(R.string.tip_confirm, (dialog, which) -> {
                    TravelMineUtil.getInstance().deletePactAction(channel);
                })
                .setNegativeButtonDismiss(R.string.tip_cancel)
                .setPositiveColor(R.color.hos_color_error)
                .build()
                .show();
    }

    @Override
    public void onDestroy() {
        LogM.logWarning("SecretFreePaymentFragment", " onDestroy ");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            // Views are removed and the binding is cleared before super runs, and
            // setFragment(null) drops the reference registered in initData, so TravelMineUtil no
            // longer holds this fragment after its view is gone.
            binding.container.removeAllViews();
            binding = null;
        }

        TravelMineUtil.setFragment(null);
        super.onDestroyView();
    }

    private void onBackClick(View v) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_secret_free_payment);
    }
}
