package com.fenvodor.accesscard.data.event

/**
 * 卡通头像刷新
 */
class CartoonFaceRefreshEvent
