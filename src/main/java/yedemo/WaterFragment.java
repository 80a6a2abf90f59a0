/*
 * Water bill query page. It loads the chosen city's paying companies from the server into a
 * name-to-id map, and lets the user pick one of those names in the company screen. On query it
 * sends the city, company id and account number to the bill endpoint and opens the bill details.
 * The city starts as the stored selection and changes to a picked city, which reloads the
 * companies and clears the chosen company. Protected getters carry the bill type, picker request
 * code and result extra, and subclasses may override them.
 */
package yedemo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.huawei.lifeservice.services.waterdm.CompanyActivity;
import com.huawei.lifeservice.services.waterdm.WaterMainActivity;
import com.huawei.lifeservice.services.waterdm.WaterResultDetailActivity;
import com.huawei.lives.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Water bill page: city, paying company and account number; "query" asks the server for the bill
 * ("sdm/bill") and opens the bill ({@link WaterResultDetailActivity}). The company list comes from
 * the server ("sdm/companies") and is picked in {@link CompanyActivity}.
 */
public class WaterFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "WaterFragment";

    private TextView cityText;

    private TextView companyText;

    private EditText accountEdit;

    private String cityName = "";

    private String cityId = "";

    private String companyName = "";

    /**
     * Company name to server id, filled by loadCompanies. Names are the keys, so two companies
     * with the same name keep only the last id. The picker receives only the names, and the id is
     * looked up again by the chosen name at query time.
     */
    private final Map<String, String> companyIds = new HashMap<>();

    /**
     * The bill type sent to the server: 1 water, 2 electricity, 3 gas.
     */
    protected String getSdmType() {
        return "1";
    }

    /**
     * The request code the screen starts the company picker with (11 water, 12 electricity, 13 gas).
     */
    protected int getCompanyRequestCode() {
        return 11;
    }

    /**
     * The extra under which the screen hands the picked company to this page.
     */
    protected String getCompanyExtra() {
        return "waterCompany";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.isw_water_fragment, container, false);
        cityText = view.findViewById(R.id.water_city);
        companyText = view.findViewById(R.id.water_company);
        accountEdit = view.findViewById(R.id.water_account);
        Button queryButton = view.findViewById(R.id.water_query);
        queryButton.setOnClickListener(this);
        companyText.setOnClickListener(v -> pickCompany());
        // The stored city selection is the default, with fixed fallbacks when nothing has been
        // stored yet.
        cityName = AppPreferences.getString("selectedCityName", "北京");
        cityId = AppPreferences.getString("selectedCityId", "110000");
        // A non-empty city from the hosting water screen replaces the stored name in the city
        // field.
        if (getActivity() instanceof WaterMainActivity) {
            String city = ((WaterMainActivity) getActivity()).getCity();
            if (!TextUtils.isEmpty(city)) {
                cityName = city;
            }
        }
        cityText.setText(cityName);
        // Companies start loading as soon as the view exists, so the picker can open once the
        // answer has arrived.
        loadCompanies();
        return view;
    }

    private void loadCompanies() {
        Map<String, String> params = new HashMap<>();
        params.put("type", getSdmType());
        params.put("cityId", cityId);
        // Each answer replaces the whole map. A null answer, or one without a "companies" array,
        // leaves it empty, and entries that are not objects are skipped.
        ServiceServer.get("sdm/companies", params, result -> {
            companyIds.clear();
            JSONArray list = result == null ? null : result.optJSONArray("companies");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject company = list.optJSONObject(i);
                    if (company != null) {
                        companyIds.put(company.optString("name"), company.optString("id"));
                    }
                }
            }
        });
    }

    private void pickCompany() {
        // Before companies have loaded, or when the city has none, a no-data toast shows instead
        // of the picker; the fragment must also be attached to an activity.
        if (getActivity() == null || companyIds.isEmpty()) {
            Toast.makeText(getContext(), R.string.isw_movie_no_data, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getActivity(), CompanyActivity.class);
        // Only the names go to the picker, in the HashMap's key order, which is unspecified.
        intent.putStringArrayListExtra("companyList", new ArrayList<>(companyIds.keySet()));
        // The picker is started from the activity with the overridable request code, so the result
        // reaches the activity first; onActivityResult below matches it only by its extras.
        getActivity().startActivityForResult(intent, getCompanyRequestCode());
    }

    /**
     * Results the screen passes on: a picked city ("cityName", "cityId") or a picked company.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are ignored, and the extras alone decide what was picked. When
        // a city and a company arrive together, the city wins.
        if (data == null) {
            return;
        }
        if (data.hasExtra("cityId")) {
            cityName = data.getStringExtra("cityName");
            cityId = data.getStringExtra("cityId");
            // A new city invalidates the chosen company, so it is cleared and the list reloaded
            // for the new city id.
            companyName = "";
            // The views are null before onCreateView, yet the fields are still updated, so a later
            // view shows the new choice.
            if (cityText != null) {
                cityText.setText(cityName);
                companyText.setText("");
            }
            loadCompanies();
        } else if (data.hasExtra(getCompanyExtra())) {
            companyName = data.getStringExtra(getCompanyExtra());
            if (companyText != null) {
                companyText.setText(companyName);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Checks run in order: company chosen, account non-empty, network up. The first failure
        // shows its toast and nothing is sent. For example, an account of "  " trims to empty and
        // is rejected.
        String account = accountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            Toast.makeText(getContext(), R.string.services_company_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(getContext(), R.string.services_account_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // A detached fragment has no context and is treated like a missing network.
        if (getContext() == null || !AppUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), R.string.isw_hw_water_nonet, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", getSdmType());
        params.put("cityId", cityId);
        // The id is looked up by the chosen name in the current map, so a name absent after a
        // reload sends null.
        params.put("companyId", companyIds.get(companyName));
        params.put("account", account);
        // The trimmed account is captured by the callback, so the bill page shows what was queried
        // even if the field changes meanwhile.
        ServiceServer.get("sdm/bill", params, result -> showBill(result, account));
    }

    private void showBill(JSONObject result, String account) {
        // The answer may arrive after the fragment has left its activity, and it is then dropped.
        if (getActivity() == null) {
            return;
        }
        // Only a "code" of "200" counts as success. Otherwise the server's "msg" is shown, or the
        // no-data text when the answer has none or no answer came.
        if (result == null || !"200".equals(result.optString("code"))) {
            String message = result == null ? "" : result.optString("msg");
            Toast.makeText(getContext(), TextUtils.isEmpty(message) ? getString(R.string.isw_movie_no_data) : message,
                    Toast.LENGTH_SHORT).show();
            Logger.error(TAG, "no bill");
            return;
        }
        // A success without "data" still opens the bill page with an empty object, so the balance
        // falls back to "0" and the other fields to empty text.
        JSONObject bill = result.optJSONObject("data");
        if (bill == null) {
            bill = new JSONObject();
        }
        Intent intent = new Intent(getActivity(), WaterResultDetailActivity.class);
        intent.putExtra("balancePrice", bill.optString("balancePrice", "0"));
        // Company name, account, company id, city id and bill type come from this page, not from
        // the answer.
        intent.putExtra("companyZear", companyName);
        intent.putExtra("accountZear", account);
        intent.putExtra("accountName", bill.optString("accountName"));
        intent.putExtra("payMentDay", bill.optString("payMentDay"));
        intent.putExtra("contractNo", bill.optString("contractNo"));
        intent.putExtra("param1", bill.optString("param1"));
        intent.putExtra("companyid", companyIds.get(companyName));
        intent.putExtra("cityIds", cityId);
        intent.putExtra("sdmType", getSdmType());
        startActivity(intent);
    }
}
