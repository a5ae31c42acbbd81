/*
 * Room entity describing a saved card: icon, name, number and type, all nullable, and Parcelable
 * for passing between screens.
 */
package com.fenvodor.accesscard.db.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * All five fields are constructor properties, so each one is parceled and counted by equals and
 * copy.
 */
@Parcelize
@Entity(tableName = DBConst.TABLE_CARD_INFO)
data class CardInfoEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var imgId: Int? = null, //类型图标
    var cardName: String? = null, //卡名称
    var cardNum: String? = null,
    var cardType: String? = null
): Parcelable
