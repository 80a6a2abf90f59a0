// Stand-in for the FAQ SDK's "service not available" page (com.huawei.phoneservice.faq
// .FaqDisabledActivity): a blank activity that shows nothing; the "code" extra says why.
package com.huawei.phoneservice.faq;

import android.app.Activity;

public class FaqDisabledActivity extends Activity {
}
