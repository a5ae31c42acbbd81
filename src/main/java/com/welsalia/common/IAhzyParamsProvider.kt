/*
 * Settings the library reads from the host app, such as debug flag and version code.
 */
package com.welsalia.common

// ahzy组件库需要的基础参数配置
interface IAhzyParamsProvider {

    /**
     * 是否测试环境
     */
    val isDebug: Boolean


    fun getTopOnAppId(): String
    fun getTopOnAppKey(): String
    {
        return "YOUR_TOPON_APP_KEY"
    }
    val packetSha: String
    val versionCode: Int

}
