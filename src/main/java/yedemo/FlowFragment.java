package yedemo;

import com.huawei.lives.R;

/**
 * Data-flow recharge page: the recharge page with the server's flow packages.
 */
public class FlowFragment extends ChargeFragment {
    @Override
    protected String getRechargeType() {
        return "flow";
    }

    @Override
    protected int getProductTitle() {
        return R.string.recharge_flow_title;
    }
}
