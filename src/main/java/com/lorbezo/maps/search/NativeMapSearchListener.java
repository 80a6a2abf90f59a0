/*
 * Marker interface whose nested Result class declares no members.
 */
package com.lorbezo.maps.search;

public interface NativeMapSearchListener
{
  class Result
  {
  }
}
