/*
 * Lets the user type or scan a parcel tracking number and opens the result screen for it, while
 * showing and maintaining a list of earlier queries. onCreate looks up the views through
 * initViews, seeds the input from an optional JSON "expandParam" extra and wires the listeners;
 * onResume reloads the history into one adapter each time the screen comes back. Three paths end
 * in ExpressResultActivity.startExpressResult: the query button with the typed number, a camera
 * scan delivered through onActivityResult, and a tap on a history row. A long press on a row asks
 * for confirmation, then removes the entry from the in-memory list and its matching records from
 * the history database.
 */
package com.huawei.lifeservice.services.express;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.ui.base.BaseActionBar;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.lifeservice.services.express.view.QueryHistoryListAdapter;
import com.huawei.live.core.express.been.DBHelperForQueryHistory;
import com.huawei.live.core.express.been.QueryHistoryEntity;
import com.huawei.live.core.express.been.QueryHistoryModel;
import com.huawei.live.core.permission.PermissionManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.pubportal.view.ColumnContainerLayout;
import com.huawei.lives.ui.ExpressResultActivity;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.lives.widget.emui.EmuiHwListView;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递查询界面
 */
public class ExpressQueryActivity extends UiBaseActivity implements View.OnClickListener {
    private static final String TAG = "ExpressQueryActivity";

    /**
     * These view fields stay null until initViews runs in onCreate, and every later method
     * dereferences them without checks.
     */
    public EditText expressNumberEdit; //输入快递单号
    public View belowLine;     //单号输入框下的横线
    public EmuiButton queryButton;   //查询
    public ColumnContainerLayout companyContainer; //快递公司颗粒列表

    public ImageView scanButton;   //扫一扫
    public EmuiHwListView queryHistoryListView;  //查询历史列表
    public View queryHistoryTitle;   //查询历史标题

    /**
     * Rebuilt on every onResume; the long-press delete removes entries by list position, relying
     * on that position lining up with the row position in the list view.
     */
    public List<QueryHistoryEntity> queryHistory;      //查询历史记录
    public QueryHistoryListAdapter queryHistoryAdapter;

    /**
     * Empty unless the launching intent carries an "expandParam" JSON with an "expressNumber" key;
     * reapplied to the input field on every resume.
     */
    public String expressNumber = "";  //运单号

    /**
     * Filters each edit through stripInvalidChars. setText is called only when something was
     * removed, because setText fires this watcher again; the second pass finds nothing to strip
     * and stops. Example: typing "AB*12" leaves "AB12" in the field.
     */
    public TextWatcher expressNumberWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the whole field rather than the changed range passed in s, so pasted text is
            // filtered as a whole.
            String input = expressNumberEdit.getText().toString();
            String output = stripInvalidChars(input);
            if (!input.equals(output)) {
                expressNumberEdit.setText(output);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_expcompany_query);
        View contentView = findViewOfType(R.layout.isw_expcompany_query,
                View.class);
        RingScreenUtils
                .getInstance()
                .adaptToRingScreen(this,
                        contentView);
        Logger.info(TAG, "third-party:express query page");
        // Must run before configureActionBar, the listener setup and every use of the view fields
        // below.
        initViews();

        //配置标题栏
        configureActionBar();
        setTitleById(R.string.isw_express_title);

        expressNumberEdit.addTextChangedListener(expressNumberWatcher);
        String number = expressNumberEdit.getText().toString().trim();
        // Moves the cursor to the end only when the field already holds text shorter than 20
        // characters; longer text keeps its cursor position.
        int  maxLength = 20;
        if (!number.isEmpty() && number.length() < maxLength) {
            expressNumberEdit.setSelection(number.length());
        }

        //获取传递过来的单号
        Intent intent = getIntent();
        if (intent != null) {
            // Read through SafeIntent; a malformed JSON string is logged and leaves expressNumber
            // empty.
            String expandParam = IntentUtils.safeGetStringExtra(new SafeIntent(intent), "expandParam");
            if (expandParam != null) {
                try {
                    JSONObject jObject = new JSONObject(expandParam);
                    // optString yields an empty string when the key is absent, so expressNumber
                    // never becomes null here.
                    expressNumber = jObject.optString("expressNumber");
                } catch (JSONException exception) {
                    Logger.error(TAG, "parse express info error!");
                }
            }
        }
        getBaseActionBar().setBackClickListener(v -> handleBackClick(v));
        // Set after the watcher is attached, so the shown number is stripped of invalid characters
        // even though expressNumber itself keeps them.
        expressNumberEdit.setText(expressNumber);
        expressNumberEdit.setOnFocusChangeListener((v, hasFocus) -> updateBelowLine(v, hasFocus));
        bindListeners();

        // Dispatches event 33 with no payload each time the page is created.
        Dispatcher.getInstance().dispatchEvent(33, null);
    }

    /**
     * Colors the title and system bars, then binds the view fields by id. adjustButtonWidth is
     * called right after queryButton is found because it dereferences that field.
     */
    public final void initViews() {
        applyTitleBarColor(R.color.emui_color_subbg);
        setCustomViewBackgroundColor(R.color.emui_color_subbg);
        setBarColors(R.color.emui_color_subbg, R.color.emui_color_subbg);
        expressNumberEdit = (EditText) findViewById(R.id.inputexpnumber_edittext);
        belowLine = findViewById(R.id.isw_express_below_line);
        queryButton = (EmuiButton) findViewById(R.id.query_button);
        companyContainer = (ColumnContainerLayout) findViewById(R.id.expresscompany_containerlayout);
        adjustButtonWidth();
        scanButton = (ImageView) findViewById(R.id.scanlife_button);
        queryHistoryListView = (EmuiHwListView) findViewById(R.id.queryhistory_listview);
        queryHistoryTitle = findViewById(R.id.queryhistory_textview);
    }

    public final void bindListeners() {
        queryButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);

        // 设置查询历史列表的点击事件
        queryHistoryListView.setOnItemClickListener((parent, view, position, id) -> openHistoryItem(parent, view, position, id));

        // 设置查询历史列表的长按事件
        queryHistoryListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // The dialog title is set only when the major OS version parses to a number below 5; a
            // non-numeric version is logged and the dialog stays untitled. Returning true consumes
            // the long press, so no item click follows it.
            public boolean onItemLongClick(AdapterView<?> parent, View itemView, final int position, long id) {
                String title = null;
                String majorOsVersion = HwTools.getMajorOsVersion();
                final SimpleDialog longClickDialog = new SimpleDialog();
                try {
                    if (!StringUtils.isEmpty(majorOsVersion) && Integer.parseInt(majorOsVersion) < 5) {
                        title = ResUtils.getString(R.string.isw_expcompany_express_dialog_title);
                        longClickDialog.setTitle(title);
                    }
                } catch (NumberFormatException e) {
                    Logger.error(TAG, "parseInt error");
                }
                longClickDialog.setMessage(ResUtils.getString(R.string.isw_expcompany_confirm_delete))
                        .setNegative(ResUtils.getString(R.string.isw_expcompany_cancel))
                        .setPositive(ResUtils.getString(R.string.ok))
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false);
                // Cancel only defers to the base action, leaving the list and database untouched.
                longClickDialog.onNegativeClick(new BaseDialog.OnAction() {
                    @Override
                    public boolean handleKeyBack() {
                        return super.handleKeyBack();
                    }
                });

                longClickDialog.onPositiveClick(new BaseDialog.OnAction() {
                    @Override
                    public boolean handleKeyBack() {
                        // The bounds and null checks keep a stale position from throwing; the
                        // entry is removed before the adapter is notified so the row disappears at
                        // once.
                        if (queryHistory != null && queryHistory.size() > position && queryHistory.get(position) != null) {
                            queryHistory.remove(position);
                        }
                        if (queryHistoryAdapter != null) {
                            queryHistoryAdapter.notifyDataSetChanged();
                        }
                        // The company number comes from the tag on the pressed row view, not from
                        // the list, so it is still available after the entry was removed; the
                        // where clause matches on CompanyNum.
                        String companyName = ((QueryHistoryEntity) itemView.findViewById(R.id.query_history_rlayout).getTag()).getCompanyNum();
                        DBHelperForQueryHistory.getInstance().deleteRecords("QueryHistory", "CompanyNum=?", new String[]{companyName});
                        ToastUtils.showShortToastResSafe(R.string.isw_expcompany_delete_success);
                        // Visibility follows the database record count (null selection), not the
                        // size of the in-memory list.
                        long recordsCount = DBHelperForQueryHistory.getInstance().queryCount(null);
                        if (recordsCount > 0) {
                            setHistoryVisibility(View.VISIBLE);
                        } else {
                            setHistoryVisibility(View.GONE);
                        }
                        return super.handleKeyBack();
                    }
                });
                longClickDialog.show(ExpressQueryActivity.this);
                return true;
            }

        });
    }

    public final void configureActionBar() {
        // Optional skips styling when there is no action bar; this is rerun on configuration
        // changes to reapply the padding.
        Optional.of(getBaseActionBar()).ifPresent(actionBar -> styleActionBar(actionBar));
    }

    private void styleActionBar(BaseActionBar actionBar) {
        applyLeftRightPadding(actionBar.getCustomView(), false);
    }

    private void handleBackClick(final View backView) {
        // Routes the title-bar back arrow through onBackPressed so the keyboard is hidden there
        // too.
        onBackPressed();
    }

    public final void setHistoryVisibility(int visibility) {
        // The history title and list are always shown or hidden together.
        queryHistoryTitle.setVisibility(visibility);
        queryHistoryListView.setVisibility(visibility);
    }

    public final void adjustButtonWidth() {
        // A width of 0 or less changes nothing. Square screens get a third of the width, e.g. 1080
        // px gives a minimum of 360 px; other screens use the two-column grid width when it is
        // positive. Rerun on configuration change.
        int currentScreenWidth = ScreenUtils.getCurrentScreenWidth();
        if (currentScreenWidth > 0) {
            if (ScreenVariableUtil.isSquareScreen()) {
                queryButton.setMinWidth(currentScreenWidth / 3);
            } else {
                int twoColumnWidth = GridUtils.getTwoColumnWidth();
                if (twoColumnWidth > 0) {
                    queryButton.setMinWidth(twoColumnWidth);
                }
            }
        }
    }

    /**
     * 底下边线
     */
    private void updateBelowLine(View view, boolean isFocused) {
        // Both focus states keep the line transparent and only change its height: focused uses the
        // separator height dimension, unfocused the divider height. The float dimensions are
        // truncated to whole pixels.
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) belowLine.getLayoutParams());
        if (isFocused) {
            belowLine.setBackgroundColor(ResUtils.getColor(R.color.transparent));
            params.height = (int) this.getResources().getDimension(R.dimen.quickaction2_separator_height);
            belowLine.setLayoutParams(params);

        } else {
            belowLine.setBackgroundColor(ResUtils.getColor(R.color.transparent));
            params.height = (int) this.getResources().getDimension(R.dimen.hwspinner_divider_horizontal_height);
            belowLine.setLayoutParams(params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (queryHistoryListView != null) {
            // Registered here and unregistered in onPause, so the receiver is only active while
            // the page is in the foreground.
            queryHistoryListView.registerScrollTopReceiver();
        }
        // Reapplies the passed-in number on each resume, replacing the field's current text; as in
        // onCreate, the cursor goes to the end only below 20 characters.
        if (!StringUtils.isEmpty(expressNumber.trim())) {
            expressNumberEdit.setText(expressNumber);
            int  maxLength = 20;
            if (expressNumber.length() < maxLength) {
                expressNumberEdit.setSelection(expressNumber.length());
            }
        }

        // Reloaded on every resume so the list reflects the database each time the screen returns
        // to the foreground.
        queryHistory = QueryHistoryModel.queryRecentHistory();

        if (queryHistory != null) {
            // The adapter is created once and afterwards only handed the new list, so the list
            // view keeps the same adapter across resumes.
            if (queryHistoryAdapter != null) {
                queryHistoryAdapter.setEntities(queryHistory);
            } else {
                queryHistoryAdapter = new QueryHistoryListAdapter(this, queryHistory);
                queryHistoryListView.setAdapter(queryHistoryAdapter);
            }
            if (queryHistory.size() > 0) {
                setHistoryVisibility(View.VISIBLE);
            } else {
                setHistoryVisibility(View.GONE);
            }
        } else {
            // A null result is treated like an empty history and hides both views.
            setHistoryVisibility(View.GONE);
        }

        if (queryHistoryAdapter != null) {
            queryHistoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (queryHistoryListView != null) {
            // Paired with the registration in onResume.
            queryHistoryListView.unregisterScrollTopReceiver();
        }

    }


    @Override
    public void onBackPressed() {
        // Hides the soft keyboard with a 30 ms delay before the default back handling finishes the
        // page.
        HwTools.hideSoftInputDelayed(this, 30L);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the shared history database helper and cancels any pending toast as the page goes
        // away.
        DBHelperForQueryHistory.closeInstance();
        ToastUtils.cancelToast();
    }

    /**
     * Removes every occurrence of seven characters: *, <, >, |, double quote, newline and tab.
     * Example: "SF1|23*4" gives "SF1234"; an empty string returns empty. The fixed pattern is
     * compiled again on each call.
     */
    public static String stripInvalidChars(final String input) throws PatternSyntaxException {
        /**
         * 此处用的是invalideChar，1.*2.<3.>4.|5."6.\n7.\t这7个非法字符。
         */
        String regEx = "[\\*<>|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(input);
        return m.replaceAll("");
    }


    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Reapplies the screen-size-dependent button width and action bar padding, then has the
        // company container rebuild its layout.
        adjustButtonWidth();
        configureActionBar();
        companyContainer.refreshLayout();
    }

    @Override
    public void onClick(final View v) {

        // The query needs a trimmed number longer than 5 characters: "" shows the enter-number
        // toast, "12345" shows the length toast, and "123456" opens the result screen.
        int id = v.getId();
        if (id == R.id.query_button) {
            String expNumber = expressNumberEdit.getText().toString().trim();
            if (StringUtils.isEmpty(expNumber)) {
                ToastUtils.showShortToastResSafe(R.string.isw_expcompany_input_express_number);
                return;
            }
            int  judge = 5;
            if (expNumber.length() <= judge) {
                ToastUtils.showShortToastResSafe(R.string.isw_expcompany_input_express_number_judge);
                return;
            }
            ExpressResultActivity.startExpressResult(this, expNumber);
        } else if (id == R.id.scanlife_button) {
            startScanWithPermission(); //Camera permission;

        }
    }

    public final void startScanWithPermission() {
        // Requests camera permission asynchronously and handles the answer on the main thread.
        // Anything but a non-null result with code 0 is logged and ignored. GRANTED starts the
        // scanner with request code 1, which onActivityResult checks; DENIED shows a toast; any
        // other status does nothing.
        PermissionManager.checkAndRequest2(this, com.huawei.live.core.permission.Module.CAMERA)
                .thenAcceptAsync(new ConsumerEx<PermissionManager.Status>() {
                    @Override
                    public void acceptMainThread(final Promise.Result<PermissionManager.Status> result) {
                        if (result == null || result.getCode() != 0) {
                            Logger.warn(TAG, "result is null or result code is error");
                            return;
                        }
                        Logger.info(TAG, "permission--promise thenAcceptAsync, PermissionUtils.Module.CAMERA , result = " + result
                                .getResult());
                        PermissionManager.Status status = result.getResult();
                        if (status == PermissionManager.Status.GRANTED) {
                            ScanUtil.startScan(ExpressQueryActivity.this, 1, null);

                        } else if (status == PermissionManager.Status.DENIED) {
                            ToastUtils.showShortToastResSafe(R.string.express_permission_toast);
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the code passed to ScanUtil.startScan, is handled here.
        if(requestCode != 1) {
            Logger.info(TAG, "requestCode is");
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            Logger.error(TAG, "resultCode is not ok or data is null");
            return;
        }
        // The "SCAN_RESULT" extra is cast to HmsScan; a missing extra casts to null and is caught
        // by the check below.
        HmsScanBase obj = data.getParcelableExtra("SCAN_RESULT");
        HmsScan hmsScan = (HmsScan) obj;
        if (hmsScan == null) {
            Logger.error(TAG, "hmsScan is null");
            return;
        }

        // The scanned text is passed on as is, without stripInvalidChars or the length check the
        // query button applies.
        String scanResult = hmsScan.getOriginalValue();
        if (StringUtils.isEmpty(scanResult)) {
            Logger.error(TAG, "original value is null");
            return;
        }

        ExpressResultActivity.startExpressResult(this, scanResult);
    }

    private void openHistoryItem(AdapterView parent, View view, int position, long id) {
        // Reads the entity from the tag on the tapped row and passes its encrypted company number
        // as the tracking number to query.
        QueryHistoryEntity mTag = (QueryHistoryEntity) view.findViewById(R.id.query_history_rlayout).getTag();
        ExpressResultActivity.startExpressResult(this, mTag.getEncryptedCompanyNum());
    }

}
