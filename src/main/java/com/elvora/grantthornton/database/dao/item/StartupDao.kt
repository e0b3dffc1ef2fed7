package com.elvora.grantthornton.database.dao.item

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.elvora.grantthornton.database.model.item.startup.CategoryTable
import com.elvora.grantthornton.database.model.item.startup.StartupCategoryCrossRef
import com.elvora.grantthornton.database.model.item.startup.StartupCategoryInfo
import com.elvora.grantthornton.database.model.item.startup.StartupTable
import com.elvora.grantthornton.database.model.relationship.StartupCategoryList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Startups and categories are joined through StartupCategoryCrossRef rows added by
 * insertAssignment.
 */
@Dao
interface StartupDao {

    /**
     * Insert Startup into DB
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStartup(startupTable: StartupTable): Long

    /**
     * Check Startup exists or not if Null
     */
    @Query("SELECT count(*) FROM startup_table WHERE itemId =:itemId")
    suspend fun getStartup(itemId: Int): Int

    /**
     * This count is not a suspend function, so Room requires it to be called off the main thread.
     */
    @Query("SELECT count(*) FROM startup_table")
    fun isStartupEmpty(): Int

    /**
     * Insert category into table
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategory(categoryTable: CategoryTable): Long

    /**
     * Return all startup categories
     */
    @Query("SELECT * FROM category_table")
    fun getCategoriesTable(): Flow<List<CategoryTable>>
    /**
     * Emits only when the category list actually changes.
     */
    fun getCategories() = getCategoriesTable().distinctUntilChanged()

    /**
     * This count is not suspending, so it must not run on the main thread.
     */
    @Query("SELECT count(*) FROM category_table")
    fun isCategoryEmpty(): Int

    /**
     * Insert category item into table
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStartupCategory(categoryTable: StartupCategoryInfo): Long

    /**
     * This count is not suspending, so it must be called off the main thread.
     */
    @Query("SELECT count(*) FROM startup_category_info")
    fun isStartupCategoryEmpty(): Int

    /*******
     *
     * Update startup categories and items
     */
    @Query(
        "UPDATE category_table SET title_english =:text " +
                "WHERE id = :itemId"
    )
    /**
     * Only the English title changes; updateCategoryFrench writes the French one.
     */
    suspend fun updateCategoryEnglish(itemId: Int, text: String): Int

    @Query(
        "UPDATE category_table SET title_french =:text " +
                "WHERE id = :itemId"
    )
    /**
     * Only the French title changes; the English one stays as it is.
     */
    suspend fun updateCategoryFrench(itemId: Int, text: String): Int

    @Query(
        "UPDATE startup_table SET text_english =:text " +
                "WHERE itemId = :itemId"
    )
    /**
     * Only the English text of the startup changes; updateStartupFrench writes the French one.
     */
    suspend fun updateStartupEnglish(itemId: Int, text: String): Int

    @Query(
        "UPDATE startup_table SET text_french =:text " +
                "WHERE itemId = :itemId"
    )
    /**
     * Only the French text of the startup changes; the English one stays as it is.
     */
    suspend fun updateStartupFrench(itemId: Int, text: String): Int

    @Query(
        "UPDATE startup_category_info SET titleEnglish =:text " +
                "WHERE id = :itemId"
    )
    /**
     * Only the English title changes; updateStartupCategoryFrench writes the French one.
     */
    suspend fun updateStartupCategoryEnglish(itemId: Int, text: String): Int

    @Query(
        "UPDATE startup_category_info SET titleFrench =:text " +
                "WHERE id = :itemId"
    )
    /**
     * Only the French title changes; the English one stays as it is.
     */
    suspend fun updateStartupCategoryFrench(itemId: Int, text: String): Int

    @Query("SELECT * FROM startup_table WHERE itemId=:id")
    suspend fun getCategory(id: Int): StartupCategoryList?

    @Query("SELECT * FROM startup_table WHERE itemId=:itemId")
    suspend fun getCategoriesFromStartup(itemId: Int): StartupCategoryList?

    /**
     * Insert category and startup assignment into table
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAssignment(assignment: StartupCategoryCrossRef): Long

    /**
     * Counts the category-info rows that have this id.
     */
    @Query("SELECT count(*) FROM startup_category_info WHERE id=:itemId")
    suspend fun getCategories(itemId: Int): Int

    /**
     * Returns the flag as an Int rather than a Boolean, unlike ItemDao.isFavorite.
     */
    @Query("SELECT isFavorite FROM item_head WHERE id=:id")
    suspend fun isFavorite(id: Int): Int
}
