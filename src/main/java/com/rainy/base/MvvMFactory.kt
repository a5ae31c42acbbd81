/*
 * Contract pairing ViewModel creation with passing its data to the UI.
 */
package com.rainy.base

interface MvvMFactory<VM> {

    /**
     * 创建一个ViewModel
     */
     fun createViewModel(): VM

    /**
     * 数据层的数据交给UI层
     */
    fun doDataBind()
}
