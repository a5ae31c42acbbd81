/*
 * Top-level Kotlin shortcuts over the library's util objects, grouped under section markers, each
 * handing its arguments unchanged to the matching call on MatcherUtil, SystemInfoUtil,
 * ProcessUtil, ThreadUtil, BitmapUtil, SystemIntentUtil, SystemUiUtil, ToastUtil, RomUtils,
 * TimeUtil or Utils. Nothing here keeps state or catches errors, so results, nulls and exceptions
 * come straight from those objects. The extension forms String.isNumeric, Bitmap.saveToAlbum and
 * Bitmap.rotate pass their receiver as the first argument. Default arguments such as currentTime
 * in time2Invert and nowDay in time2Lunar are evaluated on every call, so they read the clock when
 * invoked, not when the file loads.
 */
package com.rainy.utils.top

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.Toast
import com.rainy.utils.BitmapUtil
import com.rainy.utils.MatcherUtil
import com.rainy.utils.ProcessUtil
import com.rainy.utils.RomUtils
import com.rainy.utils.SystemInfoUtil
import com.rainy.utils.SystemIntentUtil
import com.rainy.utils.SystemUiUtil
import com.rainy.utils.ThreadUtil
import com.rainy.utils.TimeUtil
import com.rainy.utils.ToastUtil
import com.rainy.utils.Utils
import com.rainy.utils.time.InvertTimeData
import java.io.IOException

////////// -- MatcherUtil
/**
 * 检查字符串是否为数字
 */
fun String.isNumeric(): Boolean = MatcherUtil.isNumeric(this)

////////// -- SystemInfoUtil
/**
 * 获取Deviceid
 */
fun getAndroidId() = SystemInfoUtil.getDeviceId()

/**
 * 获取apk包版本号
 */
fun getAppVersionCode() = SystemInfoUtil.getVersionCode()

/**
 * 获取apk包版本名
 */
fun getAppVersionName() = SystemInfoUtil.getVersionName()

/**
 * 获取软件名称
 */
fun getAppName() = SystemInfoUtil.getAppName()

/**
 * 获取软件图标
 */
fun getAppLogo(): Drawable = SystemInfoUtil.getAppIcon()

/**
 * 获取当前语言
 */
fun getAppLanguage() = SystemInfoUtil.getCurrentLanguage()

/**
 * 获取Resources
 */
fun getResources(): Resources = Utils.getApp().resources

/**
 * 获取文本里面的内容
 * @param fileName 文件名字 如：test.txt
 */
fun assetFile2String(fileName: String) = SystemInfoUtil.getAssetFile2String(fileName)

////////// -- ProcessUtil
/**
 * 判断当前进程是否为主进程
 */
fun isMainProcess() = ProcessUtil.isMainProcess()

/**
 * 判断当前进程是否为主进程
 */
fun isMainProcess(context: Context) = ProcessUtil.isMainProcess(context)

////////// -- ThreadUtil
/**
 * 判断当前线程是否为主线程
 */
fun isMainThread() = ThreadUtil.isMainThread

/**
 * 运行在主线程
 */
fun runUIThread(delay: Long? = null, action: () -> Unit) {
    // delay is passed through as given, so the default null reaches ThreadUtil as null and what a
    // null or set delay means is decided there.
    ThreadUtil.runUIThread(delay, action)
}

////////// -- BitmapUtil
/**
 * 保存Bitmap对象到相册
 *
 * @param fileName 文件将存储在MediaStore的显示名称
 * @param relativePath 文件将存储在MediaStore的相对路径，可选，默认为空。
 * @param quality 质量，选项为0-100，默认为75，该值越高，质量越好
 * @return 成功得到Uri错误，返回null
 */
@Throws(IOException::class)
fun Bitmap.saveToAlbum(fileName: String, relativePath: String? = null, quality: Int = 75): Uri? {
    // The receiver bitmap becomes the first argument and quality defaults to 75; an IOException
    // from BitmapUtil is not caught here, and @Throws only declares it to Java callers.
    return BitmapUtil.saveToAlbum(this, fileName, relativePath, quality)
}

/**
 * 将bitmap图片旋转为正确角度
 *
 * @param path 照片路径。
 */
fun Bitmap.rotate(path: String): Bitmap? {
    // Returns whatever BitmapUtil.rotateBitmap gives for this bitmap and the photo at path, which
    // may be null, so callers must handle a null result.
    return BitmapUtil.rotateBitmap(this, path)
}

////////// -- SystemIntentUtil
/**
 * 启动activity
 * @param cls activity名字
 * @param action 传值
 */
inline fun startAct(cls: Class<*>, noinline action: ((Intent) -> Unit)? = null) {
    // As a public inline function its body is copied into each caller, so it may only reach public
    // API; action must be noinline because it is handed to startAct as a value rather than called
    // inline, and its null default is forwarded as null.
    SystemIntentUtil.startAct(cls, action)
}

/**
 * 保存文件到自己的文件夹下
 * @param fileName 文件名字
 * @param filePath 要保存的文件路径
 * @param relativePath 默认：null 文件夹名字
 */
@Throws(IOException::class)
fun saveToAlbum(fileName: String, filePath: String, relativePath: String? = null): Uri? {
    // Same forwarding as Bitmap.saveToAlbum but starting from a file path; an IOException raised
    // by SystemIntentUtil passes straight to the caller.
    return SystemIntentUtil.saveToAlbum(fileName, filePath, relativePath)
}

////////// -- SystemUiUtil

fun isDarkTheme(): Boolean = SystemUiUtil.isDarkTheme()

/**
 * 返回底部导航栏高度
 */
fun getNavBarHeight(): Int = SystemUiUtil.getNavBarHeight()

/**
 * 返回上导航栏高度
 */
fun getStateBarHeight(): Int = SystemUiUtil.getStateBarHeight()
////////// -- ToastUtil

/**
 * 显示一个显示文本的吐司。
 *
 * @param into    显示文本。
 * @param duration 显示吐司的时间：`LENGTH_SHORT`， `LENGTH_LONG`。
 */
fun toast(into: String, duration: Int = Toast.LENGTH_SHORT) = ToastUtil.toast(into, duration)

////////// -- RomUtils

/**
 * 是华为手机吗?
 */
fun isHuaweiRom(): Boolean = RomUtils.isHuawei()

/**
 * 是vivo手机吗？
 */
fun isVivoRom(): Boolean = RomUtils.isVivo()

/**
 * 是小米吗?
 */
fun isXiaomiRom(): Boolean = RomUtils.isXiaomi()

/**
 * 是oppo手机吗?
 */
fun isOppoRom(): Boolean = RomUtils.isOppo()

/**
 * 是leeco(乐视)手机吗?
 */
fun isLeecoRom(): Boolean = RomUtils.isLeeco()

/**
 * 是360手机吗?
 */
fun is360Rom(): Boolean = RomUtils.is360()

/**
 * 是ZTE(中兴)手机吗?
 */
fun isZteRom(): Boolean = RomUtils.isZte()

/**
 * 是oneplus手机吗?
 */
fun isOneplusRom(): Boolean = RomUtils.isOneplus()

/**
 * 手机是nubia吗?
 */
fun isNubiaRom(): Boolean = RomUtils.isNubia()

/**
 * 手机是coolpad(酷派)吗?
 */
fun isCoolpadRom(): Boolean = RomUtils.isCoolpad()

/**
 * 它的手机是lg吗?
 */
fun isLgRom(): Boolean = RomUtils.isLg()

/**
 * 是google手机吗?
 */
fun isGoogleRom(): Boolean = RomUtils.isGoogle()

/**
 * 是samsung(三星)手机吗?
 */
fun isSamsungRom(): Boolean = RomUtils.isSamsung()

/**
 * 是meizu手机吗?
 */
fun isMeizuRom(): Boolean = RomUtils.isMeizu()

/**
 * 是lenovo(联想)手机吗?
 */
fun isLenovoRom(): Boolean = RomUtils.isLenovo()

/**
 * 它是Smartisan(锤子)手机吗?
 */
fun isSmartisanRom(): Boolean = RomUtils.isSmartisan()

/**
 * 是htc手机吗?
 */
fun isHtcRom(): Boolean = RomUtils.isHtc()

/**
 * 手机是sony吗?
 */
fun isSonyRom(): Boolean = RomUtils.isSony()

/**
 * 是gionee(金立)手机吗?
 */
fun isGioneeRom(): Boolean = RomUtils.isGionee()

/**
 * 是motorola(摩托罗拉)手机吗?
 */
fun isMotorolaRom(): Boolean = RomUtils.isMotorola()

/**
 * 获取rom信息。
 *
 * @return romInfo
 */
fun getRomInfo(): RomUtils.RomInfo = RomUtils.getRomInfo()


////////// -- TimeUtil

fun time2Format(time: Long, pattern: String = "yyyy-MM-dd HH:mm:ss") = TimeUtil.formatTime(time, pattern)

/**
 * The default pattern gives year-month-day plus 24-hour time, the same default time2Format uses,
 * so both produce matching text unless a pattern is passed.
 */
fun time2Current(pattern: String = "yyyy-MM-dd HH:mm:ss") = TimeUtil.getCurrentTime(pattern)


/**
 * Takes no time or pattern, so which day it reports is chosen entirely inside TimeUtil.getWeek.
 */
fun time2Week() = TimeUtil.getWeek()

/**
 * With the pattern letters used across this file, HH is the two-digit 24-hour field; any other
 * pattern is forwarded unchanged.
 */
fun time2Hour(pattern: String = "HH") = TimeUtil.getHour(pattern)

/**
 * 倒计时计算
 *
 * @param isShowTwo 是否只显示两位数
 */
fun time2Invert(endTime: Long, isShowTwo: Boolean = true, currentTime: Long = System.currentTimeMillis()): InvertTimeData =
    TimeUtil.invertTime(endTime, isShowTwo, currentTime)

/**
 * 字符串时间对象转时间戳
 */
fun time2Data(dateString: String, pattern: String) = TimeUtil.string2Date(dateString, pattern)

/**
 * 获取农历日期时间
 */
fun time2Lunar(nowDay: String = TimeUtil.getCurrentTime("yyyy年MM月dd日")) = TimeUtil.getLunar(nowDay)
