/*
 * Feeds a city-picker ListView from cityList, where each list index is the row position. With the
 * header on, row 0 shows the located city, and the next one or two rows hold a block of up to
 * three common cities and a grid of up to twelve popular cities. Later rows are alphabetical city
 * entries with a letter title and a divider. The adapter also gives the pinned-header list its
 * floating label and the section indexer its jump targets. Each click path ends in the same steps:
 * remember the previous selection, re-save the city to favourites under sourceType, record the
 * switch, and finish the hosting Activity.
 */
package com.huawei.lifeservice.basefunction.ui.search.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.search.CityEntity;
import com.huawei.lifeservice.basefunction.controller.search.CityUitls;
import com.huawei.lifeservice.basefunction.controller.search.global.HwSystemLanguage;
import com.huawei.lifeservice.basefunction.ui.search.LocationSearchCityActivity;
import com.huawei.lifeservice.basefunction.ui.search.view.PinnedHeaderListView;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;
import java.util.Locale;

@SuppressLint({"CutPasteId", "DefaultLocale", "InflateParams"})
public class CitysListAdapter extends BaseAdapter implements SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {
    private static final String TAG = "CitysListAdapter";

    private Context context;

    // Row source: the adapter position is used directly as an index, and entries may be null. With
    // the header on, index 0 is the located city, and indices 1 and 2 are slots that render the
    // common and popular blocks instead of their own entry.
    private List<CityEntity> cityList;

    // Index 0 feeds the located-city header in bindHeadView. The popular grid reads from index 1
    // onward.
    private List<CityEntity> popularCities;

    // Whether this list is empty decides between three fixed top rows (located, common, popular)
    // and two (located, popular).
    private List<CityEntity> commonCities;

    // Key for the favourite store. The value "searchcity" also persists the selected city, and
    // "cityentityfav" reverses the order of the common-city block.
    private String sourceType;

    private boolean withHeader;

    // Selected city id captured just before a new selection is saved. finishWithCity compares it
    // with the new id to decide whether to dispatch the change event.
    private String lastSelectedCity = "";

    public CitysListAdapter(Context context, List<CityEntity> cityList, List<CityEntity> popularCities, boolean withHeader, String sourceType, List<CityEntity> commonCities) {
        this.context = context;
        this.cityList = cityList;
        this.withHeader = withHeader;
        this.popularCities = popularCities;
        this.sourceType = sourceType;
        this.commonCities = commonCities;
    }

    // Row view cache stored as the view tag. getView fills only cityView, containerView and
    // titleView, while bindCityItem and bindListItem also fill lineView, and bindCityItem fills
    // rootView.
    private static class Holder {
        TextView cityView;
        TextView titleView;
        View containerView;
        View lineView;
        View rootView;
    }

    // Only changes how rows 0 to 2 are treated at the next bind; it does not call
    // notifyDataSetChanged itself.
    public void setHeaderEnabled(boolean withHeader) {
        this.withHeader = withHeader;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // This value is never used as a row index; it is only passed on to bindHeadView, where
        // isTopItem checks it.
        int position2 = HwApplication.getiEmUi();
        Holder holder;
        // 当缓存视图为空时
        if (view == null) {
            holder = new Holder();
            // Inflated with a null parent, so the root layout params of the item layout are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.isw_search_city_list_item, null);
            holder.cityView = (TextView) view.findViewById(R.id.location_city);
            RingScreenUtils.getInstance().applyPadding(holder.cityView);
            holder.containerView = view.findViewById(R.id.location_city_container);
            holder.titleView = (TextView) view.findViewById(R.id.listitem_title);
            RingScreenUtils.getInstance().applyPadding(holder.titleView);
            // 加入ViewHolder中，方便后续调用
            view.setTag(holder);
        } else {
            // 当缓存视图不为空时，直接取出ViewHolder中的视图
            holder = (Holder) view.getTag();
        }

        // With an empty or null list, the fresh or recycled view is returned without any binding.
        if (!ArrayUtils.isNullOrEmpty(cityList)) {
            CityEntity cityEntity = cityList.get(position);
            // Only row 0 with the header on and a non-null entry uses the located-city layout;
            // every other row is delegated.
            if (position != 0 || !withHeader || cityEntity == null) {
                return bindAdapterItem(position, view, holder);
            }

            // The head row is inflated fresh each time and gets no Holder tag. If it is later
            // recycled as convertView, getTag returns null, which is why the binders handle a null
            // holder.
            view = LayoutInflater.from(context).inflate(R.layout.isw_search_city_head, null);
            TextView titleView = (TextView) view.findViewById(R.id.listitem_title);
            TextView locationView = (TextView) view.findViewById(R.id.location_city);
            RingScreenUtils.getInstance().applyPadding(locationView);
            View containerView = view.findViewById(R.id.location_city_container);
            bindHeadView(cityEntity, position, position2, titleView, locationView, containerView);

        }
        return view;
    }

    // Picks the row kind. With common cities and the header on, row 1 is the common block, row 2
    // the popular grid, and the rest go to bindCityItem. Without common cities, rows go to
    // bindListItem, which treats row 1 as the popular grid.
    private View bindAdapterItem(int adapterPosition, View view, Holder holder) {
        View tempConvertView = view;
        // Passed on only as the value checked by isTopItem, not as the row index.
        int position = HwApplication.getiEmUi();
        CityEntity city = null;
        if (!ArrayUtils.isNullOrEmpty(cityList)) {
            city = cityList.get(adapterPosition);
        }

        // The common and popular block layouts are inflated fresh and not tagged, so they are
        // never reused through a Holder.
        if (commonCities != null && commonCities.size() > 0) {
            if (adapterPosition == 1 && withHeader) {
                // 加载常用城市布局
                tempConvertView = LayoutInflater.from(context).inflate(R.layout.isw_city_common_list_item, null);
                TextView city2 = (TextView) tempConvertView.findViewById(R.id.listitem_title);
                RingScreenUtils.getInstance().applyPadding(city2);
                city2.setText(R.string.hw_city_common);
                bindCommonCities(tempConvertView, this.commonCities);
            } else if (adapterPosition == 2 && withHeader) {
                // 加载热门城市布局
                tempConvertView = LayoutInflater.from(context).inflate(R.layout.isw_search_popular, null);
                bindPopularCities(tempConvertView, popularCities);
            } else if (city != null) {
                tempConvertView = this.bindCityItem(holder, view, position, city, adapterPosition);
            }
        } else if (city != null) {
            // The last argument 1 tells bindListItem that row 1 is the popular grid when there are
            // no common cities.
            tempConvertView = this.bindListItem(adapterPosition, city, view, holder, position, 1);
        }

        return tempConvertView;
    }

    // Colours and sets the typeface of the matched part of the displayed name. A literal match
    // spans from the first to the last occurrence: for "ABAB" with key "B", the span covers
    // indices 1 to 4, so "BAB". Otherwise, under a Chinese system language, a pinyin prefix match
    // colours the first key-length characters, capped at the name length. For pinyin "beijing",
    // key "bei" and a two-character name, 3 is greater than 2, so the whole name is coloured.
    private void highlightKeyword(TextView locationCity, String pinyin1) {
        if (locationCity == null) {
            return;
        }
        // The cast requires context to be a LocationSearchCityActivity; the null check only
        // catches a null context.
        LocationSearchCityActivity activity = (LocationSearchCityActivity) context;
        if (activity != null) {
            String keyWord = activity.currentQuery;
            String city = locationCity.getText().toString();
            if (!TextUtils.isEmpty(keyWord) && !TextUtils.isEmpty(city)) {
                SpannableStringBuilder sp = new SpannableStringBuilder(city);

                //设置颜色
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResUtils.getColor(R.color.lives_functional_yellow));
                TypefaceSpan tpSpan = new TypefaceSpan("HwChinese-medium");
                if (city.contains(keyWord)) {
                    int indexS = city.indexOf(keyWord);
                    int endIndex = city.lastIndexOf(keyWord);
                    sp.setSpan(colorSpan, indexS, (endIndex + keyWord.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(tpSpan, indexS, endIndex + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (!TextUtils.isEmpty(pinyin1) && HwSystemLanguage.isChineseLanguage()) {
                    // Only the keyword is lowercased, so this prefix test assumes the stored
                    // pinyin is already lowercase.
                    String lowerCaseKeyword = keyWord.toLowerCase(Locale.ENGLISH);
                    if (pinyin1.startsWith(lowerCaseKeyword)) {
                        final int wordLength = lowerCaseKeyword.length();
                        final int cityLength = city.length();
                        if (wordLength > cityLength) {
                            sp.setSpan(colorSpan, 0, cityLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sp.setSpan(tpSpan, 0, cityLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            sp.setSpan(colorSpan, 0, wordLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sp.setSpan(tpSpan, 0, wordLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                // When the keyword or text is empty the text is left as is. bindLetterItem sets
                // plain text just before this call, so spans from an earlier bind do not remain.
                locationCity.setText(sp);
            }
        }
    }

    // Binds an alphabetical row when common cities exist. A null holder means the recycled view
    // was an untagged special row, so a new item layout replaces it.
    private View bindCityItem(Holder holder, View convertView, int position, CityEntity cityEntity, int adapterPosition) {
        View view = convertView;
        if (holder == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.isw_search_city_list_item, null);
            holder.cityView = (TextView) view.findViewById(R.id.location_city);
            holder.titleView = (TextView) view.findViewById(R.id.listitem_title);
            holder.containerView = view.findViewById(R.id.location_city_container);
            holder.lineView = view.findViewById(R.id.line);
            holder.rootView = view.findViewById(R.id.root_container);
            // With accessibility off or unavailable, the whole row root takes focus; with it on,
            // the root is made non-focusable.
            AccessibilityManager am = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (am == null || !am.isEnabled()) {
                holder.rootView.setFocusable(true);
            } else {
                holder.rootView.setFocusable(false);
            }
            RingScreenUtils.getInstance().applyPadding(holder.cityView);
            RingScreenUtils.getInstance().applyPadding(holder.lineView);
            RingScreenUtils.getInstance().applyPadding(holder.titleView);
            view.setTag(holder);
        }
        // The check uses the value from getiEmUi, not the row index.
        if (this.isTopItem(position)) {
            holder.containerView.setBackgroundResource(R.drawable.isw_area_select_button);
        }
        // With the header on, the letter title compares against the previous entry; without it,
        // against the next entry.
        View itemView = this.withHeader ? bindHeaderItem(adapterPosition, cityEntity, view, holder) : bindNormalItem(adapterPosition, cityEntity, view, holder);
        // The listener stores only the row index and looks the city up when clicked, so later list
        // changes are reflected.
        holder.containerView.setOnClickListener(new MyOnClickListener(adapterPosition));
        return itemView;
    }

    // Here position is the row index, while adapterPosition carries the value from getiEmUi and is
    // used only for isTopItem. Row firstAdapterPosition becomes the popular grid when the header
    // is on.
    private View bindListItem(int position, CityEntity cityEntity, View convertView, Holder holder, int adapterPosition, int firstAdapterPosition) {
        View view = null;

        // 绑定热门城市
        if (position == firstAdapterPosition && withHeader) {
            view = LayoutInflater.from(context).inflate(R.layout.isw_search_popular, null);
            bindPopularCities(view, popularCities);

        } else {
            view = convertView;
            if (holder == null) {
                holder = new Holder();
                view = LayoutInflater.from(context).inflate(R.layout.isw_search_city_list_item, null);
                holder.cityView = (TextView) view.findViewById(R.id.location_city);
                holder.titleView = (TextView) view.findViewById(R.id.listitem_title);
                holder.containerView = view.findViewById(R.id.location_city_container);
                holder.lineView = view.findViewById(R.id.line);
                RingScreenUtils.getInstance().applyPadding(holder.lineView);
                RingScreenUtils.getInstance().applyPadding(holder.cityView);
                RingScreenUtils.getInstance().applyPadding(holder.titleView);
                view.setTag(holder);
            }
            if (this.isTopItem(adapterPosition)) {
                holder.containerView.setBackgroundResource(R.drawable.isw_area_select_button);
            }
            if (withHeader) {
                // A true result means notifyDataSetChanged was requested; the view is returned
                // without a click listener.
                if (bindSearchResultItem(position, cityEntity, view, holder)) {
                    return view;
                }
            } else {
                updateItemLetter(position, cityEntity, view, holder);
            }
            holder.containerView.setOnClickListener(new MyOnClickListener(position));
        }
        return view;
    }

    // Reads the entry at position - 1, so position must be at least 1. On this path it is at least
    // 2, because row 0 goes to the header and row 1 to the popular grid. Returns false once bound,
    // and true after asking for a refresh.
    private boolean bindSearchResultItem(int position, CityEntity cityEntity, View convertView, Holder holder) {
        String pinyin = cityEntity.getNamePinyin();
        String lastPinyin = "";
        if (cityList != null && cityList.size() >= position) {
            if (cityList.get(position - 1) == null) {
                lastPinyin = "";
            } else {
                lastPinyin = cityList.get(position - 1).getNamePinyin();
            }
            // The title and divider are only updated when both pinyins are non-empty; otherwise
            // the recycled view keeps its earlier title and divider state.
            if (!StringUtils.isEmpty(pinyin) && !StringUtils.isEmpty(lastPinyin)) {
                // 更新item分割线
                updateDividerVisibility(convertView, position, updateSectionHeader(pinyin, lastPinyin, holder, convertView));
            }

            holder.cityView.setText(cityEntity.getDisplayName());
            return false;
        } else {
            notifyDataSetChanged();
            return true;
        }
    }

    // Shows the divider when the next entry starts with the same upper-case letter as pinyin,
    // hiding it at the end of a section. For example, with "B" and a next pinyin of "beijing" it
    // is VISIBLE, and with "chengdu" it is GONE. The divider stays visible when there is no next
    // entry or its pinyin is empty.
    private void updateDividerVisibility(View convertView, int position, String pinyin)
    {
        CityEntity lastCityEntity = ArrayUtils.getListOrDefault(cityList, position + 1, null);
        boolean showDivider = true;

        if (lastCityEntity != null) {
            String currentPinyin = lastCityEntity.getNamePinyin();
            if (!StringUtils.isEmpty(currentPinyin)) {
                showDivider = pinyin.equals(currentPinyin.substring(0, 1).toUpperCase(Locale.ENGLISH));
            }
        }
        ViewUtils.setVisibility(ViewUtils.findViewById(convertView, R.id.line, View.class), (showDivider ? View.VISIBLE : View.GONE));
    }

    // Without the header, only row 0 looks at a neighbour, the next entry. A single-entry list
    // uses its own pinyin. Every other row passes an empty lastPinyin, so its letter title is
    // hidden.
    private View bindNormalItem(int position, CityEntity cityEntity, View convertView, Holder holder) {
        String pinyin = cityEntity.getNamePinyin();
        String lastPinyin = "";
        if (cityList == null) {
            return convertView;
        }
        if (cityList.size() >= 2 && position < 1) {
            if (cityList.get(position + 1) != null) {
                lastPinyin = cityList.get(position + 1).getNamePinyin();
            }
        } else if (cityList.size() == 1) {
            lastPinyin = pinyin;
        }

        return bindLetterItem(position, lastPinyin, pinyin, convertView, holder, cityEntity);
    }

    // Reads the entry at position - 1, so position must be at least 1. header stays "" when either
    // pinyin is empty, and then the divider is hidden unless there is no next entry with a pinyin.
    private View bindHeaderItem(int position, CityEntity cityEntity, View view, Holder holder) {
        String pinyin = cityEntity.getNamePinyin();
        String lastPinyin = "";
        if (cityList != null && cityList.size() >= position) {
            CityEntity lastCity = cityList.get(position - 1);
            if (lastCity != null) {
                lastPinyin = lastCity.getNamePinyin();
            }
            String header = "";
            if (!StringUtils.isEmpty(pinyin) && !StringUtils.isEmpty(lastPinyin)) {
                header = updateSectionHeader(pinyin, lastPinyin, holder, view);
            }
            holder.cityView.setText(cityEntity.getDisplayName());
            updateDividerVisibility(view, position, header);
            return view;
        } else {
            notifyDataSetChanged();
            return view;
        }
    }

    // Chooses lastPinyin with the same rule as bindNormalItem, but returns nothing, because
    // bindListItem keeps its own view.
    private void updateItemLetter(int position, CityEntity cityEntity, View view, Holder holder) {
        String pinyin = cityEntity.getNamePinyin();
        String lastPinyin = "";
        if (cityList == null) {
            return;
        }
        if (cityList.size() >= 2 && position < 1) {
            if (this.cityList.get(position + 1) != null) {
                lastPinyin = cityList.get(position + 1).getNamePinyin();
            }
        } else if (cityList.size() == 1) {
            lastPinyin = pinyin;
        }

        bindLetterItem(position, lastPinyin, pinyin, view, holder, cityEntity);
    }

    // Shows the title only when the first letter differs from the previous entry's first letter.
    // For example, "beijing" after "anqing" gives "B" against "A", so "B" is shown. A pinyin of
    // length 1 or less yields a null letter. The current letter is returned either way, so the
    // divider check can use it.
    private String updateSectionHeader(String pinyin, String lastPinyin, Holder holder, View view) {
        String header = null;
        String pinyinText = null;
        String lastPinyinText = null;
        if (pinyin != null && pinyin.length() > 1) {
            pinyinText = pinyin.substring(0, 1).toUpperCase(Locale.US);
        }
        if (lastPinyin != null && lastPinyin.length() > 1) {
            lastPinyinText = lastPinyin.substring(0, 1).toUpperCase(Locale.ENGLISH);
        }

        // 与上一个字母不同,标题显示改字母
        if (!StringUtils.equalsSafe(pinyinText, lastPinyinText)) {
            header = pinyinText;
            holder.titleView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.listitem_title_l).setVisibility(View.VISIBLE);
            holder.titleView.setText(header);
        } else {
            Logger.error(TAG, "pinyin length is invalid.");
            holder.titleView.setVisibility(View.GONE);
            view.findViewById(R.id.listitem_title_l).setVisibility(View.GONE);
        }
        return pinyinText;
    }

    // The letter title is shown only when both pinyins are non-empty, and then isw_frst_lin is
    // made invisible. With an empty pinyin the title's visibility is left unchanged. The divider
    // is hidden on the last row of the whole list.
    private View bindLetterItem(int position, String lastPinyin, String pinyin, View convertView, Holder holder, CityEntity cityEntity) {
        View view = convertView;
        if (!TextUtils.isEmpty(pinyin)) {
            if (!TextUtils.isEmpty(lastPinyin)) {
                holder.titleView.setVisibility(View.VISIBLE);
                view.findViewById(R.id.listitem_title_l).setVisibility(View.VISIBLE);
                view.findViewById(R.id.isw_frst_lin).setVisibility(View.INVISIBLE);

                String header = pinyin.substring(0, 1).toUpperCase(Locale.ENGLISH);
                holder.titleView.setText(header);
            } else {
                holder.titleView.setVisibility(View.GONE);
                view.findViewById(R.id.listitem_title_l).setVisibility(View.GONE);
            }

        }
        holder.cityView.setText(cityEntity.getDisplayName());
        highlightKeyword(holder.cityView, cityEntity.getNamePinyin());

        View line = ViewUtils.findViewById(view, R.id.line, View.class);
        RingScreenUtils.getInstance().applyPadding(line);
        ViewUtils.setVisibility(line, ((position == this.cityList.size() - 1) ? View.GONE : View.VISIBLE));
        return view;
    }

    @Override
    public void configurePinnedHeader(View headerView, int position, int alpha) {
        TextView headerTextView = (TextView) headerView.findViewById(R.id.header);
        if (!withHeader) {
            setHeaderLetter(0, headerTextView);
        } else {
            if (commonCities != null && commonCities.size() > 0) {
                if (position > 2) {
                    setHeaderLetter(position, headerTextView);
                } else if (position == 0) {
                    headerTextView.setText(R.string.search_city_positioning);
                } else if (position == 1) {
                    headerTextView.setText(R.string.hw_city_common);
                } else if (position == 2) {
                    headerTextView.setText(R.string.isw_search_customcity);
                }
            } else {
                if (position > 1) {
                    setHeaderLetter(position, headerTextView);
                } else if (position == 0) {
                    headerTextView.setText(R.string.search_city_positioning);
                } else if (position == 1) {
                    headerTextView.setText(R.string.isw_search_customcity);
                }
            }
        }
    }

    /**
     * 查找分区首字母对应的列表位置
     *
     * @param pos   分区首字母
     * @param entry 列表位置
     */
    @Nullable
    private Integer findSectionPosition(int pos, int entry) {
        CityEntity city = cityList.get(entry);
        if (city == null) {
            return null;
        }
        String item = city.getNamePinyin();
        String pinyin = city.getGroupName();

        if (!ArrayUtils.isNullOrEmpty(commonCities) && entry == 1) { //高亮当热门城市在第二位而第三位为定制时
            // Falls back to a new CityEntity when popularCities has no entry at this index.
            CityEntity customize = ArrayUtils.getListOrDefault(popularCities, entry, new CityEntity());
            if (context.getResources().getString(R.string.isw_search_customcity).equals(customize.getGroupName())
                    && pos == '#') {
                // Jumps past slot 1 to slot 2 when the custom group is there.
                return entry + 1;
            }
        } else if (!ArrayUtils.isNullOrEmpty(popularCities) && entry == 1 &&
                "热门城市".equals(ArrayUtils.getListOrDefault(popularCities, entry, new CityEntity()).getGroupName()) && pos == '#') {
            return entry;
        }

        if (!context.getResources().getString(R.string.isw_search_customcity).equals(pinyin)
                && !StringUtils.isEmpty(item) && item.toUpperCase(Locale.ROOT).charAt(0) == pos) {
            return entry;
        }

        if (context.getResources().getString(R.string.isw_search_customcity).equals(pinyin) &&
                pos == '#') {
            return entry;
        }

        return null;
    }

    @Override
    public int getPinnedHeaderState(int position) {
        // Returns 0 for an empty list or a negative position, 2 for rows where isFirstOfSection
        // holds, and 1 otherwise. PinnedHeaderListView interprets these codes.
        if (getCount() == 0 || position < 0) {
            return 0;
        }

        if (isFirstOfSection(position)) {
            return 2;
        } else {
            return 1;
        }
    }

    // With common cities and the header on, rows 0 and 1 always count, and letter checks start at
    // row 2. Otherwise row 0 counts, and checks start at row 1.
    private boolean isFirstOfSection(int position) {
        boolean isSecond;
        if (commonCities != null && commonCities.size() > 0 && withHeader) {
            // 第一字母位置和第一个城市
            isSecond = position == 0 || position == 1;
            if (isSecond) {
                return true;
            } else {
                // isLetterChanged compares the row with the one after it, so this is true for the
                // last row before a new letter.
                return isLetterChanged(position, 2);
            }
        } else {
            isSecond = position == 0 || this.isLetterChanged(position, 1);
            return isSecond;
        }
    }

    /**
     * 是否是置顶item
     *
     * @param adapterPosition 位置
     */
    private boolean isTopItem(int adapterPosition) {
        // The three fixed top slots get the selectable background.
        return (adapterPosition == 0 || adapterPosition == 1 || adapterPosition == 2);
    }

    // Returns true only when both this row and the next have non-empty pinyin whose upper-cased
    // first letters differ. Rows below end always return false.
    private boolean isLetterChanged(int currentPosition, int end) {
        if (currentPosition >= end) {
            CityEntity currCity = (CityEntity) this.getItem(currentPosition);
            CityEntity nextCity = (CityEntity) this.getItem(currentPosition + 1);
            if (currCity != null && nextCity != null) {
                String currLetter = currCity.getNamePinyin();
                String nextLetter = nextCity.getNamePinyin();
                return !StringUtils.isEmpty(currLetter) && !StringUtils.isEmpty(nextLetter) &&
                        !currLetter.substring(0, 1).toUpperCase(Locale.ENGLISH).equals(nextLetter.substring(0, 1).toUpperCase(Locale.ENGLISH));
            }
        }
        return false;
    }

    /**
     * 绑定顶部定位点击事件并显示定位城市
     *
     * @param lastAdapterPosition 位置
     */
    private void bindHeadView(final CityEntity cityEntity, final int lastAdapterPosition, final int position1, final TextView title, final TextView locationView, View containerView) {
        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String city = locationView.getText().toString();
                if (ResUtils.getString(R.string.isw_search_nolocationinfo).equals(city)) {
                    return;
                }

                refreshLastCity(cityEntity);
                List<CityEntity> cityEntities = CityEntity.queryAllCities(context, sourceType);
                if (cityEntities != null && cityEntities.size() > 0) {
                    for (int i = 0; i < cityEntities.size(); i++) {
                        CityEntity temp = cityEntities.get(i);
                        String cityId = cityEntity.getCityId();
                        if (cityId != null && temp != null && cityId.equals(temp.getCityId())) {
                            cityEntity.deleteFromFav(new String[]{cityId}, context, sourceType);
                        }
                    }
                }

                // 更新缓存数据
                cityEntity.saveToFav(context, sourceType);
                finishWithCity(cityEntity);
            }
        });
        title.setText(ResUtils.getString(R.string.search_city_positioning));
        if (!ArrayUtils.isNullOrEmpty(popularCities)) {
            CityEntity city = popularCities.get(lastAdapterPosition);
            // The lookup by id runs on GlobalExecutor, off the UI thread.
            Optional.ofNullable(city)
                    .ifPresent(city1 -> Promise.submit(() -> setLetterAsync(city, locationView), GlobalExecutor.getInstance()));
        }

        // position1 is the value from getiEmUi, not a row index.
        if (this.isTopItem(position1)) {
            containerView.setBackgroundResource(R.drawable.isw_area_select_button);
        }
    }

    /**
     * 异步更新文本
     */
    private static Object setLetterAsync(CityEntity location, TextView locationView) throws Exception {
        String name = Optional.ofNullable(CityEntity.findById(location.getCityId()))
                .map(CityEntity::getDisplayName).orElse("");
        ThreadUtils.runOnUiThread(() -> setTextSafely(locationView, name));
        return null;
    }

    private final static void setTextSafely(final TextView v, final String s) {
        v.setText(s);
    }

    @Override
    public int getCount() {
        if (cityList != null) {
            return cityList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // When the list is null this returns a boxed 0, not a CityEntity.
        return cityList != null ? cityList.get(position) : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getSectionForPosition(int position) {
        // There are no section objects. Callers pass letter character codes straight to
        // getPositionForSection instead.
        return 0;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from index 1, skipping the located-city row, until findSectionPosition gives a
        // non-null position. It returns -1 when nothing matches or the list is null.
        int pos = -1;
        if (cityList != null) {
            // The loop body is empty; the assignment in the condition stops the scan at the first
            // match and keeps -1 otherwise.
            for (int i = 1; i < cityList.size() && (pos = findSectionPosition(section, i)==null?-1:findSectionPosition(section, i)) == -1; i++) {
            }
        }
        return pos;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * 每个城市的item点击事件
     */
    class MyOnClickListener implements View.OnClickListener {

        private final int position;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (cityList != null && cityList.size() > position) {
                CityEntity city = cityList.get(position);
                handleCityClick(city);
            }
        }
    }

    // Reads the city from the tag that bindCommonCities or bindPopularCities set on the clicked
    // text view.
    private class CityDisplayOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            CityEntity city = (CityEntity) v.getTag();
            handleCityClick(city);
        }
    }

    // refreshLastCity must run first so the previous id is captured before the new one is saved.
    // Every stored favourite with the same id is deleted before the city is saved again.
    private void handleCityClick(CityEntity city)
    {
        if (city == null) {
            Logger.warn("CitysListAdapter", "CityDisplayOnClickListener, onClick() city is null");
            return;
        }
        refreshLastCity(city);

        List<CityEntity> cityEntities = CityEntity.queryAllCities(context, sourceType);
        if (cityEntities != null && cityEntities.size() > 0) {
            for (int i = 0; i < cityEntities.size(); i++) {
                CityEntity temp = cityEntities.get(i);
                String cityId = city.getCityId();
                if (cityId != null && temp != null && cityId.equals(temp.getCityId())) {
                    city.deleteFromFav(new String[]{cityId}, context, sourceType);
                }
            }
        }
        city.saveToFav(context, sourceType);
        finishWithCity(city);
    }

    // Only the "searchcity" source writes the new city as the selected city; other sources just
    // capture the previous id.
    private void refreshLastCity(CityEntity city)
    {
        lastSelectedCity = CityUitls.getSelectedCityId();
        if ("searchcity".equals(sourceType)) {
            CityUitls.saveSelectedCity(city);
        }
    }

    // Records the switch and flags that the user chose a city. Event 19 is dispatched only when
    // the id differs from lastSelectedCity, and a null id counts as different. Finishing requires
    // context to be an Activity.
    private void finishWithCity(CityEntity city)
    {
        HwTools.recordCitySwitch(context, 1L);
        LivesSpManager.getInstance().setUserSelectedCity(true);
        Logger.info(TAG, "last selected city：" + lastSelectedCity + ", now select city: " + city.getCityId());
        if (!lastSelectedCity.equals(city.getCityId())) {
            // 城市切换
            Dispatcher.getInstance().dispatchEvent(19, city.getCityId());
        }
        ((Activity) context).finish();
    }

    // Leaves the label unchanged when the entry is null or its pinyin is empty.
    private void setHeaderLetter(int position, TextView headerTextView) {
        CityEntity city = (CityEntity) getItem(position);
        if (city == null) {
            return;
        }
        String pinyin = city.getNamePinyin();
        if (StringUtils.isEmpty(pinyin)) {
            return;
        } else {
            headerTextView.setText(pinyin.substring(0, 1).toUpperCase(Locale.ENGLISH));
        }
    }

    // All three slots become visible when there are more than one city. With "cityentityfav", the
    // list is read from the end; for example, five entries show indices 4, 3 and 2. A null entry
    // leaves its slot unbound.
    private void bindCommonCities(View view, List<CityEntity> commonCities1) {
        TextView[] cityViews = new TextView[3];
        int[] viewId = {R.id.location_city, R.id.location_city1, R.id.location_city2};
        int[] moduleId = {R.id.location_city0_module, R.id.location_city1_module, R.id.location_city2_module};

        // 城市数大于1，显示各城市模块
        if (ArrayUtils.sizeOrZero(commonCities1) > 1) {
            for (int i = 0; i < 3; i++) {
                ViewUtils.setVisibility(ViewUtils.findViewById(view, moduleId[i], View.class), View.VISIBLE);
            }
        }
        if (commonCities1 == null) {
            return;
        }
        // At most three cities are shown, matching the three view ids.
        for (int i = 0; i < commonCities1.size() && i < 3; i++) {
            CityEntity city;
            if ("cityentityfav".equals(sourceType)) {
                //倒序显示
                city = commonCities1.get(commonCities1.size() - i - 1);
            } else {
                city = commonCities1.get(i);
            }

            cityViews[i] = ViewUtils.findViewById(view, viewId[i], TextView.class);
            if (city == null) {
                continue;
            }
            cityViews[i].setText(city.getDisplayName());
            cityViews[i].setVisibility(View.VISIBLE);
            cityViews[i].setTag(city);
            cityViews[i].setOnClickListener(new CityDisplayOnClickListener());
        }

    }
    // The grid is filled only when the list has more than twelve entries. It reads indices 1 to
    // 12, skipping index 0, which is the located entry; for example, thirteen entries fill all
    // twelve slots.
    private void bindPopularCities(View view, List<CityEntity> popularCities1) {
        if (view == null || ArrayUtils.isNullOrEmpty(popularCities1)) {
            return;
        }

        int maxCityNumber = 12;
        TextView[] cityViews = new TextView[maxCityNumber];
        int[] viewId = {R.id.isw_popular1, R.id.isw_popular2, R.id.isw_popular3, R.id.isw_popular4,
                R.id.isw_popular5, R.id.isw_popular6, R.id.isw_popular7, R.id.isw_popular8,
                R.id.isw_popular9, R.id.isw_popular10, R.id.isw_popular11, R.id.isw_popular12};

        if (popularCities1.size() > maxCityNumber) {
            for (int i = 0; i < maxCityNumber; i++) {
                cityViews[i] = (TextView) view.findViewById(viewId[i]);
                RingScreenUtils.getInstance().applyPadding(cityViews[i]);
                CityEntity city = popularCities1.get(i + 1);
                if (city == null) {
                    continue;
                }
                cityViews[i].setText(city.getDisplayName());
                cityViews[i].setVisibility(View.VISIBLE);
                cityViews[i].setTag(city);
                cityViews[i].setOnClickListener(new CityDisplayOnClickListener());
            }
        }
    }
}
