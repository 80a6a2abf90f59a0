package com.lorbezo.maps.search;

import androidx.annotation.NonNull;

/**
 * Popularity level of a search result as the engine reports it; 0 is not popular.
 */
public final class Popularity
{
  private static final Popularity NOT_POPULAR = new Popularity(0);

  private final int popularity;

  public Popularity(int popularity)
  {
    this.popularity = popularity;
  }

  @NonNull
  public static Popularity defaultInstance()
  {
    return NOT_POPULAR;
  }

  public int getPopularity()
  {
    return popularity;
  }
}
