/*
 * Room row for item_head that can also travel through a Parcel: writeToParcel and the Parcel
 * constructor must keep the same field order, itemId, id, categoryId, image, both titles, then the
 * favorite flag.
 */
package com.elvora.grantthornton.database.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "item_head")
data class ItemHead(
    @PrimaryKey(autoGenerate = true)
    val itemId: Int = 0,
    val id: Int,
    val categoryId: Int,
    @NonNull var image: String,
    val titleEnglish: String,
    val titleFrench: String,
    var isFavorite: Boolean = false
) : Parcelable {
    /**
     * The !! reads hold because writeToParcel writes only the non-null strings of this class.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemId)
        parcel.writeInt(id)
        parcel.writeInt(categoryId)
        parcel.writeString(image)
        parcel.writeString(titleEnglish)
        parcel.writeString(titleFrench)
        // The flag is written as 1 or 0, and the constructor reads any nonzero value back as true.
        parcel.writeInt(if (isFavorite) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemHead> {
        override fun createFromParcel(parcel: Parcel): ItemHead {
            return ItemHead(parcel)
        }

        override fun newArray(size: Int): Array<ItemHead?> {
            return arrayOfNulls(size)
        }
    }
}
