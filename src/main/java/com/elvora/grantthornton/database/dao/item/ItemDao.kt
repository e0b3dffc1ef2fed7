/*
 * Stores list items in item_head, where a row is found by the pair id and categoryId rather than
 * by its generated itemId. Inserts, bilingual title updates and favorite flags go through suspend
 * calls, while per-category and favorite lists come back as Flows passed through
 * distinctUntilChanged.
 */
package com.elvora.grantthornton.database.dao.item

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.elvora.grantthornton.database.model.ItemHead

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Dao
interface ItemDao {
    //    Main Method for items

    /**
     * Insert item into database
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(itemHead: ItemHead): Long

    /**
     * Counts every row; the two-argument overload below counts one id in one category.
     */
    @Query("SELECT count(*) FROM item_head")
    suspend fun getNbItems(): Int

    /**
     * Check if entry is empty
     */
    @Query("SELECT count(*) FROM item_head WHERE categoryId=:category")
    suspend fun isEmpty(category: Int): Int

    /**
     * get all items
     */
    @Query("SELECT * FROM item_head WHERE categoryId=:categoryId")
    fun getAllItems(categoryId: Int): Flow<List<ItemHead>>
    suspend fun getAllItemsDistinct(categoryId: Int) = getAllItems(categoryId).distinctUntilChanged()

    /**
     * update item from database
     */
    @Query("UPDATE item_head SET image =:img, titleEnglish =:text WHERE id=:id AND categoryId=:categoryId")
    suspend fun updateEnglish(id: Int, categoryId: Int, img: String, text: String): Int

    /**
     * Like updateEnglish, this also overwrites image, so both language updates write the same
     * image column.
     */
    @Query("UPDATE item_head SET image =:img, titleFrench =:text WHERE id=:id AND categoryId=:categoryId")
    suspend fun updateFrench(id: Int, categoryId: Int, img: String, text: String): Int

    /****
     * Adding favorites items functionality
     */

    @Query("SELECT * FROM item_head WHERE isFavorite = 1")
    fun getAllFavorites(): Flow<List<ItemHead>>
    suspend fun getAllItemsFavoriteDistinct() = getAllFavorites().distinctUntilChanged()

    @Query("SELECT count(*) FROM item_head WHERE isFavorite = 1")
    suspend fun getNbFavorites(): Int

    /**
     * REPLACE on insert acts only on an itemId clash, and a new ItemHead with itemId 0 gets a
     * fresh key, so this count is how to tell whether an id and categoryId pair is already stored.
     */
    @Query("SELECT count(*) FROM item_head WHERE id=:id AND categoryId=:categoryId")
    suspend fun getNbItems(id: Int, categoryId: Int): Int

    @Query("UPDATE item_head SET isFavorite=:isFavorite WHERE id=:id AND categoryId=:categoryId")
    suspend fun setFavorite(id: Int, categoryId: Int, isFavorite: Boolean)

    /**
     * Returns null when no row matches the pair, otherwise true or false from the stored 1 or 0.
     */
    @Query("SELECT isFavorite FROM item_head WHERE id=:id AND categoryId=:categoryId")
    suspend fun isFavorite(id: Int, categoryId: Int): Boolean?
}
