package com.welsalia.common.data.bean

/**
 * 意见反馈
 * @param contact 联系方式 (phone, QQ or mail), may be left empty
 */
data class Feedback(val content: String, val contact: String? = null)
