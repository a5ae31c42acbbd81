package com.welsalia.common.net

object NetConfig {
    // 公共 Headers, read on every request; a null value (e.g. "Authorization" after logout) is not sent
    val COMMON_HEADERS: MutableMap<String, String?> = mutableMapOf()
}
