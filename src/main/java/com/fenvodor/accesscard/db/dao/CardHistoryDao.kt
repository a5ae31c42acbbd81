/*
 * Room DAO for read-history rows: insert returns the new row id, update and delete match rows by
 * primary key, and the list query pages five rows by newest readTime. pageIndex counts from 1, so
 * page 1 has offset 0 and page 3 offset 10.
 */
package com.fenvodor.accesscard.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.fenvodor.accesscard.db.entity.CardHistoryEntity

/**
 * 读取卡片历史相关信息
 */
@Dao
interface CardHistoryDao {
    @Insert
    suspend fun insert(cardHistoryEntity: CardHistoryEntity): Long

    @Update
    suspend fun update(cardHistoryEntity: CardHistoryEntity)

    @Delete
    suspend fun delete(cardHistoryEntity: CardHistoryEntity)

    /**
     * Pages of 5 by newest readTime, starting at 0. Page 1 skips 5 rows.
     */
    @Query("SELECT * FROM CardHistoryEntity ORDER BY readTime DESC LIMIT (:pageIndex - 1) * 5, 5 ")
    suspend fun getCardHistoryList(pageIndex: Int): List<CardHistoryEntity>
}
