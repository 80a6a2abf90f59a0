/*
 * Builds the recharge page and fills the phone field from the hosting NewChargeMainActivity when
 * there is one, then asks the server for products of getRechargeType() for that number.
 * showProducts turns the answer into ReChargeDetailBean entries and grid labels in the same order,
 * so a grid tap's position is an index into products. The pay button checks the number and that
 * index before handing off to PayManager.payUnavailable. products and selected are shared by
 * showProducts and onClick, and each load resets selected to -1, so a choice made before a reload
 * never points into the new list. The two protected hooks let an override change the request type
 * and the title.
 */
package yedemo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.huawei.lifeservice.services.recharge.NewChargeMainActivity;
import com.huawei.lifeservice.services.recharge.bean.ReChargeDetailBean;
import com.huawei.lives.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Phone-bill recharge page: the phone number (taken from the screen's "mobile" parameter), the
 * products the server offers for it ("recharge/products", type "charge") and the pay button.
 */
public class ChargeFragment extends Fragment implements View.OnClickListener {
    private EditText phoneEdit;

    private GridView productGrid;

    private TextView stateText;

    /**
     * Rebuilt from scratch on each answer; entry i matches grid row i.
     */
    private final List<ReChargeDetailBean> products = new ArrayList<>();

    /**
     * Index into products, or -1 while nothing is chosen; set by grid taps.
     */
    private int selected = -1;

    /**
     * "charge" for phone bills, "flow" for data packages.
     */
    protected String getRechargeType() {
        return "charge";
    }

    /**
     * A string resource id, used for the grid heading and also as the toast shown when no product
     * is chosen.
     */
    protected int getProductTitle() {
        return R.string.recharge_amount_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.isw_recharge_fragment, container, false);
        phoneEdit = view.findViewById(R.id.recharge_phone);
        productGrid = view.findViewById(R.id.recharge_products);
        stateText = view.findViewById(R.id.recharge_state);
        ((TextView) view.findViewById(R.id.recharge_products_title)).setText(getProductTitle());
        Button payButton = view.findViewById(R.id.recharge_pay);
        payButton.setOnClickListener(this);
        // The position is the products index because labels are built in products order.
        productGrid.setOnItemClickListener((parent, item, position, id) -> selected = position);
        // Only a NewChargeMainActivity host supplies a number; otherwise the field starts empty
        // and the first load asks with an empty mobile.
        if (getActivity() instanceof NewChargeMainActivity) {
            phoneEdit.setText(((NewChargeMainActivity) getActivity()).getMobile());
        }
        // Runs after phoneEdit is assigned, so refresh's null guard lets the request through.
        refresh();
        return view;
    }

    /**
     * Reloads the products for the number shown.
     */
    public void refresh() {
        // refresh can be called from outside before onCreateView has run; phoneEdit is still null
        // then, so the call does nothing.
        if (phoneEdit == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", getRechargeType());
        // Spaces are stripped before sending, e.g. "138 0013 8000" becomes "13800138000".
        params.put("mobile", phoneEdit.getText().toString().replace(" ", ""));
        stateText.setVisibility(View.VISIBLE);
        stateText.setText(R.string.isw_movie_loading);
        // The answer arrives later in showProducts; a null result is handled there as an empty
        // list.
        ServiceServer.get("recharge/products", params, this::showProducts);
    }

    private void showProducts(JSONObject result) {
        // The answer can arrive after the fragment is detached, when requireContext and getString
        // would throw.
        if (!isAdded()) {
            return;
        }
        products.clear();
        JSONArray list = result == null ? null : result.optJSONArray("products");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so they get no grid row.
                if (item == null) {
                    continue;
                }
                ReChargeDetailBean bean = new ReChargeDetailBean();
                bean.setProdId(item.optString("prodId"));
                bean.setProdContent(item.optString("prodContent"));
                bean.setProdPrice(item.optString("prodPrice"));
                bean.setProdIspType(item.optString("prodIspType"));
                bean.setProdDelaytimes(item.optString("prodDelaytimes"));
                products.add(bean);
            }
        }
        List<String> labels = new ArrayList<>();
        for (ReChargeDetailBean bean : products) {
            // Each label is the product content, a line break, then the price formatted by the
            // currency string resource.
            labels.add(bean.getProdContent() + "\n" + getString(R.string.isw_movie_remingbi, bean.getProdPrice()));
        }
        productGrid.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
        // The new adapter's positions no longer match any earlier choice.
        selected = -1;
        if (products.isEmpty()) {
            stateText.setVisibility(View.VISIBLE);
            stateText.setText(R.string.isw_movie_no_data);
        } else {
            stateText.setVisibility(View.GONE);
        }
    }

    /**
     * Network state of the screen: 0 offline disables paying.
     */
    public void updateState(int state) {
        // getView is null before the view is created and after it is destroyed, so the state is
        // dropped then.
        if (getView() != null) {
            getView().findViewById(R.id.recharge_pay).setEnabled(state != 0);
        }
    }

    @Override
    public void onClick(View view) {
        String number = phoneEdit.getText().toString();
        if (!RechargeUtils.isMobileNumber(number)) {
            Toast.makeText(getContext(), R.string.recharge_phone_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        // Rejects no choice, a stale index beyond the current list, and a product without an id.
        if (selected < 0 || selected >= products.size() || TextUtils.isEmpty(products.get(selected).getProdId())) {
            Toast.makeText(getContext(), getProductTitle(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Both checks passed; paying is handed to PayManager.payUnavailable.
        PayManager.payUnavailable(getContext());
    }
}
