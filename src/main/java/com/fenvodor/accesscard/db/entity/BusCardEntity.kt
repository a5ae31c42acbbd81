/*
 * Room table row for a bus card's number and type; it is also Parcelable, so a row can be passed
 * between Android components.
 */
package com.fenvodor.accesscard.db.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A null id lets Room assign the key on insert.
 */
@Parcelize
@Entity(tableName = DBConst.TABLE_BUS_CARD)
@TypeConverters(value = [CardTypeConverter::class])
data class BusCardEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var cardName: String? = null, //卡号
    var cardType: String? = null //卡类型
): Parcelable{
    /**
     * Parceling drops this field, so it comes back null, and data-class equals and copy ignore it.
     * Room still stores it.
     */
    @IgnoredOnParcel
    @ColumnInfo(defaultValue = "0")
    var sortNum: Int? = null //排序
}
