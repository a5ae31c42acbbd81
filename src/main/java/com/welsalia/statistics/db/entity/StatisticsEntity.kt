package com.welsalia.statistics.db.entity

/**
 * One statistics row, e.g. name "error", action "alipay", extra `{"exception": …}`.
 * @param extra a JSON object as text
 */
data class StatisticsEntity(
    val name: String,
    val action: String? = null,
    val obj: String? = null,
    val extra: String? = null
)
