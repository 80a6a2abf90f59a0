/*
 * Wraps a list of ImageDto so it can be parceled. writeToParcel writes it as a typed list, and the
 * Parcel constructor rebuilds each element through ImageDto.CREATOR.
 */
package com.huawei.maps.businessbase.comments.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class ImageSaveRequest(var imageDtoList: ArrayList<ImageDto>? = arrayListOf()) : Parcelable {
    /**
     * If a null list was written, createTypedArrayList returns null, so imageDtoList can come back
     * null after a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(ImageDto.CREATOR)
    ) {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(imageDtoList)
    }

    companion object CREATOR : Parcelable.Creator<ImageSaveRequest> {
        override fun createFromParcel(parcel: Parcel): ImageSaveRequest {
            return ImageSaveRequest(parcel)
        }

        override fun newArray(size: Int): Array<ImageSaveRequest?> {
            return arrayOfNulls(size)
        }
    }
}
