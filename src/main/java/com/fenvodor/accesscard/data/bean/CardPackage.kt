package com.fenvodor.accesscard.data.bean

/**
 * 卡包列表的一项：图标、名称、描述
 */
data class CardPackage(
    val icon: Int,
    val name: String,
    val comment: String
)
