/*
 * Shows an alphabetically indexed, searchable list of the company names passed in the launching
 * intent's "companyList" extra. Each name becomes a CompanyItem tagged with an uppercase initial
 * taken from its pinyin, or "#" otherwise. The list is sorted with PinyinComparator and given to
 * the adapter once. After that, search only swaps the adapter's data. The side letter bar, the
 * search text watcher and the item click listener are separate classes built with this activity.
 * filterCompanies relies on adapter, companyItems and pinyinHelper, which initViews sets in
 * onCreate.
 */
package com.huawei.lifeservice.services.waterdm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lifeservice.services.waterdm.message.PinyinComparator;
import com.huawei.lifeservice.services.waterdm.view.SideBar;
import com.huawei.lives.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import yedemo.CompanyAdapter;
import yedemo.CompanyItem;
import yedemo.CompanyItemClickListener;
import yedemo.PinyinHelper;
import yedemo.SearchTextWatcher;
import yedemo.TouchLetterListener;

@SuppressLint("DefaultLocale")
public class CompanyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 搜索的内容
     */
    private String searchKeyword;

    /**
     * 搜索栏
     */
    private EditText searchEdit;

    /**
     * 清除按钮
     */
    private ImageButton cancelButton;

    /**
     * 搜索按钮
     */
    private ImageButton searchButton;

    private CompanyAdapter adapter;

    /**
     * Pinyin tool
     */
    private PinyinHelper pinyinHelper;

    /**
     * 右侧边栏sortBar
     */
    public SideBar sideBar;

    /**
     * 首字母索引提示文字
     */
    private TextView hintText;

    /**
     * 所有水司名称集合
     */
    private List<CompanyItem> companyItems;

    /**
     * 排序工具类
     */
    private PinyinComparator comparator;

    /**
     * 水司列表view
     */
    private ListView companyList;

    /**
     * 传递水司公司数组集合
     */
    private ArrayList companyNames;

    /**
     * Sentinel compared with String.indexOf in filterCompanies. Any result other than -1 means the
     * typed text occurs somewhere in the name.
     */
    private int matchIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_company_activity);
        setTitleFromResource(R.string.isw_hw_companlist);
        initViews();

    }

    /**
     * 初始化
     */
    private void initViews() {
        // get PinyinHelper instance 
        pinyinHelper = PinyinHelper.getInstance();
        comparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sideBar);
        hintText = (TextView) findViewById(R.id.isw_search_locationsearchcitylayout_hinttext);
        searchEdit = (EditText) findViewById(R.id.isw_company_edit);
        searchButton = (ImageButton) findViewById(R.id.isw_company_search);
        cancelButton = (ImageButton) findViewById(R.id.cancel_imageview);
        cancelButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        sideBar.setTextView(hintText);
        // The names arrive as a string list under the "companyList" extra. They are kept unsorted
        // here; the sorted form lives in companyItems.
        companyNames = getIntent().getExtras().getStringArrayList("companyList");
        searchEdit.addTextChangedListener(textWatcher);
        // The touch listener gets this activity, which exposes the public sideBar and the list it
        // scrolls over.
        sideBar.setOnTouchingLetterChangedListener(new TouchLetterListener(this));

        // 根据a-z进行排序源数据
        companyList = (ListView) findViewById(R.id.searchlayout_list);
        companyList.setOnItemClickListener(new CompanyItemClickListener(this));
        // Sorting happens before the adapter is built. filterCompanies walks companyItems in
        // order, so filtered results keep the same A-Z order as the full list.
        companyItems = toCompanyItems(companyNames);
        Collections.sort(companyItems, comparator);
        adapter = new CompanyAdapter(this, companyItems);
        companyList.setAdapter(adapter);
    }

    /**
     * 将水司名称转换成CompanyItem对象
     * 
     * @param companyNames 水司名称集合
     * @return 水司集合
     */
    private List<CompanyItem> toCompanyItems(List<String> companyNames) {
        List<CompanyItem> items = new ArrayList<>();
        for (int index = 0; index < companyNames.size(); index++) {
            CompanyItem item = new CompanyItem();
            // String concatenation turns a null entry into the text "null" rather than throwing.
            // The pinyin lookup below gets the same string.
            item.setName("" + companyNames.get(index));
            // 转换成拼音
            String pinyin = pinyinHelper.getPinyin("" + companyNames.get(index)).substring(0,
                    1).toUpperCase(Locale.getDefault());

            // Only a single Latin letter counts as an index letter. For example, pinyin starting
            // "bei" gives "B". Pinyin starting with a digit or symbol files the item under "#".
            if (pinyin.matches("[A-Z]")) {
                item.setLetter(pinyin.toUpperCase(Locale.getDefault()));
            } else {
                item.setLetter("#");
            }
            items.add(item);
        }
        return items;
    }

    /**
     * 搜索栏输入框变化响应事件
     */
    private TextWatcher textWatcher = new SearchTextWatcher(this);

    /**
     * Static accessor for the split-out search watcher: filters the list by the typed text.
     */
    public static void filterCompanies(CompanyActivity activity, String characters) {
        // Public static entry point so classes outside this activity, such as the search watcher,
        // can reach the private filter.
        activity.filterCompanies(characters);
    }

    /**
     * 根据输入框的内容过滤水司列表
     * 
     * @param characters 输入框内容
     */
    private void filterCompanies(String characters) {
        List<CompanyItem> filterCompanies = new ArrayList<>();
        // Empty or null text shows the full sorted list again. The adapter receives the
        // companyItems list itself, not a filtered copy.
        if (TextUtils.isEmpty(characters)) {
            filterCompanies = companyItems;
        } else {
            filterCompanies.clear();
            for (CompanyItem companyItem : companyItems) {
                String name = companyItem.getName();
                // Matching ignores case, using the default locale. An item is kept if the typed
                // text appears anywhere in its name, or if its full pinyin starts with the text.
                // For example, typing "bei" keeps a name whose pinyin begins "bei" even when the
                // name has no Latin letters.
                if (name.toUpperCase(Locale.getDefault()).indexOf(characters.toUpperCase(Locale.getDefault())) != matchIndex
                        || pinyinHelper.getPinyin(name).toUpperCase(Locale.getDefault())
                        .startsWith(characters.toUpperCase(Locale.getDefault()))) {
                    filterCompanies.add(companyItem);
                }
            }
        }
        // Only the adapter's data changes. companyItems stays the unfiltered source for the next
        // keystroke.
        adapter.updateData(filterCompanies);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_imageview:
                // 清空输入框
                searchEdit.setText("");
                break;
            case R.id.isw_company_search:
                // 搜索
                searchKeyword = searchEdit.getText().toString().trim();
                if ("".equals(searchKeyword)) {
                    Toast.makeText(CompanyActivity.this, getText(R.string.hw_city_search_empty).toString(), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                break;
        }
    }

}
