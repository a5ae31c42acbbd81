/*
 * Pairs an id with the path string reported on success.
 */
package com.rainy.http.response

import java.util.UUID

data class SuccessResult(var id: UUID, val path: String)
