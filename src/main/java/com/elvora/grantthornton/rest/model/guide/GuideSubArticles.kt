/*
 * Holds one sub-article, which has an id, a dropdown header and content, as a Parcelable that
 * GuideItems writes and reads inline inside its own parcel.
 */
package com.elvora.grantthornton.rest.model.guide

import android.os.Parcel
import android.os.Parcelable

data class GuideSubArticles(val id: Int, val dropdown_header: String, val content: String): Parcelable {
    /**
     * Each field written here is read back by createFromParcel in the same order, and GuideItems
     * reads its fields straight after the last one.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeInt(id)
            writeString(dropdown_header)
            writeString(content)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GuideSubArticles> {
        override fun createFromParcel(parcel: Parcel): GuideSubArticles {
            val id = parcel.readInt()
            // !! throws if the parcel holds null at this position.
            val dropdown_header = parcel.readString()!!
            val content = parcel.readString()!!
            return GuideSubArticles(id, dropdown_header, content)
        }

        override fun newArray(size: Int): Array<GuideSubArticles?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuideSubArticles> = Creator()
    }
}
