/*
 * Describes a category attached to a startup and turns it into an Android Parcel and back, writing
 * the id and then four strings in one fixed order.
 */
package com.elvora.grantthornton.rest.model.startup.list

import android.os.Parcel
import android.os.Parcelable

data class CategoryInfo(
    val id: Int,
    val status: String,
    val uid: String,
    val lang: String,
    val title: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(status)
        out.writeString(uid)
        out.writeString(lang)
        out.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<CategoryInfo> {

        override fun createFromParcel(parcel: Parcel) =
            CategoryInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<CategoryInfo?> = arrayOfNulls(size)
    }

}
