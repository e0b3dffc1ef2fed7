/*
 * Declares the Room database that owns the item, guide, note, solution and startup tables and
 * hands out one DAO per area through abstract getters that Room implements. Date columns go
 * through Converters, which is a provided converter, so its instance must be passed to the builder
 * with addTypeConverter or opening the database fails.
 */
package com.elvora.grantthornton.database.config

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.elvora.grantthornton.database.converter.Converters
import com.elvora.grantthornton.database.dao.NoteDao
import com.elvora.grantthornton.database.dao.item.GuideDao
import com.elvora.grantthornton.database.dao.item.ItemDao
import com.elvora.grantthornton.database.dao.item.SolutionDao
import com.elvora.grantthornton.database.dao.item.StartupDao
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.model.NoteItem
import com.elvora.grantthornton.database.model.item.SolutionTable
import com.elvora.grantthornton.database.model.item.guide.GuideHead
import com.elvora.grantthornton.database.model.item.guide.GuideSub
import com.elvora.grantthornton.database.model.item.guide.UsefulLinkTable
import com.elvora.grantthornton.database.model.item.startup.CategoryTable
import com.elvora.grantthornton.database.model.item.startup.StartupCategoryCrossRef
import com.elvora.grantthornton.database.model.item.startup.StartupCategoryInfo
import com.elvora.grantthornton.database.model.item.startup.StartupTable

/**
 * Version 1 with no exported schema: changing any listed entity on an installed database needs a
 * higher version and a migration, or Room refuses to open it.
 */
@Database(
    entities = [ItemHead::class, GuideHead::class, GuideSub::class, NoteItem::class,
        UsefulLinkTable::class, SolutionTable::class, StartupTable::class, StartupCategoryCrossRef::class,
        CategoryTable::class, StartupCategoryInfo::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getItemDao(): ItemDao

    abstract fun getGuideDao(): GuideDao

    abstract fun getNoteDao(): NoteDao

    abstract fun getSolutionDao(): SolutionDao

    abstract fun getStartupDao(): StartupDao
}
