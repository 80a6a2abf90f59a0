/*
 * Marker interface with no methods; SearchResult implements it.
 */
package com.lorbezo.maps.search;

public interface PopularityProvider
{
}
