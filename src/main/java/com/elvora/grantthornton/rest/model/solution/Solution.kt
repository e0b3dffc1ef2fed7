/*
 * Solution holds one solution's fields and makes them Parcelable: writeToParcel writes them in
 * declaration order and Creator reads them back in that same order, so both must change together.
 */
package com.elvora.grantthornton.rest.model.solution

import android.os.Parcel
import android.os.Parcelable

data class Solution(val id:Int, val img:String, val link:String, val title:String, val header_text:String, val description:String
                , val services_text:String, var isFavorite:Boolean):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){

            writeInt(id)
            writeString(img)
            writeString(link)
            writeString(title)
            writeString(header_text)
            writeString(description)
            writeString(services_text)
            // The Boolean is stored as an int, 1 or 0; reading treats any nonzero value as true.
            writeInt(if(isFavorite) 1 else 0)
        }
    }

    override fun describeContents(): Int {
       return 0
    }

    class Creator :Parcelable.Creator<Solution>{
        override fun createFromParcel(parcel: Parcel ): Solution {
            // Each !! throws if the parcel holds a null string at that position.
            return Solution(parcel.readInt()
                    , parcel.readString()!!
                    ,parcel.readString()!!
                    , parcel.readString()!!
                    , parcel.readString()!!
                    ,parcel.readString()!!
                    ,parcel.readString()!!
                    , parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Solution?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Solution> = Creator()
    }

}
