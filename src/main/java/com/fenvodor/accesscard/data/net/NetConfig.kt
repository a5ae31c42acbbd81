/*
 * Holds the common headers HeaderParamsInterceptor adds to requests; empty until reassigned.
 */
package com.fenvodor.accesscard.data.net

object NetConfig {
    // 公共 Headers
    var COMMON_HEADERS: Map<String, Any> = emptyMap()
}
