/*
 * Feeds a RecyclerView with a sectioned local-search result list read from a ListDataModule:
 * graphic banners first, then local services, hotels, provider entries, group deals and traders,
 * with a load-more footer at the end. Every section except graphics gets a title row, but only
 * when its list is non-empty. updateItemCounts turns the list sizes into cumulative end positions,
 * and getItemCount, getItemType, both header binders and onBindViewHolder recompute them before
 * use, so they always read the current lists. onBindViewHolder picks a binder by holder class and
 * subtracts the section start to get a list index. setData must run before the RecyclerView asks
 * for counts or rows, because every one of these paths reads listData.
 */
package com.huawei.lifeservice.basefunction.ui.localsearch;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.LocalConfig;
import com.huawei.lifeservice.basefunction.controller.location.GeoLocationManager;
import com.huawei.lifeservice.basefunction.controller.location.GpsInfo;
import com.huawei.lifeservice.basefunction.ui.localsearch.datamanage.ListDataModule;
import com.huawei.live.core.cache.SearchKeyWord;
import com.huawei.live.core.http.model.CommonCpListBean;
import com.huawei.live.core.http.model.GraphicDetailsBean;
import com.huawei.live.core.http.model.GroupDetailBean;
import com.huawei.live.core.http.model.HotelsDetailBean;
import com.huawei.live.core.http.model.YellowPageSearchDetailBean;
import com.huawei.lives.R;
import com.huawei.lives.utils.FnListUtils;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 差异化适配器
 */
public class LocalSearchRVAdapter extends HwSubHeaderRecyclerView.SubHeaderRecyclerAdapter {
    /**
     * Returned by getItemType for any position that is neither inside a section's row range nor
     * the last position, which is exactly where the section title rows sit.
     */
    private static final int VIEW_TYPE_HEADER = 1;

    private static final int VIEW_TYPE_GRAPHIC = 2;

    private static final int VIEW_TYPE_LOCAL = 3;

    private static final int VIEW_TYPE_TRADER = 4;

    private static final int VIEW_TYPE_HOTELS = 5;

    private static final int VIEW_TYPE_GROUP = 6;

    private static final int VIEW_TYPE_COMMON = 7;

    /**
     * Always the last position, itemCount - 1, even when every list is empty and the footer is the
     * only row.
     */
    private static final int VIEW_TYPE_FOOTER = 8;

    public Context context; // 上下文

    public ListDataModule listData; // 保存控件的数据类

    /**
     * Each End field is the adapter position one past a section's last row. A non-empty section's
     * title row sits at the previous section's End, and an empty section's End equals the previous
     * one.
     */
    public int graphicEnd = 0; // 图片条目结束值

    public int localEnd = 0; // 本地条目结束值

    public int hotelEnd = 0; // 酒店条目结束值

    public int commonEnd = 0; // 普通条目结束值

    public int groupEnd = 0; // GROUP条目结束值

    public int traderEnd = 0; // TRADER条目结束值

    /**
     * traderEnd plus one footer row, kept in step by updateItemCounts.
     */
    public int itemCount = 0; // item的数目

    /**
     * Only the footer most recently created in onCreateViewHolder; hideFooter and showFooter act
     * on that view alone and do nothing before one exists.
     */
    public View footerView; // 加载更多的Footer视图填充

    /**
     * 构造函数
     */
    public LocalSearchRVAdapter(Context context) {
        // The context is used for inflation, strings, colors and jumps; listData stays null until
        // setData is called.
        this.context = context;
    }

    /**
     * Footer布局隐藏
     */
    public void hideFooter() {
        // Only the footer's visibility changes; its row stays counted in itemCount.
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新各个条目的值
     */
    public void updateItemCounts() {
        // Worked example: 2 graphics, 3 keywords, no hotels, 1 provider entry, no groups and 2
        // yellow pages give graphicEnd 2, localEnd 6, hotelEnd 6, commonEnd 8, groupEnd 8,
        // traderEnd 11 and itemCount 12. Positions 0-1 are graphics, 2 is the local title, 3-5 are
        // local rows, 6 is the provider title, 7 its row, 8 the trader title, 9-10 trader rows and
        // 11 the footer.
        graphicEnd = listData.getGraphics().size();
        // Only the sections after graphics add a title row, and only when their list is non-empty;
        // an empty list leaves the End equal to the one before it.
        if (listData.getKeyWords().size() > 0) {
            // 1是标题头条目
            localEnd = listData.getKeyWords().size() + graphicEnd + 1;
        } else {
            localEnd = listData.getKeyWords().size() + graphicEnd;
        }

        if (listData.getHotels().size() > 0) {
            // 1是标题头条目
            hotelEnd = listData.getHotels().size() + localEnd + 1;
        } else {
            hotelEnd = listData.getHotels().size() + localEnd;
        }

        if (listData.getCpLists().size() > 0) {
            // 1是标题头条目
            commonEnd = listData.getCpLists().size() + hotelEnd + 1;
        } else {
            commonEnd = listData.getCpLists().size() + hotelEnd;
        }

        if (listData.getGroups().size() > 0) {
            // 1是标题头条目
            groupEnd = listData.getGroups().size() + commonEnd + 1;
        } else {
            groupEnd = listData.getGroups().size() + commonEnd;
        }

        if (listData.getYellowPages().size() > 0) {
            // 1是标题头条目
            traderEnd = listData.getYellowPages().size() + groupEnd + 1;
        } else {
            traderEnd = listData.getYellowPages().size() + groupEnd;
        }

        // 最后添加一个FOOTER
        itemCount = traderEnd + 1;
    }

    /**
     * 增加Footer的填充布局
     */
    public void showFooter() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 子头试图
     *
     * @param position int position
     * @param context Context
     * @return View v
     */
    @Override
    public View getHeaderViewAsPos(int position, Context context) {
        // Builds a detached title view with no parent, a new one on every call, and labels it by
        // the section range the position falls in rather than by exact title position.
        View headerView = LayoutInflater.from(context).inflate(R.layout.hwsubheader_lives_title_more, null, false);
        HeadHolder head = new HeadHolder(headerView);
        bindHeader(head, position);
        return headerView;
    }

    /**
     * 所有条目的数目
     *
     * @return int itemCount
     */
    @Override
    public int getItemCount() {
        // The layout is recomputed on every call, so changes to the lists in listData show up
        // without a separate update step; listData must already be set.
        updateItemCounts();
        return itemCount;
    }

    /**
     * SUB头需求
     *
     * @param position int position
     * @return int ViewType
     */
    @Override
    public int getItemType(int position) {
        // Ranges are exclusive at both ends. The position equal to a previous End is the next
        // section's title, so it falls through every range check to VIEW_TYPE_HEADER.
        updateItemCounts();
        if (position < graphicEnd) {
            return VIEW_TYPE_GRAPHIC;
        }

        if (position > graphicEnd && position < localEnd) {
            return VIEW_TYPE_LOCAL;
        }

        if (position > localEnd && position < hotelEnd) {
            return VIEW_TYPE_HOTELS;
        }
        if (position > hotelEnd && position < commonEnd) {
            return VIEW_TYPE_COMMON;
        }

        if (position > commonEnd && position < groupEnd) {
            return VIEW_TYPE_GROUP;
        }
        if (position > groupEnd && position < traderEnd) {
            return VIEW_TYPE_TRADER;
        }
        // Checked after the row ranges. In the example layout, position 11 equals traderEnd,
        // misses the trader range and matches here.
        if (position == itemCount - 1) {
            return VIEW_TYPE_FOOTER;
        }

        // Every other position is a title row. With all lists empty, itemCount is 1 and position 0
        // is the footer instead.
        return VIEW_TYPE_HEADER;
    }

    /**
     * 设置点击事件
     */
    public void bindHeaderClick(HeadHolder holder, final String url) {
        // The listener is set on every bind and replaces the previous one on a reused holder. An
        // empty url makes the tap do nothing, which is how sections without a more link stay
        // inert.
        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(url)) {
                    JumpUtils.startBaseServiceFromHomePageWithUrl(context, url);
                }
            }
        });
    }

    /**
     * Labels a title row for the sub-header by range. Each branch covers a section's title plus
     * its rows, from the previous End up to its own, so any row inside a section maps to that
     * section's title. Positions below localEnd, graphics included, get the local-services title.
     * Positions at or past traderEnd match no branch, so they keep the inflated text and an empty
     * url.
     */
    public final void bindHeader(HeadHolder holder, int position) {
        updateItemCounts();

        String url = "";

        if (position < localEnd) {
            holder.titleView.setText(context.getString(R.string.isw_search_loction_server));
            holder.moreLayout.setVisibility(View.GONE);
        } else if (position < hotelEnd && position >= localEnd) {
            holder.titleView.setText(context.getString(R.string.usercenter_order_hotel));
            holder.moreLayout.setVisibility(View.VISIBLE);
            // The hotels more link uses the keyword held in listData as its url.
            url = listData.getKeyword();
        } else if (position < commonEnd && position >= hotelEnd) {
            // This range is non-empty only when cpLists has entries, so reading element 0 here
            // never meets an empty list.
            bindMoreHeader(holder);
            url = listData.getCpLists().get(0).getMoreFn();
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else if (position < groupEnd && position >= commonEnd) {
            holder.titleView.setText(context.getString(R.string.usercenter_order_bulk));
            // The group more link uses the region string from listData as its url.
            url = listData.getRegion();
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else if (position >= groupEnd && position < traderEnd) {
            holder.titleView.setText(context.getString(R.string.isw_search_business));
            holder.moreLayout.setVisibility(View.GONE);
        }

        bindHeaderClick(holder, url);
    }

    /**
     * Labels a title row in the list itself by exact position. Empty sections share their End with
     * the section before, so each check also requires a non-empty list. In the example, position 6
     * equals both localEnd and hotelEnd; hotels are empty, so the provider branch wins. Branch
     * order follows section order, so the first non-empty section starting at that position is
     * chosen.
     */
    public final void bindSectionHeader(HeadHolder holder, int position) {
        updateItemCounts();
        String url = "";
        if (listData.getKeyWords().size() > 0 && position == graphicEnd) {
            holder.titleView.setText(context.getString(R.string.isw_search_loction_server));
            holder.moreLayout.setVisibility(View.GONE);
        } else if (listData.getHotels().size() > 0 && position == localEnd) {
            holder.titleView.setText(context.getString(R.string.usercenter_order_hotel));
            url = listData.getKeyword();
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else if (listData.getCpLists().size() > 0 && position == hotelEnd) {
            // Provider titles and more text come from the first cpLists entry, not from string
            // resources.
            holder.titleView.setText(listData.getCpLists().get(0).getTitleName());
            holder.moreView.setText(listData.getCpLists().get(0).getMoreText());
            url = listData.getCpLists().get(0).getMoreFn();
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else if (listData.getGroups().size() > 0 && position == commonEnd) {
            holder.titleView.setText(context.getString(R.string.usercenter_order_bulk));
            url = listData.getRegion();
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else if (listData.getYellowPages().size() > 0 && position == groupEnd) {
            holder.titleView.setText(context.getString(R.string.isw_search_business));
            holder.moreLayout.setVisibility(View.GONE);
        }

        // Rows matching no branch keep the inflated title and get an empty url, so their more link
        // does nothing.
        bindHeaderClick(holder, url);
    }

    /**
     * 更多头布局填充
     *
     * @param holder Holder
     */
    public final void bindMoreHeader(HeadHolder holder) {
        // Precondition: cpLists is non-empty, since get(0) runs before the null check. A null
        // first entry leaves both texts empty.
        String title = "";
        String more = "";
        if (listData.getCpLists().get(0) != null) {
            title = listData.getCpLists().get(0).getTitleName();
            more = listData.getCpLists().get(0).getMoreText();
        }
        holder.titleView.setText(title);
        holder.moreView.setText(more);
    }

    /**
     * 图片Item内容填充
     *
     * @param holder Holder
     * @param position int
     */
    public final void bindGraphicItem(ItemViewGraphicTypeHolder holder, final int position) {
        // Graphic rows start at position 0 with no title row, so the adapter position is the list
        // index directly.
        String imgUrl = listData.getGraphics().get(position).getImgUrl();
        String bgColor = listData.getGraphics().get(position).getBgColor();
        String desc = listData.getGraphics().get(position).getDesc();
        String textColor = listData.getGraphics().get(position).getDescColor();
        // Without an image url the whole row collapses, caption included, even if a description
        // exists.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.loadImageWithResources(holder.imageView, imgUrl,
                    R.drawable.isw_search_graphic_default, R.drawable.isw_search_graphic_default);
            if (!TextUtils.isEmpty(desc)) {
                holder.textView.setText(desc);
                // Color.parseColor throws IllegalArgumentException for text it cannot read. The
                // catch only logs, so any color call after the failing one is skipped, while the
                // caption is still shown.
                try {
                    if (!TextUtils.isEmpty(textColor)) {
                        holder.textView.setTextColor(Color.parseColor(textColor));
                    } else {
                        holder.textView.setTextColor(Color.WHITE);
                    }

                    if (!TextUtils.isEmpty(bgColor)) {
                        holder.textView.setBackgroundColor(Color.parseColor(bgColor));
                    } else {
                        // Without a background color in the data, the caption falls back to the
                        // list separator text color resource.
                        holder.textView.setBackgroundColor(
                                context.getResources().getColor(R.color.emui_list_separator_text));
                    }
                } catch (IllegalArgumentException exception) {
                    Logger.error("LocalSearchRVAdapter", "color format is not correct");
                }

                holder.textView.setVisibility(View.VISIBLE);
            } else {
                holder.textView.setVisibility(View.GONE);
            }

            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
            holder.textView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time, so the tap re-checks it against the
                // current list size before reading the fn, in case the list shrank since binding.
                if (position >= listData.getGraphics().size()) {
                    return;
                }
                String fn = listData.getGraphics().get(position).getFn();
                if (!TextUtils.isEmpty(fn)) {
                    JumpUtils.startBaseServiceFromHomePageWithUrl(context, fn);
                }
            }
        });
    }

    /**
     * 本地Item内容填充
     *
     * @param holder Holder
     * @param position int
     */
    public final void bindLocalItem(ItemViewLocalTypeHolder holder, final int position) {
        // position has already been shifted by onBindViewHolder into an index of the keyword list.
        holder.titleView.setText(listData.getKeyWords().get(position).getTitle());
        ImageLoader.loadImageWithResources(holder.iconView, listData.getKeyWords().get(position).getIconUrl(),
                R.drawable.lives_default, R.drawable.lives_default);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position >= listData.getKeyWords().size()) {
                    return;
                }
                // getListOrDefault returns null for an index it cannot serve. The target is chosen
                // from the entry's fn list by FnListUtils.getSelectFn and opened through
                // startBaseServiceFromHomeFn, unlike the url-based jumps used elsewhere.
                SearchKeyWord data = ArrayUtils.getListOrDefault(listData.getKeyWords(), position, null);
                if (data != null) {
                    JumpUtils.startBaseServiceFromHomeFn(context, FnListUtils.getSelectFn(data.getFnList()));
                }
            }
        });
    }

    /**
     * 酒店Item内容填充
     *
     * @param holder Holder
     * @param position int
     */
    public final void bindHotelItem(ItemViewHotelsTypeHolder holder, final int position) {
        // The bean is fetched once and captured by the click listener, so a tap opens the hotel
        // that was bound even if the list changes afterwards.
        final HotelsDetailBean hotelsDetailBean = listData.getHotels().get(position);
        ImageLoader.loadImageWithResources(holder.imageView, hotelsDetailBean.getPreviewImage(),
                R.drawable.lives_default, R.drawable.lives_default);
        holder.nameView.setText(hotelsDetailBean.getHotelName());
        holder.gradeView.setText(hotelsDetailBean.getScore());
        holder.typeView.setText(hotelsDetailBean.getCategory());
        holder.addressView.setText(hotelsDetailBean.getAddress());
        holder.moneyView.setText(context.getResources().getString(R.string.isw_movie_price_mark)
                + hotelsDetailBean.getLowPrice());
        // The selected city id from LocalConfig, with a fixed default, is compared with
        // HwApplication.getCityid to decide whether the distance is shown.
        String cityId = LocalConfig.getStringConfig("selectedCityId", "110000");
        // Coordinates stay as the text "0.0" when no GPS info is available. Otherwise they are the
        // decimal text of the reported values, so they are never empty.
        String lat = "0.0";
        String lng = "0.0";
        GpsInfo info = GeoLocationManager.getInstance().getGpsInfo(ContextUtils.getAppContext());
        if (info != null) {
            lat = "" + info.getLatitude();
            lng = "" + info.getLongitude();
        }

        // The distance shows only when the selected city matches and at least one coordinate text
        // lacks the substring "0.0". With no GPS info both are "0.0" and it hides; a latitude of
        // 39.9 would show it.
        if (cityId.equals(HwApplication.getCityid()) && (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)
                || !lat.contains("0.0") || !lng.contains("0.0"))) {
            holder.distanceView.setVisibility(View.VISIBLE);
        } else {
            holder.distanceView.setVisibility(View.GONE);
        }
        holder.distanceView.setText(hotelsDetailBean.getDistance());
        // The separator line is hidden only under the last hotel in the section.
        holder.lineView.setVisibility(listData.getHotels().size() - 1 == position ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fn = hotelsDetailBean.getFn();
                if (!TextUtils.isEmpty(fn)) {
                    JumpUtils.startBaseServiceFromHomePageWithUrl(context, fn);
                }
            }
        });
    }

    /**
     * 组Item内容填充
     *
     * @param holder Holder
     * @param position int
     */
    public final void bindGroupItem(ItemViewGroupTypeHolder holder, final int position) {
        // As with hotels, the bean captured here is the one a later tap opens.
        final GroupDetailBean model = listData.getGroups().get(position);
        ImageLoader.loadImageWithResources(holder.imageView, model.getImage(),
                R.drawable.lives_default, R.drawable.lives_default);
        holder.nameView.setText(model.getTitle());
        holder.descriptionView.setText(model.getDescription());
        holder.priceView.setText(context.getResources().getString(R.string.isw_movie_price_mark)
                + model.getCurrentPrice());
        holder.marketPriceView.setText(context.getResources().getString(R.string.isw_movie_price_mark)
                + model.getMarketPrice());
        // setFlags replaces all paint flags with just strike-through, so anti-aliasing has to be
        // turned back on in the next step.
        holder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.marketPriceView.getPaint().setAntiAlias(true);
        // The sold count is appended directly to the localized prefix with no separator.
        String sold = context.getResources().getString(R.string.selled) + model.getSaleNum();
        holder.soldView.setText(sold);
        holder.lineView.setVisibility(listData.getGroups().size() - 1 == position ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fn = model.getFn();
                if (!TextUtils.isEmpty(fn)) {
                    JumpUtils.startBaseServiceFromHomePageWithUrl(context, fn);
                }
            }
        });
    }

    /**
     * 普通Item内容填充
     *
     * @param holder Holder
     * @param position int
     */
    public final void bindCommonItem(ItemViewCommonTypeHolder holder, final int position) {
        // Rounded corners use the medium corner radius dimension in pixels. The tag image gets -1
        // for both placeholder arguments.
        ImageLoader.loadTransformedImage(holder.imageView, listData.getCpLists().get(position).getImg(),
                ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_mediums), R.drawable.lives_default,
                R.drawable.lives_default);
        ImageLoader.loadImageWithResources(holder.tagImageView, listData.getCpLists().get(position).getTitleImg(),
                -1, -1);
        holder.nameView.setText(listData.getCpLists().get(position).getTitle());
        holder.descriptionView.setText(listData.getCpLists().get(position).getIntro());
        String expireDate = listData.getCpLists().get(position).getSpecialDesc();
        StringBuilder expireDateSpace = new StringBuilder(expireDate == null ? "" : expireDate);
        int pos = 2;
        // Inserts a backspace after the first two characters, so "ab12" becomes "ab\b12". A
        // missing or shorter specialDesc is shown as it is.
        if (expireDateSpace.length() >= pos) {
            expireDateSpace.insert(pos, "\b");
        }
        holder.soldView.setText(expireDateSpace);
        // Only the last provider entry hides its separator line.
        holder.lineView.setVisibility(
                ArrayUtils.sizeOrZero(listData.getCpLists()) - 1 == position ? View.GONE : View.VISIBLE);
        String detailObj = listData.getCpLists().get(position).getDetailObj();
        JSONObject object;
        try {
            // A missing detailObj fails to parse like an unreadable one and lands in the catch.
            object = new JSONObject(detailObj == null ? "" : detailObj);
            String typeid = object.optString("typeid");
            String desc1 = object.optString("desc1");
            String desc2 = object.optString("desc2");
            // A typeid of "0" shows desc1 as the price and desc2 as a struck-through market price,
            // each hidden when empty. Any other typeid shows the raw texts, shown and not struck
            // through, in gray at 13dp.
            // optString yields "" for missing keys.
            if ("0".equals(typeid)) {
                holder.priceView.setTextColor(context.getResources().getColor(R.color.emui_color_8));
                holder.priceView.setText(
                        context.getResources().getString(R.string.isw_movie_price_mark) + desc1);
                holder.marketPriceView.setText(
                        context.getResources().getString(R.string.isw_movie_price_mark) + desc2);
                // As in the group rows, setFlags clears every other paint flag, so anti-aliasing
                // is restored right after.
                holder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.marketPriceView.getPaint().setAntiAlias(true);
                if (!TextUtils.isEmpty(desc1)) {
                    holder.priceView.setVisibility(View.VISIBLE);
                } else {
                    holder.priceView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(desc2)) {
                    holder.marketPriceView.setVisibility(View.VISIBLE);
                } else {
                    holder.marketPriceView.setVisibility(View.GONE);
                }
            } else {
                holder.priceView.setTextColor(context.getResources().getColor(R.color.gray));
                holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        HwTools.dpToPx(context, 13.0F));
                holder.marketPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        HwTools.dpToPx(context, 13.0F));
                holder.priceView.setText(desc1);
                holder.marketPriceView.setText(desc2);
                holder.marketPriceView.setPaintFlags(
                        holder.marketPriceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.priceView.setVisibility(View.VISIBLE);
                holder.marketPriceView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // On a parse failure neither branch runs, so the price views keep whatever this holder
            // last showed.
            Logger.error("LocalSearchRVAdapter", "commonInitData JSONException");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is looked up when tapped rather than captured at bind time, so the tap
                // follows the current cpLists contents at that index.
                String fn = listData.getCpLists().get(position).getFn();
                if (!TextUtils.isEmpty(fn)) {
                    JumpUtils.startBaseServiceFromHomePageWithUrl(context, fn);
                }
            }
        });
    }

    /**
     * 商户Item内容填充
     * @param holderTrader Holder
     * @param position int
     */
    public final void bindTraderItem(ItemViewTraderTypeViewHolder holderTrader, final int position) {
        ImageLoader.loadImageWithResources(holderTrader.imageView,
                listData.getYellowPages().get(position).getLogoUrl(), R.drawable.lives_default,
                R.drawable.lives_default);
        holderTrader.nameView.setText(listData.getYellowPages().get(position).getName());
        // A non-empty rate is turned into a star value by YellowSearchUtil.parseRoundedScore; an
        // empty or missing rate shows three stars.
        if (!TextUtils.isEmpty(listData.getYellowPages().get(position).getRate())) {
            holderTrader.ratingBar.setRating(
                    YellowSearchUtil.parseRoundedScore(listData.getYellowPages().get(position).getRate()));
        } else {
            holderTrader.ratingBar.setRating(3.0F);
        }

        holderTrader.detailView.setText(listData.getYellowPages().get(position).getAddress());
        String distance = listData.getYellowPages().get(position).getDistance();
        String lat = "0.0";
        String lng = "0.0";
        GpsInfo info = GeoLocationManager.getInstance().getGpsInfo(ContextUtils.getAppContext());
        if (info != null) {
            lat = "" + info.getLatitude();
            lng = "" + info.getLongitude();
        }
        // This uses the same city and coordinate test as the hotel rows. Here, though, a hidden
        // distance is INVISIBLE, which keeps its space, rather than GONE.
        if (LocalConfig.getStringConfig("selectedCityId", "110000")
                .equals(HwApplication.getCityid()) && (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)
                || !lat.contains("0.0") || !lng.contains("0.0"))) {
            holderTrader.distanceView.setVisibility(View.VISIBLE);
        } else {
            holderTrader.distanceView.setVisibility(View.INVISIBLE);
        }
        // An empty distance leaves the view's previous text in place.
        if (!TextUtils.isEmpty(distance)) {
            // The value is treated as meters, and unreadable text counts as 0.0. Dividing by 100,
            // rounding and dividing by 10 gives kilometers to one decimal. For example, 1234 gives
            // 12 and then 1.2, shown as "1.2km". 856.4 gives 0.9, which is below 1, so the rounded
            // meters "856m" are shown. 950 rounds up to 1.0 and is shown as "1.0km".
            double distanceDo = StringUtils.toDouble(distance, 0.0);
            double distanceKmDo = Math.round(distanceDo / 100.0) / 10.0;
            double distanceM = Math.round(distanceDo);
            if (distanceKmDo < 1) {
                holderTrader.distanceView.setText((int) distanceM + "m");
            } else {
                holderTrader.distanceView.setText(distanceKmDo + "km");
            }
        }
        holderTrader.lineView.setVisibility(
                listData.getYellowPages().size() - 1 == position ? View.GONE : View.VISIBLE);
        // 添加点击链接
        holderTrader.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time with the captured index, like the provider rows.
                String fn = listData.getYellowPages().get(position).getFn();
                if (!TextUtils.isEmpty(fn)) {
                    JumpUtils.startBaseServiceFromHomePageWithUrl(context, fn);
                }
            }
        });
    }

    /**
     * 内容填充
     *
     * @param holder RecyclerViewHolder
     * @param position int
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Refreshing the Ends here keeps the index shifts below in step with the current lists.
        updateItemCounts();
        // Dispatch is by holder class, not by view type. Each shift removes the section's start
        // and its title row. In the example, local position 3 becomes keyword index 3 - 2 - 1 = 0,
        // and trader position 9 becomes 9 - 8 - 1 = 0.
        if (holder instanceof HeadHolder) {
            bindSectionHeader((HeadHolder) holder, position);
        } else if (holder instanceof ItemViewGraphicTypeHolder) {
            // Graphics need no shift.
            bindGraphicItem((ItemViewGraphicTypeHolder) holder, position);
        } else if (holder instanceof ItemViewLocalTypeHolder) {
            position = position - graphicEnd - 1;
            bindLocalItem((ItemViewLocalTypeHolder) holder, position);
        } else if (holder instanceof ItemViewHotelsTypeHolder) {
            position = position - localEnd - 1;
            bindHotelItem((ItemViewHotelsTypeHolder) holder, position);
        } else if (holder instanceof ItemViewCommonTypeHolder) {
            position = position - hotelEnd - 1;
            bindCommonItem((ItemViewCommonTypeHolder) holder, position);
        } else if (holder instanceof ItemViewGroupTypeHolder) {
            position = position - commonEnd - 1;
            bindGroupItem((ItemViewGroupTypeHolder) holder, position);
        } else if (holder instanceof ItemViewTraderTypeViewHolder) {
            position = position - groupEnd - 1;
            bindTraderItem((ItemViewTraderTypeViewHolder) holder, position);
        } else if (holder instanceof FootHolder) {
            ((FootHolder) holder).descriptionView.setText(
                    context.getResources().getString(R.string.isw_search_more_load));
        }
    }

    /**
     * RecyclerView.ViewHolder
     *
     * @param parent ViewGroup
     * @param viewType int
     * @return RecyclerView.ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type inflates its own layout with the parent's layout params but without
        // adding it to the parent.
        switch (viewType) {
            case VIEW_TYPE_COMMON: {
                View view = LayoutInflater.from(context).inflate(R.layout.isw_search_common_type, parent, false);
                return new ItemViewCommonTypeHolder(view);
            }
            case VIEW_TYPE_HEADER: {
                View view = LayoutInflater.from(context).inflate(R.layout.hwsubheader_lives_title_more, parent, false);
                return new HeadHolder(view);
            }
            case VIEW_TYPE_GRAPHIC: {
                View view = LayoutInflater.from(context).inflate(R.layout.isw_search_graphic_type, parent, false);
                return new ItemViewGraphicTypeHolder(view);
            }
            case VIEW_TYPE_LOCAL: {
                View view = LayoutInflater.from(context).inflate(R.layout.lives_list_img_24_with_right_element,
                        parent, false);
                return new ItemViewLocalTypeHolder(view);
            }
            case VIEW_TYPE_HOTELS: {
                View view = LayoutInflater.from(context).inflate(R.layout.isw_search_hotels_type, parent, false);
                return new ItemViewHotelsTypeHolder(view);
            }
            case VIEW_TYPE_GROUP: {
                View view = LayoutInflater.from(context).inflate(R.layout.isw_search_group_type, parent, false);
                return new ItemViewGroupTypeHolder(view);
            }
            case VIEW_TYPE_TRADER: {
                View view = LayoutInflater.from(context).inflate(R.layout.isw_search_trader_type, parent, false);
                return new ItemViewTraderTypeViewHolder(view);
            }
            case VIEW_TYPE_FOOTER: {
                // The footer is stored for hideFooter and showFooter and starts hidden. Creating
                // another footer replaces the stored reference.
                footerView = LayoutInflater.from(context).inflate(R.layout.header, parent, false);
                hideFooter();
                return new FootHolder(footerView);
            }
            default:
                // getItemType only returns the eight types handled above, so this branch is never
                // reached through it.
                return null;
        }
    }

    /**
     * Only stores the reference. The End values are recomputed on the next count, type or bind
     * call, and nothing here notifies the RecyclerView.
     */
    public void setData(ListDataModule listData) {
        this.listData = listData;
    }

    /**
     * 页脚条目的class
     */
    public class FootHolder extends RecyclerView.ViewHolder {
        public FootHolder(View view) {
            super(view);
            descriptionView = view.findViewById(R.id.description);
        }

        public TextView descriptionView; // 加载更多文案
    }

    /**
     * 头条目的class
     */
    public class HeadHolder extends RecyclerView.ViewHolder {
        /**
         * moreView comes from the platform text1 id inside the title layout. moreLayout is the
         * container whose visibility and click listener the header binders set.
         */
        public HeadHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title_left);
            moreLayout = view.findViewById(R.id.llMore);
            moreView = view.findViewById(android.R.id.text1);
        }

        public TextView titleView; // 标题

        public LinearLayout moreLayout; // 更多按钮布局

        public TextView moreView; // 更多按钮
    }

    /**
     * 普通条目的class
     */
    public class ItemViewCommonTypeHolder extends RecyclerView.ViewHolder {
        public ItemViewCommonTypeHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img);
            tagImageView = view.findViewById(R.id.tag_img);
            nameView = view.findViewById(R.id.isw_common_name);
            descriptionView = view.findViewById(R.id.isw_common_description);
            priceView = view.findViewById(R.id.isw_common_price);
            marketPriceView = view.findViewById(R.id.isw_common_market);
            soldView = view.findViewById(R.id.isw_common_sold);
            lineView = view.findViewById(R.id.isw_common_line);
        }

        /**
         * Loaded from the entry's title image url in bindCommonItem.
         */
        public ImageView tagImageView;

        public ImageView imageView; // 普通图片

        public TextView nameView; // 普通名字

        public TextView descriptionView; // 普通描述

        public TextView priceView; // 普通价格

        public TextView marketPriceView; // 普通市场价

        public TextView soldView; // 普通已卖

        public View lineView; // 普通行
    }

    /**
     * 商户条目的class
     */
    public class ItemViewTraderTypeViewHolder extends RecyclerView.ViewHolder {
        public ItemViewTraderTypeViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img);
            nameView = view.findViewById(R.id.item_name_dianhua);
            ratingBar = view.findViewById(R.id.isw_movie_ratingBar);
            detailView = view.findViewById(R.id.item_detail);
            distanceView = view.findViewById(R.id.km);
            lineView = view.findViewById(R.id.isw_trader_line);
        }

        public ImageView imageView; // 商户图片

        public TextView nameView; // 商户标题

        public RatingBar ratingBar; // 商户分数

        public TextView distanceView; // 商户距离

        public TextView detailView; // 商户描述

        public View lineView; // 商户行
    }

    /**
     * 团条目的class
     */
    public class ItemViewGroupTypeHolder extends RecyclerView.ViewHolder {
        public ItemViewGroupTypeHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.isw_group_name);
            descriptionView = view.findViewById(R.id.isw_group_description);
            priceView = view.findViewById(R.id.isw_group_price);
            marketPriceView = view.findViewById(R.id.isw_group_market);
            soldView = view.findViewById(R.id.isw_group_sold);
            imageView = view.findViewById(R.id.img);
            lineView = view.findViewById(R.id.isw_group_line);
        }

        public ImageView imageView; // 团图片

        public TextView nameView; // 团名字

        public TextView descriptionView; // 团描述

        public TextView priceView; // 团卖价格

        public TextView marketPriceView; // 团市场价格

        public TextView soldView; // 团已卖

        public View lineView; // 团行
    }

    /**
     * 酒店条目的class
     */
    public class ItemViewHotelsTypeHolder extends RecyclerView.ViewHolder {
        public ItemViewHotelsTypeHolder(final View view) {
            super(view);
            imageView = view.findViewById(R.id.img);
            nameView = view.findViewById(R.id.isw_hotels_name);
            gradeView = view.findViewById(R.id.isw_hotels_grade);
            typeView = view.findViewById(R.id.isw_hotels_type_name);
            addressView = view.findViewById(R.id.isw_hotels_address);
            moneyView = view.findViewById(R.id.isw_hotels_money);
            distanceView = view.findViewById(R.id.isw_hotels_km);
            lineView = view.findViewById(R.id.isw_hotels_line);
        }

        public ImageView imageView; // 星级酒店图片

        public TextView nameView; // 星级酒店标题

        public TextView gradeView; // 星级酒店分数

        public TextView typeView; // 星级酒店类型

        public TextView addressView; // 星级酒店地址

        public TextView moneyView; // 星级酒店价格

        public TextView distanceView; // 星级酒店距离

        public View lineView; // 星级酒店行
    }

    /**
     * 本地条目的class
     */
    public class ItemViewLocalTypeHolder extends RecyclerView.ViewHolder {
        public ItemViewLocalTypeHolder(View view) {
            super(view);
            // Uses the platform icon id, found in the shared list-row layout inflated for local
            // rows.
            iconView = view.findViewById(android.R.id.icon);
            titleView = view.findViewById(R.id.text);
        }

        public TextView titleView; // 本地文字

        public ImageView iconView; // 本地图片
    }

    /**
     * 本地图片条目的class
     */
    public class ItemViewGraphicTypeHolder extends RecyclerView.ViewHolder {
        public ItemViewGraphicTypeHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.isw_hysysearchlayout_iv);
            textView = view.findViewById(R.id.isw_hysysearchlayout_tv);
        }

        public ImageView imageView; // 本地图片

        public TextView textView; // 本地图片描述
    }
}
