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
    fun getCategories() = getCategoriesTable()?.distinctUntilChanged()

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
        "UPDATE category_table SET item =:text " +
                "WHERE id = :itemId"
    )
    /**
     * The English and French variants run the same statement on the single item column, so the
     * latest call wins.
     */
    suspend fun updateCategoryEnglish(itemId: Int, text: String): Int

    @Query(
        "UPDATE category_table SET item =:text " +
                "WHERE id = :itemId"
    )
    /**
     * This writes the same column as updateCategoryEnglish.
     */
    suspend fun updateCategoryFrench(itemId: Int, text: String): Int

    @Query(
        "UPDATE startup_category_info SET startupTitle =:text " +
                "WHERE id = :itemId"
    )
    /**
     * The English and French variants both write startupTitle, so they overwrite each other.
     */
    suspend fun updateStartupEnglish(itemId: Int, text: String): Int

    @Query(
        "UPDATE startup_category_info SET startupTitle =:text " +
                "WHERE id = :itemId"
    )
    /**
     * This writes the same column as updateStartupEnglish.
     */
    suspend fun updateStartupFrench(itemId: Int, text: String): Int

    @Query(
        "UPDATE startup_category_info SET categoryItem =:text " +
                "WHERE id = :itemId"
    )
    /**
     * The English and French variants both write categoryItem, so they overwrite each other.
     */
    suspend fun updateStartupCategoryEnglish(itemId: Int, text: String): Int

    @Query(
        "UPDATE startup_category_info SET categoryItem =:text " +
                "WHERE id = :itemId"
    )
    /**
     * This writes the same column as updateStartupCategoryEnglish.
     */
    suspend fun updateStartupCategoryFrench(itemId: Int, text: String): Int

    @Query("SELECT * FROM category_table WHERE id=:id")
    suspend fun getCategory(id: Int): StartupCategoryList

    @Query("SELECT categoryId FROM startup_category_info WHERE id=:itemId")
    suspend fun getCategoriesFromStartup(itemId: Int): StartupCategoryList

    /**
     * Insert category and startup assignment into table
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAssignment(ass: StartupCategoryCrossRef): Long

    /**
     * Counts the category-info rows that have this id.
     */
    @Query("SELECT count(*) FROM startup_category_info WHERE id=:itemId")
    suspend fun getCategories(itemId: Int): Int

    /**
     * Returns the flag as an Int rather than a Boolean, unlike ItemDao.isFavorite.
     */
    @Query("SELECT isFavorite FROM startup_table WHERE id=:id")
    suspend fun isFavorite(id: Int): Int
}
