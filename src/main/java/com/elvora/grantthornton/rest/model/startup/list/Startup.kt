/*
 * Represents one startup entry with a hand-written Parcelable so it can be passed between Android
 * components. writeToParcel and createFromParcel must match field by field: first six scalar
 * fields, then a flag saying whether the category list is present, then its entries, then two
 * booleans stored as ints.
 */
package com.elvora.grantthornton.rest.model.startup.list

import android.os.Parcel
import android.os.Parcelable

data class Startup(
    val id: Int,
    val title: String,
    val text: String,
    var img: String,
    val link: String,
    val logo: String,
    val category_ids: List<CategoryInfo>?,
    var isNotInCategory: Boolean = false,
    var isFavorite: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(text)
        out.writeString(img)
        out.writeString(link)
        out.writeString(logo)

        // The leading 0 or 1 keeps null and empty apart: an empty list writes 1 then 0, and comes
        // back as an empty list rather than null.
        if (category_ids == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(category_ids.size)
            for (item in category_ids) {
                item.writeToParcel(out, flags)
            }
        }
        out.writeInt(if (isNotInCategory) 1 else 0)
        out.writeInt(if (isFavorite) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Startup> {

        override fun createFromParcel(parcel: Parcel) =
            Startup(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else {
                    // Reads the count written after the flag, then rebuilds that many entries in
                    // order using CategoryInfo's own layout.
                    val itemsCount = parcel.readInt()
                    ArrayList<CategoryInfo>(itemsCount).apply {
                        for (i in 0 until itemsCount) {
                            add(CategoryInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<Startup?> = arrayOfNulls(size)
    }
}
