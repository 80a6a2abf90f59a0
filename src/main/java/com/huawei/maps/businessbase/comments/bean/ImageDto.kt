/*
 * Holds four nullable strings that describe an uploaded image and makes them Parcelable. The
 * Parcel constructor reads the fields in the same order that writeToParcel writes them, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.huawei.maps.businessbase.comments.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ImageDto(
    var requestId: String? = "",
    var fileName: String? = "",
    var fileId: String? = "",
    var imageUrl: String? = "",
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The write order must match the read order in the Parcel constructor. If either order changes
     * alone, the fields come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestId)
        parcel.writeString(fileName)
        parcel.writeString(fileId)
        parcel.writeString(imageUrl)
    }

    /**
     * Returns zero because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageDto> {
        override fun createFromParcel(parcel: Parcel): ImageDto {
            return ImageDto(parcel)
        }

        override fun newArray(size: Int): Array<ImageDto?> {
            return arrayOfNulls(size)
        }
    }
}
