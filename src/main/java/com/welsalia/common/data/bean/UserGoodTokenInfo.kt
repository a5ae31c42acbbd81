package com.welsalia.common.data.bean

/**
 * @param count uses left of the goods bought by count
 */
data class UserGoodTokenInfo(val count: Int)
