/*
 * Returns the tapped company's name to the screen that started the company list. The tapped row's
 * item, when it is a CompanyItem, has its name put under the "companyNames" extra of a RESULT_OK
 * result, and then the list activity finishes.
 */
package yedemo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.lifeservice.services.waterdm.CompanyActivity;

/**
 * A company picked in the list: handed back as "companyNames" and the list closes.
 */
public class CompanyItemClickListener implements AdapterView.OnItemClickListener {
    private final CompanyActivity activity;

    public CompanyItemClickListener(CompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows whose item is not a CompanyItem are ignored, and the list stays open with no result
        // set.
        if (!(item instanceof CompanyItem)) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("companyNames", ((CompanyItem) item).getName());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
