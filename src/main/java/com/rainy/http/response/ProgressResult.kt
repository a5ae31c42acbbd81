/*
 * Holds an id's percent progress with current and total byte counts.
 */
package com.rainy.http.response

import java.util.UUID

data class ProgressResult(var id: UUID,var progress: Int = 0,var currentSize:Long = 0,var totalSize:Long = 0)
