/*
 * Holds intent key strings, card type labels (the same text the DAO queries match in cardType),
 * and the two sort keys.
 */
package com.fenvodor.accesscard.data.constant

object IntentConstants {
    const val INTENT_CARD_BUS = "intent_card_bus"
    const val INTENT_CARD_DOOR = "intent_card_door"
    const val INTENT_CARD_INFO = "intent_card_info"

    //卡片类型
    const val TYPE_BUS = "公交卡"
    const val TYPE_DOOR = "门禁卡"

    const val TYPE_BANK = "银行卡"
    const val TYPE_CREDIT = "信用卡"
    const val TYPE_ID = "身份证"

    //卡片排序
    const val SORT_NUM = "num"
    const val TIME_READ = "time"
}
