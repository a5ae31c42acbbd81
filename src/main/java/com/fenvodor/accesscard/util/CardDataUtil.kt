/*
 * Produces the fixed list of card types shown to the user by zipping three parallel arrays of
 * names, descriptions and icons.
 */
package com.fenvodor.accesscard.util

import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.data.bean.CardPackage

/** 管理卡配置项 */
object CardDataUtil {
    /** 写死的卡类型 */
    private val cardText = arrayOf("门禁卡", "公交卡一卡通", "银行卡", "信用卡", "身份证")

    /** 写死的卡的描述 */
    private val cardComment = arrayOf(
        "模拟门禁卡开门",
        "手机支付公交地铁",
        "轻松添加 便捷使用",
        "轻松添加 便捷使用",
        "轻松添加 便捷使用"
    )

    /** 写死的卡的图标 */
    private val cardIcon = intArrayOf(
        R.mipmap.package_door,
        R.mipmap.package_bus,
        R.mipmap.package_bank,
        R.mipmap.package_bank,
        R.mipmap.package_id
    )

    /**
     * 获取所有卡片
     */
    fun getCardList(): List<CardPackage> {
        val list = mutableListOf<CardPackage>()
        // The loop follows cardText's size, so cardComment and cardIcon need at least as many
        // entries, for example index 3 yields 信用卡 with package_bank and 轻松添加 便捷使用; each call
        // builds a new list.
        for (i in cardText.indices) {
            list.add(CardPackage(cardIcon[i], cardText[i], cardComment[i]))
        }
        return list
    }

}
