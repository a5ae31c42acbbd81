package com.welsalia.common.data.bean

/**
 * @param displaySwitch the good is listed only when true
 * @param sort 排序, smaller first
 */
data class GoodInfo(
    val id: Long,
    val name: String,
    val price: Double,
    val type: String,
    val displaySwitch: Boolean? = null,
    val sort: Int? = null
)
