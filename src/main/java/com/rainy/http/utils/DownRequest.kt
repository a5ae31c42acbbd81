package com.rainy.http.utils

/**
 * One download: from url into destPath/name, read bufferSize bytes at a time; tag becomes the work tag.
 */
data class DownRequest(
    val url: String,
    val destPath: String,
    val name: String,
    val bufferSize: Long = 1024L,
    val tag: String? = null,
)
