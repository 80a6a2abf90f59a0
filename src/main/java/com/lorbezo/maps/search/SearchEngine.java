/*
 * Single shared engine that starts native searches and turns the result arrays into response beans
 * for registered listeners. init stores the application and runs nativeInit. searchByText,
 * searchById and queryAutoComplete then record the query, cancel any running search and pass the
 * UTF-8 query bytes and the default locale to native code. onResultsUpdate(results, timestamp)
 * stores the array that onResultsEnd, onSugResults and onResultById read and convert, so the array
 * and the query must be set before those calls.
 */
package com.lorbezo.maps.search;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bean.AddressDetail;
import com.bean.Comment;
import com.bean.CommentInfo;
import com.bean.Coordinate;
import com.bean.DetailSearchResponse;
import com.bean.Poi;
import com.bean.QueryAutoCompleteResponse;
import com.bean.Site;
import com.bean.StarInfo;
import com.bean.TextSearchResponse;
import com.lorbezo.maps.Initializable;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.util.Language;
import com.lorbezo.util.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public enum SearchEngine
    implements
    OnNativeDetailSearcListener,
    OnNativeSearchListener,
    OnNativeAutoQueryListener,
    NativeMapSearchListener,
    OnSyncDetailSearchListener,
    OnSyncSearchListener,
    OnSyncAutoQueryListener,
    Initializable<Void>
{
  /**
   * The only instance; all state below is shared by every caller.
   */
  INSTANCE;

  public final static String TAG = SearchEngine.class.getSimpleName();

  /**
   * Last query given to a search method; the converters compare it with HOTEL and RESTAURANTS, and
   * onResultById matches result names against it.
   */
  @Nullable
  public String query;

  /**
   * Latest array stored by setResults; null until the first setResults call.
   */
  @Nullable
  public SearchResult[] results;

  private native void nativeInit();

  public TextSearchResponse textSearchResponse;
  public DetailSearchResponse detailSearchResponse;
  public QueryAutoCompleteResponse queryAutoCompleteResponse;
  /**
   * Coordinates from the last searchById call; onResultById picks the result nearest to them.
   */
  public double latitude; // 纬度
  public double longitude; // 经度
  /**
   * Result last visited by a converter loop or chosen by onResultById; each conversion overwrites
   * it.
   */
  public SearchResult selectedResult;
  public String region;
  /**
   * Default locale captured by each search call; SearchRegion uses it as the first lookup key.
   */
  public String language;
  public MwmApplication app;

  @MainThread
  public final void cancelAllSearches()
  {
    nativeCancelAllSearches();
  }

  private static native void nativeCancelAllSearches();

  /**
   * Each slot holds at most one listener and is null until its setter runs, so every delivery
   * checks for null first.
   */
  @NonNull
  public OnNativeAutoQueryListener autoQueryListener = null;
  @NonNull
  public NativeMapSearchListener mapListener = null;
  @NonNull
  public OnNativeDetailSearcListener detailSearchListener = null;
  @NonNull
  public OnNativeSearchListener searchListener = null;

  SearchEngine()
  {

  }

  /**
   * Starts an interactive native search only when app is set and initialized; otherwise it only
   * records the query and the language. It makes no coordinate check and returns nothing.
   */
  @MainThread
  public void queryAutoComplete(@NonNull String query, long timestamp, boolean isMapAndTable)
  {
    try
    {
      this.query = query;
      language = Language.getDefaultLocale();
      if (app != null && app.isInitialized())
        if (query != null)
        {
          // Cancellation runs before the native start, so the new search is not itself cancelled.
          cancel();
          nativeRunInteractiveSearch(query.getBytes("utf-8"), Language.getDefaultLocale(), timestamp, isMapAndTable);
        }

    } catch (UnsupportedEncodingException e)
    {
      // ignore
    }
  }

  /**
   * Starts a native search with the by-id flag set and returns its result. It returns false
   * without searching when app is missing or uninitialized, or when either coordinate fails the
   * app's range check. The coordinates are stored before that check.
   */
  public boolean searchById(@NonNull String query, long timestamp, boolean isMapAndTable, double lat, double lon)
  {
    try
    {
      this.query = query;
      this.latitude = lat;
      this.longitude = lon;
      language = Language.getDefaultLocale();
      if (app != null && app.isInitialized())
        if (query != null)
        {
          if (!app.isValidLatitude(lat) || !app.isValidLongitude(lon))
            return false;

          cancel();
          return nativeRunSearch(query.getBytes("utf-8"), Language.getDefaultLocale(), timestamp, isMapAndTable,
              lat, lon, true);
        }

    } catch (UnsupportedEncodingException e)
    {
    }

    return false;
  }

  private static native void nativeRunInteractiveSearch(byte[] query, String language, long timestamp, boolean isMapAndTable);

  /**
   * Works like searchById, but passes false for the by-id flag and leaves the stored latitude and
   * longitude unchanged.
   */
  @MainThread
  public boolean searchByText(@NonNull String query, long timestamp, boolean isMapAndTable, double lat, double lon)
  {
    try
    {
      this.query = query;
      language = Language.getDefaultLocale();
      if (app != null && app.isInitialized())
        if (query != null)
        {
          if (!app.isValidLatitude(lat) || !app.isValidLongitude(lon))
            return false;

          cancel();
          return nativeRunSearch(query.getBytes("utf-8"), Language.getDefaultLocale(), timestamp,
              isMapAndTable, lat, lon, false);
        }
    } catch (UnsupportedEncodingException e)
    {
    }

    return false;
  }

  private static native boolean nativeRunSearch(byte[] query, String language, long timestamp, boolean isMapAndTable,
                                                double lat, double lon, boolean isSearchById);

  public void initialize(@Nullable Void param)
  {
    nativeInit();
  }

  /**
   * Each search method calls this before it starts a new native search.
   */
  @MainThread
  public void cancel()
  {
    cancelAllSearches();
  }

  public final void setResults(@NonNull SearchResult[] results)
  {
    this.results = results;
  }

  @Nullable
  public String getQuery()
  {
    return query;
  }

  public void setQuery(@Nullable String query)
  {
    this.query = query;
  }

  /**
   * Must run before any search: the search methods do nothing without app, and SearchRegion and
   * the category lookups read their data from it.
   */
  public void init(MwmApplication application)
  {
    app = application;
    initialize(null);
  }

  /**
   * Stores the array for the end callbacks; the timestamp is not used.
   */
  public void onResultsUpdate(@NonNull SearchResult[] results, long timestamp)
  {
    setResults(results);
  }

  /**
   * Overrides the interface default with an empty body, so only the timestamped variant stores
   * results.
   */
  public void onResultsUpdate(@NonNull SearchResult[] results)
  {
  }

  /**
   * Converts the stored results to a TextSearchResponse, keeps it and delivers it to
   * searchListener. With a null or empty array it stores and delivers null instead.
   */
  public void onResultsEnd(long timestamp)
  {
    if (results != null && results.length > 0)
    {
      TextSearchResponse response = textSearchResponse = ListsToJson(results);
      if (searchListener != null)
        searchListener.onResultsEnd(response);

      setTextSearchResponse(textSearchResponse);
    } else
    {
      textSearchResponse = new TextSearchResponse();
      textSearchResponse = null;
      // Listeners must accept null here, because an empty search delivers null rather than an
      // empty response.
      if (searchListener != null)
        searchListener.onResultsEnd(null);

      setTextSearchResponse(textSearchResponse);
    }
  }

  public QueryAutoCompleteResponse getQueryAutoCompleteResponse()
  {
    return null;
  }

  public void setQueryAutoCompleteResponse(QueryAutoCompleteResponse queryAutoCompleteResponse)
  {

  }

  /**
   * The POI tag comes from the query, matched without regard to case: HOTEL gives "Hotel",
   * RESTAURANTS gives "RESTAURANTS", anything else gives "OTHER". Each result with both a
   * description and a name becomes one Site. The method needs a non-null query.
   */
  public TextSearchResponse ListsToJson(SearchResult[] searchResult)
  {
    List<Site> sites = null;
    Site site = null;
    TextSearchResponse response = new TextSearchResponse(); // Keyword(HOTEL[RESTAURANTS]).
    if (query.equalsIgnoreCase("HOTEL"))
      response.setPoiTag("Hotel");
    else if (query.equalsIgnoreCase("RESTAURANTS"))
      response.setPoiTag("RESTAURANTS");
    else
      response.setPoiTag("OTHER");

    sites = new ArrayList<>();
    for (SearchResult result : searchResult)
    {
      site = new Site();
      selectedResult = result;
      if (selectedResult.description != null && selectedResult != null && searchResult.length > 0)
      {
        if (selectedResult.name != null)
        {
          AddressDetail addressDetail = new AddressDetail();
          addressDetail.setCity("");
          // The site name is the current time in milliseconds as text; the place name goes in
          // through setAddress below.
          site.setName("" + System.currentTimeMillis());
          site.setAddressDetail(addressDetail);
          // Rating holds the parsed distance text, or 0 when that text is null or empty.
          site.setRating(TextUtils.isEmpty(selectedResult.description.distance)
                         ? 0
                         : Double.parseDouble(selectedResult.description.distance));

          String addr = TextUtils.isEmpty(selectedResult.description.address) ? "" : selectedResult.description.address;
          // "12 Main St, Springfield, XX" splits into three parts. The third, trimmed to "XX", is
          // looked up as a region code, and the text becomes "12 Main St, Springfield, " plus the
          // region name. Parts after the third are dropped. Without a comma, the whole trimmed
          // address is the code.
          if (addr.contains(","))
          {
            String[] split = addr.split(",");
            region = SearchRegion(split[2].trim());
            site.setPhoneNumber(split[0] + "," + split[1] + ", " + region); //address
          } else
          {
            region = SearchRegion(addr.trim());
            site.setPhoneNumber(region); //address
          }

          Coordinate coordinate = new Coordinate();
          coordinate.setLatitude(selectedResult.latitude);
          coordinate.setLongitude(selectedResult.longitude);
          site.setLocation(coordinate);

          site.setAddress(selectedResult.name); //name(条目名称)。
          Poi poi = new Poi();
          StarInfo starInfo = new StarInfo();
          starInfo.setName(selectedResult.description.rating + ""); //Rank(地点权重)。
          poi.setStarInfo(starInfo);
          // The website takes the result's top-level address, not the description address used
          // above.
          poi.setWebsite(selectedResult.address);

          String code = TextUtils.isEmpty(selectedResult.description.code) ? "" : selectedResult.description.code;
          if (app != null)
          {
            // An entry with at least three strings fills phones and aliases from the first, image
            // URLs from the second and emails from the third. Otherwise each field gets one empty
            // string, and with a null app the fields stay unset.
            String[] strings = app.getCategories().get(code);
            if (this.app.getCategories() != null && code != null && strings != null && strings.length >= 3)
            {
              poi.setPhones(new String[]{strings[0]});
              poi.setAliases(new String[]{strings[0]});
              poi.setImageUrls(new String[]{strings[1]});
              poi.setEmails(new String[]{strings[2]});
            } else
            {
              poi.setPhones(new String[]{""});
              poi.setAliases(new String[]{""});  // 地点名称
              poi.setImageUrls(new String[]{""});  // 图片URL
              poi.setEmails(new String[]{""});
            }
          }
            Comment comment = new Comment();
            CommentInfo commentInfo = new CommentInfo();
            // The score is always 5, and the comment is attached only for HOTEL or RESTAURANTS
            // queries.
            commentInfo.setScore(5);
            comment.setCommentInfo(commentInfo);

            try
            {
              if (query.equalsIgnoreCase("HOTEL") || query.equalsIgnoreCase("RESTAURANTS")) // keyword
              {
                poi.setComment(comment);
              }
            } catch (Exception e)
            {
              Logger.e(TAG, "Search failed");
            }

            site.setPoi(poi);

          sites.add(site);
        }
      }

      response.setSites(sites);
    }

    // The total counts every input result, including skipped ones; the return code is "0" only
    // when at least one site was built.
    response.setTotalCount(searchResult.length); // 查询结果数量
    response.setVerify(false);
    response.setCode(200);
    response.setOperationType(0);
    response.setPermission(true);
    if (searchResult.length > 0 && sites.size() > 0) // 返回码
      response.setReturnCode("0");
    else
      response.setReturnCode("010004");

    response.setReturnDesc("OK");
    response.setServerTimestamp(0);
    return response;
  }

  /**
   * Tries the current language, then "en", then the first key of the region's map. It returns ""
   * for a null code, a missing table or an unknown code, and it catches and logs exceptions. E.g.
   * language "de" with a map that holds only "en" and "fr" yields the "en" value.
   */
  public String SearchRegion(String code)
  {
    String country = "";

    if (code == null)
      return "";

    try
    {
      LinkedHashMap<String, LinkedHashMap<String, String>> countries = app.getCountries();
      if (countries == null)
        return "";

      LinkedHashMap<String, String> regionMap=countries.get(code);
      if (regionMap==null)
         return "";
      // LinkedHashMap keeps insertion order, so the last fallback is the language inserted first.
      List<String> key = new ArrayList<>(regionMap.keySet());
      // 本地语言片区
      country = regionMap.get(this.language);
      if (country == null)
      {
        // 英文片区名称
        country = regionMap.get("en");
        if (country == null)
        {
          country = regionMap.get(key.get(0));
        }
      }
    } catch (Exception e)
    {
      Logger.e(TAG, "Search failed");
    }
    return country;
  }

  /**
   * Maps one result with the same field mapping as ListsToJson. The Site is filled only when the
   * result has a description and a name and the stored results array is non-empty; otherwise the
   * response holds an empty Site. Filling the Site needs a non-null query.
   */
  public DetailSearchResponse SerachByIdListsToJson(SearchResult searchResult)
  {
    DetailSearchResponse response = new DetailSearchResponse();
    Site site = new Site();
    if (searchResult.description != null)
    {
      if (results != null && results.length > 0)
      {
        if (searchResult.name != null)
        {
          AddressDetail addressDetail = new AddressDetail();
          addressDetail.setCity("");
          site.setName("" + System.currentTimeMillis());
          site.setAddressDetail(addressDetail);
          site.setRating(TextUtils.isEmpty(searchResult.description.distance)
                         ? 0
                         : Double.parseDouble(searchResult.description.distance));

          String addr = TextUtils.isEmpty(searchResult.description.address) ? "" : searchResult.description.address;
          if (addr.contains(","))
          {
            String[] split = addr.split(",");
            region = SearchRegion(split[2].trim());
            site.setPhoneNumber(split[0] + "," + split[1] + ", " + region); //address
          } else
          {
            region = SearchRegion(addr.trim());
            site.setPhoneNumber(region); //address
          }

          Coordinate coordinate = new Coordinate();
          coordinate.setLatitude(searchResult.latitude);
          coordinate.setLongitude(searchResult.longitude);
          site.setLocation(coordinate);

          site.setAddress(searchResult.name); //name(条目名称)。
          Poi poi = new Poi();
          StarInfo starInfo = new StarInfo();
          starInfo.setName(searchResult.description.rating + ""); //Rank(地点权重)。
          poi.setStarInfo(starInfo);
          poi.setWebsite(searchResult.address);

          String code = TextUtils.isEmpty(searchResult.description.code) ? "" : searchResult.description.code;
          if (app != null)
          {
            String[] strings = app.getCategories().get(code);
            if (app.getCategories() != null && code != null && strings != null && strings.length >= 3)
            {
              poi.setPhones(new String[]{strings[0]});
              poi.setAliases(new String[]{strings[0]});
              poi.setImageUrls(new String[]{strings[1]});
              poi.setEmails(new String[]{strings[2]});
            } else {
              poi.setPhones(new String[]{""});
              poi.setAliases(new String[]{""});  // 地点名称
              poi.setImageUrls(new String[]{""});  // 图片URL
              poi.setEmails(new String[]{""});
            }
          }
          Comment comment = new Comment();
          CommentInfo commentInfo = new CommentInfo();
          commentInfo.setScore(5);
          comment.setCommentInfo(commentInfo);

            if (query.equalsIgnoreCase("HOTEL") || query.equalsIgnoreCase("RESTAURANTS")) // keyword
              poi.setComment(comment);

          site.setPoi(poi);
        }
      }
    }

    response.setSite(site);

    return response;
  }

  /**
   * These empty overrides satisfy the listener interfaces; the engine delivers through its own
   * listener fields.
   */
  @Override
  public void onDetailResultsEnd(DetailSearchResponse response)
  {

  }

  public void onDetailResultsUpdate(@NonNull SearchResult[] results)
  {

  }

  @Override
  public void onResultsEnd(@NonNull QueryAutoCompleteResponse response)
  {

  }

  @Override
  public void onResultsEnd(@NonNull TextSearchResponse response)
  {

  }

  /**
   * Autocomplete counterpart of onResultsEnd: it converts with AutoQueryListsToJson and delivers
   * to autoQueryListener, or sends null when there are no results.
   */
  public void onSugResults(long timestamp)
  {
    if (results != null && results.length > 0)
    {
      queryAutoCompleteResponse = AutoQueryListsToJson(results);
      if (autoQueryListener != null)
        autoQueryListener.onResultsEnd(queryAutoCompleteResponse);

      setQueryAutoCompleteResponse(queryAutoCompleteResponse);
    } else
    {
      queryAutoCompleteResponse = new QueryAutoCompleteResponse();
      queryAutoCompleteResponse = null;
      if (autoQueryListener != null)
        autoQueryListener.onResultsEnd(null);

      setQueryAutoCompleteResponse(queryAutoCompleteResponse);
    }
  }

  /**
   * Same site mapping as ListsToJson, but only the site list is set; no tag, counts or codes.
   */
  public QueryAutoCompleteResponse AutoQueryListsToJson(SearchResult[] searchResult)
  {

    QueryAutoCompleteResponse response = new QueryAutoCompleteResponse();
    List<Site> sites = new ArrayList<>();

    for (SearchResult result : searchResult)
    {
      Site site = new Site();
      selectedResult = result;
      if (selectedResult.description != null && searchResult.length > 0)
      {
        if (selectedResult.name != null)
        {

          AddressDetail addressDetail = new AddressDetail();
          addressDetail.setCity("");
          site.setName("" + System.currentTimeMillis());
          site.setAddressDetail(addressDetail);

          site.setRating(TextUtils.isEmpty(selectedResult.description.distance)
                         ? 0
                         : Double.parseDouble(selectedResult.description.distance));

          String addr = TextUtils.isEmpty(selectedResult.description.address) ? "" : selectedResult.description.address;
          if (addr.contains(","))
          {
            String[] split = addr.split(",");
            region = SearchRegion(split[2].trim());
            site.setPhoneNumber(split[0] + "," + split[1] + ", " + region); //address
          } else
          {
            region = SearchRegion(addr.trim());
            site.setPhoneNumber(region); //address
          }

          Coordinate coordinate = new Coordinate();
          coordinate.setLatitude(selectedResult.latitude);
          coordinate.setLongitude(selectedResult.longitude);
          site.setLocation(coordinate);

          site.setAddress(selectedResult.name); //name(条目名称)。
          Poi poi = new Poi();
          StarInfo starInfo = new StarInfo();
          starInfo.setName(selectedResult.description.rating + ""); //Rank(地点权重)。
          poi.setStarInfo(starInfo);
          poi.setWebsite(selectedResult.address);

          String code = TextUtils.isEmpty(selectedResult.description.code) ? "" : selectedResult.description.code;
          if (app != null)
          {
            String[] strings = app.getCategories().get(code);
            if (app.getCategories() != null && code != null && strings != null && strings.length >= 3)
            {
              poi.setPhones(new String[]{strings[0]});
              poi.setAliases(new String[]{strings[0]});
              poi.setImageUrls(new String[]{strings[1]});
              poi.setEmails(new String[]{strings[2]});
            } else {
              poi.setPhones(new String[]{""});
              poi.setAliases(new String[]{""});  // 地点名称
              poi.setImageUrls(new String[]{""});  // 图片URL
              poi.setEmails(new String[]{""});
            }
          }
          Comment comment = new Comment();
          CommentInfo commentInfo = new CommentInfo();
          commentInfo.setScore(5);
          comment.setCommentInfo(commentInfo);

          try
          {
            if (query.equalsIgnoreCase("HOTEL") || query.equalsIgnoreCase("RESTAURANTS")) // keyword
            {
              poi.setComment(comment);
            }
          } catch (Exception e)
          {
            Logger.e(TAG, "Search failed");
          }
          site.setPoi(poi);

          sites.add(site);
        }
      }

      response.setSites(sites);
    }

    return response;
  }

  /**
   * Replaces rather than adds, because the engine keeps a single map listener.
   */
  public void addMapListener(NativeMapSearchListener mapListener)
  {
    this.mapListener = mapListener;
  }

  public void setAutoQueryListener(OnNativeAutoQueryListener autoQueryListener)
  {
    this.autoQueryListener = autoQueryListener;
  }

  public void setDetailSearchListener(OnNativeDetailSearcListener detailSearchListener)
  {
    this.detailSearchListener = detailSearchListener;
  }

  public void setSearchListener(OnNativeSearchListener searchListener)
  {
    this.searchListener = searchListener;
  }

  public void setDetailSearchResponse(DetailSearchResponse detailSearchResponse)
  {
    this.detailSearchResponse = detailSearchResponse;
  }

  /**
   * Among results whose name equals the query, the first one within 1e-5 degrees of the stored
   * latitude and longitude on both axes wins at once. Otherwise the one with the smallest squared
   * degree distance is kept. E.g. stored (10, 20) with candidates (10.1, 20) and (10, 20.05) gives
   * 0.01 and 0.0025, so the second is chosen.
   */
  public void onResultById(long timestamp)
  {
    boolean  isEvaluate =false;
    if (results != null && results.length > 0 && query != null)
    {
      final double delta = 1E-5;
      // Only a candidate whose squared distance is below this start value can be chosen.
      double minDelta2 = 100000;
      for (SearchResult result : results)
      {
        // This match is case-sensitive, unlike the HOTEL and RESTAURANTS checks.
        if (query.equals(result.name)) // 名称搜索
        {
          if (Math.abs(result.latitude - latitude) < delta && Math.abs(result.longitude - longitude) < delta) // 判断经纬度匹配位置
          {
            selectedResult = result;
            isEvaluate = true;
            break;
          }
          else
          {
            final double delta2 = (Math.abs(result.latitude - latitude) * Math.abs(result.latitude - latitude)
                + Math.abs(result.longitude - longitude) * Math.abs(result.longitude - longitude)); // 距离
            if (delta2 < minDelta2)
            {
              minDelta2 = delta2;
              selectedResult = result;
              isEvaluate = true;
            }
          }
        }
      }
    }
    // Delivers the detail response when a result was chosen; otherwise it delivers null and stores
    // null.
    if (isEvaluate){
      detailSearchResponse=SerachByIdListsToJson(selectedResult);
      if (detailSearchListener != null)
        detailSearchListener.onDetailResultsEnd(detailSearchResponse);

      setDetailSearchResponse(detailSearchResponse);
    }else
    {
      detailSearchResponse=new DetailSearchResponse();
      detailSearchResponse=null;
      if (detailSearchListener != null)
        detailSearchListener.onDetailResultsEnd(null);

      setDetailSearchResponse(detailSearchResponse);
    }

  }


  public TextSearchResponse getTextSearchResponse()
  {
    return textSearchResponse;
  }

  public void setTextSearchResponse(TextSearchResponse textSearchResponse)
  {
    this.textSearchResponse = textSearchResponse;
  }

  /**
   * Each remove method ignores its argument and clears its slot, whichever listener that slot
   * holds.
   */
  public void removeSearchListener(OnNativeSearchListener listener)
  {
    searchListener = null;
  }

  public void removeDetailSearchListener(OnNativeDetailSearcListener listener)
  {
    detailSearchListener = null;
  }

  public void removeAutoQueryListener(OnNativeAutoQueryListener listener)
  {
    autoQueryListener = null;
  }

  public void removeMapListener(NativeMapSearchListener mapListener)
  {
    this.mapListener = null;
  }

  public DetailSearchResponse getDetailSearchResponse()
  {
    return detailSearchResponse;
  }
}
