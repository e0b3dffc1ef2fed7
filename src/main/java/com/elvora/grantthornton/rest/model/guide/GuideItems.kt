/*
 * Holds one guide article with an optional list of sub-articles and a mutable favorite flag, and
 * makes it a Parcelable. writeToParcel writes the fields in a fixed order and
 * Creator.createFromParcel reads them back in that same order, so any field change must be made in
 * both places.
 */
package com.elvora.grantthornton.rest.model.guide

import android.os.Parcel
import android.os.Parcelable

data class GuideItems(
    val id: Int,
    val img: String,
    val header_text: String,
    val title: String,
    val content: String,
    val subArticles: List<GuideSubArticles>?,
    var isFavorite: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeInt(id)
            writeString(img)
            writeString(header_text)
            writeString(title)
            writeString(content)
            // A leading flag tells null apart from empty: null writes just 0, while an empty list
            // writes 1 then a size of 0.
            if(subArticles == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(subArticles.size)
                // Sub-articles are written inline into this same parcel, so GuideSubArticles'
                // field order is part of this layout too.
                subArticles.forEach { it.writeToParcel(dest, flags) }
            }
            writeInt(if (isFavorite) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GuideItems> {
        override fun createFromParcel(parcel: Parcel): GuideItems {
            val id = parcel.readInt()
            // If the parcel holds null at any of these positions, !! throws instead of building
            // the object.
            val img = parcel.readString()!!
            val header_text = parcel.readString()!!
            val title = parcel.readString()!!
            val content = parcel.readString()!!
            val list = if(parcel.readInt() == 0){
                null
            }else{
                val size = parcel.readInt()
                val mList = ArrayList<GuideSubArticles>(size)
                for (i in 0 until size) {
                    mList.add(GuideSubArticles.CREATOR.createFromParcel(parcel))
                }
                mList
            }
            // Any nonzero value reads back as true, matching the 1 or 0 that writeToParcel writes.
            val isFavorite = parcel.readInt() != 0
            return GuideItems(id, img, header_text, title, content, list, isFavorite)
        }

        override fun newArray(size: Int): Array<GuideItems?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuideItems> = Creator()
    }
}
