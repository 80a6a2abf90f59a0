/*
 * Parcelable value that identifies a feature by mwmName, mwmVersion and featureIndex. Equality and
 * hashing use all three fields. The Parcel constructor reads them back in the order writeToParcel
 * writes them, so the two must change together.
 */
package com.lorbezo.maps.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class FeatureId implements Parcelable
{
  public static final Creator<FeatureId> CREATOR = new Creator<FeatureId>()
  {
    @Override
    public FeatureId createFromParcel(Parcel source)
    {
      return new FeatureId(source);
    }

    @Override
    public FeatureId[] newArray(int size)
    {
      return new FeatureId[size];
    }
  };
  @NonNull
  public final String mwmName;
  public final long mwmVersion;
  public final int featureIndex;

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
      return true;

    if (o == null || getClass() != o.getClass())
      return false;

    FeatureId other = (FeatureId) o;
    // The primitive fields are compared first, and the string comparison runs only when both of
    // them match.
    if (mwmVersion != other.mwmVersion)
      return false;
    if (featureIndex != other.featureIndex)
      return false;
    return mwmName.equals(other.mwmName);
  }

  @Override
  public int hashCode()
  {
    int result = mwmName.hashCode();
    // Folds the 64-bit version into 32 bits by XORing its halves; e.g. version 0x1_00000005 gives
    // 1 ^ 5 = 4.
    result = 31 * result + (int) (mwmVersion ^ (mwmVersion >>> 32));
    result = 31 * result + featureIndex;
    return result;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.mwmName);
    dest.writeLong(this.mwmVersion);
    dest.writeInt(this.featureIndex);
  }

  /**
   * Reads string, long, int in the same order writeToParcel writes them; a mismatch would shift
   * every later field.
   */
  private FeatureId(Parcel in)
  {
    this.mwmName = in.readString();
    this.mwmVersion = in.readLong();
    this.featureIndex = in.readInt();
  }

  @Override
  public String toString()
  {
    return "FeatureId{" +
           "mMwmName='" + mwmName + '\'' +
           ", mMwmVersion=" + mwmVersion +
           ", mFeatureIndex=" + featureIndex +
           '}';
  }
}
