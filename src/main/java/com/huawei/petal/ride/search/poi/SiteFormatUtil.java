/*
 * Turns site and POI data into display text and builds Site objects from the app's other record
 * types. Distance strings measure from the location held by LocationSourceHandler and are
 * formatted by DataConvert; some variants hide results over 100 km or switch to a decimal comma
 * for Portuguese. Opening-state text and colours come from the POI business status or an
 * OpenningState, looked up in string arrays and colour resources. Keyword highlighting compiles
 * the search text as a case-insensitive regex and colours the first match. The other helpers build
 * share URLs, check URLs against remote-config host lists and launch view intents. The class keeps
 * no state of its own; every method reads the app context, default locale and system language code
 * at call time.
 */
package com.huawei.petal.ride.search.poi;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;

import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.LatLngBounds;
import com.huawei.map.mapapi.model.PointOfInterest;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.applink.AppLinkHelper;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.model.ChildrenNode;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.CoordinateBounds;
import com.huawei.maps.businessbase.model.OriginalUrl;
import com.huawei.maps.businessbase.model.Period;
import com.huawei.maps.businessbase.model.Poi;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.DataConvert;
import com.huawei.maps.businessbase.utils.DistanceCalculationUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.PoiTicketsUtil;
import com.huawei.maps.businessbase.utils.StringUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.petal.ride.R;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.webview.UriUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Currency;
import java.util.Date;
import java.util.HashSet;
import java.util.IllegalFormatConversionException;
import java.util.List;
import java.util.Locale;
import java.util.MissingFormatArgumentException;
import java.util.Set;
import java.util.UnknownFormatConversionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.jetbrains.annotations.NotNull;

/**
 * site工具类，用于视图上各数据的格式化
 *
 */
public class SiteFormatUtil {
    /**
     * log name.
     */
    private static final String TAG = "SiteFormatUtil";

    /**
     * 营业中.
     */
    private static final String OPEN_NOW = "OPEN_NOW";

    /**
     * 接口返回今日不营业.
     */
    private static final String CLOSE_NOW = "CLOSE_NOW";

    /**
     * 永久停业.
     */
    private static final String CLOSED_PERMANENTLY = "CLOSED_PERMANENTLY";

    /**
     * 暂停营业.
     */
    private static final String CLOSED_TEMPORARILY = "CLOSED_TEMPORARILY";

    /**
     * 葡萄牙语.
     */
    private static final String PT = "pt";
    /**
     * Language code that getTimeForLocalLanguage compares with SystemUtil.getLanguageCode() to
     * decide whether the time separator becomes a dot.
     */
    private static final String LANGUAGE_INDONESIA = "id";

    /**
     * 小数位数.
     */
    private static final int SIX_DECIMAL_PLACES = 6;

    /**
     * 计算两点间的距离并格式化显示
     *
     * @param myLocation 起点
     * @param locations  终点
     * @return 格式化后的距离，失败时为空字符串
     */
    private static String calculateDistanceWithUnit( boolean isMeter,boolean istext, LatLng myLocation, LatLng locations) {
        // The two points give a distance that DataConvert.formatDistance turns into display text.
        // If formatting throws either of the two caught format exceptions, the error is logged and
        // the empty string stays as the result, so callers always get a non-null string.
        double distance = DistanceCalculationUtil.calculateDistance(locations, myLocation);
        String distanceStr = "";
        try {
            distanceStr = DataConvert.formatDistance(distance);
        } catch (IllegalFormatConversionException e) {
            LogM.logError(TAG, "Distance format failed , IllegalFormatConversionException");
        } catch (MissingFormatArgumentException e) {
            LogM.logError(TAG, "distanceStr 可能为null , MissingFormatArgumentException");
        }
        return distanceStr;
    }

    /**
     * Opens pageUrl as an ACTION_VIEW intent. An empty or null URL returns without doing anything.
     */
    public static void deepLinkShowPage(Context context, String pageUrl, boolean isWifi) {
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        try {
            Intent intent = new SafeIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)));

            // With isWifi set, routing goes to AppLinkHelper. Otherwise the activity is started
            // directly, and FLAG_ACTIVITY_NEW_TASK lets that launch work when context is not an
            // Activity.
            if (isWifi) {
                AppLinkHelper.getInstance().handleIntent(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                IntentUtils.safeStartActivity(context, intent);
            }
        } catch (NullPointerException e) {
            LogM.logError(TAG, "parse url err");
        }
    }

    /**
     * Returns every key that keyExtractor yields more than once, each reported once. For example,
     * with keys A, B, A, A: the second A fails uniques.add and goes into duplicates, and the third
     * A adds nothing new, so the result is {A}. An empty collection gives an empty set.
     */
    public static <T, R> Set<R> findDuplicates(@NonNull Collection<? extends T> collection, Function<? super T, ? extends R> keyExtractor) {
        Set<R> uniques = new HashSet<>();
        Set<R> duplicates = new HashSet<>();
        R key;
        for (T t : collection) {
            key = keyExtractor.apply(t);
            if (!uniques.add(key)) {
                duplicates.add(key);
            }
        }
        return duplicates;
    }

    /**
     * Formats basePrice in the given ISO currency with no fraction digits, using the default
     * locale for symbol placement and grouping. For example, with code "USD" and 12.6 the value is
     * rounded to 13 before printing. An unknown or null code makes Currency.getInstance throw, and
     * the method then returns the empty string.
     */
    public static String formatCurrencyPrice(@NotNull String code, double basePrice) {
        String currencyPrice = "";
        try {
            NumberFormat format = NumberFormat.getCurrencyInstance();
            format.setMaximumFractionDigits(0);
            Currency currency = Currency.getInstance(code);
            format.setCurrency(currency);
            currencyPrice = format.format(basePrice);
        } catch (NullPointerException | IllegalArgumentException e) {
            LogM.logError(TAG, "Format currency fail");
        }
        return currencyPrice;
    }

    /**
     * Decides which end of a label to ellipsize by formatting the string resource with a
     * "[TruncateAt]" placeholder as its argument. Only when the layout is left-to-right and the
     * placeholder lands at index 0 (the resource text begins with its argument) is START returned.
     * Right-to-left locales, and resources whose argument comes later, get END.
     */
    public static TextUtils.TruncateAt formatEllipsize(int format) {
        // getLayoutDirectionFromLocale returns 1 for right-to-left layout direction and 0 for
        // left-to-right.
        boolean intRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        Locale locale = Locale.ENGLISH;
        Resources res = CommonUtil.getContext().getResources();
        String ellipsize = String.format(locale, res.getString(format), "[TruncateAt]");
        if (intRtl || ellipsize.indexOf("[TruncateAt]") != 0) {
            return TextUtils.TruncateAt.END;
        }
        return TextUtils.TruncateAt.START;
    }

    /**
     * A null site gives an empty span. Otherwise the site name is highlighted by the same rules as
     * formatString(String, String).
     */
    public static SpannableString formatName(Site site, String key) {
        if (null == site) {
            return new SpannableString("");
        }

        return formatString(site.getName(), key);
    }

    /**
     * 创建"导航至"中的文字
     *
     * @param name     poi name.
     * @param keyColor 名称高亮颜色
     * @return format text.
     */
    public static SpannableString formatNaviTo(String name, int keyColor) {
        // An empty name returns an empty span, so neither the resource lookup nor the regex runs.
        if (TextUtils.isEmpty(name)) {
            return new SpannableString("");
        }
        Locale locale = Locale.ENGLISH;
        Resources res = CommonUtil.getContext().getResources();
        int nav = R.string.nav_to;
        String nameStr = String.format(locale, res.getString(nav), name);
        // When isReversed reports that the nav_to text would begin with the name, the span holds
        // the bare name and leaves out the surrounding text.
        SpannableString navAndName = isReversed(nav) ? new SpannableString(name) : new SpannableString(nameStr);

        try {
            // The name itself is the regex, so characters such as '.' or '+' in a place name keep
            // their regex meaning and can change what matches.
            Pattern p = Pattern.compile(name, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(navAndName);
            if (m.find()) {
                int start = m.start();
                int end = m.end();
                /* 设置 key word 选中态颜色 */
                navAndName.setSpan(new ForegroundColorSpan(keyColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (PatternSyntaxException e) {
            // Fallback when the name is not a valid regex: the first literal occurrence in nameStr
            // is located with indexOf and coloured over the name's length.
            int start = nameStr.indexOf(name);
            int end = start + name.length();
            navAndName.setSpan(new ForegroundColorSpan(keyColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            LogM.logDebug(TAG, "Pattern.compile error");
        }
        return navAndName;
    }

    /**
     * Colours the first case-insensitive match of siteName inside spanStr in place, using the dark
     * or light activated colour. siteName is compiled directly as a regex and no match leaves
     * spanStr unchanged.
     */
    public static void formatString(SpannableStringBuilder spanStr, String siteName) {
        Pattern p = Pattern.compile(siteName, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(spanStr.toString());
        if (m.find()) {
            int start = m.start();
            int end = m.end();

            /* 设置 key word 选中态颜色 */
            int color = UIModeUtil.isDarkMode() ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated;
            spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonUtil.getContext(), color)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Builds a Site from a search-history Records entry: the record is attached to the site, and
     * name, address, POI data, location and matched language are copied into it.
     */
    public static Site generateSite(Records records) {
        Site site = new Site();
        site.setRecords(records);
        site.setSiteId(records.getSiteId());
        site.setName(records.getSiteName());
        site.setFormatAddress(records.getSiteAddress());
        site.setPoiType(records.getPoiType());
        site.setCloseDetail(records.isCloseDetail());
        site.setLocation(new Coordinate(records.getLat(), records.getLng()));
        site.setPoi(records.getPoi());
        site.setAddress(records.getAddressDetail());
        site.setMatchedLanguage(records.getMatchedLanguage());
        return site;
    }

    /**
     * Maps a common-address record to the code stored by setToCommonAddressType. Address type 0
     * gives 1 when the record is flagged as home and 2 otherwise; type 1 gives 3; any other value,
     * including negatives, gives 4.
     */
    public static int getAddressType(CommonAddressRecords item) {
        int type = item.getAddressType();
        if (0 == type) {
            if (item.getIsHomeAddress()) {
                return 1;
            } else {
                return 2;
            }
        } else if (1 == type) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Converts a viewport into map bounds, passing null through. The LatLngBounds constructor
     * takes the southwest corner first, which is why the arguments are swapped relative to the
     * getter order above.
     */
    public static LatLngBounds getBoundsByViewport(CoordinateBounds bounds) {
        if (bounds == null) {
            return null;
        }
        LatLng northeast = getLatlng(bounds.getNortheast());
        LatLng southwest = getLatlng(bounds.getSouthwest());
        return new LatLngBounds(southwest, northeast);
    }

    /**
     * Returns the comment total in parentheses, for example "(12)" when the total is 12. A missing
     * link anywhere in the site → poi → comments → commentInfo chain, or a total of zero or less,
     * yields "".
     */
    public static String getCommentCount(Site site) {
        int commentCount = 0;
        if (null != site && null != site.getPoi() && null != site.getPoi().getComments() && null != site.getPoi().getComments().getCommentInfo()) {
            commentCount = site.getPoi().getComments().getCommentInfo().getTotal();
        }
        if (commentCount > 0) {
            return String.format(Locale.getDefault(), "(%d)", commentCount);
        }
        return "";
    }

    /**
     * Normalises a date string to yyyy-MM-dd by parsing and re-formatting it with the same
     * pattern. The parse reads from the start of the text and ignores anything after the date.
     * Text that cannot be parsed is returned unchanged after logging.
     */
    public static String getDateFormat(String dateStr) {
        String dateFormat = "yyyy-MM-dd";
        try {
            SimpleDateFormat format = new SimpleDateFormat(dateFormat);
            Date parseDate = format.parse(dateStr);
            return format.format(parseDate);
        } catch (ParseException e) {
            LogM.logError(TAG, "Failed to parse date");
        }
        return dateStr;
    }

    /**
     * 根据语言转换date显示
     *
     * @param date2 日期时间字符串
     * @return 本地化后的日期时间，解析失败时返回原字符串
     */
    public static String getDateTimeForLocalLanguage(String date2) {
        // Parses with the fixed pattern and re-formats with the same pattern under the default
        // locale, so only the locale's formatting symbols can change. A ParseException returns the
        // input unchanged.
        try {
            Locale iTALocal = Locale.getDefault();
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date data = sdf1.parse(date2);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", iTALocal);
            return sdf2.format(data);
        } catch (ParseException e) {
            LogM.logMessage(TAG, "e:" + e.getMessage(), false);
            return date2;
        }
    }

    /**
     * siteInfo must be non-null. When the name is a location placeholder and a reverse-geocoded
     * name exists, the result is that name followed by ", " and the formatted address if there is
     * one, for example "R, A". In every other case it is the formatted address alone, which may be
     * null.
     */
    public static String getDetailAddress(Site siteInfo) {
        String address;
        if (StringUtil.isLocationPlaceholder(siteInfo.getName()) && (!TextUtils.isEmpty(siteInfo.getReverseName()))) {
            address = siteInfo.getReverseName();
            if (!TextUtils.isEmpty(siteInfo.getFormatAddress())) {
                address += ", " + siteInfo.getFormatAddress();
            }
        } else {
            address = siteInfo.getFormatAddress();
        }
        return address;
    }

    /**
     * Convenience overload that forwards isMemBer as the last flag and passes false for the middle
     * one.
     */
    public static String getDistance(Site item, boolean isMemBer) {
        return getDistance(item, false, isMemBer);
    }

    /**
     * 获取距离当前位置的米数
     *
     * @param site 地址
     * @return 米数
     */
    public static double getDistanceMeter(Site site) {
        // Returns -1 as a sentinel when there is nothing to measure. Otherwise it returns the raw
        // distance from the current location, unformatted and without the 100 km cap used by the
        // display helpers.
        if (null == site || null == site.getLocation()) {
            return -1;
        }
        LatLng originLatlng = new LatLng(site.getLocation().getLat(), site.getLocation().getLng());

        return DistanceCalculationUtil.calculateDistance(new LatLng(LocationSourceHandler.getMyLocation().getLatitude(), LocationSourceHandler.getMyLocation().getLongitude()),
                originLatlng);
    }

    /**
     * Picks the label for a saved address. A name that is a plain place name is shown as is. A
     * missing name, or one that is a long-press, placeholder or marked-location entry, is replaced
     * by the address when there is one and by coordinates otherwise. Coordinates use six decimals
     * and no space, for example lat 1.5 and lng 2 give "1.500000,2.000000" in a locale with '.' as
     * the decimal separator. A null record gives "".
     */
    public static String getFavoritesAddressName(CommonAddressRecords data) {
        if (null == data) {
            return "";
        }
        String name = "";
        if (TextUtils.isEmpty(data.getSiteName())) {
            if (TextUtils.isEmpty(data.getSiteAddress())) {
                // 当地址和名称为空时，显示坐标
                name = roundByScale(data.getLat(), SIX_DECIMAL_PLACES) + "," + roundByScale(data.getLng(), SIX_DECIMAL_PLACES);
            } else {
                // 如果名称为空时，地址不为空，显示地址
                name = data.getSiteAddress();
            }
        } else {
            if ("longClick".equals(data.getPoiType()) || StringUtil.isLocationPlaceholder(data.getSiteName()) || StringUtil.isMarkedLocation(data.getSiteName())) {
                // 如果是长按poiType则显示在地址
                name = data.getSiteName();
                if (TextUtils.isEmpty(data.getSiteAddress())) {
                    // 如果地址为空，则显示坐标
                    if ("longClick".equals(data.getPoiType()) || StringUtil.isLocationPlaceholder(data.getSiteName()) || StringUtil.isMarkedLocation(data.getSiteName())) {
                        name = roundByScale(data.getLat(), SIX_DECIMAL_PLACES) + "," + roundByScale(data.getLng(), SIX_DECIMAL_PLACES);
                    }
                } else {
                    // 如果地址不为空，则显示地址
                    name = data.getSiteAddress();
                }
            } else {
                name = data.getSiteName();
            }
        }

        return name;
    }

    /**
     * Same six-decimal rounding as the favourites label, but joined with ", " (comma and space). A
     * null coordinate gives "".
     */
    public static String getLatLngString(Coordinate locaition) {
        String locationStr = "";
        if (locaition == null) {
            return locationStr;
        } else {
            locationStr = roundByScale(locaition.getLat(), SIX_DECIMAL_PLACES) + ", " + roundByScale(locaition.getLng(), SIX_DECIMAL_PLACES);
            return locationStr;
        }
    }

    /**
     * Reads the comma-separated host whitelist from remote config and removes all whitespace
     * before splitting, so " a , b " becomes ["a", "b"]. An empty or missing value returns null
     * rather than an empty array.
     */
    public static String[] getOpeWhiteList() {
        String openPlATFormList = MapRemoteConfig.getInstance().getNewValueAsString("agc_ope_host_white_list");
        if (!TextUtils.isEmpty(openPlATFormList)) {
            openPlATFormList = openPlATFormList.replaceAll("\\s", "");
            return openPlATFormList.split(",");
        }
        return null;
    }

    /**
     * Maps the POI business status to display text. OPEN_NOW and CLOSE_NOW take entries 1 and 3 of
     * the openState_model array, and the two closed-for-good and closed-for-now statuses use their
     * own strings. Null links in the chain and unrecognised statuses give "".
     */
    public static String getOpenState(Site siteItem) {
        if (null == siteItem) {
            return "";
        }
        if (null == siteItem.getPoi()) {
            return "";
        }
        if (null == siteItem.getPoi().getBusinessStatus()) {
            return "";
        }
        String[] openTimeStates = CommonUtil.getContext().getResources().getStringArray(R.array.openState_model);
        String openState = "";
        String businessStatus = siteItem.getPoi().getBusinessStatus();
        // The null check on businessStatus just above is required here, because a switch on a null
        // String throws a NullPointerException.
        switch (businessStatus) {
            case OPEN_NOW:
                // Open
                openState = openTimeStates[1];
                break;
            case CLOSE_NOW:
                // Closed
                openState = openTimeStates[3];
                break;
            case CLOSED_PERMANENTLY:
                // Permanently closed
                openState = CommonUtil.getContext().getString(R.string.poi_closed_permanently);
                break;
            case CLOSED_TEMPORARILY:
                // Temporarily closed
                openState = CommonUtil.getContext().getString(R.string.poi_closed_temporarily);
                break;
            default:
                break;
        }
        return openState;
    }

    /**
     * Starts from the secondary text colour for the given mode. That colour is kept for missing
     * data and for every status other than OPEN_NOW and CLOSE_NOW, including both permanently and
     * temporarily closed.
     */
    public static int getOpenStateColor(Site siteItem, boolean isDarkMode) {
        int color;
        if (isDarkMode) {
            color = ContextCompat.getColor(CommonUtil.getContext(), R.color.hos_text_color_secondary_dark);
        } else {
            color = ContextCompat.getColor(CommonUtil.getContext(), R.color.hos_text_color_secondary);
        }
        if (null == siteItem
                || null == siteItem.getPoi()
                || null == siteItem.getPoi().getBusinessStatus()) {
            return color;
        }
        if (TextUtils.equals(siteItem.getPoi().getBusinessStatus(), OPEN_NOW)) {
            color = (isDarkMode)
                    ? ContextCompat.getColor(CommonUtil.getContext(), R.color.open_state_open_dark)
                    : ContextCompat.getColor(CommonUtil.getContext(), R.color.open_state_open_light);
        } else if (TextUtils.equals(siteItem.getPoi().getBusinessStatus(), CLOSE_NOW)) {
            color = isDarkMode ? ContextCompat.getColor(CommonUtil.getContext(), R.color.open_state_close_dark)
                    : ContextCompat.getColor(CommonUtil.getContext(), R.color.open_state_close_light);
        }
        return color;
    }

    /**
     * Converts an OpenningState to display text. The four time-based states index openState_model
     * by their id, and the bounds check returns "" rather than throwing when an id falls outside
     * the array. A null state gives "".
     */
    public static String getOpenStateStr(OpenningState state) {
        if (null == state) {
            return "";
        }
        String res = "";
        switch (state) {
            // 营业时间未指定
            case NO_DATA_OF_DAY:
            case NO_DATA_OF_WEEK:
                res = CommonUtil.getContext().getString(R.string.working_hours_unspecified);
                break;
            case OPENING_SOON:
            case OPENING:
            case CLOSE_SOON:
            case CLOSED:
                String[] openTimeStates = CommonUtil.getContext().getResources().getStringArray(R.array.openState_model);
                if (state.getId() >= 0 && state.getId() < openTimeStates.length) {
                    res = openTimeStates[state.getId()];
                }
                break;
            case CLOSED_TEMPORARILY:
                res = CommonUtil.getContext().getString(R.string.poi_closed_temporarily);
                break;
            case CLOSED_PERMANENTLY:
                res = CommonUtil.getContext().getString(R.string.poi_closed_permanently);
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * Repeats the default locale's currency symbol once per price level, for example level 3 with
     * "$" gives "$$$". A missing site or POI, or a level of zero or less, gives "". A default
     * locale that has no currency makes Currency.getInstance throw, which is logged, and "" is
     * returned.
     */
    public static String getPoiPriceLevel(Site site) {
        int priceLevel;
        StringBuilder sbPriceLevel = new StringBuilder();
        if (site == null) {
            return sbPriceLevel.toString();
        }
        if (site.getPoi() == null) {
            return sbPriceLevel.toString();
        }
        priceLevel = site.getPoi().getPriceLevel();
        if (priceLevel <= 0) {
            return sbPriceLevel.toString();
        }
        try {
            Currency currencyInstance = Currency.getInstance(Locale.getDefault());
            String symbol = currencyInstance.getSymbol(Locale.getDefault());
            for (int i = 0; i < priceLevel; i++) {
                sbPriceLevel.append(symbol);
            }
        } catch (NullPointerException | IllegalArgumentException e) {
            LogM.logError(TAG, "get price level fail");
        }
        return sbPriceLevel.toString();
    }

    /**
     * The plural form is chosen by starRating, and the text is formatted with the English locale
     * so the number keeps ASCII digits. A rating of zero or less gives "".
     */
    public static String getPoiStarRating(Site site) {
        if (site == null || site.getPoi() == null) {
            return "";
        }
        int starRating = site.getPoi().getStarRating();
        if (starRating <= 0) {
            return "";
        }
        Locale locale = Locale.ENGLISH;
        String quantityStr = CommonUtil.getContext().getResources().getQuantityString(R.plurals.poi_detail_star_rating, starRating);
        return String.format(locale, quantityStr, starRating);
    }

    /**
     * Returns the average rating text when it parses to a finite positive number. Strings longer
     * than four characters are reduced to two decimals, for example "4.567" becomes "4.57", while
     * "4.5" is returned as is.
     */
    public static String getRating(Site site) {
        String averageRating = "";
        if (null != site && null != site.getPoi() && null != site.getPoi().getComments() && null != site.getPoi().getComments().getStarInfo()) {
            averageRating = site.getPoi().getComments().getStarInfo().getAverageRating();
        }
        if (TextUtils.isEmpty(averageRating)) {
            return "";
        }
        float rating = Float.parseFloat(averageRating);
        if (!Float.isFinite(rating) || rating <= 0.0f) {
            return "";
        }
        if (averageRating.length() > 4) {
            return String.format(Locale.ENGLISH, "%.2f", Float.valueOf(averageRating));
        }
        return averageRating;
    }

    /**
     * Builds a share link in the form <share
     * host>/place/?z=<zoom>&marker=<lat>,<lng>[&placeId=<id>]&utm_campaign=poi_share&name=<encoded
     * name>. site and its location must be non-null.
     */
    public static String getShareUrl(Site site, int count) {
        CameraPosition position = MapHelper.getInstance().getCameraPosition();
        // The camera zoom is rounded to an integer, and 15 is used when there is no camera
        // position.
        int zoom = ObjectUtil.isNotNull(position) ? Math.round(position.zoom) : 15;
        StringBuilder url = new StringBuilder(MapHttpClient.getShareAddress()).append("/place/").append("?z=").append(zoom);
        StringBuilder markerAndPlaceId = new StringBuilder();
        markerAndPlaceId.append("&marker=")
                .append(site.getLocation().getLat())
                .append(",")
                .append(site.getLocation().getLng());
        // The placeId parameter is left out for an empty id, for a site named "[Marked Location]"
        // and for the literal id compared here.
        if (!TextUtils.isEmpty(site.getSiteId())
                && !"[Marked Location]".equals(site.getName())
                && !"999999999999999999999999999".equals(site.getSiteId())) {
            markerAndPlaceId.append("&placeId=").append(site.getSiteId());
        }
        String encodePoiNameText = "";
        try {
            // The name is form-URL-encoded as UTF-8, so spaces become '+'. If encoding fails, an
            // empty name is appended.
            encodePoiNameText = URLEncoder.encode(site.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogM.logError(TAG, "encode poiName error");
        }
        markerAndPlaceId.append("&utm_campaign=poi_share").append("&name=").append(encodePoiNameText);
        url.append(markerAndPlaceId);
        return url.toString();
    }

    /**
     * Formats the distance from the current location with no upper cap. When the system language
     * is "pt", every '.' in the result is replaced by ',' to give the decimal comma.
     */
    public static String getSiteDistance(Site mSite) {
        String distance;
        if (null == mSite || null == mSite.getLocation()) {
            return "";
        }
        LatLng originLatlng = new LatLng(mSite.getLocation().getLat(), mSite.getLocation().getLng());
        distance = DataConvert.formatDistance(DistanceCalculationUtil.calculateDistance(new LatLng(LocationSourceHandler.getMyLocation().getLatitude(),
                LocationSourceHandler.getMyLocation().getLongitude()), originLatlng));
        return (!PT.equals(SystemUtil.getLanguageCode()) ? distance : distance.replace(".", ","));
    }

    /**
     * 根据语言转换time显示
     *
     * @param time  时间
     * @param isDot 印尼语下是否用点替换冒号
     * @return 时间
     */
    public static String getTimeForLocalLanguage(String time, boolean isDot) {
        // Re-renders an HH:mm time under the default locale. In Indonesian, with isDot set, the
        // colon becomes a dot, so "14:30" becomes "14.30". Unparseable input is returned
        // unchanged.
        String format = "HH:mm";
        try {
            Locale iTALocal = Locale.getDefault();
            SimpleDateFormat sdf1 = new SimpleDateFormat(format);
            Date data = sdf1.parse(time);
            SimpleDateFormat sdf2 = new SimpleDateFormat(format, iTALocal);
            String date = sdf2.format(data);
            // site list 上的"."适配
            if ((LANGUAGE_INDONESIA.equals(SystemUtil.getLanguageCode())) && isDot) {
                date = date.replace(":", ".");
            }
            return date;
        } catch (ParseException e) {
            LogM.logMessage(TAG, "e:" + e.getMessage(), false);
            return time;
        }
    }

    /**
     * Returns the first translated POI type, or "" when the chain is incomplete or the array is
     * empty.
     */
    public static String getType(Site siteItem) {
        if (siteItem != null && siteItem.getPoi() != null && null != siteItem.getPoi().getHwPoiTranslatedTypes()) {
            if (siteItem.getPoi().getHwPoiTranslatedTypes().length > 0) {
                return siteItem.getPoi().getHwPoiTranslatedTypes()[0];
            }
        }
        return "";
    }

    /**
     * Joins type and distance with a middle dot, for example "T·D". With no type the result is
     * just the distance text, and a null site gives "".
     */
    public static String getTypeAndDistance(Site siteItem) {
        if (siteItem == null) {
            return "";
        }
        String type = getType(siteItem);
        String distance = getDistance(siteItem, false);
        if (!type.isEmpty()) {
            type += "·" + distance;
        } else {
            type += distance;
        }
        return type;
    }

    /**
     * 获取星期英文
     *
     * @param week 数字
     * @return 星期英文
     */
    public static String getWeekStr(int week) {
        // Valid indices are 0 to 6. Anything outside that range returns "" instead of indexing the
        // week-name array.
        if ((week < 0) || (week >= 7)) {
            return "";
        }
        return TimeZoneUtil.getEnglishWeeks()[week];
    }

    /**
     * True only when the tickets switch is on and at least one of the POI's original URLs has a
     * source that PoiTicketsUtil treats as a ticket or amusement provider.
     */
    public static boolean isBuyTicketAvailable(Site siteItem) {
        if (siteItem != null && siteItem.getPoi() != null && PoiTicketsUtil.isPoiTicketsSwitchOn()) {
            Poi poi = siteItem.getPoi();
            if (!ValidateUtil.isEmptyCollection(poi.getOriginalUrls())) {
                for (OriginalUrl originalUrl : poi.getOriginalUrls()) {
                    if (PoiTicketsUtil.isTicketOrAmusementPoi(originalUrl.getSource())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Matches the type list against exactly "HOTEL" or "hotel". Mixed-case spellings such as
     * "Hotel" do not match.
     */
    public static boolean isHotel(Poi poi) {
        if (ObjectUtil.isNull(poi) || ValidateUtil.isEmptyArray(poi.getHwPoiTypes())) {
            return false;
        }
        List<String> types = Arrays.asList(poi.getHwPoiTypes());
        return types.contains("HOTEL") || types.contains("HOTEL".toLowerCase(Locale.ENGLISH));
    }

    /**
     * Delegates to UriUtil's host whitelist check. A null or empty whitelist returns false and
     * logs an error instead of calling it.
     */
    public static boolean isInOpeWhiteList(String openaddress, String[] whiteList) {
        boolean hasResult = false;
        if (!ValidateUtil.isEmptyArray(whiteList)) {
            hasResult = UriUtil.isUrlHostInWhitelist(openaddress, whiteList);
            LogM.logWarning(TAG, "isInOpeWhiteList:" + hasResult);
        } else {
            LogM.logError(TAG, "isInOpeWhiteList: whitelist is empty");
        }
        return hasResult;
    }

    /**
     * nearby是否在白名单中
     *
     * @param url 路径
     * @return true：在地址白名单中
     */
    public static boolean isNearByWeb(String url) {
        // An empty URL, or an empty remote-config value, returns false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String[] nearByList = null;
        String newValue = MapRemoteConfig.getInstance().getNewValueAsString("nearby_container_white_url");
        if (!TextUtils.isEmpty(newValue)) {
            // The whitelist is matched by host: a url passes when its host matches any entry.
            newValue = newValue.replaceAll("\\s", "");
            nearByList = newValue.split(",");
        }
        // 是否在网站白名单中
        return null != nearByList && UriUtil.isUrlHostInWhitelist(url, nearByList);
    }

    /**
     * Unlike the host check in isNearByWeb, this is a plain substring test: the URL qualifies when
     * it contains any non-empty entry of the comma-separated keyword list from AGCSwitchUtil.
     * Empty entries, for example from "a,,b", are skipped.
     */
    public static boolean isNearByWebPage(String url) {
        // 是否在网站webView中展示
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String nearByJumpUrl = AGCSwitchUtil.getPoiWebUrlKeyword();
        String[] nearByJumpUrlList = nearByJumpUrl.split(",");
        for (String nearByUrl : nearByJumpUrlList) {
            if (!TextUtils.isEmpty(nearByUrl) && url.contains(nearByUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for every non-null state except the two no-data states and the two closed-status
     * states, meaning the state describes an opening or closing time.
     */
    public static boolean isOpenOrCloseFromState(OpenningState mOpenningState) {
        if (null == mOpenningState) {
            return false;
        }
        return !mOpenningState.equals(OpenningState.NO_DATA_OF_DAY)
                && !mOpenningState.equals(OpenningState.NO_DATA_OF_WEEK)
                && !mOpenningState.equals(OpenningState.CLOSED_TEMPORARILY)
                && !mOpenningState.equals(OpenningState.CLOSED_PERMANENTLY);
    }

    /**
     * True when the layout is left-to-right and the format resource puts its argument first. It
     * shares that placeholder test with formatEllipsize, but a resource that throws
     * UnknownFormatConversionException while formatting gives false.
     */
    public static boolean isReversed(int format) {
        boolean intRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        try {
            Locale locale = Locale.ENGLISH;
            Resources res = CommonUtil.getContext().getResources();
            String reversed = String.format(locale, res.getString(format), "[TruncateAt]");
            if (!intRtl && reversed.indexOf("[TruncateAt]") == 0) {
                return true;
            }
        } catch (UnknownFormatConversionException e) {
            LogM.logDebug(TAG, "UnknownFormatConversionException: Conversion = '\u06a9'");
        }
        return false;
    }

    /**
     * siteDetailInfo must be non-null. The phone row is shown only when the POI exists and has a
     * non-empty phone string.
     */
    public static boolean isShowPhone(Site siteDetailInfo) {
        Poi mPoi = siteDetailInfo.getPoi();
        if (mPoi != null) {
            return !TextUtils.isEmpty(mPoi.getPhone());
        }
        return false;
    }

    /**
     * Requires the remote switch to be on and both getRating and getCommentCount to produce text,
     * so a POI with a rating but no comments is not shown.
     */
    public static boolean isShowRatingAndComment(Site site) {
        if (!AGCSwitchUtil.isCpHeaderScoreSwitchOn()) {
            return false;
        }
        return !TextUtils.isEmpty(getRating(site)) && !TextUtils.isEmpty(getCommentCount(site));
    }

    /**
     * Case-insensitive prefix test of region against the current language, for example region
     * "en-GB" with language "en" gives true. An empty value on either side gives false.
     */
    public static boolean matchLanguage(String region) {
        String currentLanguage = SystemUtil.getLanguageCode();
        if (TextUtils.isEmpty(region) || TextUtils.isEmpty(currentLanguage)) {
            return false;
        }
        return region.toLowerCase(Locale.ENGLISH).startsWith(currentLanguage.toLowerCase(Locale.ENGLISH));
    }

    /**
     * A negative scale falls back to six decimals and zero gives an integer pattern. Otherwise the
     * pattern is "0." followed by scale zeros, for example scale 3 gives "0.000" and formats
     * 1.23456 as "1.235". DecimalFormat uses the default locale's decimal separator.
     */
    private static String roundByScale(double v, int scale) {
        if (scale < 0) {
            scale = SIX_DECIMAL_PLACES;
        }
        if (scale == 0) {
            return new DecimalFormat("0").format(v);
        }
        StringBuilder pattern = new StringBuilder("0.");
        for (int i = 0; i < scale; i++) {
            pattern.append("0");
        }
        return new DecimalFormat(pattern.toString()).format(v);
    }

    /**
     * Opens the URL as a plain ACTION_VIEW intent. Unlike deepLinkShowPage it adds no task flag
     * and skips AppLinkHelper. An empty URL returns without doing anything.
     */
    public static void showOutWeb(Context context, String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        try {
            Intent intent = new SafeIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)));
            IntentUtils.safeStartActivity(context, intent);
        } catch (NullPointerException e) {
            LogM.logError(TAG, "parse url err");
        }
    }

    /**
     * A blank string gives an empty array. Otherwise the string is split on commas without
     * trimming, so "a, b" becomes ["a", " b"].
     */
    private static String[] transformHwPoiTypes(String strPoiTypes) {
        String[] hwPoiTypes = null;
        if (ValidateUtil.isBlank(strPoiTypes)) {
            hwPoiTypes = new String[0];
        } else {
            hwPoiTypes = strPoiTypes.split(",");
        }
        return hwPoiTypes;
    }

    /**
     * Changes the site in place, replacing a location-placeholder name with the localised
     * marked-location text. site must be non-null.
     */
    public static void translateSiteName(Site site) {
        if (StringUtil.isLocationPlaceholder(site.getName())) {
            site.setName(CommonUtil.getContext().getResources().getString(R.string.marked_location));
        }
    }

    /**
     * Returns the localised marked-location text for marked-location strings and any other text
     * unchanged.
     */
    public static String translateString(String text) {
        if (StringUtil.isMarkedLocation(text)) {
            return CommonUtil.getContext().getResources().getString(R.string.marked_location);
        }
        return text;
    }

    /**
     * 获取当前位置到site的距离显示
     *
     * @param site 地点
     * @return 格式化的距离
     */
    public static String getDistance(Site site, boolean isDetter, boolean is) {
        // Measures from the site to the current location and forwards the two flags to
        // calculateDistanceWithUnit. A site without a location gives "".
        if (site == null || site.getLocation() == null) {
            return "";
        }
        LatLng originLatlng = new LatLng(site.getLocation().getLat(), site.getLocation().getLng());
        LatLng myLocation =
                new LatLng(
                        LocationSourceHandler.getMyLocation().getLatitude(),
                        LocationSourceHandler.getMyLocation().getLongitude());
        return calculateDistanceWithUnit(is, isDetter, originLatlng, myLocation);
    }

    /**
     * Convenience overload with both unit flags false.
     */
    public static String getDistance(Records item) {
        return getDistance(item, false, false);
    }

    /**
     * 获取距离当前位置的距离
     *
     * @param item 地址信息
     * @return 格式化的距离
     */
    public static String getDistance(Records item, boolean unitConvert, boolean unitDefault) {
        // Uses the record's own coordinates as one point and the current location as the other. A
        // null record gives "", and the flags go to calculateDistanceWithUnit.
        if (item == null) {
            return "";
        }
        LatLng myLocation = new LatLng(item.getLat(), item.getLng());
        LatLng originLatlng = new LatLng(LocationSourceHandler.getMyLocation().getLatitude(),
                LocationSourceHandler.getMyLocation().getLongitude());

        return calculateDistanceWithUnit(unitDefault, unitConvert, myLocation, originLatlng);
    }

    /**
     * Builds a minimal Site from a child node, carrying only location, name, id and formatted
     * address.
     */
    public static Site generateSite(ChildrenNode siteResult) {
        Site site = new Site();
        site.setLocation(siteResult.getLocation());
        site.setName(siteResult.getName());
        site.setSiteId(siteResult.getSiteId());
        site.setFormatAddress(siteResult.getFormateAddress());
        return site;
    }

    /**
     * Highlights the first case-insensitive match of key in name. Parentheses in key are escaped
     * so that a key such as "Cafe (North)" matches literally, while other regex characters keep
     * their meaning. A key that still fails to compile is logged, and the name comes back without
     * a highlight.
     */
    public static SpannableString formatString(String name, String key) {
        if (TextUtils.isEmpty(name)) {
            return new SpannableString("");
        }

        SpannableString spanStr = new SpannableString(name);

        try {
            if (!TextUtils.isEmpty(key)) {
                key = key.replace("(", "\\(");
                key = key.replace(")", "\\)");
                Pattern p = Pattern.compile(key, Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(spanStr);
                if (m.find()) {
                    int start = m.start();
                    int end = m.end();

                    /* 设置 key word 选中态颜色 */
                    int color = UIModeUtil.isDarkMode() ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated;
                    spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonUtil.getContext(), color)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (PatternSyntaxException e) {
            LogM.logError(TAG, e.getMessage());
        }
        return spanStr;
    }

    /**
     * 获取当前位置到site的距离，超过100km时不显示
     *
     * @param site 地点
     * @return 格式化的距离
     */
    public static String getDistance(Site site) {
        // Like getSiteDistance but capped: a distance over 100 km returns "". For example, 150000
        // m gives 150 > 100 and so "", while exactly 100000 m is still shown. The same Portuguese
        // decimal-comma replacement applies.
        if (site == null || site.getLocation() == null) {
            return "";
        }
        LatLng myLocation = new LatLng(site.getLocation().getLat(), site.getLocation().getLng());
        LatLng selfLocation =
                new LatLng(
                        LocationSourceHandler.getMyLocation().getLatitude(),
                        LocationSourceHandler.getMyLocation().getLongitude());
        double distance =
                DistanceCalculationUtil.calculateDistance(selfLocation, myLocation);
        // 大于100km时，不显示
        double decimalPoint = 1000.0;
        if (distance / decimalPoint > 100) {
            return "";
        }
        String num = DataConvert.formatDistance(distance);
        return (PT.equals(SystemUtil.getLanguageCode()) ? num.replace(".", ",") : num);
    }

    /**
     * Builds a Site from a tapped map POI, taking its place id, name and position. marker.latLng
     * must be non-null.
     */
    public static Site generateSite(PointOfInterest marker) {
        Site positionSiteInfo = new Site();
        positionSiteInfo.setSiteId(marker.placeId);
        positionSiteInfo.setName(marker.name);
        positionSiteInfo.setLocation(new Coordinate(marker.latLng.latitude, marker.latLng.longitude));
        return positionSiteInfo;
    }

    /**
     * Builds a Site from a favourite. The site is flagged as a collected site, and the
     * comma-separated POI types are split into a fresh Poi.
     */
    public static Site generateSite(CollectInfo collectSiteInfo) {
        Site siteInfo = new Site();
        Poi poiItem = new Poi();
        poiItem.setHwPoiTypes(transformHwPoiTypes(collectSiteInfo.getHWPoiTypes()));
        siteInfo.setPoi(poiItem);
        siteInfo.setSiteId(collectSiteInfo.getSiteId());
        siteInfo.setName(collectSiteInfo.getPoiName());
        siteInfo.setColletSite(true);
        siteInfo.setFormatAddress(collectSiteInfo.getAddress());
        siteInfo.setLocation(new Coordinate(collectSiteInfo.getPoiLat(), collectSiteInfo.getPoiLng()));
        return siteInfo;
    }

    /**
     * Distance between two sites rather than from the current location. It returns "" if either
     * site or location is missing or the distance exceeds 100 km, and uses the decimal comma for
     * Portuguese.
     */
    public static String getDistance(Site mLastSite, Site mSite) {
        if (mLastSite == null
                || mLastSite.getLocation() == null
                || mSite == null
                || mSite.getLocation() == null) {
            return "";
        }
        String distance;
        LatLng originLatlng = new LatLng(mLastSite.getLocation().getLat(), mLastSite.getLocation().getLng());
        LatLng destinationLatlng = new LatLng(mSite.getLocation().getLat(), mSite.getLocation().getLng());
        double distanceMeter = DistanceCalculationUtil.calculateDistance(originLatlng, destinationLatlng);
        // 大于100km时，不显示
        double decimalPoint = 1000.0;
        if (distanceMeter / decimalPoint > 100) {
            return "";
        }
        distance = DataConvert.formatDistance(distanceMeter);
        return (PT.equals(SystemUtil.getLanguageCode()) ? distance.replace(".", ",") : distance);
    }

    /**
     * Builds a Site carrying only an id and a name.
     */
    public static Site generateSite(String poiId, String poiName) {
        Site targetSite = new Site();
        targetSite.setSiteId(poiId);
        targetSite.setName(poiName);
        return targetSite;
    }

    /**
     * Builds a Site carrying only an id.
     */
    public static Site generateSite(String siteId) {
        Site site = new Site();
        site.setSiteId(siteId);
        return site;
    }

    /**
     * Builds a Site from a common-address record, including its POI types, matched language and
     * the address-type code from getAddressType.
     */
    public static Site generateSite(CommonAddressRecords comAddrRds) {
        Site commonAddressToSite = new Site();
        Poi poiItem = new Poi();
        poiItem.setHwPoiTypes(transformHwPoiTypes(comAddrRds.getHWPoiTypes()));
        commonAddressToSite.setPoi(poiItem);
        commonAddressToSite.setSiteId(comAddrRds.getSiteId());
        commonAddressToSite.setName(comAddrRds.getSiteName());
        commonAddressToSite.setFormatAddress(comAddrRds.getSiteAddress());
        commonAddressToSite.setLocation(new Coordinate(comAddrRds.getLat(), comAddrRds.getLng()));
        commonAddressToSite.setMatchedLanguage(comAddrRds.getMatchedLanguage());
        commonAddressToSite.setToCommonAddressType(getAddressType(comAddrRds));
        return commonAddressToSite;
    }

    /**
     * Inserts the name into the nav_from resource, formatting with the English locale.
     */
    public static String formatNaviFrom(String name) {
        return String.format(Locale.ENGLISH, CommonUtil.getContext().getResources().getString(R.string.nav_from), name);
    }

    /**
     * Formats nav_to with an empty argument, which leaves only the surrounding text of the
     * resource.
     */
    public static String formatNaviToOnly() {
        return String.format(Locale.ENGLISH, CommonUtil.getContext().getResources().getString(R.string.nav_to), "");
    }

    /**
     * Null passes through. Otherwise the latitude and longitude are copied into a new Coordinate.
     */
    public static Coordinate getCoordinate(LatLng target) {
        if (null == target) {
            return null;
        }

        return new Coordinate(target.latitude, target.longitude);
    }

    /**
     * Reverse of getCoordinate: null passes through, otherwise a LatLng is built from the
     * coordinate.
     */
    public static LatLng getLatlng(Coordinate coordinate) {
        if (null == coordinate) {
            return null;
        }
        return new LatLng(coordinate.getLat(), coordinate.getLng());
    }

    /**
     * Checks only for null and NaN, so infinite or out-of-range latitudes and longitudes still
     * count as valid.
     */
    public static boolean isCoordinateValid(Coordinate target) {
        return null != target && !Double.isNaN(target.getLat()) && !Double.isNaN(target.getLng());
    }

    /**
     * True only when the site has a location and a non-empty formatted address.
     */
    public static boolean isDistanceAddressPointShow(Site mSite) {
        if (mSite == null) {
            return false;
        }
        return isDistanceShow(mSite) && !TextUtils.isEmpty(mSite.getFormatAddress());
    }

    public static boolean isDistanceShow(Site mSite) {
        return mSite != null && mSite.getLocation() != null;
    }

    /**
     * True when both the opening-state text and the uncapped distance text are empty.
     */
    public static boolean isHideDotBeforePoiType(OpenningState mOpenningState, Site siteItem) {
        return TextUtils.isEmpty(SiteFormatUtil.getOpenStateStr(mOpenningState)) && TextUtils.isEmpty(SiteFormatUtil.getSiteDistance(siteItem));
    }

    /**
     * True when either the business state or the type has text. isShowOpenTypePoint below requires
     * both, for the separator between them.
     */
    public static boolean isShowBusinessAndCategory(Site siteItem) {
        return !TextUtils.isEmpty(SiteFormatUtil.getOpenState(siteItem)) || !TextUtils.isEmpty(SiteFormatUtil.getType(siteItem));
    }

    public static boolean isShowOpenTypePoint(Site siteItem) {
        return !TextUtils.isEmpty(SiteFormatUtil.getOpenState(siteItem)) && !TextUtils.isEmpty(SiteFormatUtil.getType(siteItem));
    }

    /**
     * True for a non-null list with at least one period.
     */
    public static boolean isVisibleArrow(List<Period> periods) {
        return periods != null && periods.size() != 0;
    }
}
