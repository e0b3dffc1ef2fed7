package com.elvora.grantthornton.database.dao.item

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.elvora.grantthornton.database.model.item.guide.GuideHead
import com.elvora.grantthornton.database.model.item.guide.GuideSub
import com.elvora.grantthornton.database.model.item.guide.UsefulLinkTable
import com.elvora.grantthornton.database.model.relationship.GuideDetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Dao
interface GuideDao {

    /**
     * Insert useful link into db
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUsefulLink(usefulLinkTable: UsefulLinkTable): Long

    /**
     * Returns the row count, not a boolean, so zero means the table is empty.
     */
    @Query("SELECT count(*) FROM usefullink_table")
    suspend fun isUsefulLinkEmpty(): Int

    /**
     * Insert guide head into db
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHead(guideHead: GuideHead): Long

    /**
     * Returns the row count, so zero means no guide heads are stored.
     */
    @Query("SELECT count(*) FROM guidehead_table")
    suspend fun isGuideHeadEmpty(): Int

    /**
     * Insert guide sub definition into db
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSub(guideSub: GuideSub): Long

    /**
     * Returns the row count, so zero means no guide subs are stored.
     */
    @Query("SELECT count(*) FROM guidesub_table")
    suspend fun isGuideSubEmpty(): Int

    /**
     * Update Guide into DB
     */
    @Query(
        "UPDATE guidehead_table SET headerEnglish = :header, contentEnglish = :content " +
                "WHERE headId = :itemId"
    )
    /**
     * Only the English columns change. The result is the number of rows matched by headId, and
     * zero means no such head.
     */
    suspend fun updateGuideHeadEnglish(itemId: Int, header: String, content: String): Int

    @Query(
        "UPDATE guidehead_table SET headerFrench = :header, contentFrench = :content " +
                "WHERE headId = :itemId"
    )
    /**
     * Only the French columns change. The English text of the same row stays as it is.
     */
    suspend fun updateGuideHeadFrench(itemId: Int, header: String, content: String): Int

    /**
     * Matches on subId, the same way the head updates match on headId.
     */
    @Query(
        "UPDATE guidesub_table SET subHeaderEnglish = :header, subContentEnglish = :content " +
                "WHERE subId = :itemId"
    )
    suspend fun updateGuideSubEnglish(itemId: Int, header: String, content: String): Int

    @Query(
        "UPDATE guidesub_table SET subHeaderFrench = :header, subContentFrench = :content " +
                "WHERE subId = :itemId"
    )
    suspend fun updateGuideSubFrench(itemId: Int, header: String, content: String): Int

    /**
     * Get all useful links
     */
    @Query("SELECT * FROM USEFULLINK_TABLE")
    fun getUsefulInfo(): Flow<MutableList<UsefulLinkTable>>
    fun getUsefulLinks() = getUsefulInfo().distinctUntilChanged()

    /**
     * Get guide information
     */
    @Query("SELECT * FROM GUIDEHEAD_TABLE LEFT JOIN GUIDESUB_TABLE ON GUIDEHEAD_TABLE.headId = GUIDESUB_TABLE.subGuideId WHERE GUIDEHEAD_TABLE.headId=:itemId")
    suspend fun getGuideInfo(itemId: Int): GuideDetail?

    /**
     * Counts the guide heads with this id, so zero means the head is not stored yet.
     */
    @Query("SELECT count(*) FROM GUIDEHEAD_TABLE WHERE headId=:itemId")
    suspend fun getGuideHead(itemId: Int): Int

    /**
     * Counts the guide subs with this id, so zero means the sub is not stored yet.
     */
    @Query("SELECT count(*) FROM GUIDESUB_TABLE WHERE subId=:itemId")
    suspend fun getGuideSub(itemId: Int): Int

}
