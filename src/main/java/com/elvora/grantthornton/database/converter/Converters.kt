/*
 * Maps Date to epoch milliseconds and back for Room columns, passing null through unchanged both
 * ways.
 */
package com.elvora.grantthornton.database.converter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter

import java.util.Date

@ProvidedTypeConverter
class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
