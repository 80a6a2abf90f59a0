package com.huawei.lives.ui.rebate.fragment;

import com.huawei.lives.databindings.viewmodel.BaseViewModel;

/**
 * RebateWithdrawFragmentViewModel
 */
public class RebateWithdrawFragmentViewModel extends BaseViewModel {
}
