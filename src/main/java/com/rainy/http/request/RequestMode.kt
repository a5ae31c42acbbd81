package com.rainy.http.request

/**
 * @Description: 请求方式
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestMode
{
    // Plain Int constants; nothing in the annotation itself restricts values to 1 through 7.
    companion object {
        //get 请求
        const val GET  = 1
        //表单提交
        const val FORM  = 2
        //json提交
        const val POST = 3
        //put
        const val PUT = 4
        //delete
        const val DELETE = 5
        //文件下载
        const val DOWNLOAD = 6
        //文件上传
        const val UPLOAD = 7
    }
}
