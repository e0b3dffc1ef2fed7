/*
 * Keeps solution rows linked to items by idItem, with English and French header, content and
 * service text, and reads one back joined to its item_head row.
 */
package com.elvora.grantthornton.database.dao.item

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.elvora.grantthornton.database.model.item.SolutionTable
import com.elvora.grantthornton.database.model.relationship.ItemSolution

/**
 * getSolution filters categoryId on item_head but matches solution rows by idItem alone, and
 * returns null when the join finds nothing.
 */
@Dao
interface SolutionDao {

    /**
     * Insert Solution into DB
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSolution(solutionTable: SolutionTable): Long

    /**
     * Get solution information from DB using ItemId
     */
    @Query("SELECT * FROM item_head JOIN solution_table ON id = idItem WHERE id=:itemId AND categoryId=:categoryId")
    suspend fun getSolution(itemId: Int, categoryId: Int): ItemSolution?

    /**
     * Check that solution table is empty
     */
    @Query("SELECT count(*) FROM solution_table")
    suspend fun isEmpty(): Int

    /**
     * Counts the solutions with this id
     */
    @Query("SELECT count(*) FROM solution_table WHERE idItem=:itemId")
    suspend fun getSolutions(itemId: Int): Int

    /**
     * Matches on idItem alone, so every row with that idItem is rewritten; the result is the
     * number of rows changed, 0 when none match.
     */
    @Query(
        "UPDATE solution_table SET EnglishItemHeader = :header, EnglishItemContent =:description, " +
                "EnglishItemService =:services WHERE idItem =:itemId"
    )
    suspend fun updateSolutionEnglish(
        itemId: Int,
        header: String,
        description: String,
        services: String
    ): Int

    @Query(
        "UPDATE solution_table SET FrenchItemHeader = :header, FrenchItemContent =:description, " +
                "FrenchItemService =:services WHERE idItem =:itemId"
    )
    /**
     * Same as updateSolutionEnglish but for the French columns; the English text stays as it is.
     */
    suspend fun updateSolutionFrench(
        itemId: Int,
        header: String,
        description: String,
        services: String
    ): Int
}
