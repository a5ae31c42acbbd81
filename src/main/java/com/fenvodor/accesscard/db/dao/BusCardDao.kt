package com.fenvodor.accesscard.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.fenvodor.accesscard.db.entity.BusCardEntity

/**
 * 公交卡、门禁卡
 */
@Dao
interface BusCardDao {
    @Insert
    suspend fun insert(busCardEntity: BusCardEntity): Long

    @Update
    suspend fun update(busCardEntity: BusCardEntity)

    @Delete
    suspend fun delete(busCardEntity: BusCardEntity)

    /**
     * pageIndex starts at 0 with 20 rows per page, newest first (BusCardDao_Impl runs the query
     * by id). Page 2 gives OFFSET 40.
     */
    @Query("SELECT * FROM BusCardEntity ORDER BY timeSave DESC LIMIT (:pageIndex - 1) * 20, 20 ")
    suspend fun getBusCardList(pageIndex: Int): List<BusCardEntity>

    /**
     * The literal must equal IntentConstants.TYPE_DOOR.
     */
    @Query("SELECT * FROM BusCardEntity WHERE cardType = \"门禁卡\" ORDER BY timeSave DESC LIMIT (:pageIndex - 1) * 20, 20 ")
    suspend fun getDoorCardList(pageIndex: Int): List<BusCardEntity>

}
