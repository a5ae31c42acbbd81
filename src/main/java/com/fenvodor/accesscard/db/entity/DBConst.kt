package com.fenvodor.accesscard.db.entity

/**
 * Table names. The card-info table is the one CardInfoDao_Impl's SQL names; the other two are the
 * tables their DAO queries name.
 */
object DBConst {
    /**
     * The DAO SQL spells these names out itself, so renaming one here changes no query.
     */
    const val TABLE_CARD_INFO = "tb_bank_card_info"
    const val TABLE_BUS_CARD = "BusCardEntity"
    const val TABLE_CARD_HISTORY = "CardHistoryEntity"
}
