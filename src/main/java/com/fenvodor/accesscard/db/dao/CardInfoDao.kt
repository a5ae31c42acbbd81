/*
 * Room DAO for card-info rows, with insert returning the new row id, update and delete matching by
 * primary key, and three paged queries of ten rows ordered by newest timeSave. In LIMIT a, b the
 * first value is the offset, so pageIndex 1 gives offset 0 and page 2 offset 10.
 */
package com.fenvodor.accesscard.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.fenvodor.accesscard.db.entity.CardInfoEntity

/**
 * 身份证、银行卡、信用卡等读取信息的卡
 */
@Dao
interface CardInfoDao {
    @Insert
    suspend fun insert(cardInfoEntity: CardInfoEntity): Long

    @Update
    suspend fun update(cardInfoEntity: CardInfoEntity)

    @Delete
    suspend fun delete(cardInfoEntity: CardInfoEntity)

    /**
     * CardInfoDao_Impl runs these queries on tb_bank_card_info, newest id first. Pages of 10 start
     * at 0, so page 1 has OFFSET 10.
     */
    @Query("SELECT * FROM CardInfoEntity ORDER BY timeSave DESC LIMIT (:pageIndex - 1) * 10, 10 ")
    suspend fun getIDCardInfoList(pageIndex: Int): List<CardInfoEntity>

    /**
     * The literal matches IntentConstants.TYPE_BANK, and the credit query below matches
     * TYPE_CREDIT. getIDCardInfoList has no cardType filter, so it pages rows of every type.
     */
    @Query("SELECT * FROM CardInfoEntity WHERE cardType = \"银行卡\" ORDER BY timeSave DESC LIMIT (:pageIndex - 1) * 10, 10 ")
    suspend fun getBankCardInfoList(pageIndex: Int): List<CardInfoEntity>

    @Query("SELECT * FROM CardInfoEntity WHERE cardType = \"信用卡\" ORDER BY timeSave DESC LIMIT (:pageIndex - 1) * 10, 10 ")
    suspend fun getCreditCardInfoList(pageIndex: Int): List<CardInfoEntity>
}
