package com.rainy.http.response

import java.util.UUID

/**
 * Returned by doDownLoad; id is the work request's id. Set the actions to hear how the download goes.
 */
class DownLoadResponse(val id: UUID) {
    var actionFailed: ((ErrorResult) -> Unit)? = null
    var actionCancel: ((String) -> Unit)? = null
    var actionProgress: ((ProgressResult) -> Unit)? = null
    var actionSuccess: ((SuccessResult) -> Unit)? = null
}
