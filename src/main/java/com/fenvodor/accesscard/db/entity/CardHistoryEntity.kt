/*
 * Room entity for one card-read history row, also Parcelable: an icon resource Int plus the read
 * time kept as plain text.
 */
package com.fenvodor.accesscard.db.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * A null id means Room generates the key on insert.
 */
@Parcelize
@Entity(tableName = DBConst.TABLE_CARD_HISTORY)
data class CardHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var cardIcon: Int? = null,
    var readTime: String? = null
): Parcelable
