/*
 * Holder for one search hit: name, address, coordinates and category ids, a Description with
 * region code, address, distance text and rank, and a popularity value.
 */
package com.lorbezo.maps.search;

import androidx.annotation.NonNull;

public class SearchResult implements PopularityProvider
{
  /**
   * Shared empty instance with blank strings, zero coordinates and no categories.
   */
  public static final SearchResult EMPTY = new SearchResult("", "", 0, 0, new int[0]);

  public static class Description
  {
    public String code; // 区域代码
    public String address; // 地点详细地址
    public String distance; // 距离
    public float rating; // 权重
  }

  public final String name;
  public final String address;
  public final double latitude;
  public final double longitude;
  public final int type;
  public final boolean isSponsored;
  public final int[] categoryIds;
  public final com.lorbezo.maps.search.SearchResult.Description description;
  @NonNull
  public final Popularity popularity;

  /**
   * Sets description to null, so SearchEngine's converters skip results built this way.
   */
  public SearchResult(String name, String address, double latitude, double longitude, int[] categoryIds){

    this.name = name;
    this.address = address;
    this.latitude = latitude;
    this.longitude = longitude;
    isSponsored = false;
    description = null;
    type = 0;
    this.categoryIds = categoryIds;
    popularity = Popularity.defaultInstance();
  }
}
