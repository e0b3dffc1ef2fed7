/*
 * Room row for note_item, also passed through a Parcel with fields read back in the order
 * writeToParcel writes them. The database stores the date as milliseconds through Converters,
 * while a Parcel carries it as a Serializable Date.
 */
package com.elvora.grantthornton.database.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

/**
 * id has no default, so a new note must be built with id 0 for Room to generate one, which insert
 * then returns.
 */
@Entity(tableName = "Note_Item")
data class NoteItem(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val itemId: Int,
    val category: Int,
    val itemName: String,
    val itemImg: String,
    @ColumnInfo(name = "itemContent")
    val content: String,
    @ColumnInfo(name = "itemDate")
    val date: Date
) : Parcelable {
    /**
     * The cast to Date holds because writeToParcel writes date, a non-null Date, with
     * writeSerializable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as Date
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(itemId)
        parcel.writeInt(category)
        parcel.writeString(itemName)
        parcel.writeString(itemImg)
        parcel.writeString(content)
        parcel.writeSerializable(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoteItem> {
        override fun createFromParcel(parcel: Parcel): NoteItem {
            return NoteItem(parcel)
        }

        override fun newArray(size: Int): Array<NoteItem?> {
            return arrayOfNulls(size)
        }
    }
}
