package com.fenvodor.accesscard.db.entity

import androidx.room.TypeConverter

/**
 * No column of BusCardEntity needs a conversion; Room only asks for one converter method.
 */
class CardTypeConverter {
    /**
     * Returns the value unchanged, null included.
     */
    @TypeConverter
    fun fromCardType(cardType: String?): String? = cardType
}
