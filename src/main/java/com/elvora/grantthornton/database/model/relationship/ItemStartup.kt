/*
 * Pairs an ItemHead with an optional list of startup categories and makes the pair Parcelable by
 * hand. writeToParcel and Creator.createFromParcel must keep the same order: the head first, then
 * a 0/1 null flag, then a count followed by each category.
 */
package com.elvora.grantthornton.database.model.relationship

import android.os.Parcel
import android.os.Parcelable

import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.model.item.startup.StartupCategoryInfo
import kotlinx.parcelize.parcelableCreator

data class ItemStartup(
    val itemHead: ItemHead,
    val categories: List<StartupCategoryInfo>?,
    // Not written to the parcel; always false after unparcelling
    var isNotInCategory: Boolean = false
) : Parcelable {
    companion object {
        /**
         * Android looks up this static CREATOR field by name when unparcelling, and JvmField
         * exposes it as a plain static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ItemStartup> = Creator
    }

    object Creator : Parcelable.Creator<ItemStartup> {
        override fun createFromParcel(input: Parcel): ItemStartup {
            return ItemStartup(
                ItemHead.CREATOR.createFromParcel(input),
                if (input.readInt() == 0) null else {
                    val count = input.readInt()
                    ArrayList<StartupCategoryInfo>(count).apply {
                        for (i in 0 until count) {
                            add(parcelableCreator<StartupCategoryInfo>().createFromParcel(input))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ItemStartup>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        itemHead.writeToParcel(dest, flags)
        if (categories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categories.size)
            for (category in categories) {
                category.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
