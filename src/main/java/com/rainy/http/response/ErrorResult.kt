/*
 * Carries an id and the throwable raised for it on failure.
 */
package com.rainy.http.response

import java.util.UUID

data class ErrorResult(var id: UUID, val throwable: Throwable)
